/*
 * Ties a TakePhotoView to the lifecycle of whichever fragment or activity it is attached to, so
 * detach() is called when that host reaches ON_DESTROY.
 */
package com.rallavex.pawfit.mvp.ui.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 跟随宿主生命周期，Destroy时解除绑定
 * @see TakePhotoView
 */
class LifecycleTakePhotoView : TakePhotoView(), LifecycleObserver {

    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        fragment.lifecycle.addObserver(this)
        getActivity()?.lifecycle?.removeObserver(this)
    }

    override fun attachActivity(activity: FragmentActivity) {
        super.attachActivity(activity)
        activity.lifecycle.addObserver(this)
        // Removes the observer from a fragment that was attached before, so that fragment's
        // destruction no longer detaches this view.
        getFragment()?.lifecycle?.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        detach()
    }

}
