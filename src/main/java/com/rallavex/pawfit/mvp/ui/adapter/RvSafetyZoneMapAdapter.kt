/*
 * Adapter for a list of safe-zone cards, each showing a zone's name, address, map snapshot, on/off
 * switch, Wi-Fi networks and, for voice trackers, the assigned voice. A card shows the address
 * only when the zone's locationLang equals the map holder's full tag; otherwise Broccoli
 * placeholders cover the address. A missing map image is also covered by a placeholder. Each row's
 * root view gets its own Broccoli, kept in broccoliMap until stopPlaceholders clears them. A
 * switch toggle is passed to onSwitchListener, and the card keeps or reverts the switch only when
 * that listener calls back with the result.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.DrawableUtils
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.databinding.ItemSaftyZoneMapBinding
import com.rallavex.pawfit.ext.BaseViewHolderWithBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getFullTag
import com.rallavex.pawfit.ext.getImagePath
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasImageFile
import com.rallavex.pawfit.ext.isVoiceTracker
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.orhanobut.logger.Logger
import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.PlaceholderParameter

/**
 * safeZoneList holds the sids of zones whose switch starts on. When interactive is false, the
 * switch is disabled and taps on its container are ignored.
 */
class RvSafetyZoneMapAdapter(
    private val user: UserRecord,
    private val pet: BasePetRecord,
    private val safeZoneList: Set<Long>,
    /**
     * 用于判断safetyZone tag与地图是否一致
     */
    private val iMapHolder: IMapHolder,
    private val interactive: Boolean = true
) : BaseMultiItemQuickAdapter<NormalItemEntry<ISafeZoneRecord>, RvSafetyZoneMapAdapter.ViewHolder>(
    mutableListOf()
) {

    /**
     * Receives the record, the requested state and a completion callback. Passing true to the
     * callback keeps the requested state; passing false reverts it. If no listener is set, the
     * switch stays where the user moved it and the map is not re-greyed.
     */
    var onSwitchListener:
            ((ISafeZoneRecord, Boolean, (Boolean) -> Unit) -> Unit)? = null

    /**
     * Keyed by row root view, so a recycled holder reuses the Broccoli it created on its first
     * bind.
     */
    private val broccoliMap = HashMap<View, Broccoli>()

    init {
        // Item type 0 is the only type mapped to a layout here.
        addItemType(0, R.layout.item_safty_zone_map)
    }

    private val constants = SafeZoneConstants()

    override fun convert(
        helper: ViewHolder,
        item: NormalItemEntry<ISafeZoneRecord>
    ) {
        helper.bindData(item.data)
    }


    /**
     * Rows using item_safty_zone_map get a binding-backed ViewHolder; other layouts go to the base
     * implementation.
     */
    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): ViewHolder {

        return when (layoutResId) {
            R.layout.item_safty_zone_map -> {
                val binding=ItemSaftyZoneMapBinding.inflate(mLayoutInflater, parent,false)
                ViewHolder(binding)
            }

            else -> super.createBaseViewHolder(parent, layoutResId)
        } as ViewHolder
    }

    inner class ViewHolder(binding: ItemSaftyZoneMapBinding) : BaseViewHolderWithBinding<ItemSaftyZoneMapBinding>(binding) {
        /**
         * True while the switch is being set from code, so onSwitchChanged ignores that change.
         */
        private var updating = false

        private val bgDrawableLazy = lazy {
            getDrawable(R.drawable.bg_colorful_circle) as? GradientDrawable
        }
        private val bgDrawable by bgDrawableLazy

        fun bindData(record: ISafeZoneRecord) {
            // Creates this row's Broccoli on first bind and stores it for later binds of the same
            // view.
            var broccoli = broccoliMap[binding.root]
            if (broccoli == null) {
                broccoli = Broccoli()
                broccoliMap[binding.root] = broccoli
            }

            // Colours are set again on every bind, so a recycled row picks up the current
            // darkUtils palette.
            binding.cvZone.setCardBackgroundTint(darkUtils.getCardColor())
            binding.tvZoneName.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvAddr.setTextColor(darkUtils.getTextAlpha60Color())
            binding.tvTitleWifiNetwork.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvWifiNetworkList.setTextColor(darkUtils.getTextAlpha60Color())
            binding.tvTitleSafetyZoneVoice.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvContentSafetyZoneVoice.setTextColor(darkUtils.getPrimaryTextColor())

            // Removes placeholders left by the record this recycled view showed before, before any
            // new ones are added.
            broccoli.removeAllPlaceholders()

            Logger.d("SafetyZone tag = ${record.locationLang}, mapTag = ${iMapHolder.getFullTag()}")
            // The address is shown only when the zone's language tag matches the map's tag. On a
            // mismatch, the address is set INVISIBLE so it keeps its space under the placeholder.
            if (iMapHolder.getFullTag() == record.locationLang) {
                binding.tvZoneName.visibility = View.VISIBLE
                // Within a matching tag, an empty or null location hides the address entirely with
                // GONE.
                if(!record.location.isNullOrEmpty()&& iMapHolder.getFullTag() == record.locationLang){
                    binding.tvAddr.text = record.location
                    binding.tvAddr.visibility = View.VISIBLE
                }else{
                    binding.tvAddr.text=""
                    binding.tvAddr.visibility = View.GONE
                }

            } else {
                binding.tvAddr.visibility = View.INVISIBLE
                binding.tvZoneName.visibility = View.VISIBLE

                broccoli.addPlaceholder(
                    PlaceholderParameter.Builder()
                        .setView(binding.tvAddr)
                        .setDrawable(DrawableUtils.createRoundRectSolid(Color.parseColor("#f5f5f5"), 0f))
                        .build()
                )
                broccoli.addPlaceholder(
                    PlaceholderParameter.Builder()
                        .setView(binding.tvAddr)
                        .setDrawable(DrawableUtils.createRoundRectSolid(Color.parseColor("#f5f5f5"), 0f))
                        .build()
                )
            }

            // Clears the previous zone's image, so a recycled row never shows another zone's map.
            binding.ivMap.setImageURI(null)
            // Without an image file, the map area is covered by a placeholder in the hint text
            // colour.
            if (!record.hasImageFile()) {
                broccoli.addPlaceholder(
                    PlaceholderParameter.Builder()
                        .setView(binding.ivMap)
                        .setDrawable(
                            DrawableUtils.createRoundRectSolid(darkUtils.getHintTextColor(), 0f)
                        )
                        .build()
                )
            } else {
                binding.ivMap.setImageURI(Uri.parse(record.getImagePath()))
            }
            // Displays every placeholder added above; if none were added, nothing is covered.
            broccoli.show()
            binding.tvZoneName.text = record.name
            // Runs while the previous bind's checked listener may still be attached. The updating
            // flag makes that old listener return without reacting.
            updateSwitch(safeZoneList.contains(record.sid))


            // A tap on the container flips the switch, which then goes through the same checked
            // listener as a direct tap.
            binding.flSwitch.setOnMultiClickListener {
                if (interactive && it.visibility == View.VISIBLE && binding.sbSwitch.isEnabled) {
                    binding.sbSwitch.isChecked = !binding.sbSwitch.isChecked
                }
            }
            binding.sbSwitch.isEnabled = interactive
            binding.sbSwitch.isClickable = interactive
            // Replaced on every bind, so the callback always refers to the record currently shown.
            binding.sbSwitch.setOnCheckedChangeListener { button, isChecked ->
                onSwitchChanged(
                    binding,
                    record,
                    button,
                    isChecked
                )
            }

            val wifis = record.wifis
            if (wifis.isNotEmpty()) {
                // Null SSIDs become empty strings, so ["Home", null] displays as "Home, ".
                binding.tvWifiNetworkList.text = wifis.map { it.ssid ?: "" }.joinToString(", ")
            } else {
                binding.tvWifiNetworkList.text = getString2(R.string.no_notwork_selected)
            }

            // The voice row can appear only for a PetRecord that has a tracker and passes
            // isVoiceTracker.
            val petRecord = pet as? PetRecord
            val tracker = petRecord?.tracker

            if (tracker != null && petRecord != null && petRecord.isVoiceTracker()) {
                val audios = petRecord.audios.orEmpty()

                // The voice id is looked up by zone sid and tracker tid and matched against the
                // pet's audios. The name is shown only if a match is found; otherwise both voice
                // views are hidden.
                if (user.safetyZoneVoiceHolder.containsPet(record.sid)) {
                    val findVoiceId = user.safetyZoneVoiceHolder.getVoice(record.sid, tracker.tid)
                    val findData = audios.find { it.audioId == findVoiceId }
                    if (findData != null) {
                        binding.tvTitleSafetyZoneVoice.visibility = View.VISIBLE
                        binding.tvContentSafetyZoneVoice.visibility = View.VISIBLE
                        binding.tvContentSafetyZoneVoice.text = findData.name
                    } else {
                        binding.tvTitleSafetyZoneVoice.visibility = View.GONE
                        binding.tvContentSafetyZoneVoice.visibility = View.GONE
                    }
                } else {
                    binding.tvTitleSafetyZoneVoice.visibility = View.GONE
                    binding.tvContentSafetyZoneVoice.visibility = View.GONE
                }
            } else {
                binding.tvTitleSafetyZoneVoice.visibility = View.GONE
                binding.tvContentSafetyZoneVoice.visibility = View.GONE
            }
        }

        /**
         * Greys the map when the zone is off and sets the switch without animation, with updating
         * raised so the change is not treated as user input.
         */
        private fun updateSwitch(newState: Boolean) {
            updating = true

            binding.ivMap.setGrey(!newState)
            binding.sbSwitch.setCheckedImmediately(newState)
            updating = false
        }

        private fun onSwitchChanged(
            binding: ItemSaftyZoneMapBinding,
            record: ISafeZoneRecord,
            button: CompoundButton,
            newState: Boolean
        ) {
            // Ignores changes made from code and changes made while the switch container is
            // hidden.
            if (updating || binding.flSwitch.visibility != View.VISIBLE) {
                return
            }
            // Example: the user turns a zone on and the listener reports false. The switch goes
            // back to off and the map is greyed again.
            onSwitchListener?.invoke(record, newState) {
                if (it) {
                    updateSwitch(newState)
                } else {
                    updateSwitch(!newState)
                }
            }
        }

    }

    /**
     * Removes the first entry with this sid. Nothing happens if no entry matches or data is null.
     */
    fun removeSafetyZone(sid: Long) {
        val postion = data?.indexOfFirst {
            it.data.sid == sid
        } ?: -1
        if (postion != -1) {
            remove(postion)
        }
    }

    /**
     * Also redraws the matching row, then returns its record. Returns null when the sid is not
     * found.
     */
    fun findSafetyZone(sid: Long): ISafeZoneRecord? {
        val postion = data?.indexOfFirst {
            it.data.sid == sid
        } ?: -1
        if (postion != -1) {
            notifyItemChanged(postion)
            return getData()[postion].data
        }
        return null
    }

    /**
     * Removes all placeholders and forgets every Broccoli, so any later bind creates a new one for
     * its row.
     */
    fun stopPlaceholders() {
        broccoliMap.forEach { (_, broccoli) ->
            broccoli.removeAllPlaceholders()
        }
        broccoliMap.clear()
    }

}
