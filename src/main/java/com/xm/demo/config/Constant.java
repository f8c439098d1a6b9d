/*
 * Application id constant for the ad SDK, kept in one place.
 */
package com.xm.demo.config;

public class Constant {
    // 穿山甲
    public static final String CSJ_APPID = "YOUR_CSJ_APP_ID";
}
