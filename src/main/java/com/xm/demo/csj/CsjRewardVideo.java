/*
 * Singleton that loads and plays reward video ads and reports each outcome to the game's
 * JavaScript through the Cocos bridge on the GL thread. loadAD requests an ad for a unit id. On
 * success it stores the ad, binds its listeners and sends createVideo_Callback('true'), and on
 * failure it sends 'false'. showAD plays the stored ad once on the UI thread, and closing it sends
 * showVideo_Callback with whether the video played to the end. The loader is built once in the
 * constructor, from the first activity's application context.
 */
package com.xm.demo.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.utils.L;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 穿山甲激励视频
 *
 */

public class CsjRewardVideo {
    /**
     * Set on each call to get, so a recreated game activity replaces the destroyed one.
     */
    private Activity mActivity;

    /**
     * Created once in init and reused by every loadAD.
     */
    private TTAdNative mTTAdNative;

    /**
     * Holds a loaded ad that has not been shown. The load callback sets it and showAD clears it.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Reset by onIdle, so each new download logs "downloading" once.
     */
    private boolean mHasShowDownloadActive = false;

    private String codeId;

    private static CsjRewardVideo sInstance;

    /**
     * The activity must be non-null on the first call, because the constructor's init reads its
     * application context.
     */
    public static CsjRewardVideo get(Activity activity) {
        if (sInstance == null) {
            synchronized (CsjRewardVideo.class) {
                if (sInstance == null) {
                    sInstance = new CsjRewardVideo(activity);
                }
            }
        }
        sInstance.mActivity = activity;
        return sInstance;
    }

    private CsjRewardVideo(Activity activity) {
        mActivity = activity;
        // init must come after the field assignment because it reads mActivity.
        init();
    }

    /**
     * Does nothing unless a loaded ad is pending. Clearing the reference before showing means each
     * loaded ad plays at most once, and a new loadAD is needed before showing again.
     */
    public void showAD() {
        L.d("== showAD ==");
        if (mttRewardVideoAd != null) {
            final TTRewardVideoAd ad = mttRewardVideoAd;
            mttRewardVideoAd = null;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses whatever activity is current when the runnable executes, not when
                    // showAD was called.
                    ad.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }
            });
        }
    }

    /**
     * A second loadAD before showAD replaces the pending ad when its load returns, and the earlier
     * ad is dropped unshown.
     */
    public void loadAD(final String unitId) {
        L.d("== LoadAd ==");
        L.d("== codeId ==", unitId);
        // Requests a portrait ad with a reward of 3 of the named item for a fixed user id.
        // onRewardVerify below only logs these values back.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load tells the game 'false', and any pending ad is kept.
                L.e(message);
                // JavaScript has to run on the Cocos GL thread, and only AppActivity offers
                // runOnGLThread, so any other activity gets no callback.
                if (mActivity != null && mActivity instanceof AppActivity) {
                    ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_createVideo_Callback('false')");
                        }
                    });
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                // Only logged. Readiness is reported from onRewardVideoAdLoad, without waiting for
                // caching.
                L.d("rewardVideoAd video cached");
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                L.d("rewardVideoAd loaded");

                // Stored before the 'true' callback, so a showAD triggered by that callback finds
                // the ad.
                mttRewardVideoAd = ad;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Lives in the listener, so each loaded ad starts out as not completed.
                    boolean isVideoCompleted = false;

                    @Override
                    public void onAdShow() {
                        L.d("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        L.d("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        L.d("rewardVideoAd close");
                        if (mActivity != null && mActivity instanceof AppActivity) {
                            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    L.d("rewardVideoAd close " + isVideoCompleted);
                                    // Sends 'true' only if onVideoComplete fired before close. For
                                    // example, a video skipped before the end yields 'false'.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_showVideo_Callback('" + isVideoCompleted + "')");
                                }
                            });
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        L.d("rewardVideoAd complete");
                        // Read on close; nothing here notifies the game.
                        isVideoCompleted = true;

                    }

                    @Override
                    public void onVideoError() {
                        L.d("rewardVideoAd error");

                        // A playback error reports 'false' at once, without waiting for close.
                        if (mActivity != null && mActivity instanceof AppActivity) {
                            ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_showVideo_Callback('false')");
                                }
                            });
                        }
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Verification is only logged. The game's reward depends on the close
                        // callback alone.
                        L.d("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        L.d("rewardVideoAd has onSkippedVideo");
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle means no active download, so the next active state logs again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            L.d("下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        L.d("下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        L.d("下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        L.d("下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        L.d("安装完成，点击下载区域打开");
                    }
                });
                // Success is reported only after both listeners are bound.
                if (mActivity != null && mActivity instanceof AppActivity) {
                    ((AppActivity) mActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.LY_SDK_Native_createVideo_Callback('true')");
                        }
                    });
                }
            }
        });

    }

    /**
     * Asks for permissions with the activity and creates the loader from the application context.
     * It runs once, from the constructor.
     */
    private void init(){

        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity.getApplicationContext());
    }

}
