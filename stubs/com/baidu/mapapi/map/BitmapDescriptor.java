// Stand-in for the Baidu map SDK's BitmapDescriptor (a marker image), which is not served. It keeps
// the drawable resource it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
