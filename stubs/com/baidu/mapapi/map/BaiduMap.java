// Stand-in for the Baidu map SDK's BaiduMap controller, which is not served. Nothing is drawn: it
// records the overlays, the map status (centre and zoom) and the own-position configuration so a test
// can read them. Only the members this code calls, plus those getters.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private MyLocationConfiguration locationConfiguration;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus);
        }
    }

    /** No animation here: the new status applies at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * Returns nothing, unlike the SDK, whose addOverlay returns the Overlay it put on the map.
     */
    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public void clear() {
        overlays.clear();
    }

    /** The old SDK's spelling, as the code calls it. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.locationConfiguration = configuration;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }
}
