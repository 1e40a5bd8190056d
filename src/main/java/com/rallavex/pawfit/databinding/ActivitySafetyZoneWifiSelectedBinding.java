/*
 * Wraps the root of the activity_safety_zone_wifi_selected layout, a LinearLayout, and exposes a
 * content frame, a toolbar and an included save control through typed fields. The inflate methods
 * create the view tree and pass its root to bind. bind resolves the three required children in
 * order and throws a NullPointerException naming the first id it cannot find. An instance exists
 * only once all three are present.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySafetyZoneWifiSelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    /**
     * A binding for the included save layout, not a view, so its inner views come from that nested
     * binding.
     */
    @NonNull
    public final ViewSaveInToolbarBinding includeSave;

    @NonNull
    public final ToolbarCompat tbTitle;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private ActivitySafetyZoneWifiSelectedBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContent, @NonNull ViewSaveInToolbarBinding includeSave,
            @NonNull ToolbarCompat tbTitle) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.includeSave = includeSave;
        this.tbTitle = tbTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafetyZoneWifiSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root by hand, so bind always receives the
     * layout's own root. attachToParent true requires a non-null parent, or addView throws.
     */
    @NonNull
    public static ActivitySafetyZoneWifiSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_safety_zone_wifi_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafetyZoneWifiSelectedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This layout has no field that aliases the root, so the root is cast only in the
            // constructor call; a root of the wrong type is reported only after all three children
            // have been found.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.include_save;
            View includeSave = ViewBindings.findChildViewById(rootView, id);
            if (includeSave == null) {
                break missingId;
            }
            // The include's root is turned into a nested binding before tb_title is searched, so
            // any failure there comes before the toolbar lookup.
            ViewSaveInToolbarBinding binding_includeSave = ViewSaveInToolbarBinding.bind(includeSave);

            id = R.id.tb_title;
            ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            return new ActivitySafetyZoneWifiSelectedBinding((LinearLayout) rootView, flContent,
                    binding_includeSave, tbTitle);
        }
        // Example: with fl_content and include_save present but tb_title absent, id is
        // R.id.tb_title and the message names that id resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
