/*
 * Checks the active network through ConnectivityManager: whether it is connected, and whether it
 * is connected or connecting over Wi-Fi or Ethernet.
 */
package com.bralenex.slovari.Controllers.Extensions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Provides methods to detect the availability of network connectivity
 */
public class ReachabilityExtension  {
    
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // No active network comes back as null and counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isNetworkAvailableViaWiFi(Context context) {
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        
        // Also accepts a connection still being set up, unlike isNetworkAvailable, which needs a
        // finished connection.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        boolean isWiFi = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        boolean isEthernet = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET;

        // Mobile and other transport types give false even when connected.
        return isConnected && (isWiFi || isEthernet);
    }
}
