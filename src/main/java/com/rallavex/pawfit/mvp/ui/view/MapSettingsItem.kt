/*
 * Shows one selectable map choice: an image, a name and a selection mark, all settable from XML
 * attributes, with the name colored by darkUtils. The attributes are read once in init, after
 * binding has been inflated. After that, setItemSelected() toggles only the mark.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemMapSettingsBinding
import com.rallavex.pawfit.ext.darkUtils

@StabilityInferred(parameters = 0)
class MapSettingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    /**
     * The argument is ignored; the text color always comes from darkUtils.
     */
    override fun setDarkMode(darkMode: Boolean) {
        binding.tvMapName.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * Declared before the init block, so the layout is already inflated when init writes attribute
     * values into it.
     */
    private val binding = ItemMapSettingsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setItemSelected(startSelected: Boolean) {
        // INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when the
        // selection changes.
        binding.ivSelected.visibility = if (startSelected) VISIBLE else INVISIBLE
    }

    init {
        binding.root.also {

        }
        attrs?.also {
            context.theme.obtainStyledAttributes(it, R.styleable.MapSettingsItem, defStyleAttr, 0)
                .apply {
                    for (i in 0 until indexCount){
                        val index = getIndex(i)
                        when(index){
                            R.styleable.MapSettingsItem_selected -> {
                                binding.ivSelected.visibility = if (getBoolean(index, false)) VISIBLE else INVISIBLE
                            }
                            R.styleable.MapSettingsItem_map_name -> {
                                binding.tvMapName.text = getString(index)
                            }
                            R.styleable.MapSettingsItem_map_image -> {
                                binding.ivMap.setImageDrawable(getDrawable(index))
                            }
                        }
                    }
                    // Returns the TypedArray to the system pool, so it must not be read after this
                    // call.
                    recycle()
                }
        }
        // Applies the initial name color once the attributes have been set.
        setDarkMode(true)
    }

}
