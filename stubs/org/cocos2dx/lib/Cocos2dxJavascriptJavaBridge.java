// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine, so evalString logs
// the script it is given (tag "evalString"), which is what the game would hear.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
