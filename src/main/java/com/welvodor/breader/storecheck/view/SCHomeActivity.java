/*
 * Runs the home screen: a pager with four fragment pages (bookshelf, store, classify, user
 * center), with four bottom tab views that can only change pages by tapping, since swiping is
 * turned off. A tab tap, the pager's page-selected callback and a LeadToBookStoreEvent posted on
 * EventBus all end in updateTabSelection, which marks exactly one tab view as selected for the
 * page index. initView also starts the app's startup work: ad config and ad SDK setup,
 * experiments, config refresh, log checks and protocol URLs. It can also reopen the last book
 * after a short delay. The activity registers with EventBus in initView and unregisters in
 * onDestroy. The lifecycle overrides wrap each superclass call in NBS instrumentation begin and
 * end hooks.
 */
package com.welvodor.breader.storecheck.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melrevia.common.CommonApp;
import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdApiLogHelper;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdUnusedKeyManager;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.experiment.ExperimentManager;
import com.welvodor.breader.commonlib.external.AdStaticConfigManager;
import com.welvodor.breader.commonlib.external.AppInitManager;
import com.welvodor.breader.commonlib.external.AppStartupHelper;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserVipHelper;
import com.welvodor.breader.commonlib.helper.PhoneNumberHelper;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.log.logreport.LoggerManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageExposureEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.TerminateEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.request.VipInfoRefreshRequest;
import com.welvodor.breader.commonlib.request.other.ProtocolUrlRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.statistics.SensorsDataHelper;
import com.welvodor.breader.commonlib.view.indicator.viewpager.SViewPager;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.adapter.HomeTabFragmentAdapter;
import com.welvodor.breader.storecheck.model.LeadToBookStoreEvent;
import com.welvodor.breader.storecheck.view.fragment.SCBookClassifyFragment;
import com.welvodor.breader.storecheck.view.fragment.SCBookshelfFragment;
import com.welvodor.breader.storecheck.view.fragment.SCUserCenterFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
@Route(path = "/storecheck/home")
public class SCHomeActivity extends BKBaseFragmentActivity implements View.OnClickListener {
    /**
     * Pages sit at fixed indices set by the order of fragmentList: 0 shelf, 1 store, 2 classify, 3
     * me. onClick, leadToBookStoreTab and updateTabSelection all rely on this mapping.
     */
    private SViewPager viewPager;
    private View shelfTab;
    private View storeTab;
    private View meTab;
    private View classifyTab;

    // 在首页，连续按两次退出部分由这个处理
    @Override
    public void onBackPressed() {
        // Default back handling, which finishes the activity, runs only when the base class's
        // pressAgainToExit returns true. Otherwise the press is used up here.
        if (pressAgainToExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        // Applies the bookview module's day theme as a side effect each time the layout id is
        // asked for.
        setTheme(com.welvodor.breader.bookview.R.style.BKBookViewTHeme_Day);
        return R.layout.sc_activity_home_layout;
    }

    /**
     * Bound to the main looper, so the delayed book-view launch posted by restoreLastBook runs on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewPager = (SViewPager) findViewById(R.id.sc_home_viewPager);
        shelfTab = findViewById(R.id.home_shelf_rl);
        shelfTab.setOnClickListener(this);
        storeTab = findViewById(R.id.home_store_rl);
        storeTab.setOnClickListener(this);
        meTab = findViewById(R.id.home_me_rl);
        meTab.setOnClickListener(this);
        classifyTab = findViewById(R.id.home_classify_rl);
        classifyTab.setOnClickListener(this);

        // The order of the adds below fixes each page's index.
        List<Fragment> fragmentList = new ArrayList<>();
        // 首页四个 Tab 的内容
        SCBookshelfFragment sCBookshelfFragment = new SCBookshelfFragment();
        fragmentList.add(sCBookshelfFragment);
        SCBookStoreFragment sCBookStoreFragment = new SCBookStoreFragment();
        fragmentList.add(sCBookStoreFragment);
        SCBookClassifyFragment sCBookClassifyFragment = new SCBookClassifyFragment();
        fragmentList.add(sCBookClassifyFragment);
        SCUserCenterFragment sCUserCenterFragment = new SCUserCenterFragment();
        fragmentList.add(sCUserCenterFragment);

        // With scrolling off, pages change only through setCurrentItem calls from tabs or events.
        viewPager.setCanScroll(false); //设置为false，参数为true设置界面可以左右滑动
        // A limit of 4 with 4 pages keeps every page fragment alive, so switching tabs never
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        HomeTabFragmentAdapter homeTabFragmentAdapter = new HomeTabFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(homeTabFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager is already at 0, so this call may not fire onPageSelected.
        // updateTabSelection(0) is therefore called directly to mark the shelf tab.
        viewPager.setCurrentItem(0);
        updateTabSelection(0);

        // 重置一些内存里的静态变量
        AdStaticConfigManager.getInstance().resetAppAdStaticConfig();

        // Falls back to "1" when the preference has never been saved. The value is handed to
        // AppInitManager along with the listener below.
        String bookId = PreferenceUtils.getPreferences("KEY_BACK_BOOK_REQUEST_FIRST", "1");
        AppInitManager.getInstance().init(this, bookId, sexSelectionListener);

        // app启动的时候就去初始化广告sdk
        boolean isPermissionDialogShown = PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
        // The ad SDK is set up only once the permission-dialog flag is stored as true. The ad
        // config request on the next line runs either way.
        if (isPermissionDialogShown) {
            AdLoader.getInstance().initAdSdk();
        }
        // 请求广告位数据
        AdConfigManager.requestAdConfig();
        AppStartupHelper.getInstance().init();

        EventStatistics.onEvent(CommonApp.globalContext, "SC_HOME");
        // 加载实验数据
        ExperimentManager.getInstance().loadExperimentServer();

        // 获取公用数据
        CommonDataCenter.getInstance().fetchCommonData();
        PageExposureEvent.trackCommonPageExploreEvent("首页");
        EventStatistics.onEvent(CommonApp.globalContext, "PAGE_HOME");

        // 刷新配置项
        ConfigManager.getInstance().refreshConfig();

        ReadRewardHelper.getInstance().initReadTaskList();
        new VipInfoRefreshRequest(null);

        afterInit();

        // 检测本地保存的log日志
        LoggerManager.getInstance().checkLog();
        // Phone-number setup runs only when UserVipHelper reports that the user still needs to
        // bind a phone.
        if (UserVipHelper.needBindPhone()) {
            PhoneNumberHelper.getInstance().init(this);
        }

        AdUnusedKeyManager.getInstance().removeUnusedKey();

        // 取上次看的书
        restoreLastBook();

        // 广告 API 启动日志
        AdApiLogHelper.getInstance().onAppStartAPIAdLog();

        SensorsDataHelper.initSM();

        requestProtocolUrls();
    }

    // 拉取隐私协议、用户协议链接，失败时保存本地默认链接
    private void requestProtocolUrls() {
        // success does nothing here. Only fail stores the protocol URLs, and failObject is passed
        // on to ListenerUtils.
        new ProtocolUrlRequest(new ResultListener() {
            @Override
            public void success(Object object) {

            }

            @Override
            public void fail(String message) {
                // 网络出错时，从本地获取
                String secretProtocolUrl = UserVipHelper.getSecretProtocol();
                String userProtocolUrl = UserVipHelper.getUserProtocol();
                PreferenceUtils.setPreferences("KEY_SECRET_PROTOCAL_URL", secretProtocolUrl);
                PreferenceUtils.setPreferences("KEY_USER_PROTOCAL_URL", userProtocolUrl);
            }

            @Override
            public void failObject(Object object) {
                ListenerUtils.handleFailObject(this, object);
            }
        });
    }

    /**
     * Clears all four tabs first, so only the tab for the index ends up selected. For example, 2
     * selects only classifyTab, and any value outside 0 to 3 leaves every tab unselected.
     */
    private void updateTabSelection(int index) {
        shelfTab.setSelected(false);
        storeTab.setSelected(false);
        classifyTab.setSelected(false);
        meTab.setSelected(false);

        switch (index) {
            case 0:
                shelfTab.setSelected(true);
                break;

            case 1:
                storeTab.setSelected(true);
                break;

            case 2:
                classifyTab.setSelected(true);
                break;

            case 3:
                meTab.setSelected(true);
                break;

            default:
                break;
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the pager can be changed whatever
     * thread posted it. The direct updateTabSelection call also covers the case where the pager is
     * already on page 1 and no page-selected callback fires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leadToBookStoreTab(LeadToBookStoreEvent event) {
        // 跳转到书城tab
        viewPager.setCurrentItem(1);
        updateTabSelection(1);
    }

    private void afterInit() {
    }

    /**
     * Reopens the reader only when all four checks pass. For example, showBookView true,
     * KEY_COMMON_EXIT_BOOKVIEW false, KEY_DISPLAY_AD_LIST true and KEY_LAST_BOOK_ID "123" open
     * book "123" at chapter 0 after 500 ms. Because KEY_COMMON_EXIT_BOOKVIEW defaults to true, a
     * missing preference never triggers the jump.
     */
    private void restoreLastBook() {
        boolean showBookView = AdStaticConfigManager.getInstance().isShowBookView();
        boolean commonClickExit = PreferenceUtils.getPreferences("KEY_COMMON_EXIT_BOOKVIEW", true);
        String lastBookId = PreferenceUtils.getPreferences("KEY_LAST_BOOK_ID");
        boolean displayAdList = PreferenceUtils.getPreferences("KEY_DISPLAY_AD_LIST", false);
        if (showBookView && !commonClickExit && displayAdList && !TextUtils.isEmpty(lastBookId)) {
            // 直接跳转到书内页，上次未关闭的页面
            handler.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                @Override
                public void run() {
                    // The instrumentation pre and post hooks wrap the body of the runnable.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // Opens the book at chapter 0 with "uncommonExit" as both source values, then
                    // logs the event with the book id.
                    RouterHelper.startBookViewActivity(lastBookId, 0, "uncommonExit", "uncommonExit");
                    String eventName = "KEY_USER_KILL_PROCESS_ACTION";
                    EventStatistics.onEvent(CommonApp.globalContext, eventName, "bookId", lastBookId);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 500);
            // Runs right away, before the delayed launch, so the reopen happens only once until
            // something sets the flag to true again.
            PreferenceUtils.setPreferences("KEY_DISPLAY_AD_LIST", false);
        }

        // Runs whether or not a reopen was scheduled.
        TerminateEvent.trackAdListEventIfNeeds();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Maps the tapped tab's id to its page index and moves the pager. An id not listed changes
        // nothing but still passes through the enter and exit hooks and the click tracking.
        NBSActionInstrumentation.onClickEventEnter(view);
        // 四个底 Tab
        int id = view.getId();
        if (id == R.id.home_store_rl) {
            // 切换到书城
            viewPager.setCurrentItem(1);
            updateTabSelection(1);

        } else if (id == R.id.home_shelf_rl) {
            // 切换到书架
            viewPager.setCurrentItem(0);
            updateTabSelection(0);

        } else if (id == R.id.home_classify_rl) {
            // 切换到分类
            viewPager.setCurrentItem(2);
            updateTabSelection(2);

        } else if (id == R.id.home_me_rl) {
            // 切换到我的
            viewPager.setCurrentItem(3);
            updateTabSelection(3);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check skips unregistering when this activity was never registered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private final AppInitManager.SexSelectionListener sexSelectionListener = new AppInitManager.SexSelectionListener() {
        @Override
        public void sexSelectionDef() {
        }

        @Override
        public void sexSelectionMan() {
        }

        @Override
        public void sexSelectionWoMan() {
        }

        @Override
        public void sexSelectionClose() {
        }

        @Override
        public void upgrade(int state) {
        }
    };

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture hook sees every touch before normal dispatch, and the superclass's return
        // value is passed through unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The begin and end hooks bracket super.onCreate, which the base class uses for its setup,
        // including initView.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
    public void onStop() {
        // Unlike the other lifecycle methods, onStop makes a single hook call before super.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
