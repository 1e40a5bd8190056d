/*
 * Holds typed references to the views of the fragment_mb layout: its FrameLayout root, the Mapbox
 * MapView and the MockMapView cover. Both inflate overloads inflate the layout and hand the root
 * to bind. Bind looks up each view by id and builds the binding only when both are found.
 */
package com.rallavex.mapbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.rallavex.imap.mockmap.MockMapView;
import com.rallavex.pawfit.R;

public final class FragmentMbBinding implements ViewBinding {
    @SuppressWarnings("unused")
    @NonNull
    private final FrameLayout rootView;

    @SuppressWarnings("unused")
    @NonNull
    public final MockMapView mapCover;

    @SuppressWarnings("unused")
    @NonNull
    public final MapView mapView;

    private FragmentMbBinding(@NonNull FrameLayout rootView, @NonNull MockMapView mapCover,
            @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapCover = mapCover;
        this.mapView = mapView;
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("unused")
    @NonNull
    public static FragmentMbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings({
        "unused",
        "UseRequireInsteadOfGet"
    })
    @NonNull
    public static FragmentMbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the returned view is the layout root and
        // not the parent. When attachToParent is true, the root is then added by hand, so that
        // case needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.fragment_mb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static FragmentMbBinding bind(@NonNull android.view.View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it missed, so
        // the single throw below names it; map_cover is checked before map_view.
        missingId: {
            id = R.id.map_cover;
            com.rallavex.imap.mockmap.MockMapView mapCover = ViewBindings.findChildViewById(rootView, id);
            if (mapCover == null) {
                break missingId;
            }

            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout.
            return new FragmentMbBinding((FrameLayout) rootView, mapCover, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
