/*
 * Adapts one vivo NativeResponse into the GroMore custom native ad model. The constructor copies
 * text, icon, images, sizes and interaction type from the response, and for adType 2 also copies
 * app details and permissions. registerViewForInteraction rebuilds the view tree inside the
 * TTNativeAdView: it swaps in the vivo logo, flattens a NativeAdContainer wrapper, adds a fresh
 * VivoNativeAdContainer and registers it with the response, attaching a NativeVideoView when the
 * image mode is 5. The pause, resume and destroy callbacks then drive that video view. The static
 * sDisplayAdPos, set through setDisplayAdPos, decides whether the wrapper sits above or below the
 * existing children, and it is shared by every instance.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.BRPermission;
import com.welvodor.breader.commonlib.advertisement.util.AdPosUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.model.Permission;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIVO 广告自定义
 */

public class VIVOCustomerNativeAd extends GMCustomNativeAd {
    /**
     * Source of all ad data; registerViewForInteraction does nothing if it is null.
     */
    private NativeResponse mNativeResponse;
    private Context mContext;
    /**
     * Created only on the video path of registerViewForInteraction, so the lifecycle callbacks do
     * nothing until then and for non-video ads.
     */
    private NativeVideoView mVideoView;
    /**
     * Static, so one value is shared by all instances; it is reset to 0 only after a book view
     * registration uses it.
     */
    private static int sDisplayAdPos;

    public VIVOCustomerNativeAd(NativeResponse nativeResponse, Context context) {
        mNativeResponse = nativeResponse;
        mContext = context;

        String title = nativeResponse.getTitle();
        setTitle(title);

        String desc = nativeResponse.getDesc();
        setDescription(desc);

        String iconUrl = nativeResponse.getIconUrl();
        setIconUrl(iconUrl);

        // Maps material mode to image fields and ad image mode: 1 keeps the whole URL list with
        // mode 4, 2 keeps the first URL with mode 3, 3 keeps the first URL with mode 2, 4 sets
        // mode 5 with no image, and any other value sets no mode.
        int materialMode = nativeResponse.getMaterialMode();
        switch (materialMode) {
            case 1:
                List<String> imgGroup = nativeResponse.getImgUrl();
                if (imgGroup != null && !imgGroup.isEmpty()) {
                    setImageList(imgGroup);
                }
                setAdImageMode(4);
                break;
            case 2:
                List<String> imgList = nativeResponse.getImgUrl();
                if (imgList != null && !imgList.isEmpty()) {
                    setImageUrl(imgList.get(0));
                }
                setAdImageMode(3);
                break;
            case 3:
                List<String> imgVideo = nativeResponse.getImgUrl();
                if (imgVideo != null && !imgVideo.isEmpty()) {
                    setImageUrl(imgVideo.get(0));
                }
                setAdImageMode(2);
                break;
            case 4:
                // Mode 5 is the value registerViewForInteraction checks before it builds a video
                // view.
                setAdImageMode(5);
                break;
            default:
                break;
        }

        // Needs at least two entries, read as width then height; {720, 1280} sets width 720 and
        // height 1280, while null or a single entry leaves both unset.
        int[] imgDimensions = mNativeResponse.getImgDimensions();
        if (imgDimensions != null && imgDimensions.length > 1) {
            setImageWidth(imgDimensions[0]);
            setImageHeight(imgDimensions[1]);
        }

        // The source label reuses the title.
        setSource(title);

        // adType 2 gives interaction type 4; every other value gives 3.
        int adType = nativeResponse.getAdType();
        if (adType == 2) {
            setInteractionType(4);
        } else {
            setInteractionType(3);
        }

        // App details are built only when adType is 2 and app info exists.
        if (adType == 2 && nativeResponse.getAppMiitInfo() != null) {
            AppElement appMiitInfo = nativeResponse.getAppMiitInfo();
            GMNativeAdAppInfo gmNativeAdAppInfo = new GMNativeAdAppInfo();
            gmNativeAdAppInfo.setAppName(appMiitInfo.getName());
            gmNativeAdAppInfo.setVersionName(appMiitInfo.getVersionName());
            gmNativeAdAppInfo.setAuthorName(appMiitInfo.getDeveloper());
            gmNativeAdAppInfo.setFunctionDescUrl(appMiitInfo.getDescription());
            List<Permission> permissionList = appMiitInfo.getPermissionList();
            // The extra info map is set only for a non-empty permission list; null entries are
            // skipped, so the stored list can still be empty.
            if (permissionList != null && !permissionList.isEmpty()) {
                List<BRPermission> brPermissionList = new ArrayList<>();
                for (Permission permission : permissionList) {
                    if (permission == null) {
                        continue;
                    }
                    BRPermission brPermission = new BRPermission();
                    brPermission.setPermissionType(permission.getPermissionType());
                    brPermission.setDescribe(permission.getDescribe());
                    brPermission.setTitle(permission.getTitle());
                    brPermissionList.add(brPermission);
                }
                Map<String, Object> mediaExtraInfoMap = new HashMap<>();
                mediaExtraInfoMap.put("br_permission_key", brPermissionList);
                setMediaExtraInfo(mediaExtraInfoMap);
            }
            // Privacy link and app info are set whether or not any permissions were found.
            gmNativeAdAppInfo.setPrivacyAgreement(appMiitInfo.getPrivacyPolicyUrl());
            setNativeAdAppInfo(gmNativeAdAppInfo);
        }
    }

    /**
     * Must be called before registerViewForInteraction for it to take effect, since the value is
     * read inside the posted Runnable.
     */
    public static void setDisplayAdPos(final int displayAdPos) {
        sDisplayAdPos = displayAdPos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Resume calls start again rather than a separate resume call.
            mVideoView.start();
        }
    }

    @Override
    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder) {
        // All view work goes into a Runnable through ThreadPoolUtils; any Throwable is only
        // printed, so a failure leaves the ad unregistered and reports no error.
        ThreadPoolUtils.getInstance().runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only TTNativeAdView containers are handled; any other container is left
                    // untouched.
                    if (mNativeResponse != null && container instanceof TTNativeAdView) {
                        TTNativeAdView adView = (TTNativeAdView) container;
                        // A ViewGroup logo slot has its content replaced with the vivo logo image;
                        // any other view is only made visible.
                        View logoLayout = adView.findViewById(viewBinder.logoLayoutId);
                        if (logoLayout != null) {
                            logoLayout.setVisibility(View.VISIBLE);
                            if (logoLayout instanceof ViewGroup) {
                                ViewGroup logoView = (ViewGroup) logoLayout;
                                logoView.removeAllViews();
                                ImageView imageView = new ImageView(mContext);
                                imageView.setImageResource(R.mipmap.ad_logo_vivo_adn);
                                logoView.addView(imageView);
                            }
                        }
                        //移除container中的VivoNativeAdContainer
                        for (int i = 0; i < container.getChildCount(); i++) {
                            View child = container.getChildAt(i);
                            if (child instanceof VivoNativeAdContainer) {
                                container.removeView(child);
                                break;
                            }
                        }
                        //得到原始容器
                        View realContainer = adView.getChildAt(0);
                        if (realContainer != null && realContainer instanceof NativeAdContainer) {
                            final NativeAdContainer adContainer = (NativeAdContainer) realContainer;
                            adView.removeView(adContainer);
                            //把原始容器中的view添加到TTNativeAdView中
                            while (adContainer.getChildCount() > 0) {
                                View child = adContainer.getChildAt(0);
                                adContainer.removeView(child);
                                adView.addView(child, child.getLayoutParams());
                            }
                        }
                        final VivoNativeAdContainer vivoNativeAdContainer = new VivoNativeAdContainer(mContext);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        vivoNativeAdContainer.setLayoutParams(layoutParams);
                        // book view positions put the container on top, others at the bottom
                        if (AdPosUtils.isBookViewAdPos(sDisplayAdPos)) {
                            adView.addView(vivoNativeAdContainer, layoutParams);
                            // Reset so that later registrations place the wrapper at the bottom
                            // until setDisplayAdPos is called again.
                            sDisplayAdPos = 0;
                        } else {
                            adView.addView(vivoNativeAdContainer, 0, layoutParams);
                        }
                        // Only the first click view is passed to vivo; it stays null when the list
                        // is null or empty.
                        View clickView = null;
                        if (clickViews != null && !clickViews.isEmpty()) {
                            clickView = clickViews.get(0);
                        }
                        //视频
                        TTMediaView mediaView = (TTMediaView) adView.findViewById(viewBinder.mediaViewId);
                        int adImageMode = getAdImageMode();
                        // The video path needs both a media view from the binder layout and image
                        // mode 5; otherwise the two-argument registerView is used.
                        if (mediaView != null && adImageMode == 5) {
                            mVideoView = new NativeVideoView(mContext);
                            mediaView.removeAllViews();
                            mediaView.addView(mVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The response is registered with the video view before playback
                            // starts and before the listener is attached.
                            mNativeResponse.registerView(vivoNativeAdContainer, clickView, mVideoView);
                            mVideoView.start();
                            mVideoView.setMediaListener(new MediaListener() {
                                @Override
                                public void onVideoStart() {
                                    callNativeVideoStart();
                                }

                                // Play and cached events are not forwarded to GroMore.
                                @Override
                                public void onVideoPlay() {

                                }

                                @Override
                                public void onVideoPause() {
                                    callNativeVideoPause();
                                }

                                @Override
                                public void onVideoCompletion() {
                                    callNativeVideoCompleted();
                                }

                                @Override
                                public void onVideoError(VivoAdError vivoAdError) {
                                    // A null vivo error is reported as code -999 with the message
                                    // "video error".
                                    if (vivoAdError != null) {
                                        callNativeVideoError(new GMCustomAdError(vivoAdError.getCode(), vivoAdError.getMsg()));
                                    } else {
                                        callNativeVideoError(new GMCustomAdError(-999, "video error"));
                                    }
                                }

                                @Override
                                public void onVideoCached() {

                                }
                            });
                        } else {
                            mNativeResponse.registerView(vivoNativeAdContainer, clickView);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
