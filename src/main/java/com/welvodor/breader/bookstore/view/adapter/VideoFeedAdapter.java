/*
 * Binds VideoModel cards for a video feed: each cover is sized to half the screen width less 30dp
 * while keeping the cover's aspect ratio, then filled with either an animated GIF or a static
 * image with rounded top corners. The adapter keeps lastGifPosition across binds so that GIF
 * covers are spaced apart as the list scrolls. For listType 1, items with a failarmyId get a tag
 * whose look depends on hasUpdate. Row 0 also shows a finger tip animation until a preference flag
 * is cleared, after four seconds or by a click, and clicks go to the listener with the bound
 * position.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@NBSInstrumented
public class VideoFeedAdapter extends RecyclerView.Adapter {


    /**
     * Only the value 1 turns on the tag for items that carry a failarmyId.
     */
    private int listType;
    private Context context;
    private List<VideoModel> videoList;
    private FeedItemClickListener itemClickListener = null;
    private boolean shouldLoadGif;
    /**
     * Position of the last row given a GIF cover, -1 until the first one; each new position is
     * compared with it to space GIF loads.
     */
    private int lastGifPosition = -1;

    public VideoFeedAdapter(Context context, List<VideoModel> videoList,int listType) {
        this.context = context;
        this.videoList = videoList;
        this.listType = listType;
    }

    /**
     * Moves the view from its current translation to -20 pixels and back on both axes together,
     * one second per cycle; a repeat count of 10 means 11 cycles in all, about 11 seconds.
     */
    private void playTipAnimation(View target){
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(target, "translationY",target.getTranslationY(),
                -20,target.getTranslationY());

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(target, "translationX",target.getTranslationX(),
                -20,target.getTranslationX());
        objectAnimator2.setDuration(1000);
        objectAnimator3.setDuration(1000);
        objectAnimator2.setRepeatCount(10);
        objectAnimator3.setRepeatCount(10);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator3, objectAnimator2);
        animatorSet.start();
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @SuppressLint({"LongLogTag"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, i);

        onBindViewHolder((FeedViewHolder) viewHolder, i);
    }

    /**
     * 按钮点击事件需要的方法
     */
    public void setOnItemClickListener(FeedItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FeedItemClickListener {
        void onItemClick(View view, int i);

    }

    @SuppressLint({"LongLogTag"})
    public void onBindViewHolder(final FeedViewHolder viewHolder, final int position) {
        VideoModel currModel = videoList.get(position);

        // Both dimensions must be positive, which also keeps the height division below from
        // dividing by zero; without a usable cover, the size and image are left as they were.
        if(currModel.cover !=null && currModel.cover.width > 0 && currModel.cover.height > 0){
            ViewGroup.LayoutParams layoutParams = viewHolder.coverImage.getLayoutParams();
            // Integer math: on a 1080px screen where 30dp is 90px the width is (1080 - 90) / 2 =
            // 495, and a 600x800 cover then gets a height of 495 * 800 / 600 = 660; multiplying
            // before dividing keeps the ratio from being lost to truncation.
            layoutParams.width = (CommonUtils.getScreenWidth() - CommonUtils.dipToPixel(30f)) / 2;
            layoutParams.height =  layoutParams.width * currModel.cover.height / currModel.cover.width;
            viewHolder.coverImage.setLayoutParams(layoutParams);

            // The first bind with a usable cover always qualifies; later ones need a distance of
            // more than 7, so with lastGifPosition 2, row 9 gets a static image and row 10 may get
            // a GIF.
            if(lastGifPosition == -1){
                shouldLoadGif = true;
            }else{
                shouldLoadGif = Math.abs(position - lastGifPosition) > 7;
            }

            // A GIF is loaded only on Wi-Fi and when a GIF URL exists; this branch sets no
            // placeholder, error image or corner rounding, and keeps the decoded resource in the
            // disk cache.
            if(JZUtils.isWifiConnected(context)
                    && !TextUtils.isEmpty(currModel.cover.gifImgUrl)
                    && shouldLoadGif) {
                // Only a GIF load moves the marker, so static covers do not reset the spacing.
                lastGifPosition = position;
                RequestBuilder<Drawable> gifHolder = Glide.with(context).load(currModel.cover.gifImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                gifHolder.into(viewHolder.coverImage);
            }else{
                RequestBuilder<Drawable> imgHolder = Glide.with(context).load(currModel.cover.imgUrl)
                        .placeholder(R.mipmap.video_feed_cover_defult_w);
                // Only the top corners are rounded, and dontAnimate skips the transition when the
                // image replaces the placeholder.
                imgHolder.error(R.mipmap.video_feed_cover_defult_w).dontAnimate()
                        .transform(new RoundedCornersTransformation(context,
                                CommonUtils.dipToPixel(5f),0
                                , RoundedCornersTransformation.CornerType.TOP)).into(viewHolder.coverImage);
            }

        }

        // The background and text both follow hasUpdate; setting GONE in the other branch keeps a
        // reused row from showing a stale tag.
        if (listType == 1 && currModel.extendInfo != null
                && !TextUtils.isEmpty(currModel.extendInfo.failarmyId)) {
            viewHolder.failarmyTag.setBackgroundResource(
                    currModel.extendInfo.hasUpdate ? R.drawable.failarmy_update_tag_bg :R.drawable.failarmy_tag_bg);
            viewHolder.failarmyTag.setText(
                    currModel.extendInfo.hasUpdate ? "更新" : "合集");
            viewHolder.failarmyTag.setVisibility(View.VISIBLE);
        }else{
            viewHolder.failarmyTag.setVisibility(View.GONE);
        }

        viewHolder.playNumText.setText(StringUtils.countProcessToWStr(currModel.playNum));
        viewHolder.likeNumText.setText(StringUtils.countProcessToWStr(currModel.likeNum));
        viewHolder.contentText.setText(currModel.topic);

        // Read on each bind and captured by the click handler; it stays true until the delayed
        // task or a click stores false.
        final boolean showTip = PreferenceUtils.getPreferences("VIDEO_FEED_CLICK_TIP",true);

        if(showTip && position == 0){
            viewHolder.fingerTipLayout.setVisibility(View.VISIBLE);
            playTipAnimation(viewHolder.fingerImage);
            // Hides the tip after 4000 ms and clears the flag, so later binds of row 0 no longer
            // show it even if nothing was clicked.
            viewHolder.fingerTipLayout.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    viewHolder.fingerTipLayout.setVisibility(View.GONE);
                    PreferenceUtils.setPreferences("VIDEO_FEED_CLICK_TIP",false);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            },4000);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // A click on a row bound while the flag was true hides that row's tip and clears
                // the flag before the listener runs.
                if(showTip) {
                    viewHolder.fingerTipLayout.setVisibility(View.GONE);
                    PreferenceUtils.setPreferences("VIDEO_FEED_CLICK_TIP",false);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FeedViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_video_book, viewGroup, false));
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView failarmyTag;
        TextView playNumText;
        TextView likeNumText;
        TextView contentText;
        View fingerTipLayout;
        View fingerImage;

        public FeedViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_video_book_cover);
            failarmyTag = (TextView) itemView.findViewById(R.id.tv_failarmy_tag);
            playNumText = (TextView) itemView.findViewById(R.id.tv_video_play_num);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_video_like_num);
            contentText = (TextView) itemView.findViewById(R.id.tv_video_book_content);
            fingerTipLayout = itemView.findViewById(R.id.ll_finger_click_tip);
            fingerImage = itemView.findViewById(R.id.iv_finger);
        }
    }

}
