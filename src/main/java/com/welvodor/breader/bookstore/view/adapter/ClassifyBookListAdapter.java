/*
 * Binds book entries to ranked list rows: each row shows a rounded cover, title, intro with line
 * breaks removed, author and one popularity label, and the first three rows get a rank badge
 * image. Tapping a row reports its bound position to ItemClickListener, and the row view also
 * carries the BookInfo and position as keyed tags. The books list is held by reference from the
 * constructor, and the context is expected to be an Activity because binding casts it.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClassifyBookListAdapter extends RecyclerView.Adapter {

    private Context context;

    private int defaultPosition = 0;

    private List<BookInfo> books = new ArrayList<>();

    private ItemClickListener itemClickListener;

    /**
     * True only for a non-null activity that is neither finishing nor destroyed; cover loads are
     * skipped otherwise.
     */
    private boolean isActivityValid(Activity activity) {
        return !(activity == null || activity.isFinishing() || activity.isDestroyed());
    }

    public ClassifyBookListAdapter(Context context, List<BookInfo> books, ItemClickListener itemClickListener) {
        this.context = context;
        this.books = books;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (books == null || books.size() == 0) {
            return 0;
        }

        return books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        onBindViewHolder((RankListItemViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull RankListItemViewHolder holder, final int position) {
        BookInfo book = books.get(position);
        // A null entry returns early, leaving the holder with whatever a previous bind put in it.
        if (book == null) {
            return;
        }

        // The cast throws ClassCastException if the adapter was built with a non-Activity context.
        if (isActivityValid((Activity) context)) {
            // CenterCrop runs first so the image fills the cover view, then GlideRoundTransform
            // rounds its corners with the value 2; the same placeholder covers loading and
            // failure.
            com.bumptech.glide.Glide.with(context).load(book.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical).error(R.mipmap.placeholder_book_cover_vertical).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(CommonApp.globalContext, 2)).dontAnimate().into(holder.cover);
        }
        holder.title.setText(book.bookName);
        // The regex removes every carriage return and line feed, so a\r\nb becomes ab; a null
        // intro shows as empty text.
        holder.intro.setText(book.intro == null ? "" : book.intro.replaceAll("\r|\n", ""));
        holder.author.setText(book.author);
        // tag2 takes priority over popularity; when both are empty the label turns INVISIBLE,
        // keeping its space so the row layout does not shift.
        if (!TextUtils.isEmpty(book.tag2)) {
            holder.popularity.setText(book.tag2);
            holder.popularity.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(book.popularity)) {
            holder.popularity.setText(book.popularity);
            holder.popularity.setVisibility(View.VISIBLE);
        } else {
            holder.popularity.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Keyed tags let code holding only the row view recover the book and its bound position.
        holder.itemView.setTag(R.id.tag_bookid, book);
        holder.itemView.setTag(R.id.tag_book_position, position);

        // The first three positions show a rank badge
        if (position == 0) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(R.mipmap.rank1).into(holder.rankIcon);
        } else if (position == 1) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(R.mipmap.rank2).into(holder.rankIcon);
        } else if (position == 2) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(R.mipmap.rank3).into(holder.rankIcon);
        } else {
            // Hiding the badge here also clears it from a recycled holder that was last bound to
            // one of the top three positions.
            holder.rankIcon.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RankListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; viewType is ignored.
        return new RankListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.classify_list_bookinfo_item_layout, parent, false));
    }

    public class RankListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView rankIcon;

        TextView title;
        TextView intro;
        TextView author;
        TextView popularity;

        public RankListItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            intro = itemView.findViewById(R.id.tv_intro);
            author = itemView.findViewById(R.id.tv_author);
            popularity = itemView.findViewById(R.id.tv_popularity);
            rankIcon = itemView.findViewById(R.id.iv_rank);
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
}
