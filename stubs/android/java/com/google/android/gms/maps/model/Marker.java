// Stand-in for Google Maps' model.Marker (play-services-maps is not served here).
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a map; remove() takes it off that map.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable onChange;

    /**
     * Made by GoogleMap.addMarker: owner is the map's marker list, onChange redraws the map.
     */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        owner.remove(this);
        onChange.run();
    }
}
