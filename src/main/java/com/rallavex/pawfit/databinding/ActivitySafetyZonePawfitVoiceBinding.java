/*
 * Wraps the root of the activity_safety_zone_pawfit_voice layout in one object holding typed
 * references to its child views, so callers reach them through fields rather than by id. The
 * inflate methods build the view tree and hand its root to bind, which looks up each required
 * child by id, checking them in a fixed order. A missing child stops bind with a
 * NullPointerException that names the first absent id. An included sub-layout is exposed as its
 * own binding rather than as a plain view. The resulting instance is immutable, and every field is
 * non-null.
 */
package com.rallavex.pawfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout;
import com.rallavex.pawfit.mvp.ui.view.FloatingErrorView;
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView;
import com.rallavex.pawfit.mvp.ui.view.ToolbarCompat;

public final class ActivitySafetyZonePawfitVoiceBinding implements ViewBinding {
    /**
     * Same object as clRoot: bind passes the one root view for both, so getRoot() and clRoot
     * always return the same layout.
     */
    @NonNull
    private final FixConstraintLayout rootView;

    @NonNull
    public final FixConstraintLayout clRoot;

    @NonNull
    public final FloatingErrorView fevInfo;

    /**
     * Holds a binding for an included layout rather than a view, so that layout's children are
     * reached through the nested binding's fields.
     */
    @NonNull
    public final LayoutSafetyZoneVoiceEmptyBinding layoutSafetyZoneVoiceEmpty;

    @NonNull
    public final RecyclerView rvVoices;

    @NonNull
    public final SwitchProfileItemView spivSafetyZoneVoice;

    @NonNull
    public final ToolbarCompat tbTitle;

    @NonNull
    public final TextView tvTipSafetyZoneVoice;

    @NonNull
    public final TextView tvTitlePawfitVoice;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has returned non-null.
     */
    private ActivitySafetyZonePawfitVoiceBinding(@NonNull FixConstraintLayout rootView,
            @NonNull FixConstraintLayout clRoot, @NonNull FloatingErrorView fevInfo,
            @NonNull LayoutSafetyZoneVoiceEmptyBinding layoutSafetyZoneVoiceEmpty,
            @NonNull RecyclerView rvVoices, @NonNull SwitchProfileItemView spivSafetyZoneVoice,
            @NonNull ToolbarCompat tbTitle, @NonNull TextView tvTipSafetyZoneVoice,
            @NonNull TextView tvTitlePawfitVoice) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.fevInfo = fevInfo;
        this.layoutSafetyZoneVoiceEmpty = layoutSafetyZoneVoiceEmpty;
        this.rvVoices = rvVoices;
        this.spivSafetyZoneVoice = spivSafetyZoneVoice;
        this.tbTitle = tbTitle;
        this.tvTipSafetyZoneVoice = tvTipSafetyZoneVoice;
        this.tvTitlePawfitVoice = tvTitlePawfitVoice;
    }

    @Override
    @NonNull
    public FixConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafetyZonePawfitVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root itself, so the inflater
     * returns the layout's own root, which bind needs. A non-null parent still lets the inflater
     * give that root layout params from the parent. Passing attachToParent true with a null parent
     * fails at addView.
     */
    @NonNull
    public static ActivitySafetyZonePawfitVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_safety_zone_pawfit_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafetyZonePawfitVoiceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root serves as clRoot without a lookup; a root that is not a FixConstraintLayout
            // throws ClassCastException here, before any child is searched.
            FixConstraintLayout clRoot = (FixConstraintLayout) rootView;

            id = R.id.fev_info;
            FloatingErrorView fevInfo = ViewBindings.findChildViewById(rootView, id);
            if (fevInfo == null) {
                break missingId;
            }

            id = R.id.layout_safety_zone_voice_empty;
            // The include is found by its id like any other view, then wrapped in its own binding
            // before the next lookup runs.
            View layoutSafetyZoneVoiceEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutSafetyZoneVoiceEmpty == null) {
                break missingId;
            }
            LayoutSafetyZoneVoiceEmptyBinding binding_layoutSafetyZoneVoiceEmpty = LayoutSafetyZoneVoiceEmptyBinding.bind(layoutSafetyZoneVoiceEmpty);

            id = R.id.rv_voices;
            RecyclerView rvVoices = ViewBindings.findChildViewById(rootView, id);
            if (rvVoices == null) {
                break missingId;
            }

            id = R.id.spiv_safety_zone_voice;
            SwitchProfileItemView spivSafetyZoneVoice = ViewBindings.findChildViewById(rootView, id);
            if (spivSafetyZoneVoice == null) {
                break missingId;
            }

            id = R.id.tb_title;
            ToolbarCompat tbTitle = ViewBindings.findChildViewById(rootView, id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip_safety_zone_voice;
            TextView tvTipSafetyZoneVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvTipSafetyZoneVoice == null) {
                break missingId;
            }

            id = R.id.tv_title_pawfit_voice;
            TextView tvTitlePawfitVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePawfitVoice == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; each field is then a non-null view or
            // binding.
            return new ActivitySafetyZonePawfitVoiceBinding((FixConstraintLayout) rootView, clRoot,
                    fevInfo, binding_layoutSafetyZoneVoiceEmpty, rvVoices, spivSafetyZoneVoice,
                    tbTitle, tvTipSafetyZoneVoice, tvTitlePawfitVoice);
        }
        // Example: if fev_info is found but rv_voices is not, id still holds R.id.rv_voices, so
        // the message ends with a name of the form package:id/rv_voices.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
