/*
 * Renders selectable sound rows whose selection lives in each item's selected flag. A tap rewrites
 * those flags across the list, calls the change listener and redraws every row. The last two
 * positions are special: choosing either one clears all other rows, choosing a normal row clears
 * both of them, and clearing the last normal choice falls back to the second-to-last row.
 * audioSwitch is read and written through the current language object, using the same list.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemPressForIdBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.PressForIdItem
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

class PressForIdAdapter(data: List<PressForIdItem>, private val showBottomSpace:Boolean = true) :
    BaseVBindingQuickAdapter<PressForIdItem,RvItemPressForIdBinding>(data) {
    /**
     * Resolved once, on first access, so this adapter keeps using whichever language was current
     * at that moment.
     */
    private val language by lazy {
        LanguageBuilder.currentLanguage()
    }
    private var listener: (() -> Unit)?=null
    /**
     * There is no backing field: each read asks the language object to derive the switch from the
     * current data, and each write hands the list and the value back to it to save.
     */
    var audioSwitch : AudioSwitch
        get() {
            return language.findAudioSwitch(data)
        }
        set(value) {
            language.saveAudioSwitch(data,value)
        }
    /**
     * When false, taps on rows do nothing, but rows are still drawn with their selected state.
     */
    var selectable = true
    fun setOnSelectChangedListener(listener: () -> Unit){
        this.listener = listener
    }
    private fun isCheckedAt(i: Int):Boolean{
        if (i>=data.size-1){
            return false
        }
       return  data.getOrNull(i)?.selected?:false
    }
    /**
     * A hidden row gets zero height and width as well as GONE, so it takes no space. A visible row
     * is reset to 50dp tall and full width, which undoes an earlier hide on a recycled view.
     */
    private fun setItemVisible(view: View,visible:Boolean){
        val params = view.layoutParams as RecyclerView.LayoutParams
        if (visible){
            params.height = dpToPx(50f)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.visibility = View.VISIBLE

        }else{
            view.visibility = View.GONE
            params.height = 0

            params.width = 0
        }
        view.layoutParams = params
    }
    override fun convert(
        helper: BaseVBViewHolder<RvItemPressForIdBinding>,
        item: PressForIdItem,
    ) {
        val binding = helper.binding
        val enable = item.enable
        binding.root.background = if (enable){
            darkUtils.getRippleBackground()
        }else{
            ColorDrawable(darkUtils.getCardColor())
        }
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
        binding.tvAudioName.setTextColor(if (enable){darkUtils.getPrimaryTextColor()}else{darkUtils.getDisabledTextColor()})
        binding.ivAudioIcon.setImageResource(item.icon)
        binding.tvAudioName.text = item.title
        // These flags come from the shown title text, not the position, so they match only when
        // the special rows carry exactly these string resources.
        val isDefaultBeepItem = binding.tvAudioName.text == getString2(R.string.default_beep)
        val isNoSound = binding.tvAudioName.text == getString2(R.string.No_sound)
        binding.ivSelected.visibility = if (item.selected){
            if (enable){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
        }else{
            View.INVISIBLE
        }
        binding.root.setOnMultiClickListener {
            if (selectable && enable){
                // The last item is "No sound", the one before it the default beep
                if (isNoSound){
                    data.forEachIndexed { index, o ->
                        o.selected = (index == data.size - 1)
                    }
                    listener?.invoke()
                    notifyDataSetChanged()
                } else if (isDefaultBeepItem){
                    data.forEachIndexed { index, o ->
                        o.selected = (index == data.size - 2)
                    }
                    listener?.invoke()
                    notifyDataSetChanged()
                }else{
                    item.selected = !item.selected
                    // Example with four rows (rows 0 and 1 normal, row 2 default beep, row 3 no
                    // sound) and only row 0 selected: tapping row 0 clears it. The rows other than
                    // index 2 then have none selected, so row 2 becomes selected as the fallback.
                    if (!item.selected && data.filterIndexed { index, _ ->    index !=(data.size - 2) }.none { it.selected }){
                        data[data.size - 2].selected = true
                        notifyDataSetChanged()
                    }else if (!item.selected){
                        notifyDataSetChanged()
                    }
                    else{
                        // A normal row became selected, so both special rows are cleared. Several
                        // normal rows can stay selected together.
                        data[data.size - 1].selected = false
                        data[data.size - 2].selected = false
                        notifyDataSetChanged()
                    }
                    binding.ivSelected.visibility = if (item.selected){View.VISIBLE}else{View.INVISIBLE}
                    listener?.invoke()
                }
            }

        }
        // showBottomSpace affects only the row at the last position; e.g. with five items,
        // position 4 is collapsed when it is false.
        if (helper.adapterPosition == data.size - 1){
           if (showBottomSpace){
               setItemVisible(binding.root,true)
           }else{
               setItemVisible(binding.root,false)
           }

        }else{
            setItemVisible(binding.root,true)
        }

    }
}
