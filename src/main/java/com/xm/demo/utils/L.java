/*
 * Thin wrappers over android.util.Log that log every message under one fixed tag; the two-argument
 * d joins message and value with a space.
 */
package com.xm.demo.utils;

import android.util.Log;

/**
 * 日志工具，所有日志都用同一个tag
 */
public class L {
    private static final String TAG = "XmDemo";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, String value) {
        Log.d(TAG, msg + " " + value);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
