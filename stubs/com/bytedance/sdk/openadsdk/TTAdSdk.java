// Stand-in for the ad SDK, which no registry serves; it has only what this project calls.
// It serves no real ads: what it hands back is built from the request, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init appId=" + appId);
        sManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
