// Stand-in for the Cocos2d-x engine's activity, which no registry serves. It runs no engine and
// has no GL thread: runOnGLThread hands the runnable to the main thread instead, and drops it once
// the activity is destroyed, as the engine's GL thread ends with its activity.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        if (!isDestroyed()) {
            runOnUiThread(runnable);
        }
    }
}
