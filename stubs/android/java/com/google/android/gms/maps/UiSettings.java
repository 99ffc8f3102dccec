// Stand-in for Google Maps' UiSettings (play-services-maps is not served here).
package com.google.android.gms.maps;

/**
 * The map's control settings.
 */
public final class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
