// Stand-in for the Cocos2d-x engine's activity, which no registry serves. It runs no engine and
// has no GL thread: runOnGLThread hands the runnable to the main thread instead.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
