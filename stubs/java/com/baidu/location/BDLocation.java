// Stand-in for Baidu's location SDK result (not served by the Maven registry); the stand-in client
// never produces one.
package com.baidu.location;

public class BDLocation {
    private String city;

    public String getCity() {
        return city;
    }
}
