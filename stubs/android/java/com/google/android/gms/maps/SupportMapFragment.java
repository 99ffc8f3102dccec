// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served here).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment whose view is a plain text view showing the map's camera target and markers.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        if (map == null) {
            map = new GoogleMap(view);
        } else {
            map.setView(view);
        }
        for (OnMapReadyCallback callback : waiting) {
            callback.onMapReady(map);
        }
        waiting.clear();
        return view;
    }

    /**
     * Hands the map to the callback at once if the view exists, else as soon as it is created.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            waiting.add(callback);
        }
    }
}
