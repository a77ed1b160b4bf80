/*
 * Plays the episodes of one video resource in a full-screen vertical pager, keeping at most three
 * episodes loaded around the current one. onCreate reads the resource id and path from the intent.
 * initView requests the last watched episode number, and initData then requests the previous,
 * current and next episodes. A response is kept only if it belongs to the newest load; it is then
 * sorted into videoList and moves the pager to the right page. Snapping to another page, finishing
 * an episode, picking from the catalogue or paying all change or keep videoIndex and rerun
 * initData, and the watched episode is reported when the activity is destroyed.
 */
package com.welvodor.breader.bookstore.video.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melrevia.common.utils.CommonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.adapter.VideoPageAdapter;
import com.welvodor.breader.bookstore.video.bean.VideoInfoModel;
import com.welvodor.breader.bookstore.video.bean.VideoItem;
import com.welvodor.breader.bookstore.video.dialog.VideoCatalogueDialog;
import com.welvodor.breader.bookstore.video.dialog.VideoRechargeDialog;
import com.welvodor.breader.bookstore.video.request.VideoEpisodeRequest;
import com.welvodor.breader.bookstore.video.request.VideoInfoRequest;
import com.welvodor.breader.bookstore.video.request.VideoWatchRecordRequest;
import com.welvodor.breader.bookstore.video.view.NewVideoTabFragment;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserVipHelper;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.VideoEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.request.ChargeInfoRequest;
import com.welvodor.breader.commonlib.request.VipInfoRefreshRequest;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.widget.SpeedyLinearLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
@Route(path = "/video/play")
public class VideoPlayActivity extends BKBaseFragmentActivity implements View.OnClickListener {
    /**
     * The 1-based number of the episode shown, which every reload is centred on. It stays at 1
     * until the info request supplies a saved episode.
     */
    private int videoIndex = 1;
    /**
     * Shared by reference with pageAdapter. It is cleared at the start of each load and filled as
     * episode responses arrive, up to three items.
     */
    private List<VideoItem> videoList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    public String mVideoResourceId;
    private VideoPageAdapter pageAdapter;
    /**
     * Adapter position of the page being watched, normally 1 (the middle page) or 0 on the first
     * episode. The scroll listener compares it with the snapped position to detect a page change.
     */
    private int currentPos;
    private VideoItem currentVideo;
    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Incremented by each initData. An episode request captures the value when it is sent and
     * drops its response if a newer load has started since.
     */
    private int loadGeneration;

    public String mPath;

    private VideoPageAdapter.VideoPageListener pageListener = new VideoPageAdapter.VideoPageListener() {
        @Override
        public void videoComplete() {
            // When an episode finishes, the next number becomes current and the window is rebuilt
            // around it.
            videoIndex ++;
            initData();
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void showCatalogue() {
            // The catalogue receives the current episode number. Drama name, episode count and end
            // state are added only when currentPos points at an item in the list.
            VideoCatalogueDialog videoCatalogueDialog = new VideoCatalogueDialog(VideoPlayActivity.this, mVideoResourceId, videoIndex, catalogueListener);
            if (currentPos >= 0 && !videoList.isEmpty() && videoList.size() > currentPos) {
                VideoItem videoItem = videoList.get(currentPos);
                if (videoItem != null) {
                    videoCatalogueDialog.setCatalogueData(videoItem.dramaName, videoItem.maxNum, videoItem.endState);
                }
            }
            videoCatalogueDialog.show();
            VideoEvent.trackPageElementClickEvent(null, "目录");
        }

        @Override
        public void showRechargeDialog() {
            // When the version-check flag is set, no recharge flow starts at all.
            if (ConfigManager.getInstance().isListenBookVersionCheck()) {
                return;
            }
            // Instead of opening VideoRechargeDialog, this fetches charge info and shows the VIP
            // dialog built from it.
            loadChargeInfo();
        }

    };

    private VideoCatalogueDialog.CatalogueListener catalogueListener = new VideoCatalogueDialog.CatalogueListener() {
        @Override
        public void jumpVideo(int videoPos) {
            // Positions of zero or below are ignored. Jumping to episode 1 also sets currentPos to
            // 0, because that window has no previous page and episode 1 sits at position 0.
            if (videoPos > 0) {
                videoIndex = videoPos;
                if (videoIndex == 1) {
                    currentPos = 0;
                }
                initData();
            }
        }

        @Override
        public void showRechargeDialog(int videoPos) {
            // Handled the same way as jumpVideo: the chosen episode becomes current and the window
            // reloads around it.
            if (videoPos > 0) {
                videoIndex = videoPos;
                if (videoIndex == 1) {
                    currentPos = 0;
                }
                initData();
            }
        }
    };

    private VideoRechargeDialog.RechargeSuccessCallback rechargeSucListener = new VideoRechargeDialog.RechargeSuccessCallback() {
        @Override
        public void rechargeSus() {
            // After a purchase the window is reloaded around the same videoIndex, so the episodes
            // are requested again.
            initData();
        }
    };

    private void initData() {
        // Bumping the generation first makes responses from any earlier load drop themselves. The
        // list is then cleared and one request goes out for each neighbouring episode, tagged 1, 2
        // and 3 for previous, current and next. For videoIndex 5, episodes 4, 5 and 6 are
        // requested; for episode 1 there is no previous one, so only two requests go out.
        loadGeneration++;
        videoList.clear();
        if (videoIndex == 1) {
            loadVideoEpisode(videoIndex, 2);
            loadVideoEpisode(videoIndex + 1, 3);
        } else {
            loadVideoEpisode(videoIndex - 1, 1);
            loadVideoEpisode(videoIndex, 2);
            loadVideoEpisode(videoIndex + 1, 3);
        }
    }

    /**
     * Reports the given episode id as watched. The outcome is ignored apart from the shared
     * handling of failure objects.
     */
    private void recordWatch(long recordId) {
        new VideoWatchRecordRequest(this, recordId, new ResultListener() {
            @Override
            public void success(Object obj) {

            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void failObject(Object failObj) {
                ListenerUtils.handleFailObject(this, failObj);
            }
        });
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has settled, reading the page the snap helper landed
                // on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        View view = snapHelper.findSnapView(layoutManager);
                        int position = recyclerView.getChildAdapterPosition(view);
                        // Moving to a higher position advances videoIndex by one and moving to a
                        // lower one goes back by one; playback stops and the window is rebuilt.
                        // For example, going from position 1 to 2 with videoIndex 5 sets it to 6
                        // and loads episodes 5, 6 and 7.
                        if (currentPos != position) {
                            if (position > currentPos) {
                                videoIndex ++;
                            } else {
                                videoIndex --;
                            }
                            Jzvd.releaseAllVideos();
                            initData();
                        }
                        // Set to the snapped position even when it has not changed;
                        // loadVideoEpisode resets it to 1 once a new window fills.
                        currentPos = position;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void trackPlayEvent() {
        // The theatre click is tracked only when the opening path equals the tab fragment's user
        // path; the in-player event is tracked every time.
        if (!TextUtils.isEmpty(mPath)) {
            if (mPath.equals(NewVideoTabFragment.USER_PATH)) {
                VideoEvent.trackTheatreClickEvent(mVideoResourceId);
            }
        }
        VideoEvent.trackInPlayerEvent();
    }

    private void loadVideoInfo() {
        new VideoInfoRequest(this, mVideoResourceId, new ResultListener() {
            @Override
            public void success(Object obj) {
                VideoInfoModel videoInfoModel = (VideoInfoModel) obj;
                if (videoInfoModel != null) {
                    videoIndex = videoInfoModel.videoNum;
                    // A zero or negative episode number from the server falls back to 1.
                    if (videoIndex <= 0) {
                        videoIndex = 1;
                    }
                }
                initData();
            }

            @Override
            public void fail(String msg) {
                initData();
            }

            @Override
            public void failObject(Object failObj) {
                // Failure objects go only to the shared handler, so this path starts no episode
                // load.
                ListenerUtils.handleFailObject(this, failObj);
            }
        });
    }

    private void loadChargeInfo() {
        // On success a non-null model is stored in chargeInfo, which showVipDialog reads. On
        // failure the message is shown as a toast.
        new ChargeInfoRequest(VideoPlayActivity.this, true, new ResultListener() {
            @Override
            public void fail(String msg) {
                CommonUtils.showToast(msg, false);
            }

            @Override
            public void success(Object obj) {
                chargeInfo = (ChargeInfoMonthlyModel) obj;
                if (chargeInfo != null) {
                    showVipDialog();
                    // 根据服务器返回，设置会员体验信息
                    UserVipHelper.setHasVipExperience(chargeInfo.hasVipExperience);
                }
            }

            @Override
            public void failObject(Object failObj) {
                ListenerUtils.handleFailObject(this, failObj);
            }
        });
    }

    private void loadVideoEpisode(int episodeNo, int type) {
        // The generation is captured when the request is sent, so a response from an older load
        // returns at once and never mixes stale episodes into the current list.
        final int generation = loadGeneration;
        new VideoEpisodeRequest(this, mVideoResourceId, episodeNo, new ResultListener() {
            @Override
            public void success(Object obj) {
                if (generation != loadGeneration) {
                    return;
                }
                currentVideo = (VideoItem) obj;
                if (currentVideo == null) {
                    return;
                }
                // The type tag from initData is written onto the item before it is added. Sorting
                // then orders the list by VideoItem's own comparison rather than by arrival order.
                currentVideo.type = type;
                videoList.add(currentVideo);
                Collections.sort(videoList);
                // The adapter is refreshed after every arrival, so the pager can briefly hold one
                // or two pages while the other requests are pending.
                pageAdapter.setList(videoList, videoIndex, currentVideo.maxNum);
                pageAdapter.notifyDataSetChanged();
                // The page is chosen by item count. On episode 1, two items mean page 0; on the
                // last episode (videoIndex equals maxNum), two items mean page 1; three items
                // always mean the middle page 1. For example, videoIndex 5 of 10 scrolls to page 1
                // when the third response lands.
                if (videoIndex == 1 && videoList.size() == 2) {
                    recyclerView.scrollToPosition(0);
                } else if (videoIndex == currentVideo.maxNum && videoList.size() == 2) {
                    recyclerView.scrollToPosition(1);
                    currentPos = 1;
                } else if (videoList.size() == 3) {
                    recyclerView.scrollToPosition(1);
                    currentPos = 1;
                }
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void failObject(Object failObj) {
                ListenerUtils.handleFailObject(this, failObj);
            }
        });
    }

    private void showVipDialog() {
        // Builds the VIP dialog from the last charge info. A successful payment refreshes VIP
        // data, shows a toast and reloads the episode window; dismissing the dialog does nothing
        // here.
        new BookViewCloseAdDialog(this, chargeInfo, "VideoPlayList", new BookViewCloseAdDialog.Callback() {
            @Override
            public void paySuccess() {
                // The refresh request gets a null listener, so initData runs without waiting for
                // its result.
                new VipInfoRefreshRequest(null);
                CommonUtils.showToast("会员充值成功", false);
                initData();
            }

            @Override
            public void dialogDismiss(String path) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_video_play_act;
    }

    @Override
    protected void handleImmersionBar() {
        // Black status bar with alpha 0 and light status bar font. The keyboard resizes the
        // window, and system window insets are respected.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarAlpha(0)
                .statusBarDarkFont(false)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected void initView() {
        try {
            // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; if
            // setting it throws, the error is printed and setup continues.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackPlayEvent();
        recyclerView = findViewById(R.id.main_recycler_view);
        findViewById(R.id.nva_back).setOnClickListener(this);
        layoutManager = new SpeedyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        // The snap helper stops each fling on one full page, which the scroll listener reads to
        // detect page changes.
        snapHelper.attachToRecyclerView(recyclerView);
        // The adapter receives videoList itself, so changes made in loadVideoEpisode reach it
        // through notifyDataSetChanged.
        pageAdapter = new VideoPageAdapter(this, videoList, mVideoResourceId, pageListener);
        pageAdapter.setRechargeSuccessCallback(rechargeSucListener);
        recyclerView.setAdapter(pageAdapter);
        // This request starts the first episode load through its success or plain-failure path.
        loadVideoInfo();
        setupScrollListener();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (v.getId() == R.id.nva_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The episode at currentPos is reported as watched only if that position is inside the
        // list; an empty list sends nothing.
        if (currentPos >= 0 && !videoList.isEmpty() && videoList.size() > currentPos) {
            recordWatch(videoList.get(currentPos).id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released whenever the activity pauses, and onResume restarts none of
        // them.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // the route's extras, which ARouter's (not generated) injection would set
        mVideoResourceId = getIntent().getStringExtra("mVideoResourceId");
        // Both extras are read before super.onCreate, so they are set before any base-class setup
        // runs.
        mPath = getIntent().getStringExtra("mPath");
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key and touch events are first passed to the monitoring instrumentation and then handled
        // as usual, returning whatever the superclass returns.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
     public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
