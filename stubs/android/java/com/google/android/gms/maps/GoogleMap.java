// Stand-in for Google Maps' GoogleMap (play-services-maps is not served here).
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the map's type, flags, markers and camera, and writes the camera target and each marker's
 * title and position into the fragment's text view.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, indoorEnabled, buildingsEnabled;
    private CameraPosition cameraPosition;
    private TextView view;

    GoogleMap(TextView view) {
        setView(view);
    }

    void setView(TextView view) {
        this.view = view;
        refresh();
    }

    /**
     * The value is only stored. Unlike Google Maps, where the type changes the drawn map, nothing
     * here reads mapType, and the traffic, indoor and building flags below are likewise never
     * shown.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Adds a marker; Marker.remove() takes it off again.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        markers.add(marker);
        refresh();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        refresh();
    }

    private void refresh() {
        StringBuilder text = new StringBuilder();
        if (cameraPosition != null) {
            text.append(String.format(Locale.US, "Camera: %.6f, %.6f, zoom %.0f",
                    cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom));
        }
        for (Marker marker : markers) {
            text.append(text.length() > 0 ? "\n" : "").append(String.format(Locale.US, "Marker: %s at %.6f, %.6f",
                    marker.getTitle(), marker.getPosition().latitude, marker.getPosition().longitude));
        }
        view.setText(text);
    }
}
