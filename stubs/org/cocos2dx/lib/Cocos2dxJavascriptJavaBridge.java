// Stand-in for the Cocos2d-x engine's JavaScript bridge, which no registry serves. There is no
// script engine here: each script that Java sends to the game is written to the log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJsBridge", "evalString: " + script);
    }
}
