// Stand-in for the Baidu Location SDK's LocationClientOption.
package com.baidu.location;

public final class LocationClientOption {
    String coorType;
    boolean openGps;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    // The settings below shape parts of a fix that this stand-in doesn't produce
    // (accuracy strategy, altitude, address, description, heading), so they are accepted and not kept.
    public void setLocationMode(LocationMode locationMode) {
    }

    public void setIsNeedAltitude(boolean needAltitude) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
