// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is not served here).
package com.google.android.gms.maps;

/**
 * Receives the map once it is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
