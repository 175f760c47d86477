// Stand-in for Baidu's location SDK result (not served by the Maven registry); the stand-in client
// never produces one.
package com.baidu.location;

public class BDLocation {
    private String city;
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
