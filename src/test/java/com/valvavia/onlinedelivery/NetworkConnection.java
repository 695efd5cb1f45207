package com.valvavia.onlinedelivery;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Stands in for the device's connection: off takes the active network away (no signal), on gives it
 * back; either way the system tells the app's connectivity receivers. Launcher command: network off|on.
 */
final class NetworkConnection {
    private static NetworkInfo online;

    static void set(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        if (connectivity.getActiveNetworkInfo() != null) online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
