/*
 * One shared instance stores the context and GL surface view it is given and receives the
 * activity's lifecycle calls. init and setGLSurfaceView both set the context, and the later call
 * wins. onDestroy clears both references. Every other lifecycle method here has an empty body.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * The point where third-party SDKs receive the activity's lifecycle. No SDK is plugged into this build,
 * so the forwards below reach nothing.
 */
public class SDKWrapper {

    private static final SDKWrapper sInstance = new SDKWrapper();

    private Context mContext;
    private GLSurfaceView mGLSurfaceView;

    public static SDKWrapper getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        mGLSurfaceView = view;
        // This replaces any context set earlier by init.
        mContext = context;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Both references are dropped so the singleton stops holding the destroyed activity's view
        // and context. init or setGLSurfaceView must run again before they are set.
        mGLSurfaceView = null;
        mContext = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
