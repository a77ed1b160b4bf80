/*
 * Shows one cached native ad in a list inside a centered dialog, with a headline offering coins or
 * ad-free minutes depending on where it was opened. The caller builds it with getInstance, which
 * stores the reward and source as arguments and keeps the listener, then must call setData (and
 * setChapterEndNativeAdShowNum) before the view is created, because initViews adds the ad, stamps
 * the reward on it and may schedule a guide overlay in one pass. The get button and the guide both
 * fire a synthetic click on the ad's view in the first row. Closing the ad from the adapter
 * fetches charge info and opens a membership dialog, and a successful payment dismisses this
 * dialog and posts an event. Lifecycle callbacks pass pause and resume on to the adapter and the
 * last clicked ad.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeManager;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.util.AdEventUtils;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdConfigManager;
import com.welvodor.breader.commonlib.bus.AdListFreeAdSuccEvent;
import com.welvodor.breader.commonlib.network.callback.ChargeCallback;
import com.welvodor.breader.commonlib.external.AdConfig;
import com.welvodor.breader.commonlib.request.ChargeCallbackHelper;
import com.welvodor.breader.commonlib.request.ChargeInfoRequest;
import com.welvodor.breader.commonlib.theme.NightModeUtils;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PopViewExposureEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.view.dialog.BookViewCloseAdDialog;
import com.welvodor.breader.commonlib.view.guide.Curtain;
import com.welvodor.breader.commonlib.view.guide.IGuide;
import com.welvodor.breader.commonlib.view.guide.ViewGetter;
import com.welvodor.breader.commonlib.view.widget.OutsideClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ChapterEndAdFragment extends NewLuckyPrizeBaseFragment {
    /**
     * Argument keys written by getInstance and read back in readArguments.
     */
    public static final String REWARD_NUM = "rewardNum";
    public static final String REWARD_SOURCE = "sourceFrom";
    //奖励来源
    public static final int FLOAT_AD_NATIVE_DIALOG = 101;
    /**
     * Chapter-end source, where the reward is coins; readArguments falls back to this when the key
     * is absent.
     */
    public static final int CHAPTER_END_NATIVE_DIALOG = 100;
    /**
     * Holds a coin count when sourceFrom is 100 and a number of minutes when it is 101.
     */
    private int rewardNum;//奖励数有可能是金币也有可能是时长
    private int sourceFrom;


    //广告结果类型
    public static  final int LUCKY_PRIZE_RESULT_LANDING = 1; //广告结果为落地页
    public static  final int LUCKY_PRIZE_RESULT_APP = 2; //广告结果为应用回跳


    /**
     * Set by setData before the view exists, then replaced by whichever ad the adapter reports as
     * clicked, so onResume resumes the clicked ad.
     */
    private CachedNativeAd nativeAd;
    private RecyclerView recyclerView;
    private TextView getButton;
    private TextView titleView;
    private ChapterEndAdAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View rootView;
    private ChapterEndListener listener;
    /**
     * Show count used by shouldShowGuide; it stays 0 unless the caller sets it.
     */
    private int adShowNum;
    /**
     * Keyed by viewType, so an entry with a repeated viewType replaces the earlier one.
     */
    private final Map<Integer, RedPacketInfoModel.ViewTypeRewardInfo> rewardInfoMap = new HashMap<>();
    /**
     * Ads handed to the adapter in display order; index 0 decides which view clickAdView and
     * showGuide target.
     */
    private final List<CachedNativeAd> adList = new ArrayList<>();
    /**
     * Runs the delayed guide; its pending callbacks are cleared in onDestroy.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Bridges adapter events to this dialog: an ad close starts the membership purchase flow, and
     * clicks and exposures are passed on to the caller's listener.
     */
    ChapterEndAdAdapter.AdEventListener adapterListener = new ChapterEndAdAdapter.AdEventListener() {

        @Override
        public void onAdClose() {
            showChargeDialog();
        }

        @Override
        public void onNativeAdClick(int position, CachedNativeAd lastAd) {
            // Remembers the clicked ad so onResume can call adResume on it when the user comes
            // back.
            nativeAd = lastAd;
            if (listener != null) {
                listener.onNativeAdClick();
            }
        }

        @Override
        public void onNativeAdExposure(int position, CachedNativeAd lastAd) {
            if (listener != null) {
                listener.onNativeAdExposure();
            }
        }
    };

    private ChargeInfoMonthlyModel chargeInfo;
    /**
     * Consumes only the release of the back key, so a back press does not reach the dialog's own
     * back handling; the key-down event is still passed on.
     */
    private final DialogInterface.OnKeyListener keyListener =
        (dialog, keyCode, event) -> event.getKeyCode() == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_UP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole fragment creation falls inside it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
       super.setUserVisibleHint(isVisibleToUser);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built on requireContext, so this throws if the fragment is not attached to a context.
        OutsideClickDialog dialog =
                new OutsideClickDialog(requireContext(), getTheme());
        // The listener returns true for every outside touch; what that return value changes is
        // decided inside OutsideClickDialog.
        dialog.setOnOutsideClickListener(() -> true);
        return dialog;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        //关闭激励弹窗
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.ChapterEndAdFragment", container);
        // initViews runs inside onCreateView, so arguments, the ad and the adapter must all be
        // ready by this point.
        rootView = inflater.inflate(R.layout.fragment_chapter_end_ad_layout, container, false);
        initViews(rootView);
        View createdView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.ChapterEndAdFragment");
        return createdView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a guide still pending from scheduleGuide, so it cannot run after the fragment is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onStart; the isRegistered check keeps a second unregister
        // from throwing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (adapter != null) {
            adapter.onDestroy();
        }
        // Resets the shared lucky prize index whenever this view goes away, whichever path closed
        // it.
        LuckyPrizeManager.getInstance().resetLuckyPrizeIndex();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);

        super.onPause();
        if (adapter != null) {
            // The adapter is told to stop on pause and to resume on resume, which keeps its ads in
            // step with visibility.
            adapter.onStop();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.ChapterEndAdFragment");
        super.onResume();
        if (nativeAd != null) {
            nativeAd.adResume();
        }
        if (adapter != null) {
            adapter.onResume();
        }
        if (listener != null) {
            // Called on every resume, including the first one after the dialog appears, not only
            // when the dialog closes.
            listener.onClose();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.ChapterEndAdFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.ChapterEndAdFragment", this);
        super.onStart();
        // Everything in this block can throw, for example if getDialog returns null; one failure
        // skips every later step, including the EventBus registration.
        try {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setOnKeyListener(keyListener);
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Leaves a 15 dp margin on each side; on a 1080 px screen at density 3 that is 1080 -
            // 45 * 2 = 990 px wide.
            lp.width = CommonUtils.getScreenWidth() - CommonUtils.dipToPixel(15.0F) * 2;
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setAttributes(lp);
            // FLAG_SECURE keeps the dialog's content out of screenshots and screen recording.
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.welvodor.breader.commonlib.advertisement.newLuckyPrize.ChapterEndAdFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setChapterEndNativeAdShowNum(int num) {
        adShowNum = num;
    }

    public void setData(CachedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ex) {
            // If show throws, for example after the host has saved its state, the fragment is
            // added anyway with a state-loss-tolerant commit.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }

    }

    /**
     * The listener is kept only in a field, not in the arguments, so a fragment rebuilt by the
     * system from its arguments comes back with no listener.
     */
    public static ChapterEndAdFragment getInstance(int rewardNum, int sourceFrom,ChapterEndListener endListener) {
        ChapterEndAdFragment chapterEndAdFragment = new ChapterEndAdFragment();
        Bundle args = new Bundle();
        args.putInt(REWARD_NUM, rewardNum);
        args.putInt(REWARD_SOURCE, sourceFrom);
        chapterEndAdFragment.setArguments(args);
        chapterEndAdFragment.listener = endListener;
        return chapterEndAdFragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments both fields stay 0, and a source of 0 matches neither reward branch,
        // so no title is set.
        if (args != null) {
            rewardNum = args.getInt(REWARD_NUM, 0);
            sourceFrom = args.getInt(REWARD_SOURCE, CHAPTER_END_NATIVE_DIALOG);
        }
    }

    private void loadRewardInfo() {
        try {
            // Reads a JSON list of per-viewType reward ranges cached in preferences; if the JSON
            // is malformed, the catch below leaves the map untouched.
            String lastRewardInfo = PreferenceUtils.getPreferences("LATEST_LUCKY_PRIZE_REWARD_INFO", null);
            if (!TextUtils.isEmpty(lastRewardInfo)) {
                Gson gson = new Gson();
                List<RedPacketInfoModel.ViewTypeRewardInfo> infos = gson.fromJson(lastRewardInfo, new TypeToken<List<RedPacketInfoModel.ViewTypeRewardInfo>>() {
                }.getType());
                putRewardInfo(infos);
            } else {
                //设置默认值（广告后台没有配置不同样式的奖励）
                RedPacketInfoModel.ViewTypeRewardInfo info1 = new RedPacketInfoModel.ViewTypeRewardInfo();
                // Fallback ranges used when nothing is cached: viewType 1 gets 10 to 13 and
                // viewType 2 gets 22 to 30.
                info1.begin = 10;
                info1.end = 13;
                info1.viewType = 1;
                rewardInfoMap.put(1, info1);
                RedPacketInfoModel.ViewTypeRewardInfo info2 = new RedPacketInfoModel.ViewTypeRewardInfo();
                info2.begin = 22;
                info2.end = 30;
                info2.viewType = 2;
                rewardInfoMap.put(2, info2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void putRewardInfo(List<RedPacketInfoModel.ViewTypeRewardInfo> infos) {
        // A null or empty list adds nothing, so the map can stay empty after a load.
        if (infos != null && infos.size() > 0) {
            for (RedPacketInfoModel.ViewTypeRewardInfo info : infos) {
                rewardInfoMap.put(info.viewType, info);
            }
        }
    }

    private void showChargeDialog() {
        // Charge info is fetched once and cached for the fragment's lifetime, so later ad closes
        // open the dialog without a new request.
        if (chargeInfo != null) {
            showCloseAdDialog();
        } else {
            new ChargeInfoRequest(getActivity(), true, new ChargeCallback() {
                @Override
                public void fail(String msg) {
                    CommonUtils.showToast(msg, false);
                }

                @Override
                public void success(Object data) {
                    // Also records on AdConfig whether the user has a VIP experience available,
                    // but only when the response is not null.
                    chargeInfo = (ChargeInfoMonthlyModel) data;
                    if (chargeInfo != null) {
                        showCloseAdDialog();
                        AdConfig.setHasVipExperience(chargeInfo.hasVipExperience);
                    }
                }
            });
        }
    }

    private void showCloseAdDialog() {
        // The dialog gets the cached charge info and the "newLuckyPrizeList" source tag; only
        // paySuccess has a body, and dialogDismiss does nothing.
        BookViewCloseAdDialog dialog = new BookViewCloseAdDialog(getActivity(), chargeInfo, "newLuckyPrizeList", new BookViewCloseAdDialog.Callback() {
            @Override
            public void paySuccess() {
                new ChargeCallbackHelper(null);
                CommonUtils.showToast("会员充值成功", false);
                // After payment the reward dialog closes and AdListFreeAdSuccEvent tells
                // subscribers the ad-free purchase went through.
                dismissAllowingStateLoss();
                AdListFreeAdSuccEvent event = new AdListFreeAdSuccEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void dialogDismiss(String payMethod) {

            }
        });
    }

    private void applyAdReward(CachedNativeAd ad) {
        // Loads the ranges the first time the map is found empty and logs a reward-info-empty
        // event for that case.
        if (rewardInfoMap.isEmpty()) {
            loadRewardInfo();
            AdEventUtils.rewardInfoEmptyEvent("handleAdReward","mViewTypeRewardInfoMap.isEmpty()");
        }
        if (ad != null) {
            // Example: with sourceFrom 101 and rewardNum 30, the ad gets rewardType 101 and
            // mNoAdMinute 30, and the title shows 30 in orange through an HTML font tag.
            if (sourceFrom == FLOAT_AD_NATIVE_DIALOG) {
                ad.rewardType = FLOAT_AD_NATIVE_DIALOG;
                ad.mNoAdMinute = rewardNum;
                String message = "点击资讯 免<font color = '#FF6A19'>" + rewardNum + "分钟广告</font>";
                // The title is shared, so when there are several ads the last one processed sets
                // the text.
                titleView.setText(Html.fromHtml(message));
            } else if (sourceFrom == CHAPTER_END_NATIVE_DIALOG) {
                ad.rewardType = CHAPTER_END_NATIVE_DIALOG;
                ad.mCoin = rewardNum;
                String message = "点击资讯 领<font color = '#FF6A19'>" + rewardNum + "金币</font>";
                titleView.setText(Html.fromHtml(message));
            }
        }
    }

    /**
     * Stamps the same reward on each ad; a null entry is skipped inside applyAdReward.
     */
    private void applyRewardToAds(List<CachedNativeAd> ads) {
        for (CachedNativeAd ad : ads) {
            applyAdReward(ad);
        }
    }

    private void updateAdIndexes(){
        try {
            int size = adList.size();
            for (int i = 0; i < size; i++){
                CachedNativeAd ad = adList.get(i);
                if (ad != null) {
                    // currentIndex mirrors the ad's position in adList, so it must be refreshed
                    // after any change to the list.
                    ad.currentIndex = i;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void clickAdView() {
        // Takes the first row of the list; if it has not been laid out yet there is nothing to
        // click.
        View rootView = ViewGetter.getFromRecyclerView(recyclerView, 0);
        if (rootView == null) {
            return;
        }
        // Default target, kept when the list is empty or the ad's format matches none of the
        // branches below.
        View adView = rootView.findViewById(R.id.new_lucky_prize_ad_container);
        if (!adList.isEmpty()) {
            CachedNativeAd ad = adList.get(0);
            // Advertiser id 4096 uses its own set of container ids, picked by video, big or
            // vertical image, or anything else.
            if (ad.adPosItem.getAdvertiserId() == 4096) {
                if (ad.isNativeVideoAd()) {
                    adView = rootView.findViewById(R.id.new_lucky_prize_m_video_container);
                } else if (ad.isNativeBigImgAd() || ad.isNativeVerticalImgAd()) {
                    adView = rootView.findViewById(R.id.new_lucky_prize_m_image_large_container);

                } else {
                    adView = rootView.findViewById(R.id.new_lucky_prize_m_ad_container);
                }
            } else {
                // For other advertisers only video and big-image ads change the target; other
                // formats keep the default container.
                if (ad.isNativeVideoAd()) {
                    adView = rootView.findViewById(R.id.ad_content_container);
                } else if (ad.isNativeBigImgAd()) {
                    adView = rootView.findViewById(R.id.new_lucky_prize_ad_container);
                }
            }
        }
        // findViewById returns null when the id is not in the row's layout, and then no click is
        // made.
        if (adView != null) {
            adView.performClick();
        }
    }

    /**
     * Puts the guide box over the ad: top padding = anchor screen top - status bar - ((guide
     * height - ad height) / 2 + header gap). Example: top 600, status bar 60, guide 300, ad 200,
     * gap 40 gives 600 - 60 - 90 = 450 px.
     */
    private void positionGuideSingle(View targetView, LinearLayout guideView, int type) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int top = location[1];
        int adHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_height);
        int totalHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_big_ad_guide_height);
        int gap = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height);
        int padding = (totalHeight - adHeight) / 2 + gap;
        int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(getActivity());
        guideView.setPadding(0, top - statusBarHeight - padding, 0, 0);
    }

    private void positionGuideSmall(View targetView, LinearLayout guideView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int top = location[1];
        int adHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_ad_height);
        int totalHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_ad_guide_height);
        // Same formula as the single layout, but using the small heights and a header gap reduced
        // by 9 raw pixels.
        int gap = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height) - 9;
        int padding = (totalHeight - adHeight) / 2 + gap;
        int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(getActivity());
        guideView.setPadding(0, top - statusBarHeight - padding, 0, 0);
    }

    private void positionGuideSmallLittle(View targetView, LinearLayout guideView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int top = location[1];
        int adHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_little_ad_height);
        int totalHeight = (int) getResources().getDimension(R.dimen.single_lucky_prize_small_little_ad_guide_height);
        // Same formula with the smallest heights and a header gap raised by 3 raw pixels.
        int gap = (int) getResources().getDimension(R.dimen.single_lucky_prize_ad_guide_header_height) + 3;
        int padding = (totalHeight - adHeight) / 2 + gap;
        int statusBarHeight = DeviceScreenUtils.getStatusBarHeight(getActivity());
        guideView.setPadding(0, top - statusBarHeight - padding, 0, 0);
    }

    private void updateNightView() {
        // The night overlay is shown or hidden once, when the view is built; later mode changes do
        // not update it.
        View view = rootView.findViewById(R.id.view_night);
        if (NightModeUtils.isNight()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void addAdToList() {
        // Without setData beforehand, the list stays empty and the get button keeps the visibility
        // given by its layout.
        if (nativeAd != null) {
            adList.add(nativeAd);
            // Indexes are refreshed before the reward is applied and the adapter is filled, so
            // every ad the adapter receives carries its position.
            updateAdIndexes();
            applyRewardToAds(adList);
            adapter.addAllAdList(adList);
            getButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean shouldShowGuide() {
        // Example with a configured interval of 3: counts 1, 4, 7 and so on show the guide,
        // because (count - 1) % 3 == 0.
        if (adShowNum == 1) {
            return true;
        }
        int guideInterval = AdConfigManager.getInstance().getNativeAdGuide();
        return (adShowNum - 1) % guideInterval == 0;
    }

    private void showGuide() {
        // The guide is attached to the activity, so it is skipped if the activity is going away or
        // the dialog is not on screen.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        View anchorView = ViewGetter.getFromRecyclerView(recyclerView, 0);
        if (anchorView == null) {
            return;
        }
        int guideViewType = -1;
        View clickTarget = anchorView.findViewById(R.id.new_lucky_prize_ad_container);
        if (!adList.isEmpty()) {
            CachedNativeAd ad = adList.get(0);
            AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
            // An ad with no position item gets no guide at all.
            if (adPosItem == null) {
                return;
            }
            // The click target has its own choice of containers: advertiser 4096 uses its native
            // container and video ads use the content container.
            if (adPosItem.getAdvertiserId() == 4096) {
                clickTarget = anchorView.findViewById(R.id.new_lucky_prize_m_ad_container);
            } else if (adPosItem.isVideoAd()) {
                clickTarget = anchorView.findViewById(R.id.ad_content_container);
            }

            // Guide type 1 is for small-image ads, 2 for three-image ads and 3 for any other
            // format; it stays -1 when the list is empty, which falls through to the single
            // layout.
            if (ad.isNativeSmallImgAd()) {
                guideViewType = 1;
            } else if (ad.isNativeThreeImgAd()) {
                guideViewType = 2;
            } else {
                guideViewType = 3;
            }
        }
        // Copied into effectively final locals so the anonymous callbacks below can read them.
        int finalGuideViewType = guideViewType;
        View finalClickTarget = clickTarget;
        Curtain curtain = new Curtain(getActivity())
                .with(anchorView)
                .setCancelBackPressed(true)
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        LinearLayout guideView = (LinearLayout) guide.findViewByIdInTopView(R.id.ll_guide_view);
                        TextView title = (TextView) guide.findViewByIdInTopView(R.id.ll_guide_ad_title);
                        TextView adGuide = (TextView) guide.findViewByIdInTopView(R.id.tv_pop_notice);
                        // The texts follow the same source rule as the title: minutes for 101,
                        // coins for 100.
                        if (sourceFrom == FLOAT_AD_NATIVE_DIALOG) {
                            title.setText("领" + rewardNum + "分钟免广告时长");
                            adGuide.setText("点击领取免广告时长");
                        } else if (sourceFrom == CHAPTER_END_NATIVE_DIALOG) {
                            title.setText("领" + rewardNum + "金币");
                            adGuide.setText("点击领取金币");
                        }
                        // Each guide type is positioned with the method whose heights match the
                        // top view layout chosen after the builder.
                        if (finalGuideViewType == 2) {
                            positionGuideSmall(anchorView, guideView);
                        } else if (finalGuideViewType == 1) {
                            positionGuideSmallLittle(anchorView, guideView);
                        } else {
                            positionGuideSingle(anchorView, guideView, 1);
                        }
                        // Tapping the highlight area or the notice text closes the guide and
                        // clicks the ad, while tapping the guide box only closes it.
                        guide.findViewByIdInTopView(R.id.click_view).setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                guide.dismissGuide();
                                if (finalClickTarget != null) {
                                    finalClickTarget.performClick();
                                }
                            }
                        });
                        guide.findViewByIdInTopView(R.id.tv_pop_notice).setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                guide.dismissGuide();
                                if (finalClickTarget != null) {
                                    finalClickTarget.performClick();
                                }
                            }
                        });
                        guideView.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                guide.dismissGuide();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(IGuide guide) {

                    }
                });
        // The top view must be set before show, and each guide type gets its own layout.
        if (guideViewType == 2) {
            curtain.setTopView(R.layout.new_lucky_prize_small_ad_guide_layout);
        } else if (guideViewType == 1) {
            curtain.setTopView(R.layout.new_lucky_prize_small_little_ad_guide_layout);
        } else {
            curtain.setTopView(R.layout.new_lucky_prize_single_ad_guide_layout);
        }
        curtain.show();
    }

    private void scheduleGuide() {
        if (!shouldShowGuide()) {
            return;
        }
        // Runs 200 ms later and checks again that the dialog is showing; showGuide also returns
        // early if the first row is not laid out yet.
        mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getDialog() != null && getDialog().isShowing()) {
                        showGuide();
                    }
                }
            }
            , 200L);
    }

    private void initViews(View root) {
        // Arguments are read first because applyAdReward, reached through addAdToList, needs
        // sourceFrom and rewardNum.
        readArguments();
        //记录埋点
        PopViewExposureEvent.trackNewLuckyPrizePop(null);
        //设置夜间模式
        updateNightView();
        recyclerView = root.findViewById(R.id.new_lucky_prize_recycler);
        getButton = root.findViewById(R.id.tv_get);
        // titleView must be found before addAdToList, which writes the reward headline into it.
        titleView = root.findViewById(R.id.title);

        getButton.setOnClickListener(view -> onGetClick(view));
        root.findViewById(R.id.new_lucky_prize_close)
            .setOnClickListener(v -> onCloseClick(v));

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter has to exist before addAdToList fills it.
        adapter = new ChapterEndAdAdapter(getActivity(), adapterListener);
        recyclerView.setAdapter(adapter);
        addAdToList();
        scheduleGuide();
    }

    @SensorsDataInstrumented
    private void onGetClick(View v) {
        // The get button does not claim a reward itself; it clicks the ad's view in the first row,
        // the same as tapping the ad.
        clickAdView();
    }

    /**
     * Callbacks to the code that opened the dialog; onClose fires on every resume, and the other
     * two relay the adapter's ad exposure and click events.
     */
    public interface ChapterEndListener {
        void onClose();

        void onNativeAdExposure();

        void onNativeAdClick();
    }
}
