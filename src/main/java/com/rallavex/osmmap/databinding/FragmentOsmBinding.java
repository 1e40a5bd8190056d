/*
 * Holds typed references to the views of the fragment_osm layout: its FrameLayout root and the
 * osmdroid MapView. Both inflate overloads inflate the layout and hand the root to bind, which
 * looks the map view up by id.
 */
package com.rallavex.osmmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;

import org.osmdroid.views.MapView;

public final class FragmentOsmBinding implements ViewBinding {
    @SuppressWarnings("unused")
    @NonNull
    private final FrameLayout rootView;

    @SuppressWarnings("unused")
    @NonNull
    public final MapView mapview;

    private FragmentOsmBinding(@NonNull FrameLayout rootView, @NonNull MapView mapview) {
        this.rootView = rootView;
        this.mapview = mapview;
    }

    @SuppressWarnings("unused")
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("unused")
    @NonNull
    public static FragmentOsmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @SuppressWarnings({
        "unused",
        "UseRequireInsteadOfGet"
    })
    @NonNull
    public static FragmentOsmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the returned view is the layout root. When
        // attachToParent is true, the root is then added by hand, which needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.fragment_osm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static FragmentOsmBinding bind(@NonNull android.view.View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out with id still naming the missing view, so the throw below can
        // report its resource name.
        missingId: {
            id = R.id.mapview;
            MapView mapview = ViewBindings.findChildViewById(rootView, id);
            if (mapview == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout.
            return new FragmentOsmBinding((FrameLayout) rootView, mapview);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
