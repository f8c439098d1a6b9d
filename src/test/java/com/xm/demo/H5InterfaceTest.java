/*
 * Drives H5Interface's static calls against an AppActivity built and set up before each test and
 * destroyed after it unless the test did so. Calls answer through posts to the main looper, so
 * each is followed by an idle before asserting. Results are read from views attached to the window
 * manager, where a banner appears, and from log lines by tag.
 */
package com.xm.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.xm.demo.config.TTAdManagerHolder;
import com.xm.demo.utils.UIUtils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The script's calls, made on a running AppActivity as the engine's bridge makes them. */
@RunWith(RobolectricTestRunner.class)
public class H5InterfaceTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void endGame() {
        // A test that destroyed the activity itself leaves nothing to destroy; the idle afterwards
        // runs whatever destroy posted.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views attached to the window manager beside the activity's own. */
    private List<View> windowViews() {
        // Copied into a new list so removing the decor view leaves the shadow's list alone; what
        // remains is a shown banner.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews());
        views.remove(activity.getWindow().getDecorView());
        return views;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initSetsTheAdSdkUpAndDestroyReleasesTheBanner() {
        // Setup alone must have initialized the ad SDK, so the holder returns a manager, and must
        // have requested the phone-state permission.
        assertNotNull(TTAdManagerHolder.get());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        H5Interface.showAdBannerAd("901");
        idle();
        assertEquals(1, windowViews().size());

        // Destroying runs AppActivity.onDestroy, which calls H5Interface.destroy; after the idle
        // the banner must be detached.
        controller.destroy();
        idle();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void loginStartsStatisticsWithCrashReporting() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installs a recorder as the process-wide default handler so the handler login sets up
        // wraps it; finally puts the saved one back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            H5Interface.login("TD01", "ch1", "stat");
            // Expects analytics init to log this line, with the first two arguments as app id and
            // channel.
            assertTrue(logs("TCAgent").contains("init appId=TD01 channel=ch1"));

            RuntimeException crash = new RuntimeException("crash");
            // Calling the current default handler must log the crash as the second TCAgent entry
            // at ERROR, then pass it to the recorder.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            ShadowLog.LogItem report = ShadowLog.getLogsForTag("TCAgent").get(1);
            assertEquals(Log.ERROR, report.type);
            assertSame(crash, report.throwable);
            assertEquals(List.of(crash), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void bannerShowsAtTheBottomAndALaterShowReplacesIt() {
        H5Interface.showAdBannerAd("901");
        idle();
        assertEquals(1, windowViews().size());
        View first = windowViews().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) first.getLayoutParams();
        // The banner window sits at the bottom, as wide as the screen in pixels and 60 dp high
        // after UIUtils' rounding.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(UIUtils.getScreenWidth(activity), params.width);
        assertEquals(UIUtils.dpToPxInt(activity, 60), params.height);

        // A second show must leave one banner that is a new view, so the first is removed rather
        // than stacked.
        H5Interface.showAdBannerAd("901");
        idle();
        assertEquals(1, windowViews().size());
        assertNotSame(first, windowViews().get(0));
    }

    @Test
    public void bannerLoadErrorOnlyLogs() {
        // An empty code id makes the load fail; no banner may appear, and an L message starting
        // with load error must be logged.
        H5Interface.showAdBannerAd("");
        idle();
        assertTrue(windowViews().isEmpty());
        assertTrue(logs("XmDemo").stream().anyMatch(msg -> msg.startsWith("load error")));
    }

    @Test
    public void hideRemovesTheBanner() {
        H5Interface.showAdBannerAd("901");
        idle();
        H5Interface.hideAdBannerAd("901");
        idle();
        assertTrue(windowViews().isEmpty());

        // hidden while the load is still pending
        H5Interface.showAdBannerAd("901");
        // With no idle between them, the load is still queued when hide runs, and its later answer
        // must not attach a banner.
        H5Interface.hideAdBannerAd("901");
        idle();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void dislikingTheBannerHidesIt() {
        // The banner view's child 1 is its close button, whose click selects dislike; that must
        // remove the banner.
        H5Interface.showAdBannerAd("901");
        idle();
        ((ViewGroup) windowViews().get(0)).getChildAt(1).performClick();
        idle();
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void rewardedVideoLoadAnswersTheScript() {
        H5Interface.createRewardedVideoAd("902");
        idle();
        H5Interface.createRewardedVideoAd("");
        idle();
        // The script hears each load result through evalString: true for the loaded id, false for
        // the empty one that fails.
        assertEquals(List.of("evalString: cc.LY_SDK_Native_createVideo_Callback('true')",
                "evalString: cc.LY_SDK_Native_createVideo_Callback('false')"), logs("Cocos2dxJsBridge"));
    }

    @Test
    public void rewardedVideoPlaysOnceAndReportsTheEnd() throws InterruptedException {
        H5Interface.createRewardedVideoAd("902");
        idle();
        H5Interface.showRewardedVideoAd();
        idle();
        // A second show with no new create gives no second show callback, so a loaded ad plays
        // only once.
        H5Interface.showRewardedVideoAd();
        idle();
        assertEquals(List.of("evalString: cc.LY_SDK_Native_createVideo_Callback('true')",
                "evalString: cc.LY_SDK_Native_showVideo_Callback('true')"), logs("Cocos2dxJsBridge"));

        // two quick shows from the script's thread play the ad once
        ShadowLog.clear();
        H5Interface.createRewardedVideoAd("902");
        idle();
        // Both shows are queued back to back from another thread before idling, yet only one may
        // play.
        Thread script = new Thread(() -> {
            H5Interface.showRewardedVideoAd();
            H5Interface.showRewardedVideoAd();
        });
        script.start();
        script.join();
        idle();
        assertEquals(List.of("evalString: cc.LY_SDK_Native_createVideo_Callback('true')",
                "evalString: cc.LY_SDK_Native_showVideo_Callback('true')"), logs("Cocos2dxJsBridge"));

        // the game activity recreated: the new one hears back
        ShadowLog.clear();
        // Replaces controller and activity with a fresh game; create and show must still answer
        // the script through the new activity.
        controller.destroy();
        startGame();
        H5Interface.createRewardedVideoAd("902");
        idle();
        H5Interface.showRewardedVideoAd();
        idle();
        assertEquals(List.of("evalString: cc.LY_SDK_Native_createVideo_Callback('true')",
                "evalString: cc.LY_SDK_Native_showVideo_Callback('true')"), logs("Cocos2dxJsBridge"));
    }
}
