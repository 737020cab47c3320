// Stand-in for the Baidu Location SDK's BDLocation: one location fix. Without a fix both coordinates
// are Double.MIN_VALUE, as the SDK reports them.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final Address address = new Address(null);

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** No reverse geocoding is done, so the address text is null. */
    public Address getAddress() {
        return address;
    }
}
