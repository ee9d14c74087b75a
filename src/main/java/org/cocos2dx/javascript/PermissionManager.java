package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

/** Runtime permissions of the shell, asked through the grantor library. */
public class PermissionManager {

    /** Storage access for saved pictures; Android 13 and later need none to save the app's own media. */
    public static final String[] STORAGE_PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[0]
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasPermission(Context context, String[] permissions) {
        // An empty array counts as granted without asking the library.
        return permissions.length == 0 || PermissionsUtil.hasPermission(context, permissions);
    }

    public static void requestPermission(Context context, String[] permissions, PermissionListener listener) {
        if (permissions.length == 0) {
            // With nothing to ask, the listener hears "granted" at once, on the caller's thread,
            // with the empty array.
            listener.permissionGranted(permissions);
        } else {
            PermissionsUtil.requestPermission(context, listener, permissions);
        }
    }
}
