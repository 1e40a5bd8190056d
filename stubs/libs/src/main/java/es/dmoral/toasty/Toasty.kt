// Replacement for Toasty (not served): toasts with a tinted rounded background per kind.
package es.dmoral.toasty

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

object Toasty {
    private val INFO = Color.parseColor("#3F51B5")
    private val ERROR = Color.parseColor("#D50000")
    private val SUCCESS = Color.parseColor("#388E3C")
    private val WARNING = Color.parseColor("#FFA900")

    /**
     * Each kind passes no icon, so withIcon shows nothing here, unlike Toasty, which draws its own
     * icon for each kind when withIcon is true.
     */
    @JvmStatic
    fun info(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, null, INFO, Color.WHITE, duration, withIcon, true)

    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, null, ERROR, Color.WHITE, duration, withIcon, true)

    @JvmStatic
    fun success(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, null, SUCCESS, Color.WHITE, duration, withIcon, true)

    @JvmStatic
    fun warning(context: Context, message: CharSequence, duration: Int, withIcon: Boolean): Toast =
        custom(context, message, null, WARNING, Color.BLACK, duration, withIcon, true)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun custom(
        context: Context, message: CharSequence, icon: Drawable?, tintColor: Int, textColor: Int,
        duration: Int, withIcon: Boolean, shouldTint: Boolean
    ): Toast {
        val density = context.resources.displayMetrics.density
        val text = TextView(context).apply {
            this.text = message
            setTextColor(textColor)
            gravity = Gravity.CENTER_VERTICAL
            val padding = (12 * density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
            if (withIcon && icon != null) {
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                compoundDrawablePadding = padding
            }
            background = GradientDrawable().apply {
                cornerRadius = 24 * density
                setColor(if (shouldTint) tintColor else Color.DKGRAY)
            }
        }
        return Toast(context).apply {
            view = text
            this.duration = duration
        }
    }
}
