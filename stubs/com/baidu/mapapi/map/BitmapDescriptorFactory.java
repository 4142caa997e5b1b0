// Stand-in for the Baidu map SDK's BitmapDescriptorFactory, which is not served. Only fromResource.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
