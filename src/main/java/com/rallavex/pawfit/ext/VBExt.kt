/*
 * Creates ViewBinding instances by reflection: each function finds the binding class's static
 * inflate(LayoutInflater) method for the reified type and invokes it with the host's inflater. The
 * Activity and Dialog inflate variants wrap this in lazy and call setContentView with the binding
 * root on first access. The inflateVB variants only build the binding, so the caller must attach
 * its root, and inflateBinding inflates immediately.
 */
package com.rallavex.pawfit.ext

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> Activity.inflate(): Lazy<VB> {
    return lazy {
        val layoutInflater = this.layoutInflater
        val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver passed to invoke is null because inflate is static; getMethod throws if the
        // class has no one-argument overload taking a LayoutInflater.
        val invoke = method.invoke(null, layoutInflater) as VB
        this.setContentView(invoke.root)
        invoke
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> Dialog.inflate(): Lazy<VB> {
    return lazy {
        val layoutInflater = this.layoutInflater
        val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        val invoke = method.invoke(null, layoutInflater) as VB
        this.setContentView(invoke.root)
        invoke
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater):VB{
    val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    return method.invoke(null, layoutInflater) as VB
}

@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> Activity.inflateVB(): Lazy<VB> {
    return lazy {
        val layoutInflater = this.layoutInflater
        val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        // Unlike inflate, nothing is attached to the window here.
        method.invoke(null, layoutInflater) as VB
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> DialogFragment.inflateVB(): Lazy<VB> {
    return lazy {
        val layoutInflater = this.layoutInflater
        val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        method.invoke(null,layoutInflater)as VB
    }
}
