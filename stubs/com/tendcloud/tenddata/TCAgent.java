// Stand-in for the TalkingData analytics SDK, which no registry serves. It sends nothing: it keeps
// the app id and channel, writes to the log when LOG_ON is set, and logs uncaught exceptions
// before handing them on to the handler that was there before.
package com.tendcloud.tenddata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static boolean LOG_ON = false;

    private static String sAppId;
    private static String sChannel;
    private static boolean sReportUncaughtExceptions;
    private static boolean sHandlerInstalled;

    public static void init(Context context, String appId, String channel) {
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "init refused: empty app id");
            return;
        }
        sAppId = appId;
        sChannel = channel;
        if (LOG_ON) {
            Log.i(TAG, "init appId=" + sAppId + " channel=" + sChannel);
        }
    }

    public static void setReportUncaughtExceptions(boolean report) {
        sReportUncaughtExceptions = report;
        if (sHandlerInstalled) {
            return;
        }
        sHandlerInstalled = true;
        final Thread.UncaughtExceptionHandler earlier = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (sReportUncaughtExceptions) {
                Log.e(TAG, "uncaught exception in " + thread.getName() + " appId=" + sAppId + " channel=" + sChannel, e);
            }
            if (earlier != null) {
                earlier.uncaughtException(thread, e);
            }
        });
    }
}
