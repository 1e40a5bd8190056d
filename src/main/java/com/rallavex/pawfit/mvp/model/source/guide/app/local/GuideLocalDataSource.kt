/*
 * Keeps five guide-shown flags in memory and mirrors each into the holder from
 * SecurelyDataHolder.forGuide() as an Int, 1 for true and 0 for false. Each setter stores the
 * backing field and then writes the holder. The init block loads every flag, reading a missing key
 * as 0 and any nonzero value as true.
 */
package com.rallavex.pawfit.mvp.model.source.guide.app.local

import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.mvp.model.source.guide.app.GuideDataSource

class GuideLocalDataSource : GuideDataSource {

    companion object {
        const val PET_CARD_GUIDE_KEY = "petCardAndFunctionGuide2"
        const val SWITCH_PET_GUIDE_KEY = "switchPetGuide"
        const val TRACKER_OFFLINE_GUIDE_KEY = "trackerOfflineGuide"
        const val POOR_GPS_GUIDE_KEY = "poorGpsGuide"
        const val PET_SHARE_KEY = "PetShare"
    }

    private val dataHolder = SecurelyDataHolder.forGuide()

    override var isGuideHomeShown = false
        set(value) {
            field = value
            // This flag is persisted under TRACKER_OFFLINE_GUIDE_KEY. Each flag's key is the one
            // named in its own setter, and init reads that same key back.
            dataHolder.putInt(TRACKER_OFFLINE_GUIDE_KEY, if (value) 1 else 0)
        }

    override var isGuideMapShown = false
        set(value) {
            field = value
            dataHolder.putInt(PET_CARD_GUIDE_KEY, if (value) 1 else 0)
        }

    override var isGuideDeviceShown = false
        set(value) {
            field = value
            dataHolder.putInt(SWITCH_PET_GUIDE_KEY, if (value) 1 else 0)
        }

    override var isGuidePetShown = false
        set(value) {
            field = value
            dataHolder.putInt(POOR_GPS_GUIDE_KEY, if (value) 1 else 0)
        }

    override var isGuideShareShown = false
        set(value) {
            field = value
            dataHolder.putInt(PET_SHARE_KEY, if (value) 1 else 0)
        }

    /**
     * This block runs after the property initializers, so the loaded values are not overwritten.
     * Each assignment goes through a setter, which writes the value back to the holder.
     */
    init {//从本地读取的
        this.isGuideMapShown = dataHolder.getInt(PET_CARD_GUIDE_KEY, 0) != 0
        this.isGuideDeviceShown = dataHolder.getInt(SWITCH_PET_GUIDE_KEY, 0) != 0
        this.isGuideHomeShown = dataHolder.getInt(TRACKER_OFFLINE_GUIDE_KEY, 0) != 0
        this.isGuidePetShown = dataHolder.getInt(POOR_GPS_GUIDE_KEY, 0) != 0
        this.isGuideShareShown = dataHolder.getInt(PET_SHARE_KEY, 0) != 0
    }

}
