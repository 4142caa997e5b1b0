// Stand-in for the Baidu map SDK's OverlayOptions (base of the things BaiduMap.addOverlay takes),
// which is not served.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
