// Replacement for Broccoli (not served): which view to cover, and with what.
package me.samlss.broccoli

import android.graphics.drawable.Drawable
import android.view.View

class PlaceholderParameter private constructor(val view: View?, val drawable: Drawable?) {
    class Builder {
        private var view: View? = null
        private var drawable: Drawable? = null
        fun setView(view: View?): Builder = apply { this.view = view }
        fun setDrawable(drawable: Drawable?): Builder = apply { this.drawable = drawable }
        fun build(): PlaceholderParameter = PlaceholderParameter(view, drawable)
    }
}
