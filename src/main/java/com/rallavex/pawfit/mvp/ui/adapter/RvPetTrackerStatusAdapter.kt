/*
 * Lists pets with up to three live-status indicators (live tracking, bell, lights), each shown
 * only while its update*Live check passes. The elapsed time is formatted next to each indicator,
 * in red for 60 seconds or less and in black afterwards. refresh orders pets by their most recent
 * live-check timer and either rebinds the existing rows or replaces the data when the pid order
 * changed. While binding, liveTrackerView may be pointed at a row's live-tracker container for use
 * outside the adapter.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.ColorsConstants
import com.rallavex.pawfit.databinding.LvItemTrackerStatusBinding
import com.rallavex.pawfit.ext.formatDuration
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.gpsElapsedSeconds
import com.rallavex.pawfit.ext.lightElapsedSeconds
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.speakerElapsedSeconds
import com.rallavex.pawfit.ext.updateGpsLive
import com.rallavex.pawfit.ext.updateLightLive
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

/**
 * Pet Tracker的状态灯列表
 */
class RvPetTrackerStatusAdapter(private val ctx: Context): BaseVBindingQuickAdapter<BasePetRecord, LvItemTrackerStatusBinding>() {

    /**
     * live tracker view
     */
    var liveTrackerView: View? = null

    var displayMode: Int = 1
    set(value) {
        field = value
        // Setting the mode rebinds every current row.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun convert(helper: BaseVBViewHolder<LvItemTrackerStatusBinding>, pet: BasePetRecord) {
        val b = helper.binding

        val gray = getColor2(R.color.colorTextPrimaryBlack)
        val red = getColor2(R.color.colorTextPrimaryRed)

        // Colours are reset on every bind because view holders are recycled and may carry colours
        // from another pet.
        b.ivLiveTracker.setTintColor(gray)
        b.ivLight.setTintColor(gray)
        b.ivBell.setTintColor(gray)
        b.tvPetName.setTextColor(gray)
        b.tvLiveTrackerTime.setTextColor(red)
        b.tvBellTime.setTextColor(red)
        b.tvLightsTime.setTextColor(red)

        b.tvPetName.setText(pet.name)
        b.tvPetName.setTextColor(gray)
        val bg = getDrawable(R.drawable.bg_pet_dot) as GradientDrawable
        bg.setColor(ColorsConstants.getPetColor(pet.colorIndex))
        b.vPetTrackerPoint.background = bg

        // This is set on every bind, whether or not the live-tracker indicator ends up visible.
        b.llLiveTracker.keepScreenOn = true

        if (pet.updateGpsLive()) {
            // Only a row whose GPS session is older than 60 seconds can become liveTrackerView,
            // and only when the stored view is null or not visible; for example, 90 seconds
            // replaces a hidden stored view, but 45 seconds never does.
            if (pet.gpsElapsedSeconds() > 60) {
                if (liveTrackerView?.visibility != View.VISIBLE){
                    liveTrackerView = b.llLiveTracker
                }
            }
            b.llLiveTracker.visibility = View.VISIBLE
            b.tvLiveTrackerTime.setText(formatDuration(pet.gpsElapsedSeconds()))
            // For example, 45 elapsed seconds shows red and 61 shows black.
            b.tvLiveTrackerTime.setTextColor(getColor2(if (pet.gpsElapsedSeconds() <= 60) R.color.colorTextPrimaryRed else R.color.colorTextPrimaryBlack))
        } else {
            b.llLiveTracker.visibility = View.GONE
        }
        if (pet.updateSpeakerLive()) {
            b.llBell.visibility = View.VISIBLE
            b.tvBellTime.setText(formatDuration(pet.speakerElapsedSeconds()))
            b.tvBellTime.setTextColor(getColor2(if (pet.speakerElapsedSeconds() <= 60) R.color.colorTextPrimaryRed else R.color.colorTextPrimaryBlack))
        } else {
            b.llBell.visibility = View.GONE
        }
        if (pet.updateLightLive()) {
            b.llLights.visibility = View.VISIBLE
            b.tvLightsTime.setText(formatDuration(pet.lightElapsedSeconds()))
            b.tvLightsTime.setTextColor(getColor2(if (pet.lightElapsedSeconds() <= 60) R.color.colorTextPrimaryRed else R.color.colorTextPrimaryBlack))
        } else {
            b.llLights.visibility = View.GONE
        }
    }

    /**
     * 刷新列表
     */
    fun refresh(pets: List<BasePetRecord>) {
        // The sort is by the largest of the three timers, so the most recently active pet comes
        // first.
        val sorted = pets.sortedByDescending {
            maxOf(it.gpsLiveCheckTimer, it.lightLiveCheckTimer, it.speakerLiveCheckTimer)
        }.toMutableList()
        // With the same pids in the same order only the contents are rebound, so the existing rows
        // are kept; any change in membership or order replaces the data.
        if (isSamePets(sorted)) {
            notifyItemRangeChanged(0, itemCount)
            return
        } else {
            setNewData(sorted)
        }
    }

    /**
     * 检查两个列表是否相同
     */
    fun isSamePets(other: List<BasePetRecord>): Boolean {
        if (data.size != other.size) {
            return false
        }

        if (data.isEmpty()) {
            return true
        }

        // Comparison is by pid and position, so [A, B] against [B, A] is not the same.
        for (i in data.indices) {
            if (data[i].pid != other[i].pid) {
                return false
            }
        }

        return true
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<LvItemTrackerStatusBinding> {
        return super.onCreateViewHolder(parent, viewType)
    }
}
