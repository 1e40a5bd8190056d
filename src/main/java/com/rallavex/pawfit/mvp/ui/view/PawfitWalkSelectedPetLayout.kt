/*
 * Shows the pets selected in a walk status as a horizontal list with an add button. Removing a pet
 * through the adapter clears that pet's walk extras, takes it out of the status, then fires
 * onDataChangeRefresh. Assigning pawfitWalkStatus reloads the adapter from the status, while
 * refreshSelectedPets only asks the adapter to redraw its current data.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.databinding.LayoutPawfitWalkSelectedBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkStatus
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.adapter.WalkPetsAdapter

/**
 * 记录已选中的pet
 */
class PawfitWalkSelectedPetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    private val binding =
        LayoutPawfitWalkSelectedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The property below already produces a JVM setter with this same signature, so this function
     * is renamed to putPawfitWalkStatus to avoid the clash; from Kotlin it accepts only a non-null
     * status.
     */
    @JvmName("putPawfitWalkStatus")
    fun setPawfitWalkStatus(value: PawfitWalkStatus) {
        pawfitWalkStatus = value
    }

    var pawfitWalkStatus: PawfitWalkStatus? = null
        set(value) {
            field = value
            // A null status loads an empty list into the adapter.
            selectedPetAdapter.setNewData(this.pawfitWalkStatus?.selectedPets ?: emptyList())
        }

    /**
     * Renamed for the same JVM setter clash as putPawfitWalkStatus.
     */
    @JvmName("putOnDataChangeRefresh")
    fun setOnDataChangeRefresh(value: () -> Unit) {
        onDataChangeRefresh = value
    }

    var onDataChangeRefresh: (() -> Unit)? = null

    @JvmName("putOnAddClickListener")
    fun setOnAddClickListener(value: () -> Unit) {
        onAddClickListener = value
    }

    var onAddClickListener: (() -> Unit)? = null

    /**
     * Read from the status rather than from the adapter; with no status it is empty.
     */
    val selectedPets: List<IWalkPet>
        get() = pawfitWalkStatus?.selectedPets ?: emptyList()

    fun refreshSelectedPets() {
        selectedPetAdapter.notifyDataSetChanged()
    }

    /**
     * Declared above the init block, which reads it; Kotlin initialises delegates in declaration
     * order, so moving this below init would break construction.
     */
    private val selectedPetAdapter by lazy {
        WalkPetsAdapter()
    }

    init {
        binding.rvSelectedPets.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvSelectedPets.removeItemAnimator()
        selectedPetAdapter.bindToRecyclerView(binding.rvSelectedPets)
        selectedPetAdapter.onRemovePet = {
            it.walkExtras.clear()
            pawfitWalkStatus?.removePet(it)
            onDataChangeRefresh?.invoke()
        }
        binding.flAdd.setOnMultiClickListener {
            onAddClickListener?.invoke()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        AppLog.debug("PawfitWalkSelectedPetLayout : ${visibility == View.VISIBLE}")
    }


    /**
     * The background is recoloured for both modes, but the list is redrawn only when switching to
     * light mode.
     */
    override fun setDarkMode(isDark: Boolean) {
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        if (!isDark){
            selectedPetAdapter.notifyDataSetChanged()
        }
    }
}
