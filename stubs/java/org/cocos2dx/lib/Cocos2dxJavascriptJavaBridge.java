// Stand-in for the Cocos2d-x JS bridge: the scripts are not here, so each string the shell asks it to run
// is kept and logged, and a run shows what the shell told the scripts.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> sEvaluated = new ArrayList<>();

    public static synchronized int evalString(String value) {
        Log.i("Cocos2dxJsBridge", value);
        sEvaluated.add(value);
        return 0;
    }

    /** The strings run so far, oldest first. */
    public static synchronized List<String> getEvaluated() {
        return new ArrayList<>(sEvaluated);
    }
}
