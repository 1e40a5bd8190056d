/*
 * Binds a circular map-switch button to map-type changes on the holder. start sets the initial
 * type and binds the click handling, and onResume rebinds unless a skip is armed. When
 * hasPremiumPet and alwaysAllow both hold, a click opens the shower's switch if one is set, else a
 * MapSettingsDialog. Otherwise a click toggles between types 0 and 1 and redraws the logo. Each
 * chosen type goes first to the holder, then to onMapTypeChanged.
 */
package com.rallavex.pawfit.mvp.mixmap

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.getDimenPixelSize
import com.rallavex.pawfit.ext.hasPremiumPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.MapSettingsDialog
import com.rallavex.pawfit.mvp.ui.view.CircleFunctionView

class MixMapViewHelper(
    private val mixMapHolder: IMixMapHolder,
    private val user: UserRecord,
    private val view: CircleFunctionView,
    private val mapType: Int,
    private var shower: OnMixSwitchShower? = null,
    private val onMapTypeChanged: ((Int) -> Unit)? = null
) {


    /**
     * Starts true so the first onResume after start does not bind a second time; armSkip sets it
     * again to skip one more resume.
     */
    var skipNextBind = true

    /**
     * Padding for the premium logo; updateLogo sets the padding to 0 instead.
     */
    var logoPadding = getDimenPixelSize(R.dimen.circle_function_padding)

    private fun bindMap() {
        if (user.hasPremiumPet && alwaysAllow()) {
            view.setLogoRes(R.drawable.ic_switch_map_logo)
            view.logoPadding = logoPadding
            view.setOnMultiClickListener {
                val checkedType = mixMapHolder.mapType2
                // Local copy lets the null check smart-cast a mutable property that destroy may
                // clear.
                val shower = shower
                if (shower != null) {
                    shower.showSwitch(checkedType){ newMapType->
                        mixMapHolder.setMapType(newMapType)
                        onMapTypeChanged?.invoke(newMapType)
                    }
                    // Stops here so the dialog is not shown as well when the shower handles the
                    // switch.
                    return@setOnMultiClickListener
                }

                MapSettingsDialog.newInstance(checkedType).apply {
                    mapTypeListener = {
                        mixMapHolder.setMapType(it)
                        onMapTypeChanged?.invoke(it)
                    }
                }.show(mixMapHolder.mapFragmentManager, "map_type")
            }
        } else {
            updateLogo()
            // Toggles between map types 0 and 1
            view.setOnMultiClickListener {
                // Example: mapType2 of 0 gives 1, and any other value, including 2, gives 0.
                val newType = if (mixMapHolder.mapType2 == 0) {
                    1
                } else {
                    0
                }
                mixMapHolder.setMapType(newType)
                updateLogo()
                onMapTypeChanged?.invoke(newType)
            }
        }
    }


    private fun updateLogo() {
        view.logoPadding = 0
        view.disableStatus()
        if (mixMapHolder.mapType2 == 0) {
            view.setLogoRes(R.drawable.ic_map_type_google_circle)
        } else {
            view.setLogoRes(R.drawable.ic_map_type_gmap_satellite_circle)
        }
    }

    /**
     * A mapType2 of 0 gives 2, and any other value gives 1.
     */
    fun getAlternateMapType(): Int {
        return if (mixMapHolder.mapType2 == 0) {
            2
        } else {
            1
        }
    }

    fun start() {
        // The holder must have the type before bindMap, because updateLogo reads mapType2 to pick
        // the icon.
        mixMapHolder.setMapType(mapType)
        bindMap()
    }
    fun onResume(){
        if (skipNextBind){
            skipNextBind = false
        }else{
            bindMap()
        }
    }

    fun armSkip(){
        skipNextBind = true
    }

    /**
     * Drops the shower so the helper no longer holds the screen that showed the switch.
     */
    fun destroy() {
        shower = null
    }

}
