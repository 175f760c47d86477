package com.zalveren.miaolive.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Network facts for the stream server: the connection type's name and a host's addresses.
 */
public class NetInfoUtils {

    /** "WIFI", "MOBILE" and the like; "NONE" without a connection. */
    public static String getNetworkName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /** Null when the host cannot be resolved. */
    public static List<String> getHostAddresses(String host) {
        try {
            List<String> addresses = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                addresses.add(address.getHostAddress());
            }
            return addresses;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
