/*
 * Extends the base settings screen with language, unit and temperature-unit rows that each open
 * their own setting screen. The temperature row is shown unless the user has tracked pets and none
 * of them is of kind C. onResume rewrites the unit and temperature texts, so choices made on those
 * setting screens appear on return.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isModelKindC
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder

class UserSettingActivity : BaseUserSettingActivity(){


    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        binding.ppivLanguage.visibility=View.VISIBLE
        binding.ppivLanguage.setOnMultiClickListener {
            runActionOnce {
                startActivity(LangSettingActivity.createIntent(this@UserSettingActivity))
            }
        }

        binding.ppivUnit.visibility=View.VISIBLE
        // Shows the current unit by its name.
        binding.ppivUnit.setContent(UnitHolder.getUnit().name)
        binding.ppivUnit.setOnMultiClickListener {
            runActionOnce {
                startActivity(UnitSettingActivity.createIntent(this@UserSettingActivity))
            }
        }

        // Keeps only pets that report a tracker; pets without one play no part in the
        // temperature-row decision.
        val useJob=currentUser.allPets
        val petTrackList= mutableListOf<BasePetRecord>()
        for (pet in useJob){
            if (pet.hasTracker()){
                petTrackList.add(pet)
            }
        }

        // Hidden only when there are tracked pets and none of them is of kind C
        if (petTrackList.isNotEmpty()){
            // Example: tracked pets of kinds A and B give false, so the row is hidden; one kind-C
            // pet among them keeps it.
            val isPetCGroup = petTrackList.any { it.isModelKindC() }
            if (!isPetCGroup){
                binding.ppivTemperatureUnit.visibility=View.GONE
                // Returning here leaves the temperature row without content or a click listener;
                // nothing after it in this method is skipped besides that setup.
                return
            }
        }
        // Reached when there are no tracked pets at all, or at least one tracked pet is of kind C.
        binding.ppivTemperatureUnit.visibility=View.VISIBLE
        binding.ppivTemperatureUnit.setContent(getString2(currentUser.userSettingRecord.currentTemperatureUnit.nameResource))
        binding.ppivTemperatureUnit.setOnMultiClickListener {
            runActionOnce {
                startActivity(TemperatureUnitActivity.createIntent(this))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        binding.ppivUnit.setContent(UnitHolder.getUnit().name)
        // Runs even when the row is hidden, since it does not check the row's visibility.
        binding.ppivTemperatureUnit.setContent(getString2(currentUser.userSettingRecord.currentTemperatureUnit.nameResource))
    }
}
