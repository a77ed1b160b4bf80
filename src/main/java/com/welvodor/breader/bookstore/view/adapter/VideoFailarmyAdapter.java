/*
 * Shows a list of VideoModel rows, each with a rounded cover, drama text, a description, a
 * duration and a like count, and keeps one row index, playPosition, whose row is disabled so it
 * cannot be clicked. RecyclerView calls onCreateViewHolder to inflate a FailarmyViewHolder, then
 * the untyped onBindViewHolder, which tags the row and passes it to the typed overload that fills
 * the views. A click on another row stores its index as playPosition and hands it to the listener;
 * rows already on screen only change their enabled state when they are bound again.
 */
package com.welvodor.breader.bookstore.view.adapter;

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
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@NBSInstrumented
public class VideoFailarmyAdapter extends RecyclerView.Adapter {


    /**
     * Index of the row treated as current; the constructor sets it, computePlayPostion shifts it
     * and a row click overwrites it.
     */
    private int playPosition;
    private Context context;
    private List<VideoModel> videoList;
    /**
     * Stays null until setOnItemClickListener is called; while null, clicks neither notify anyone
     * nor move playPosition.
     */
    private VideoFailarmyAdapter.FailarmyItemClickListener itemClickListener = null;

    public VideoFailarmyAdapter(Context context, List<VideoModel> videoList,int playPosition) {
        this.context = context;
        this.videoList = videoList;
        this.playPosition = playPosition;
    }

    /**
     * Adds an offset rather than setting a value: with playPosition 2, passing 3 gives 5 and
     * passing -1 gives 1.
     */
    public void computePlayPostion(int pos){
        this.playPosition += pos;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @SuppressLint({"LongLogTag"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, i);

        // The cast holds because onCreateViewHolder only ever creates FailarmyViewHolder
        // instances.
        onBindViewHolder((VideoFailarmyAdapter.FailarmyViewHolder) viewHolder, i);
    }

    /**
     * 按钮点击事件需要的方法
     */
    public void setOnItemClickListener(VideoFailarmyAdapter.FailarmyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FailarmyItemClickListener {
        void onItemClick(View view, int i);

    }

    @SuppressLint({"LongLogTag"})
    public void onBindViewHolder(final VideoFailarmyAdapter.FailarmyViewHolder viewHolder, final int position) {
        VideoModel currModel = videoList.get(position);
        // The same default cover serves as the placeholder while loading and as the error image,
        // and the loaded cover is drawn with 5dp rounded corners.
        RequestBuilder<Drawable> failarmyCoverHolder = Glide.with(context).load(currModel.smallCoverImg)
                .placeholder(R.mipmap.video_feed_cover_defult_w);
        failarmyCoverHolder.error(R.mipmap.video_feed_cover_defult_w)
                .transform(new RoundedCornersTransformation(context,
                        CommonUtils.dipToPixel(5f),0)).into(viewHolder.coverImage);

        viewHolder.dramaInfo.setText(currModel.drame);

        //显示分隔标题
        if(!TextUtils.isEmpty(currModel.numDescription)){
            if(!TextUtils.isEmpty(currModel.title)){
                viewHolder.descText.setText(currModel.numDescription+" | "+currModel.title);
            }else{
                viewHolder.descText.setText(currModel.numDescription);
            }
        }else{
            viewHolder.descText.setText(currModel.title);
        }


        // duration is multiplied by 1000 before formatting, e.g. 75 is passed as 75000; zero or
        // negative clears the text so a reused row does not keep an old duration.
        if(currModel.duration > 0){
            viewHolder.durationText.setText(JZUtils.stringForTime(currModel.duration * 1000));
        }else{
            viewHolder.durationText.setText("");
        }

        viewHolder.likeNumText.setText(StringUtils.countProcessToWStr(currModel.likeNum));

        // Both branches set the state because rows are reused; the current row is disabled so
        // clicking it again does nothing.
        if(position == playPosition){
            viewHolder.itemView.setEnabled(false);
        }else{
            viewHolder.itemView.setEnabled(true);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (itemClickListener != null) {
                    // The position captured at bind time is stored before the listener runs, so
                    // the listener already sees the new playPosition.
                    playPosition = position;
                    itemClickListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public VideoFailarmyAdapter.FailarmyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoFailarmyAdapter.FailarmyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_failarmy, viewGroup, false));
    }

    class FailarmyViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView dramaInfo;
        TextView descText;
        TextView durationText;
        TextView likeNumText;

        public FailarmyViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_video_cover);
            dramaInfo = (TextView) itemView.findViewById(R.id.tv_drame_info);
            descText = (TextView) itemView.findViewById(R.id.tv_video_desc);
            durationText = (TextView) itemView.findViewById(R.id.tv_video_duration);
            likeNumText = (TextView) itemView.findViewById(R.id.tv_video_like_num);
        }
    }

}
