/*
 * Ties H5Interface to the game activity's lifecycle: init runs after the base onCreate, and
 * destroy runs before the base onDestroy.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.xm.demo.H5Interface;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏页面，把H5Interface接到它的生命周期上
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5Interface.init(this);
    }

    @Override
    protected void onDestroy() {
        H5Interface.destroy();
        super.onDestroy();
    }
}
