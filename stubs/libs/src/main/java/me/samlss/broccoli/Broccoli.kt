// Replacement for Broccoli (not served): covers views with a placeholder drawable until removed.
package me.samlss.broccoli

import android.graphics.drawable.Drawable
import android.view.View

class Broccoli {
    private val placeholders = LinkedHashMap<View, PlaceholderParameter>()
    private val originals = HashMap<View, Drawable?>()

    fun addPlaceholder(parameter: PlaceholderParameter?): Broccoli = apply {
        val view = parameter?.view ?: return@apply
        placeholders[view] = parameter
    }

    fun addPlaceholders(vararg parameters: PlaceholderParameter) = apply { parameters.forEach { addPlaceholder(it) } }

    /** Puts each placeholder's drawable on its view, keeping the view's own background. */
    fun show() {
        for ((view, parameter) in placeholders) {
            if (!originals.containsKey(view)) originals[view] = view.background
            view.background = parameter.drawable
        }
    }

    fun removePlaceholder(view: View) {
        placeholders.remove(view)
        if (originals.containsKey(view)) view.background = originals.remove(view)
    }

    /** Takes every placeholder off and gives each view its own background back. */
    fun removeAllPlaceholders() {
        for ((view, background) in originals) view.background = background
        originals.clear()
        placeholders.clear()
    }
}
