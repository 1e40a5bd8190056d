package com.rallavex.pawfit.mvp.ui.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Attaching a fragment makes this object observe the fragment's lifecycle and stop observing the
 * base class's activity, if one is set. Attaching an activity does the reverse. The ON_DESTROY
 * handler has an empty body.
 */
class LifecycleCropPhotoView : CropPhotoView(), LifecycleObserver {

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        fragment.lifecycle.addObserver(this)
        activity?.lifecycle?.removeObserver(this)
    }

    override fun attachActivity(activity: FragmentActivity) {
        super.attachActivity(activity)
        activity.lifecycle.addObserver(this)
        fragment?.lifecycle?.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }

}
