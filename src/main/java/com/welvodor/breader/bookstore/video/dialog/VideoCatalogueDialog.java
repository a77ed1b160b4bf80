/*
 * A bottom sheet that lists a drama's episodes as numbered cells in a five-column grid, under a
 * header with the drama's name and how many episodes are out. The data given through
 * setCatalogueData is read once in onCreate, so it must be set before the dialog is first shown.
 * The cell whose number equals videoIndex is marked selected. Tapping any cell dismisses the
 * dialog and passes that cell's episode number, 1 first, to jumpVideo.
 */
package com.welvodor.breader.bookstore.video.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.bookstore.R;

/**
 * A drama's episodes as a grid of numbers at the bottom of the screen, the one playing marked; a
 * tap on a number closes it and has the listener jump to that episode.
 */
public class VideoCatalogueDialog extends CustomDialog {
    /**
     * The playing episode's number, 1 first; it is compared with position + 1, so 0 marks no cell.
     */
    private final int videoIndex;
    private final CatalogueListener listener;
    private String dramaName;
    /**
     * The number of cells in the grid; 0 leaves the grid empty.
     */
    private int maxNum;
    private int endState;

    public VideoCatalogueDialog(Activity activity, String videoResourceId, int videoIndex, CatalogueListener listener) {
        super(activity);
        this.videoIndex = videoIndex;
        this.listener = listener;
    }

    /** The drama's name, its number of episodes out, and 1 when every episode is out. */
    public void setCatalogueData(String dramaName, int maxNum, int endState) {
        this.dramaName = dramaName;
        this.maxNum = maxNum;
        this.endState = endState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.video_catalogue_dialog);
        super.afterCreate(savedInstanceState);
        // The window spans the screen width, sits at the bottom edge and is only as tall as its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_catalogue_title)).setText(dramaName);
        ((TextView) findViewById(R.id.tv_catalogue_desc)).setText(
                getContext().getString(endState == 1 ? R.string.video_episodes_all : R.string.video_episodes_updated, maxNum));
        RecyclerView grid = findViewById(R.id.rv_catalogue);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 5));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView number = new TextView(parent.getContext());
                number.setGravity(Gravity.CENTER);
                // Each cell is 44 dp high, converted to pixels, and fills the width of its grid
                // column.
                number.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPixel(44)));
                number.setBackgroundResource(R.drawable.video_option_bg);
                return new RecyclerView.ViewHolder(number) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Positions start at 0 and episodes at 1: position 0 shows 1, and position 4 shows
                // 5 at the end of the first row.
                int episode = position + 1;
                TextView number = (TextView) holder.itemView;
                number.setText(String.valueOf(episode));
                number.setSelected(episode == videoIndex);
                number.setOnClickListener(v -> {
                    // The episode number is captured at each bind, so a recycled cell jumps to the
                    // episode it shows now.
                    dismiss();
                    listener.jumpVideo(episode);
                });
            }

            @Override
            public int getItemCount() {
                return maxNum;
            }
        });
    }

    public interface CatalogueListener {
        void jumpVideo(int videoPos);

        void showRechargeDialog(int videoPos);
    }
}
