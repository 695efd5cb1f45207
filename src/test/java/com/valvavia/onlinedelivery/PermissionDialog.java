package com.valvavia.onlinedelivery;

import android.app.Activity;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the device's permission dialog, answered yes: the permission is granted to the app
 * (as the dialog or the app's settings page does) and, when the activity on top asked for it, that
 * activity hears the answer. Launcher command: grant PERMISSION (ACCESS_FINE_LOCATION, or its full name).
 */
final class PermissionDialog {
    private static ShadowActivity.PermissionsRequest answered;

    static void grant(Activity top, String name) {
        String permission = name.contains(".") ? name : "android.permission." + name;
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(permission);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(top).getLastRequestedPermission();
        if (asked == null || asked == answered || !Arrays.asList(asked.requestedPermissions).contains(permission)) return;
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }
}
