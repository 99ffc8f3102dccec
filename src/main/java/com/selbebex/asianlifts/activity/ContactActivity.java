/*
 * A contact screen that shows one fixed location on a map. onCreate sets hard-coded coordinates
 * and asks the map fragment for its map asynchronously. onMapReady then turns on the map layers
 * and zoom controls, and setUpMap places a marker titled with the app name and centres the camera
 * at zoom 14.
 */
package com.selbebex.asianlifts.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class ContactActivity extends BaseActivity implements
        OnMapReadyCallback {
    private GoogleMap mMap;
    private double latitude, longitude;
    private LatLng addresslocation;
    private Marker marker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setTitle(getString(R.string.contactTitle));

        latitude = 13.042903;
        longitude = 80.212073;

        // mMap is always null in onCreate of a new instance, so the map is always requested. The
        // cast fails if R.id.map is not a SupportMapFragment.
        if (mMap == null) {
            ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setTrafficEnabled(true);
        mMap.setIndoorEnabled(true);
        mMap.setBuildingsEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        LatLng latLng = new LatLng(latitude, longitude);
        // The camera is moved twice to the same target and zoom, once inside setUpMap and again
        // here, so the final view is the same either way.
        CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(
                latLng).zoom(14).build());
        setUpMap(latLng, getString(R.string.app_name));
        mMap.moveCamera(center);
    }

    private void setUpMap(LatLng latLng, String markerTitle) {
        if (mMap != null) {
            // Any earlier marker is removed first, so this method leaves at most one marker on the
            // map.
            if (marker != null)
                marker.remove();

            // The coordinate fields are written back so they match the marker's position.
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            marker = mMap
                    .addMarker(new MarkerOptions()
                            .title(markerTitle)
                            .position(latLng));
            CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(latLng).zoom(14).build());

            mMap.moveCamera(center);
        } else {
            Toast.makeText(this, "Invalid bundleAddressString",
                    Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
