/*
 * Splash screen that waits one second on a background thread, then starts the game's AppActivity
 * and finishes itself so that Back does not return to the splash.
 */
package com.xm.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

/**
 * 启动页面，用于实现闪屏并启动frameWork.
 *
 */
public class StartPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("100", "进入闪屏");
        super.onCreate(savedInstanceState);
        new Thread() {
            public void run() {
                try {
                    Log.i("100", "进入闪屏 1111");

                    // Sleeping on a worker thread keeps onCreate from blocking the UI during the
                    // delay.
                    sleep(1000);
                    Intent mainIntent = new Intent(StartPageActivity.this.getApplicationContext(), AppActivity.class);
                    startActivity(mainIntent);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
}
