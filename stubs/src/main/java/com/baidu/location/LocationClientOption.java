// Stand-in for Baidu's location SDK (com.baidu.location, not served by any registry). Only the scan
// span changes what the stand-in does (0: one fix); the coordinate type, address, GPS and cache
// settings belong to Baidu's service and are taken and left unused.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public enum LocationMode {Hight_Accuracy}

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
