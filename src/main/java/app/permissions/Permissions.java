/*
 * Builds fixed permission lists once, when the class loads, and exposes them through static
 * getters. The camera and media lists depend on the Android version. From Tiramisu onward, camera
 * needs only the camera permission and media uses image read access. Older versions add external
 * storage read access to camera and use it for media. The getters return the stored arrays
 * themselves, so a caller that changes an element changes it for every other caller.
 */
package app.permissions;

import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Permissions {

    private static final String[] cameraPermissions;
    private static final List readPermissions;
    private static final String[] mediaPermissions;
    private static final String[] locationPermissions;
    private static final String[] notificationPermissions;

    public static final String[] getCameraPermissions() {
        return cameraPermissions;
    }

    public static final List getReadPermissions() {
        return readPermissions;
    }

    public static final String[] getMediaPermissions() {
        return mediaPermissions;
    }

    public static final String[] getLocationPermissions() {
        return locationPermissions;
    }

    public static final String[] getNotificationPermissions() {
        return notificationPermissions;
    }

    static {
        // Reused by both version checks. Each result is stored in its final field before the
        // variable is overwritten by the next check.
        String[] selected;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            selected = new String[]{"android.permission.CAMERA"};
        } else {
            selected = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        cameraPermissions = selected;
        // This is a list, not an array, and it holds two plain strings rather than
        // android.permission names. It is the same on every version.
        readPermissions = CollectionsKt.listOf(new String[]{"public_profile", "email"});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            selected = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            selected = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        mediaPermissions = selected;
        // Location and notification lists are the same on every version.
        locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
    }
}
