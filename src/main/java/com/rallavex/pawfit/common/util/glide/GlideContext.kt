/*
 * Wraps a fragment, activity or view so a caller can get a Glide RequestManager without knowing
 * which kind it holds. The sealed hierarchy has exactly these three variants, and each one returns
 * Glide.with on its target and exposes the wrapped object through a getter.
 */
package com.rallavex.pawfit.common.util.glide

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

sealed class GlideContext {

    abstract fun getRequestManager(): RequestManager

    class FragmentContext(private val fragment: Fragment) : GlideContext() {
        override fun getRequestManager(): RequestManager {
            return Glide.with(fragment)
        }

        fun getFragment(): Fragment {
            return fragment
        }
    }

    class ActivityContext(private val activity: Activity) : GlideContext() {
        override fun getRequestManager(): RequestManager {
            return Glide.with(activity)
        }

        fun getActivity(): Activity {
            return activity
        }
    }

    class ViewContext(private val view: View) : GlideContext() {
        override fun getRequestManager(): RequestManager {
            // Glide is given the view's context rather than the view, so Glide binds the request
            // to that context.
            return Glide.with(view.context)
        }

        fun getView(): View {
            return view
        }
    }
}
