// Stand-in for Fabric (crash reporting is not served): it only logs the kits it is asked to start.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final Fabric sInstance = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "stand-in, not started: " + kit.getClass().getSimpleName());
        }
        return sInstance;
    }
}
