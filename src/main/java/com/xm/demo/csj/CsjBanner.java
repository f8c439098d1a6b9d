/*
 * Lazily created singleton that loads one express banner ad for a unit id, renders it and, once
 * rendering succeeds, attaches the view straight to the activity's window manager at the bottom of
 * the screen. show creates the loader and requests the ad. The load callback destroys any earlier
 * ad, stores the new one, binds listeners and starts rendering, and render success calls
 * showDialog. hide, on the UI thread, destroys the ad, removes the view and clears both the
 * activity and the singleton, so the next get builds a fresh instance.
 */
package com.xm.demo.csj;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.utils.L;
import com.xm.demo.utils.UIUtils;

import java.util.List;

/**
 * 展示穿山甲自带的广告
 */
public class CsjBanner {
    /**
     * Reset to null by hide, which lets get create a new instance bound to a new activity.
     */
    private static CsjBanner sInstance;
    /**
     * Context activity
     */
    private Activity mActivity;
    /**
     * 穿山甲nativeAd
     */
    private TTNativeExpressAd mTTAd;
    /**
     * 穿山甲不喜欢
     */
    private TTAdDislike mTTAdDislike;
    /**
     * 穿山甲广告加载类
     */
    private TTAdNative mTTAdNative;
    /**
     * 穿山甲请求这时间
     */
    private long startTime = 0;
    /**
     * 穿山甲是否展示了下载
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * 广告悬浮窗
     */
    private WindowManager mWindowManager;
    /**
     * Built on the first showDialog and reused for every later banner.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * View currently added to the window manager. showDialog removes it before adding a
     * replacement.
     */
    private View mLastAdView;


    /**
     * Double-checked lazy creation. The activity argument is used only when no instance exists, so
     * a call with another activity still gets the old instance until hide clears it.
     */
    public static CsjBanner get(Activity activity) {
        if (sInstance == null) {
            synchronized (CsjBanner.class) {
                if (sInstance == null) {
                    sInstance = new CsjBanner(activity);
                }
            }
        }
        return sInstance;
    }

    private CsjBanner(Activity activity) {
        mActivity = activity;
    }

    /**
     * 展示广告
     *
     * @param unitId 广告id
     */
    public void show(String unitId) {

        // A new loader is made on every show, from the activity stored at construction.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        loadExpressAd(unitId);
    }

    public void hide() {
        // Teardown is posted to the UI thread because it touches window views.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTTAd != null) {
                        mTTAd.destroy();
                    }
                    // Removal needs both a window manager and a view. If no ad ever rendered, only
                    // the ad is destroyed.
                    if (mWindowManager != null && mLastAdView != null) {
                        mWindowManager.removeViewImmediate(mLastAdView);
                        mWindowManager = null;
                    }
                    // Clearing the activity sends a late render to the destroy branch in
                    // showDialog. Clearing sInstance detaches this object so the next get builds a
                    // new one.
                    mActivity = null;
                    sInstance = null;
                }
            });

        }
    }

    public void release() {
        hide();
    }

    /**
     * Attaches the rendered ad as a window-level view at the bottom of the screen. It first
     * removes any earlier view, so at most one banner stays attached. An ad that finishes
     * rendering after hide is destroyed instead.
     */
    private void showDialog(View adView) {
        if (mActivity == null) {
            mTTAd.destroy();
            return;
        }
        if (mWindowManager == null) {
            // Taken from the activity, so the banner window is tied to that activity.
            mWindowManager = mActivity.getWindowManager();
        }

        if (mLastAdView != null) {
            mWindowManager.removeViewImmediate(mLastAdView);
            mLastAdView = null;
        }

        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();

            // NOT_TOUCH_MODAL lets touches outside the banner reach the game below, and
            // NOT_FOCUSABLE keeps key input with the game.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mLayoutParams.width = UIUtils.getScreenWidth(mActivity);
            // Matches the 60 dp height requested in loadExpressAd.
            mLayoutParams.height = UIUtils.dpToPxInt(mActivity, 60);

            mLayoutParams.gravity = Gravity.BOTTOM;
        }

        mWindowManager.addView(adView, mLayoutParams);
        mLastAdView = adView;
    }

    /**
     * 加载广告
     */
    private void loadExpressAd(String unitId) {
        // Both sizes are in dp: full screen width and 60 tall. If reading the width throws, 350 is
        // used and the height stays 0, because the assignment of 60 is skipped.
        float expressViewWidth = 0;
        float expressViewHeight = 0;
        try {
            expressViewWidth = UIUtils.getScreenWidthDp(mActivity);
            expressViewHeight = 60;
        } catch (Exception e) {
            expressViewWidth = 350;
        }

        // 创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        // step5:请求广告，对请求回调的广告作渲染处理

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, and any banner already shown stays in place.
                L.e("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the current ad untouched.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                L.d("onNativeExpressAdLoad");
                // Only the first ad is used, matching the request count of 1; it replaces and
                // destroys the ad of an earlier show.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 30 * 1000 ms, so 30 seconds between carousel slides.
                mTTAd.setSlideIntervalTime(30 * 1000); //可选
                bindAdListener(mTTAd);
                // Start time for the render timing that both render callbacks log.
                startTime = System.currentTimeMillis();
                mTTAd.render(); //开始渲染广告
            }
        });
    }

    /**
     * Render success is the only path that attaches a view. Render failure just logs the
     * milliseconds elapsed since startTime.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View views, int type) {
                L.d("广告被点击");
            }

            @Override
            public void onAdShow(View views, int type) {
                L.d("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                L.e("render fail:" + (System.currentTimeMillis() - startTime));
                L.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                L.e("render suc:" + (System.currentTimeMillis() - startTime));
                L.d("渲染成功");
                // If hide ran after the load, showDialog destroys the ad instead of showing it.
                showDialog(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Download listeners matter only for ads that download an app, so other ads return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                L.d("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is never reset, so "downloading" is logged once for the life of this
                // instance.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    L.d("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                L.d("下载暂停，点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                L.d("下载失败，点击重新下载");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                L.d("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                L.d("点击安装");

            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The dislike dialog is bound to the activity held at load time.
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                L.d("点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                hide();
            }

            @Override
            public void onCancel() {
                L.d("点击取消 ");
            }
        });
    }
}
