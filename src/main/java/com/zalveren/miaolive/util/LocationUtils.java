package com.zalveren.miaolive.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The device's position for the live room, from Baidu's location client: started once, it keeps the
 * latest fix; null until the first fix arrives.
 */
public class LocationUtils {
    private static LocationClient client;
    private static LocationInfo location;

    /**
     * One fix: longitude and latitude in degrees.
     */
    public static class LocationInfo {
        private final double longitude;
        private final double latitude;

        LocationInfo(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }

    public static synchronized void startLocation(Context context) {
        if (client != null || context == null) {
            return;
        }
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(60 * 1000);
        client.setLocOption(option);
        client.registerLocationListener(LocationUtils::onLocation);
        client.start();
    }

    private static synchronized void onLocation(BDLocation fix) {
        if (fix != null) {
            location = new LocationInfo(fix.getLongitude(), fix.getLatitude());
        }
    }

    public static synchronized LocationInfo getLocation() {
        return location;
    }
}
