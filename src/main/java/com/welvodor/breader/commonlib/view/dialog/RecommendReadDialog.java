/*
 * Shows a centred dialog listing recommended books for a recommend id, with a running total of
 * earnings, paged loading and inline video previews. getInstance stores the id in the arguments,
 * and onCreateView calls initViews, which wires the views, reads the id and starts the first
 * request. Each successful response appends to recommendList and bumps page, and the adapter binds
 * from that shared list. Item taps and the store and shelf buttons route elsewhere and log events.
 * Jzvd videos are released when the dialog pauses or its view is destroyed.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.net.callback.RequestCallback;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.read.BookRecommend;
import com.welvodor.breader.commonlib.video.jzvd.MyJzvdStd;
import com.welvodor.breader.commonlib.video.jzvd.VideoMediaInterface;
import com.welvodor.breader.commonlib.video.jzvd.VideoOutlineProvider;
import com.welvodor.breader.commonlib.video.jzvd.VideoScrollPlayHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

// 推荐阅读书籍弹窗
@NBSInstrumented
public class RecommendReadDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Public trace handle used by the tracing instrumentation on this fragment; nothing in this
     * class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecommendAdapter adapter;
    private ClassicsFooter footer;
    private TextView totalMoneyText;

    /**
     * Created in initViews before the first request, because the success callback hands every
     * loaded page to it for exposure reporting.
     */
    private com.welvodor.breader.commonlib.exposure.RecommendExposureTracker recommendTracker;

    // 推荐参数
    private String recommendId;
    /**
     * Single backing list for the adapter, the click handlers and the exposure tracker; it only
     * grows, except on page 1, which clears it first.
     */
    private List<BookRecommend.RecomdBookInfo> recommendList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; only a non-empty successful response advances it, so a
     * failed or empty load requests the same page again.
     */
    private int page = 1;

    // 推荐方位埋点
    public static final String RECOMMEND_SOURCE = "read_dialog";
    /**
     * Notified only from the close button; the back-key path dismisses without calling it.
     */
    private CloseListener closeListener;

    /**
     * Callback for callers that need to react when the user taps the dialog's close button.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * Installed in onStart. It makes the back key dismiss the dialog instead of running the
     * default cancel.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Any back key event, whatever its action, closes the dialog and also lets the video
            // player handle the back press.
            if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK){
                dismiss();
                Jzvd.backPress();
                // Returning true consumes the event so the dialog's own back handling does not
                // also run.
                return true;
            }
            return false;
        }
    };

    /**
     * Requests the current page and merges it into recommendList; it is used for both the first
     * load and each load-more.
     */
    private void loadRecommends() {
        // Without a recommend id there is nothing to request, so the dialog closes itself once
        // shown (not while its view is being created, which would leave it without its dialog).
        // dismissAllowingStateLoss avoids a crash if the state is already saved.
        if (TextUtils.isEmpty(recommendId)) {
            totalMoneyText.post(this::dismissAllowingStateLoss);
            return;
        }

        new com.welvodor.breader.commonlib.request.BookRecommendRequest(getActivity(), page, recommendId, new RequestCallback() {
            @Override
            public void success(Object data) {
                BookRecommend response = (BookRecommend) data;
                if (response == null) return;
                if (response.recomdBookInfo == null) return;
                // An empty page means the end of the list: the footer switches to its no-more-data
                // text and stays under the last item, and page is not advanced.
                if (response.recomdBookInfo.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
                } else {
                    // The first page replaces any earlier rows and is the only response whose
                    // total is shown, e.g. totalMakeMoney 36 gives "36元".
                    if (page == 1) {
                        recommendList.clear();
                        totalMoneyText.setText(response.totalMakeMoney + "元");
                    }

                    // New rows are appended before notifying, so a second page of 10 after a first
                    // of 10 yields 20 rows and page becomes 3.
                    recommendList.addAll(response.recomdBookInfo);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                    page++;
                    // 数据曝光
                    recommendTracker.injectBookRecommendList(recommendList);
                }
            }

            @Override
            public void fail(String errorMsg) {
                // Only ends the loading spinner; page stays the same, so the next pull retries it.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Load-more is the only trigger for later pages, because pull-to-refresh is turned off in
     * initViews.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadRecommends();
        }
    };

    /**
     * Binds every view and listener, then loads data; loadRecommends needs totalMoneyText,
     * refreshLayout, adapter and recommendTracker, so it must stay after they are set.
     */
    private void initViews(View root) {
        totalMoneyText = root.findViewById(R.id.tv_total);
        root.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                Jzvd.backPress();

                // Called after dismissing, so the listener sees the dialog already closing.
                if(closeListener != null){
                    closeListener.onClose();
                }
                com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_DIALOG_CLOSE");
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both buttons share the fragment's onClick, which tells them apart by view id.
        root.findViewById(R.id.tv_store).setOnClickListener(this);
        root.findViewById(R.id.tv_shelf).setOnClickListener(this);

        refreshLayout = root.findViewById(R.id.recom_refresh_layout);
        recyclerView = root.findViewById(R.id.book_list_recyclerview);
        adapter = new RecommendAdapter();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The onScrolled override only delegates; the work happens when scrolling stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Autoplay is re-evaluated only once scrolling settles, passing the video view id
                // and the first and last visible positions to the helper.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    VideoScrollPlayHelper.onScrollPlayVideo(recyclerView, R.id.book_video_container,
                            layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
                }
            }
        });
        // Pull-to-refresh is disabled; the list grows only through load-more from the footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        footer = new ClassicsFooter(getActivity());
        // REFRESH_FOOTER_NOTHING is a class-wide field, so this assignment is not limited to this
        // dialog's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing);
        // A zero finish duration ends the footer's finished state at once instead of lingering
        // after each load.
        footer.setFinishDuration(0);
        footer.setTextSizeTitle(13);

        refreshLayout.setRefreshFooter(footer);

        // 数据初始化
        recommendId = getArguments().getString("id");

        // 数据曝光
        recommendTracker = new com.welvodor.breader.commonlib.exposure.RecommendExposureTracker();
        // The same source tag is passed to the router calls, so exposures and clicks share one
        // origin.
        recommendTracker.setUserPath(RECOMMEND_SOURCE);
        // Starts the first page request; with an empty id it schedules the dialog's own dismissal
        // instead.
        loadRecommends();
        try {
            // Reports per-item visibility to the tracker; any exception while installing the
            // helper is swallowed, leaving the list working without exposure reporting.
            com.welvodor.breader.commonlib.exposure.RecyclerItemExposeHelper exposeContr = new com.welvodor.breader.commonlib.exposure.RecyclerItemExposeHelper();
            exposeContr.setRecyclerItemExposeListener(recyclerView, new com.welvodor.breader.commonlib.exposure.OnItemExposeListener() {
                @Override
                public void onItemViewVisible(boolean isScrolled, int position) {
                    // Recreates the tracker if it is missing, so a visibility callback never
                    // dereferences null.
                    if (recommendTracker == null) {
                        recommendTracker = new com.welvodor.breader.commonlib.exposure.RecommendExposureTracker();
                    }
                    recommendTracker.bookRecommendExposure(position, isScrolled);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Opens the detail page for the book at the holder's layout position; it does nothing for a
     * null holder or an empty list.
     */
    private void openBookDetail(RecommendViewHolder viewHolder) {
        if (viewHolder == null) return;
        if (recommendList == null || recommendList.size() == 0) return;
        // The layout position indexes recommendList directly, so rows and list entries must stay
        // one-to-one.
        int position = viewHolder.getLayoutPosition();
        com.welvodor.breader.commonlib.router.RouterHelper.startBookDetailActivity(recommendList.get(position).bookId, RECOMMEND_SOURCE, "");
    }

    /**
     * Opens the reader for the holder's book, passing 0 as the router's second argument, and logs
     * the read-click event.
     */
    private void openBookReader(RecommendViewHolder viewHolder) {
        if (viewHolder == null) return;
        if (recommendList == null || recommendList.size() == 0) return;

        int position = viewHolder.getLayoutPosition();
        com.welvodor.breader.commonlib.router.RouterHelper.startBookViewActivity(recommendList.get(position).bookId, 0, RECOMMEND_SOURCE, "");
        com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_READ_CLICK");
    }

    /**
     * Factory that puts the recommend id under "id", the key initViews reads back, so the two must
     * match.
     */
    public static RecommendReadDialog getInstance(String recommendId) {
        RecommendReadDialog dialog = new RecommendReadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", recommendId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Branches on view id; a click from any other view only runs the instrumentation calls.
        if (v.getId() == R.id.tv_store) {
            com.welvodor.breader.commonlib.router.RouterHelper.startBookStoreFragment();
            com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_STORE_CLICK");
        } else if (v.getId() == R.id.tv_shelf) {
            com.welvodor.breader.commonlib.router.RouterHelper.startBookshelfFragment();
            com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_SHLFT_CLICK");
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Caches one row's views so that binding does no lookups; mVideoLayout wraps playVideo, and
     * bookImg is used for image rows.
     */
    private static class RecommendViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout zkContainer;
        public ImageView bookImg;

        public FrameLayout mVideoLayout;
        public MyJzvdStd playVideo;

        public ImageView bookCover;
        public TextView title;
        public TextView mReadBtn;

        public TextView grade;
        public TextView money;

        public RecommendViewHolder(@NonNull View root) {
            super(root);
            zkContainer = root.findViewById(R.id.ad_list_zk_container);
            bookImg = root.findViewById(R.id.book_img_container);
            playVideo = root.findViewById(R.id.book_video_container);
            bookCover = root.findViewById(R.id.iv_book);
            title = root.findViewById(R.id.tv_title);
            mReadBtn = root.findViewById(R.id.tv_read_now);
            grade = root.findViewById(R.id.tv_grade);
            money = root.findViewById(R.id.tv_money);
            mVideoLayout = root.findViewById(R.id.video_layout);
        }
    }

    /**
     * Binds recommendList rows; its item count follows the list, so callers must notify after
     * changing it.
     */
    private class RecommendAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return recommendList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final RecommendViewHolder viewHolder = (RecommendViewHolder) holder;

            Activity activity = getActivity();
            // Binding is skipped when the activity is gone, because Glide cannot load into a
            // destroyed activity.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

            final BookRecommend.RecomdBookInfo recPage = recommendList.get(position);
            if (recPage == null) return;
            // Rows with resType 1 show the video player; every other value falls through to the
            // image branch.
            if (recPage.resType == 1) {
                // Both branches set both visibilities because holders are reused across row types.
                viewHolder.bookImg.setVisibility(View.GONE);
                viewHolder.mVideoLayout.setVisibility(View.VISIBLE);
                viewHolder.playVideo.setUp(recPage.videoUrl, "", 0, VideoMediaInterface.class);
                viewHolder.playVideo.setVideoSilent();
                // Outline clipping is only available from API 21; below that the video keeps
                // square corners.
                if (Build.VERSION.SDK_INT >= 21) {
                    viewHolder.playVideo.setOutlineProvider(new VideoOutlineProvider(4.0F));
                    viewHolder.playVideo.setClipToOutline(true);
                }
                // The first picture becomes the video poster; without pictures the poster is left
                // as it was.
                if (recPage.picArray != null && recPage.picArray.length > 0) {
                    BookRecommend.PicObject picObject = recPage.picArray[0];
                    Glide.with(activity).load(picObject.picUrl).into(viewHolder.playVideo.posterImageView);
                }

                // Only the first row starts playing on bind; other rows rely on the idle-scroll
                // autoplay.
                if (position == 0) {
                    viewHolder.playVideo.startVideo();
                }

                // Tapping or replaying the video opens the book detail page, while the player's
                // read action opens the reader.
                viewHolder.playVideo.setPlayCallBack(new MyJzvdStd.PlayCallBack() {
                    @Override
                    public void onClickVideo() {
                        openBookDetail(viewHolder);
                        com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_NOTREAD_CLICK");
                    }

                    @Override
                    public void onRePlay() {
                        openBookDetail(viewHolder);
                        com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_NOTREAD_CLICK");
                    }

                    @Override
                    public void onGoRead() {
                        openBookReader(viewHolder);
                    }
                });
            } else {
                // An image item without pictures shows the placeholder image instead.
                String picUrl = null;
                if (recPage.picArray != null && recPage.picArray.length > 0) {
                    picUrl = recPage.picArray[0].picUrl;
                }

                // Image rows use the first picture with a centre crop and 4-pixel rounded corners,
                // and fall back to the holder image on error.
                viewHolder.mVideoLayout.setVisibility(View.GONE);
                viewHolder.bookImg.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(picUrl)
                        .transform(new BitmapTransformation[]{
                                new CenterCrop(),
                                new GlideRoundTransform(activity, 4)})
                        .error(R.mipmap.recommend_book_holder)
                        .placeholder(R.mipmap.recommend_book_holder)
                        .into(viewHolder.bookImg);
            }

            viewHolder.title.setText(recPage.bookTitle);
            Glide.with(activity).load(recPage.coverImage)
                    .placeholder(R.mipmap.placeholder_recom_book)
                    .error(R.mipmap.placeholder_recom_book)
                    .into(viewHolder.bookCover);

            // The colour span covers every character except the last, so the amount is coloured
            // and the "元" suffix is not; for 12.5 the text "12.5元" has length 5 and the span
            // covers positions 0 to 4.
            SpannableString spannableString = new SpannableString(recPage.bookMakeMoney + "元");
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF8318")),
                    0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.money.setText(spannableString);
            // Shows one decimal place, so a grade of 8.36 is displayed as "评分8.4".
            viewHolder.grade.setText("评分" + String.format("%.1f", Double.valueOf(recPage.grade)));

            // A new listener is set on each bind, so a recycled holder never keeps the previous
            // row's action.
            viewHolder.mReadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openBookReader(viewHolder);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // linkType 0 opens the book detail page, and any other value follows the row's scheme;
            // both paths log the same click event.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (recPage.linkType == 0) {
                        openBookDetail(viewHolder);
                    } else {
                        com.welvodor.breader.commonlib.router.RouterHelper.navigationBreaderScheme(recPage.scheme, "");
                    }
                    com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "RECOM_BOOK_NOTREAD_CLICK");
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            // Inflates with the parent but without attaching, leaving RecyclerView to add the row
            // itself.
            return new RecommendViewHolder(LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_item_bookview_recommend_layout, viewGroup, false));
        }

        /**
         * Pauses playback through Jzvd and ignores any exception it throws.
         */
        public void videoPause() {
            try {
                Jzvd.goOnPlayOnPause();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        // Reports the pause to the tracing session before the default handling runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(RecommendReadDialog.class.getName(), isVisible());
        super.onPause();
        try {
            // Stops all videos whenever the dialog pauses, so nothing plays behind another screen.
            Jzvd.releaseAllVideos();
        } catch (Exception x) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the visibility hint to both tracing hooks, one on each side of the default
        // handling.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, RecommendReadDialog.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is built between the tracing begin and end calls, so the data request starts
        // inside the traced span.
        NBSFragmentSession.fragmentOnCreateViewBegin("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", "com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", container);
        View view = inflater.inflate(R.layout.dialog_recommend_read, container, false);
        initViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", "com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Releases videos again when the view goes away, covering teardown that skips onPause.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", "com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
        super.onStart();
        // The dialog exists by onStart, so its window and listeners can be configured here.
        Dialog dialog = getDialog();
        // Outside taps do not close the dialog; only the close button and the back key do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Fixes the width at 335dp converted to pixels and centres the window.
        lp.width = CommonUtils.dipToPixel(335);
        // A transparent window background lets the layout's own shape show at the edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        try{
            // Sends the video player a back press on each start; exceptions from it are ignored.
            Jzvd.backPress();
        }catch (Exception e){
        }
        NBSFragmentSession.fragmentStartEnd("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", "com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts tracing before the default creation so that the whole onCreate is measured.
        NBSTraceEngine.startTracingInFragment("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
    }

    /**
     * Should be called before the dialog is shown; a null listener simply disables the close
     * notification.
     */
    public void setCloseListener(CloseListener closeListener){
        this.closeListener = closeListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", "com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog", "com.welvodor.breader.commonlib.view.dialog.RecommendReadDialog");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
}
