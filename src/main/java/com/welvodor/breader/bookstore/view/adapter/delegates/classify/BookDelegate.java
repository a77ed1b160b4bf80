/*
 * Renders each type-3 row as a book entry with cover, title, tags and a rank marker, and reports
 * taps to the shared click listener by position. onBindViewHolder reads the row's BookInfo, loads
 * the cover with Glide and fills the text views, then derives the displayed rank from the
 * position. Ranks 1 to 3 get a medal image, ranks 4 to 50 a number, and later rows neither. When
 * the first row of the list is a type-2 banner the rank is shifted by one, so counting starts
 * after it.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookDelegate extends AdapterDelegate<List<ClassifyRankModel>> {
    private LayoutInflater inflater;
    /**
     * Weak so the delegate does not keep the activity alive; a null get() makes the bind do
     * nothing.
     */
    private WeakReference<Activity> activityRef;
    private ClassifyRankAdapter.ItemClickListener itemClickListener;

    public BookDelegate(Activity act, ClassifyRankAdapter.ItemClickListener clickListener) {
        activityRef = new WeakReference<>(act);
        inflater = act.getLayoutInflater();
        itemClickListener = clickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> items, int position) {
        return items.get(position).type == 3;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false since RecyclerView adds the view to its parent itself.
        return new RankListItemViewHolder(inflater.inflate(R.layout.classify_list_bookinfo_item_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(
            @NonNull
            final List<ClassifyRankModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        Activity activity = activityRef.get();

        ClassifyRankModel model = items.get(position);
        if (activity != null && model != null) {
            RankListItemViewHolder rankHolder = (RankListItemViewHolder) holder;
            final BookInfo mBookInfo = model.mBookInfo;
            // A row without BookInfo returns before anything is drawn or any listener is set.
            if (mBookInfo == null)
                return;
            // Cover placeholders come from the bookview module's resources; CenterCrop runs before
            // the rounding transform.
            Glide.with(activity)
                    .asBitmap()
                    .load(GlideUtils.coverOssImageUrl(mBookInfo.bookCoverUrl))
                    .transform(new CenterCrop(), new GlideRoundTransform(activity, 2))
                    .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                    .placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                    .into(rankHolder.coverImage);
            rankHolder.titleText.setText(mBookInfo.bookName);
            // INVISIBLE rather than GONE keeps the popularity view's space, so rows with and
            // without tag2 keep the same layout.
            if (!TextUtils.isEmpty(mBookInfo.tag2)) {
                rankHolder.popularityText.setText(mBookInfo.tag2);
                rankHolder.popularityText.setVisibility(View.VISIBLE);
            } else {
                rankHolder.popularityText.setVisibility(View.INVISIBLE);
            }

            rankHolder.typeText.setText(mBookInfo.tag1);
            // when the list starts with a banner row, ranking begins at position 1
            if (items.get(0).type == 2) {
                // Positions 1 to 3 are ranks 1 to 3 and get a medal image; the number text is
                // hidden each time so a recycled holder cannot show both markers.
                if (position == 1) {
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                    rankHolder.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load( R.mipmap.list_classify_rank_one)
                            .into(rankHolder.rankImage);
                } else if (position == 2) {
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                    rankHolder.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load( R.mipmap.list_classify_rank_two)
                            .into(rankHolder.rankImage);
                } else if (position == 3) {
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                    rankHolder.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(R.mipmap.list_classify_rank_three)
                            .into(rankHolder.rankImage);
                } else if (position > 3 && position <= 50) {
                    // Position already equals the rank here, since the banner takes position 0:
                    // position 4 displays "4", position 50 displays "50".
                    rankHolder.rankImage.setVisibility(View.GONE);
                    rankHolder.rankNumberText.setVisibility(View.VISIBLE);
                    rankHolder.rankNumberText.setText(position + "");
                } else {
                    // Past rank 50 both markers are hidden.
                    rankHolder.rankImage.setVisibility(View.GONE);
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                }
            } else {
                // Without a leading banner, positions 0 to 2 are ranks 1 to 3 and get the medal
                // images.
                if (position == 0) {
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                    rankHolder.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load( R.mipmap.list_classify_rank_one)
                            .into(rankHolder.rankImage);
                } else if (position == 1) {
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                    rankHolder.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load( R.mipmap.list_classify_rank_two)
                            .into(rankHolder.rankImage);
                } else if (position == 2) {
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                    rankHolder.rankImage.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load( R.mipmap.list_classify_rank_three)
                            .into(rankHolder.rankImage);
                } else if (position >= 3 && position <= 49) {
                    // The rank is position + 1 here: position 3 shows "4" and position 49 shows
                    // "50", the same 50-rank cap as the banner branch.
                    rankHolder.rankImage.setVisibility(View.GONE);
                    rankHolder.rankNumberText.setVisibility(View.VISIBLE);
                    rankHolder.rankNumberText.setText((position + 1) + "");
                } else {
                    rankHolder.rankImage.setVisibility(View.GONE);
                    rankHolder.rankNumberText.setVisibility(View.GONE);
                }
            }

            rankHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at this bind; the listener receives the
                    // view and that position, not the BookInfo.
                    if (itemClickListener != null)
                        itemClickListener.onBookItemClick(v, position);
                }
            });
            // The BookInfo and position are stored as view tags under separate ids, so code
            // holding only the row view can recover both.
            rankHolder.itemView.setTag(R.id.tag_bookid, mBookInfo);
            rankHolder.itemView.setTag(R.id.tag_book_position, position);
        }
    }

    /**
     * Looks up the six row views once per holder, so binding only sets their contents.
     */
    public class RankListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView titleText;
        TextView popularityText;
        ImageView rankImage;
        TextView typeText;
        TextView rankNumberText;

        public RankListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            popularityText = itemView.findViewById(R.id.tv_popularity);
            rankImage = itemView.findViewById(R.id.iv_rank);
            typeText = itemView.findViewById(R.id.tv_type);
            rankNumberText = itemView.findViewById(R.id.tv_rank);
        }
    }
}
