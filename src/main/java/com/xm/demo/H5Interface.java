/*
 * Static bridge that the H5 game calls into native code. init stores the activity and starts the
 * ad manager, login starts TalkingData analytics, and the banner and reward-video methods pass the
 * stored activity on to the CsjBanner and CsjRewardVideo singletons. init must run before the
 * others because each one reads sActivity, and destroy releases the banner and clears it.
 */
package com.xm.demo;

import android.app.Activity;

import com.tendcloud.tenddata.TCAgent;
import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.csj.CsjBanner;
import com.xm.demo.csj.CsjRewardVideo;
import com.xm.demo.utils.L;

/**
 * H5与Native的交互接口
 */
public class H5Interface {

    /**
     * Shared by every static method. It is null before init and after destroy, so calls made at
     * those times hand null to the ad singletons.
     */
    private static Activity sActivity;

    public static void init(Activity activity) {
        L.i("== H5Interface/init ==");
        sActivity = activity;
        TTAdManagerHolder.init(sActivity.getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(sActivity);
    }

    /**
     * 接入TalkingData统计
     */
    public static void login(String talkingDataAppId, String channelId, final String statName) {
        L.i("== H5Interface/login == " + statName);
        L.i("TDApppID: " + talkingDataAppId);
        L.i("TDtypeID: " + channelId);
        TCAgent.LOG_ON = true;
        // Uses sActivity, so login must be called after init.
        TCAgent.init(sActivity, talkingDataAppId, channelId);
        TCAgent.setReportUncaughtExceptions(true);

    }

    public static void destroy() {
        L.i("== H5Interface/destroy ==");
        // If no banner exists yet, get creates one here only to release it at once.
        CsjBanner.get(sActivity).release();
        sActivity = null;
    }

    /**
     * 展示广告（需要自己处理新窗口问题，并且置于最底层）
     */
    public static void showAdBannerAd(final String unitId) {
        L.i("== H5Interface/showAdBannerAd == bannerid=" + unitId);
        CsjBanner.get(getActivity()).show(unitId);
    }

    /**
     * 隐藏广告
     */
    public static void hideAdBannerAd(final String unitId) {
        L.i("== H5Interface/hideAdBannerAd == bannerid=" + unitId);
        // unitId is only logged, and hide drops whatever banner is current.
        CsjBanner.get(getActivity()).hide();
    }

    public static void createRewardedVideoAd(final String unitId) {
        L.i("== H5Interface/createRewardedVideoAd == voidid=" + unitId);
        CsjRewardVideo.get(getActivity()).loadAD(unitId);
    }

    public static void showRewardedVideoAd() {
        L.i("== H5Interface/showRewardedVideoAd ==");
        CsjRewardVideo.get(getActivity()).showAD();
    }

    private static Activity getActivity() {
        return sActivity;
    }
}
