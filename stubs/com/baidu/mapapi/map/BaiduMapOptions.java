// Stand-in for the Baidu map SDK's BaiduMapOptions, which is not served. Only mapStatus.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }
}
