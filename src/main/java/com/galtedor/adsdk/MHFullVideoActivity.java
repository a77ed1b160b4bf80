/*
 * Plays a full-screen video ad supplied by the VideoAdManager singleton on a TextureView, then
 * replaces it with an end card, and sends every tap on the ad to its deep link, landing page or
 * APK download. onCreate reads the orientation, mute and 30-second-skip extras and derives the
 * countdown from the ad's duration, and initViews wires the views. Playback and a one-second
 * countdown on the main-thread handler start only when the texture surface becomes available. The
 * countdown reports the progress events and ends in showEndcard, which stops the ticks, releases
 * the player and picks an end card image, HTML page or cover image. The inner AsyncTasks fetch the
 * bitmaps off the main thread and set them on their ImageViews when done.
 */
package com.galtedor.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.galtedor.adsdk.comm.ApkDownloader;
import com.galtedor.adsdk.comm.AppUtils;
import com.galtedor.adsdk.download.DownloadRequest;
import com.galtedor.adsdk.video.VideoAdManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

@NBSInstrumented
public class MHFullVideoActivity extends Activity {
    /**
     * Log tag shared by this activity, its surface listener and both image tasks.
     */
    private static String TAG = "MHFullVideoActivity";
    public NBSTraceUnit _nbs_trace;
    private ImageView labelIv;
    private ImageView endcardLabelIv;
    private ImageView barIcon;
    private TextView barAction;
    private ImageView skipButton;
    private ImageView muteButton;
    private ImageView closeButton;
    private TextureView textureView;
    private Surface surface;
    private WebView endcardWebView;
    private TextView countdownText;

    private TextView endcardDesc;
    private RelativeLayout endcardLayout;
    private TextView endcardTitle;
    private ImageView endcardIcon;
    private TextView endcardAction;
    private TextView bar1Title;
    private LinearLayout bar2Layout;
    private TextView bar2Title;
    private TextView bar2Desc;
    private RelativeLayout rewardBar;

    private boolean muted = false;
    /**
     * Video length in milliseconds as reported by VideoAdManager; the countdown and the quartile
     * checks divide it down to whole seconds.
     */
    private int duration = 0;
    /**
     * Seconds still to play; it is decremented once per handler tick and forced to 0 by
     * showEndcard, so it also marks whether the end card is up.
     */
    private int remainingSeconds = 0;
    /**
     * Ticks left before the skip button may appear; it counts down alongside remainingSeconds and
     * can go negative.
     */
    private int skipMinSeconds = 0;
    private int interactType = 0; //0 h5 1 下载
    private int orientation = 1; //1 竖屏  //2 横屏

    private boolean skip30sEnabled = false; // 强行30s不能跳过

    @Override
    @RequiresApi(api = 21)
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(MHFullVideoActivity.class.getName());
        super.onCreate(bundle);
        // A value other than 1 or 2 sets no layout here, and showEndcard then shows no end card.
        orientation = getIntent().getIntExtra("orientation", 1);

        skip30sEnabled = getIntent().getBooleanExtra("isSkip30s", false);

        muted = getIntent().getBooleanExtra("isMuteFlag", false);

        if (orientation == 1) {
            setContentView(R.layout.mh_activity_full_video_portrait);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == 2) {
            setContentView(R.layout.mh_activity_full_video_landscape);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (VideoAdManager.getInstance() != null && VideoAdManager.getInstance().getAdData() != null) {
            this.duration = VideoAdManager.getInstance().getDuration();

            // Integer division drops the partial second, e.g. a duration of 15800 ms gives a
            // 15-second countdown.
            this.remainingSeconds = this.duration / 1000;

            this.skipMinSeconds = VideoAdManager.getInstance().getAdData().skip_min_time / 1000;

            // A skip_min_time of 0 makes the wait as long as the whole video, so the skip button
            // is never seen: it is made visible on the same tick that calls showEndcard, which
            // hides it again.
            if (this.skipMinSeconds == 0) {
                this.skipMinSeconds = this.remainingSeconds;
            }

            // Caps the wait when the intent asked for it, e.g. a 60-second video with no skip time
            // would otherwise wait 60 seconds but now waits 30.
            if (this.skip30sEnabled && this.skipMinSeconds > 30) {
                this.skipMinSeconds = 30;
            }

            this.initViews();
        } else {
            // Without ad data there is nothing to show, so the activity closes before any view is
            // touched.
            this.finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each message 0 is one countdown tick; it is first sent from onSurfaceTextureAvailable and
     * then re-posts itself every 1000 ms until the countdown reaches 0.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                // The quartile checks compare whole seconds left. For a 20000 ms video, start is
                // reported at 20 seconds left, the first quartile at 15 (20000*3/4000), the
                // midpoint at 10 and the third quartile at 5.
                if (remainingSeconds == duration / 1000) {
                    VideoAdManager.getInstance().reportStart();
                } else if (remainingSeconds == duration * 3 / 4000) {
                    VideoAdManager.getInstance().reportFirstQuartile();
                } else if (remainingSeconds == duration * 2 / 4000) {
                    VideoAdManager.getInstance().reportMidpoint();
                } else if (remainingSeconds == duration * 1 / 4000) {
                    VideoAdManager.getInstance().reportThirdQuartile();
                } else {
                    //不处理
                    int progress = remainingSeconds;
                }

                // Checked before the decrement below, so a 5-second skip time shows the button on
                // the sixth tick, about five seconds after playback starts.
                if (skipMinSeconds <= 0) {
                    skipButton.setVisibility(View.VISIBLE);
                }

                // At 0 seconds left the tick hands over to showEndcard and posts no further
                // message, which ends the loop.
                if (remainingSeconds <= 0) {
                    showEndcard();
                } else {
                    // The label shows the value before this tick's decrement, so a 20-second
                    // countdown displays 20 down to 1.
                    countdownText.setText(String.valueOf(remainingSeconds));

                    --skipMinSeconds;
                    --remainingSeconds;

                    Handler h = countdownHandler;
                    int msgTime = 1000;
                    h.sendEmptyMessageDelayed(0, msgTime);
                }
            }

        }
    };

    /**
     * Pending ticks are removed so no message touches the views after the activity is gone; the
     * player is released as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeMessages(0);
        VideoAdManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent keyEvent) {
        // Returning true for key code 4 consumes that key, so it neither reaches the superclass
        // nor closes the activity; every other key goes to the superclass.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground; onResume starts it again.
        VideoAdManager.getInstance().pause();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MHFullVideoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MHFullVideoActivity.class.getName());
        super.onResume();

        // play is also called once the surface is ready, so playback may be asked to start here
        // before anything is drawn.
        VideoAdManager.getInstance().play();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MHFullVideoActivity.class.getName());
        super.onStart();

        //开启进程埋点代码
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MHFullVideoActivity.class.getName());
        super.onStop();
    }

    // 打开深度链接，否则下载或打开落地页
    private void openAdTarget() {
        // The click is reported before any target is chosen, so every tap counts even if nothing
        // opens afterwards.
        VideoAdManager.getInstance().reportClick();
        String deepLink = VideoAdManager.getInstance().getAdData().deep_link;
        // A deep link is tried only when some installed activity can handle it. An empty link, a
        // link no activity resolves or any exception while building or starting the intent falls
        // through to startDownload with the ad URL.
        if (deepLink != null && deepLink.length() > 0) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deepLink));
                intent.addFlags(268435456);
                boolean isInstall = this.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
                String installLog = "isInstall: " + isInstall;
                if (isInstall) {
                    String appstorePackageName = VideoAdManager.getInstance().getAdData().appstore_package_name;
                    if (appstorePackageName != null && appstorePackageName.length() > 0) {
                        // When the ad names a package, the intent is limited to that package
                        // instead of letting the system choose among the handlers.
                        intent.setPackage(appstorePackageName);
                    }

                    this.startActivity(intent);
                    return;
                }
            } catch (Throwable throwable) {
                Log.e(TAG, "e: " + throwable.toString());
            }
        }

        this.startDownload(VideoAdManager.getInstance().getAdData().ad_url);
    }

    private String getFileNameFromUrl(String url) {
        String decoded = Uri.decode(url);
        if (decoded != null) {
            int queryIndex = decoded.indexOf(63);
            // A query marker at index 0, or none at all (-1), leaves the string uncut.
            if (queryIndex > 0) {
                decoded = decoded.substring(0, queryIndex);
            }

            if (!decoded.endsWith("/")) {
                int nameStart = decoded.lastIndexOf(47) + 1;
                // When lastIndexOf finds no match it returns -1, which makes nameStart 0, so that
                // case is treated as having no file name.
                if (nameStart > 0) {
                    return decoded.substring(nameStart);
                }
            }
        }

        return null;
    }

    // 下载
    private void startDownload(String downloadUrl) {
        // For H5 ads the landing page opens in WebViewActivity with the ad URL taken from the ad
        // data rather than the downloadUrl argument.
        if (interactType == 0) {// h5
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("click_url", VideoAdManager.getInstance().getAdData().ad_url);
            intent.setFlags(268435456);
            this.startActivity(intent);
        } else {
            String fsname = Uri.parse(downloadUrl).getQueryParameter("fsname");
            String nameFromDownloadUrl = this.getFileNameFromUrl(downloadUrl);
            String ad_package_name = VideoAdManager.getInstance().getAdData().package_name;
            String ad_icon_url = VideoAdManager.getInstance().getAdData().icon_url;
            String ad_name = VideoAdManager.getInstance().getAdData().title;

            // Without a package name, one is taken from the text before the first underscore of
            // the fsname query parameter, e.g. fsname "com.a.b_12" gives the package "com.a.b".
            if (TextUtils.isEmpty(ad_package_name)) {
                ad_package_name = !TextUtils.isEmpty(fsname) ? fsname.split("_")[0] : null;
            }
            // The file name falls back in order: the fsname parameter, then the package name plus
            // ".apk", then the last segment of the URL path, then "dl.apk". Any name without the
            // ".apk" suffix gets it, e.g. "com.a.b_12" becomes "com.a.b_12.apk".
            if (TextUtils.isEmpty(fsname)) {
                if (!TextUtils.isEmpty(ad_package_name)) {
                    fsname = ad_package_name + ".apk";
                } else if (!TextUtils.isEmpty(nameFromDownloadUrl)) {
                    fsname = nameFromDownloadUrl;
                } else {
                    fsname = null;
                }
            }
            if (TextUtils.isEmpty(fsname)) {
                fsname = "dl.apk";
            }
            if (!fsname.endsWith(".apk")) {
                fsname += ".apk";
            }
            String fileNameLog = "fsname:" + ad_package_name + ",fileName = " + fsname;
            DownloadRequest request = new DownloadRequest.Builder().setFileName(fsname).setIconUrl(ad_icon_url)
                    .setUrl(downloadUrl).setTitle(ad_name).build();
            // If the app is already installed it is launched instead of downloaded. When the
            // system has no launch intent for the package, nothing happens.
            if (!TextUtils.isEmpty(ad_package_name) && AppUtils.isAppInstalled(this, ad_package_name)) {
                //打开apk
                Intent intent = getPackageManager().getLaunchIntentForPackage(ad_package_name);
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                ApkDownloader.getInstance().download(this, request);
            }
        }
    }


    private void initViews() {
        // Read before any labels or listeners are set, because both the button texts below and
        // startDownload branch on it.
        interactType = VideoAdManager.getInstance().getAdData().interact_type;

        // 尾帧
        endcardLayout = (RelativeLayout) findViewById(R.id.sdk_reward_endcard_rl);
        endcardIcon = (ImageView) findViewById(R.id.sdk_reward_endcard_icon);
        endcardTitle = (TextView) findViewById(R.id.sdk_reward_endcard_title);
        endcardDesc = (TextView) findViewById(R.id.sdk_reward_endcard_desc);
        endcardAction = (TextView) findViewById(R.id.sdk_reward_endcard_action);
        // The action button pulses about its center from 1.0 to 1.3 times its size and back, each
        // half taking 720 ms, with no end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(720);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        endcardAction.startAnimation(scaleAnimation);

        bar1Title = (TextView) findViewById(R.id.sdk_reward_bar_1_title);
        bar2Layout = (LinearLayout) findViewById(R.id.sdk_reward_bar_2_ll);
        bar2Title = (TextView) findViewById(R.id.sdk_reward_bar_2_title);
        bar2Desc = (TextView) findViewById(R.id.sdk_reward_bar_2_desc);
        String title = VideoAdManager.getInstance().getAdData().title;
        String desc = VideoAdManager.getInstance().getAdData().description;

        // A single-line bar is used when either text is empty, and the two-line layout only when
        // both title and description are present.
        if (title.length() <= 0) {
            bar1Title.setVisibility(View.VISIBLE);
            bar1Title.setText(desc);
        } else if (desc.length() <= 0){
            bar1Title.setVisibility(View.VISIBLE);
            bar1Title.setText(title);
        } else {
            bar2Layout.setVisibility(View.VISIBLE);
            bar2Title.setText(title);
            bar2Desc.setText(desc);
        }

        endcardTitle.setText(title);
        endcardDesc.setText(desc);

        barIcon = (ImageView) findViewById(R.id.sdk_reward_bar_icon);
        String iconUrl = VideoAdManager.getInstance().getAdData().icon_url;
        // The same icon URL is fetched twice, once for the bottom bar and once for the end card,
        // each with a 100-pixel corner radius.
        if (iconUrl.length() > 0) {
            barIcon.setVisibility(View.VISIBLE);
            RoundImageLoadTask roundImageLoadTask = new RoundImageLoadTask(barIcon, 100);
            roundImageLoadTask.execute(iconUrl);
            RoundImageLoadTask roundImageLoadTask2 = new RoundImageLoadTask(endcardIcon, 100);
            roundImageLoadTask2.execute(iconUrl);
        }

        rewardBar = (RelativeLayout) findViewById(R.id.sdk_reward_bar);
        barAction = (TextView) findViewById(R.id.sdk_reward_bar_action);
        // Sets both action labels: the first text offers to view details for H5 ads, the second
        // offers an immediate download.
        if (interactType == 0) {
            barAction.setText("查看详情");
            endcardAction.setText("查看详情");
        } else if (interactType == 1) {
            barAction.setText("立即下载");
            endcardAction.setText("立即下载");
        }
        rewardBar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                openAdTarget();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // An endcard_range of "0" makes only the icon, title, description and action button of the
        // end card clickable. Any other value makes the end card image clickable instead: the
        // single image view in portrait, or the row of images in landscape.
        if (VideoAdManager.getInstance().getAdData().endcard_range.equals("0")) {
            endcardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openAdTarget();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            endcardTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openAdTarget();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            endcardDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openAdTarget();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            endcardAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openAdTarget();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            if (orientation == 1) {
                findViewById(R.id.sdk_reward_endcard_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        openAdTarget();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                findViewById(R.id.sdk_reward_endcard_iv_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        openAdTarget();
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

        }


        endcardWebView = (WebView) findViewById(R.id.sdk_reward_endcard_wb);
        countdownText = (TextView) findViewById(R.id.sdk_reward_countdown);
        countdownText.setVisibility(View.VISIBLE);

        skipButton = (ImageView) findViewById(R.id.sdk_reward_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showEndcard();
                VideoAdManager.getInstance().reportSkip();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        labelIv = (ImageView) findViewById(R.id.sdk_reward_label_iv);
        endcardLabelIv = (ImageView) findViewById(R.id.sdk_reward_endcard_label_iv);

        textureView = (TextureView) findViewById(R.id.sdk_texture_view);
        textureView.setSurfaceTextureListener(surfaceListener);

        int videoWidth = VideoAdManager.getInstance().getVideoWidth();
        int videoHeight = VideoAdManager.getInstance().getVideoHeight();
        // A portrait video in landscape is fitted to the screen height. heightPixels is the short
        // side here, so a 1080-pixel-high screen and a 720x1280 video give a width of
        // 1080*720/1280 = 607 px.
        if (orientation == 2 && videoWidth < videoHeight) { // 竖屏视频在横屏播放
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int parentWidth = displayMetrics.heightPixels;
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            params.width = parentWidth * VideoAdManager.getInstance().getVideoWidth() / VideoAdManager.getInstance().getVideoHeight();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            textureView.setLayoutParams(params);
        } else if (orientation == 1 && videoWidth > videoHeight) {// 横屏视频在竖屏播放
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int parentWidth = displayMetrics.widthPixels;
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = parentWidth * videoHeight / videoWidth;
            textureView.setLayoutParams(params);
        }

        closeButton = (ImageView) findViewById(R.id.sdk_reward_close);
        // The close button is made visible only by showEndcard, so closing is possible only once
        // the end card is shown.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                VideoAdManager.getInstance().reportClose();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        muteButton = (ImageView) findViewById(R.id.sdk_reward_mute);
        // Selected means sound is on: the button is selected when unmuted and unselected when
        // muted.
        muteButton.setSelected(true);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click toggles the player's mute state and the button state together, then
                // flips the flag so they stay in step.
                if (muted) {
                    VideoAdManager.getInstance().unmute();
                    muteButton.setSelected(true);
                } else {
                    VideoAdManager.getInstance().mute();
                    muteButton.setSelected(false);
                }
                muted = !muted;
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Applies the isMuteFlag extra to the player once all views exist, so the starting sound
        // state matches the button.
        if (muted) {
            VideoAdManager.getInstance().mute();
            muteButton.setSelected(false);
        } else {
            VideoAdManager.getInstance().unmute();
            muteButton.setSelected(true);
        }

    }

    /**
     * Runs when the countdown reaches 0 or the skip button is tapped, and also whenever it is
     * called again. It stops the ticks, hides the playback controls, releases the player and fills
     * in the end card.
     */
    private void showEndcard() {
        countdownHandler.removeMessages(0);
        // Completion is reported only when the countdown ran out; a skip arrives with seconds
        // left, so only the skip is reported.
        if (remainingSeconds <= 0) {
            VideoAdManager.getInstance().reportComplete();
        }
        // Zeroing the countdown keeps onSurfaceTextureAvailable from restarting the ticks if the
        // surface comes back while the end card is shown.
        remainingSeconds = 0;

        // INVISIBLE keeps the countdown's space in the layout, whereas GONE would let the views
        // around it move.
        countdownText.setVisibility(View.INVISIBLE);//不可见，但是占用空间；
        skipButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.INVISIBLE);
        labelIv.setVisibility(View.INVISIBLE);
        endcardLabelIv.setVisibility(View.VISIBLE);

        rewardBar.setVisibility(View.GONE);

        VideoAdManager.getInstance().release();

        String cover_url = VideoAdManager.getInstance().getAdData().cover_url;
        String endcard_url = VideoAdManager.getInstance().getAdData().endcard_url;
        String endcard_html = VideoAdManager.getInstance().getAdData().endcard_html;
        ImageView ivView;
        // The end card source is chosen in the order endcard_url image, then endcard_html, then
        // cover_url image. If all three are empty, no end card content is shown.
        if (orientation == 2) {
            LinearLayout endcardIvLl = (LinearLayout) findViewById(R.id.sdk_reward_endcard_iv_ll);
            if (endcard_url.length() > 0) {
                endcardIvLl.setVisibility(View.VISIBLE);
                endcardLayout.setVisibility(View.VISIBLE);

                ImageView   leftImageView = (ImageView) findViewById(R.id.sdk_reward_endcard_left_iv);
                ImageView   midImageView = (ImageView) findViewById(R.id.sdk_reward_endcard_mid_iv);
                ImageView   rightImageView = (ImageView) findViewById(R.id.sdk_reward_endcard_right_iv);

                // In landscape the same image is fetched three times, once for each of the left,
                // middle and right views of the image row.
                ImageLoadTask imageLoadTask1 = new ImageLoadTask(leftImageView);
                imageLoadTask1.execute(endcard_url);

                ImageLoadTask imageLoadTask2 = new ImageLoadTask(midImageView);
                imageLoadTask2.execute(endcard_url);

                ImageLoadTask imageLoadTask3 = new ImageLoadTask(rightImageView);
                imageLoadTask3.execute(endcard_url);
                return;
            } else if (endcard_html.length() > 0) {
                endcardWebView.setVisibility(View.VISIBLE);
                WebView wv = endcardWebView;
                wv.loadData(endcard_html, "text/html", "utf-8");
                final WebView nbsWebView = wv;
                SensorsDataAutoTrackHelper.loadData2(nbsWebView, endcard_html, "text/html", "utf-8");
                return;
            } else {
                if (cover_url.length() > 0) {
                    endcardIvLl.setVisibility(View.VISIBLE);
                    endcardLayout.setVisibility(View.VISIBLE);

                    ImageView   leftImageView = (ImageView) findViewById(R.id.sdk_reward_endcard_left_iv);
                    ImageView   midImageView = (ImageView) findViewById(R.id.sdk_reward_endcard_mid_iv);
                    ImageView   rightImageView = (ImageView) findViewById(R.id.sdk_reward_endcard_right_iv);

                    ImageLoadTask imageLoadTask1 = new ImageLoadTask(leftImageView);
                    imageLoadTask1.execute(cover_url);

                    ImageLoadTask imageLoadTask2 = new ImageLoadTask(midImageView);
                    imageLoadTask2.execute(cover_url);

                    ImageLoadTask imageLoadTask3 = new ImageLoadTask(rightImageView);
                    imageLoadTask3.execute(cover_url);
                }
                // Every landscape path returns here, so the single-image code below runs only in
                // portrait.
                return;
            }
        } else if (orientation == 1) {
            ivView = (ImageView) findViewById(R.id.sdk_reward_endcard_iv);
        } else {
            return;
        }
        // Portrait uses the same order of sources as landscape, but with one ImageView.
        if (endcard_url.length() > 0) {
            ivView.setVisibility(View.VISIBLE);
            endcardLayout.setVisibility(View.VISIBLE);
            ImageLoadTask imageLoadTask = new ImageLoadTask(ivView);
            imageLoadTask.execute(endcard_url);

        } else if (endcard_html.length() > 0) {
            endcardWebView.setVisibility(View.VISIBLE);
            WebView webView = endcardWebView;
            webView.loadData(endcard_html, "text/html", "utf-8");
            final WebView nbsWebView = webView;
            SensorsDataAutoTrackHelper.loadData2(nbsWebView, endcard_html, "text/html", "utf-8");
        } else {
            if (cover_url.length() > 0) {
                ivView.setVisibility(View.VISIBLE);
                endcardLayout.setVisibility(View.VISIBLE);
                ImageLoadTask coverLoadTask = new ImageLoadTask(ivView);
                coverLoadTask.execute(cover_url);
            }
        }
    }

    /**
     * Ties playback to the life of the texture: a new surface starts playing and ticking, and a
     * destroyed one stops both.
     */
    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            String tag = MHFullVideoActivity.TAG;
            // The Surface wraps this texture and is handed to the player each time the texture
            // becomes available.
            surface = new Surface(texture);
            VideoAdManager.getInstance().setSurface(surface);
            VideoAdManager.getInstance().play();
            // If the countdown is still running, a tick is sent at once, so after the surface is
            // recreated the count resumes from where it stopped.
            if (remainingSeconds > 0) {
                countdownHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            String tag = MHFullVideoActivity.TAG;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            String tag = MHFullVideoActivity.TAG;
            if (surface != null) {
                surface = null;
            }
            // Stops the ticks while nothing is drawn, so the countdown cannot run ahead of the
            // paused video.
            countdownHandler.removeMessages(0);
            VideoAdManager.getInstance().pause();
            // Returning true lets the TextureView release the SurfaceTexture itself once this
            // callback returns.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {

        }
    };

    @NBSInstrumented
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap bitmap = null;
            InputStream in = null;

            // Any failure, such as a bad URL, a network error or undecodable data, is logged and
            // yields a null bitmap; the stream is closed in every case.
            try {
                in = (new URL(url)).openStream();
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
            } catch (Exception e) {
                Log.e(MHFullVideoActivity.TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap is also set, which leaves the view with no image.
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @NBSInstrumented
    private class RoundImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        int cornerRadius;
        ImageView imageView;

        public RoundImageLoadTask(ImageView imageView, int cornerRadius) {
            this.imageView = imageView;
            this.cornerRadius = cornerRadius;
        }

        // 圆角切图
        private Bitmap roundCorners(Bitmap source, int radius) {
            // Draws a rounded rectangle as a mask on a transparent ARGB_8888 bitmap of the
            // source's size. The SRC_IN mode then draws the source only where the mask is opaque,
            // so pixels outside the rounded corners stay transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = (float)source.getWidth();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            // The radius is in pixels, e.g. 100 from initViews, and both corner radii use the same
            // value.
            canvas.drawRoundRect(rectF, (float)radius, (float)radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);

            return output;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap bitmap = null;
            InputStream in = null;

            try {
                in = (new URL(url)).openStream();
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
            } catch (Exception e) {
                Log.e(MHFullVideoActivity.TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A failed download keeps whatever the view already shows instead of clearing it.
            if (bitmap == null) {
                String tag = MHFullVideoActivity.TAG;
                return;
            }

            this.imageView.setImageBitmap(this.roundCorners(bitmap, this.cornerRadius));
        }
    }
}
