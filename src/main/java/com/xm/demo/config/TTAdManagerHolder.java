/*
 * Initializes the ad SDK once with Constant's app id, using a static flag that turns later init
 * calls into no-ops, and hands back the SDK's ad manager.
 */
package com.xm.demo.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK只初始化一次，之后从这里取TTAdManager
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, Constant.CSJ_APPID);
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
