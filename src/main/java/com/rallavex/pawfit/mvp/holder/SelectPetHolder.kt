/*
 * Drives a pet picker: tapping a menu view opens a drop-down popup that lists pets through
 * RvSelectPetAdapter, and selection changes are reported through a
 * PetSelectedStatusRefreshListener. onPetRefreshed supplies the pet data. It replaces the
 * adapter's records, applies the given index, and shows or hides the menu and count views.
 * selectPetById changes the selection from code. The adapter's selectedIndex is the single
 * selection state, read by the click handler, the popup scroll and selectPetById. Taps on the menu
 * do nothing until a listener is set and is not refreshing.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.PopupViewPetListBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.ext.setMultiItemClickListener
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.RvSelectPetAdapter
import com.rallavex.pawfit.mvp.ui.callback.OnPetSelectedRefreshListener
import com.rallavex.pawfit.mvp.ui.callback.PetSelectedStatusRefreshListener
import com.rallavex.pawfit.mvp.ui.view.IThemeView
import com.rallavex.pawfit.mvp.ui.view.SelectPetPopupWindow
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.point.submitEventRecordByName
import com.rallavex.pawfit.value.TypeConst

/**
 * multiSelect is passed straight to the adapter when it is created.
 */
class SelectPetHolder(
    private val act: Activity,
    private val fl_pet_menu:ViewGroup,
    private val petCountView:View?,
    private val multiSelect:Boolean = true
) : OnPetSelectedRefreshListener,IThemeView {
    companion object {
        const val TAG = "SelectPetHolder"
    }

    /**
     * Holds the latest popup binding so that setDarkMode can restyle it. It stays null until the
     * popup has been shown once.
     */
    private var popupBinding:PopupViewPetListBinding? = null

    /**
     * 当前已选择的宠物项
     */
    val selectedPets:List<BasePetRecord>
        get() = petAdapter.getSelectedRecords()

    val pets:List<BasePetRecord>
        get() = petAdapter.getSelectedRecords()

    /**
     * The JvmName keeps the generated setter from clashing on the JVM with the
     * setPetSelectedListener function declared below.
     */
    @set:JvmName("petSelectedListenerAssign") var petSelectedListener: PetSelectedStatusRefreshListener? = null

    //需要刷新的适配器
    private val petAdapter: RvSelectPetAdapter = RvSelectPetAdapter(multiSelect)

    //顶部弹窗
    private val popupWindow = SelectPetPopupWindow(act)

    /**
     * Updates the shared index and then always calls onStatusRefreshed. When notifyError is true,
     * onStatusError is called before it.
     */
    private fun applySelection(index: Int, notifyError: Boolean) {
        petAdapter.selectedIndex = index
        if (notifyError) {
            petSelectedListener?.onStatusError()
        }
        petSelectedListener?.onStatusRefreshed()
    }

    init {
        // Tapping a different row fires onStatusStart and then applies the selection. Tapping the
        // current row only fires onStatusLoading. The popup closes in both cases.
        petAdapter.setMultiItemClickListener { _, _, position ->
            if (petAdapter.selectedIndex != position) {
                petSelectedListener?.onStatusStart()
                applySelection(position,false)
            } else {
                petSelectedListener?.onStatusLoading()
            }
            popupWindow.dismiss()
        }
        fl_pet_menu.setOnMultiClickListener {
            // Opens the list only when a listener exists and reports that it is not refreshing.
            if (petSelectedListener != null&&(!(petSelectedListener?.isStatusRefreshing())!!)) {
                showPetList()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onMenuLongClick(v: View):Boolean{
        TypeConst.instance.onActivityDestroyed(act)
        return true
    }

    /**
     * More than one pet opens the popup. Exactly one pet calls onStatusEmpty. No pets does
     * nothing.
     */
    private fun showPetList() {
        val size = petAdapter.data.size
        if (size > 1) {
            // A fresh binding is inflated on every open, while the same adapter is reused, so the
            // selection survives between popups.
            val binding = PopupViewPetListBinding.inflate(LayoutInflater.from(act))
            popupBinding = binding
            //优化 去掉RecycleView刷新动画
            binding.rvSelectPet.removeItemAnimator()
            binding.rvSelectPet.layoutManager = LinearLayoutManager(act, RecyclerView.VERTICAL, false)
            binding.rvSelectPet.adapter = petAdapter
            ShadowDrawable.applyShadowWithColor(
                binding.clRoot,
                darkUtils.getCardColor(),
                15f.dpToPx(),
                getColor2(R.color.colorTripDay),
                9f.dpToPx(),
                0,
                0
            )
            popupWindow.setPopupContent(binding.root)
            popupWindow.showAsDropDown(fl_pet_menu)
            // Scrolls after the list is attached so that the currently selected row is in view.
            binding.rvSelectPet.scrollToPosition(petAdapter.selectedIndex)
        } else if (size == 1) {
            petSelectedListener?.onStatusEmpty()
        }
    }

    /**
     * Logs and then tells the listener to stop its status display.
     */
    override fun onPetRefreshStart() {
        //宠物列表没有改变，刷新UI
        AppLog.infoTagged(TAG, "onPetsNotChange")
        petSelectedListener?.onStatusStop()
    }

    override fun setDarkMode(isDark: Boolean) {
        // Does nothing until a popup binding exists. It reapplies the shadow with different dp
        // values from those in showPetList and redraws all rows.
        popupBinding?.apply {
            ShadowDrawable.applyShadowWithColor(
                clRoot,
                darkUtils.getCardColor(),
                10f.dpToPx(),
                getColor2(R.color.colorTripDay),
                10f.dpToPx(),
                0,
                0
            )
            petAdapter.notifyDataSetChanged()
        }

    }

    /**
     * markMapCenter is used as notifyError, so true triggers onStatusError before
     * onStatusRefreshed.
     */
    override fun onPetRefreshed(newPets: List<BasePetRecord>, markMapCenter: Boolean, tempIndex:Int) {
        AppLog.infoTagged(TAG, "onPetsChange")
        petAdapter.setPetRecords(newPets)
        applySelection(tempIndex,markMapCenter)
        if(newPets.isEmpty()){
            // With no pets the menu is hidden, and the count view is left as it was.
            fl_pet_menu.visibility = View.GONE
        }else{
            fl_pet_menu.visibility = View.VISIBLE
            petCountView ?: return
            // Shown only for more than one pet: 3 pets makes it visible, 1 pet hides it.
            petCountView.visibility = if (newPets.size > 1)View.VISIBLE else View.GONE
        }

    }

    fun dismissPopup(){
        popupWindow.dismiss()
    }

    /**
     * 切换至某只宠物主动选中
     * @param pid 宠物的id
     */
    fun selectPetById(pid:Long){
        // An unknown pid returns here. Reselecting the current pet records no event and fires no
        // callbacks.
        val index = petAdapter.findPositionByPid(pid) ?: return
        if (index != petAdapter.selectedIndex){
            submitEventRecordByName("clk_map_card_selected")
            applySelection(index,false)
        }
    }

    /**
     * Does the same as assigning the petSelectedListener property.
     */
    fun setPetSelectedListener(listener: PetSelectedStatusRefreshListener) {
        petSelectedListener = listener
    }

    fun release() {
    }
}
