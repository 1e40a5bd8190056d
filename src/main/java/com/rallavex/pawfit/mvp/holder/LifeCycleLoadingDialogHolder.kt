/*
 * Loading dialog holder that ties itself to a lifecycle owner and calls destroy when that owner
 * reaches onDestroy. The activity and fragment constructors pass the host itself as the owner and
 * delegate to the main constructor, which registers the observer.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rallavex.pawfit.common.util.DialogCompose

/**
 * @Title : LifeCycleLoadingDialogHolder
 * @Package : com.rallavex.pawfit.mvp.holder
 *
 * @Description :
 *
 * 生命周期交托了，当宿主死亡的时候，该Dialog也会自动回收
 *
 */
class LifeCycleLoadingDialogHolder : LoadingDialogHolder {

    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        compose: DialogCompose? = null,
    ) : super(context, compose) {
        // The observer stays registered for the owner's lifetime, so no manual destroy call is
        // needed when the host goes away.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroy()
            }
        })
    }

    constructor(
        activity: AppCompatActivity,
        compose: DialogCompose? = null,
    ) : this(activity, activity as LifecycleOwner, compose)

    /**
     * requireContext throws if the fragment is not attached, and the fragment's own lifecycle is
     * observed, not its view lifecycle.
     */
    constructor(
        fragment: Fragment,
        compose: DialogCompose? = null,
    ) : this(fragment.requireContext(), fragment as LifecycleOwner, compose)
}
