// Stand-in for Google Maps' model.MarkerOptions (play-services-maps is not served here).
package com.google.android.gms.maps.model;

/**
 * Title and position of a marker to add.
 */
public final class MarkerOptions {
    private String title;
    private LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
