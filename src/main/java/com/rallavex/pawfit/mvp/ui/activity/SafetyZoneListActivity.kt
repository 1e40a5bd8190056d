/*
 * Shows one pet's safety zones by hosting a SafetyZoneListFragment in fl_container, and opens
 * SafeZoneActivity to create or edit a zone. Results come back through onActivityResult. A new
 * zone is read from shareBox under SAFE_ZONE_NEW_RECORD, while an edit or delete returns the zone
 * id in the result intent, and each is handed to the fragment. initContent must resolve the pet
 * before initTitle runs, because the add button's click handler reads it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySafetyZoneListBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.fragment.SafetyZoneListFragment
import com.rallavex.pawfit.point.UiPointor

@StabilityInferred(parameters = 0)
class SafetyZoneListActivity : BaseSimpleActivity(), UiPointor {

    /**
     * An absent extra yields -1, which goes to getPetsById like any id; initContent finishes the
     * activity if that lookup gives null.
     */
    private val petId: Long by lazy {
        intent?.getLongExtra(EXTRA_PET_ID, -1L) ?: -1L
    }

    private val layoutRes = R.layout.activity_safety_zone_list

    private lateinit var binding: ActivitySafetyZoneListBinding

    /**
     * Assigned in initContent before initTitle attaches the handler that reads it, so the handler
     * never sees it uninitialized.
     */
    private lateinit var pet: PetRecord
    /**
     * Holds either the fragment restored by the fragment manager or a newly added one;
     * onActivityResult casts it back to SafetyZoneListFragment.
     */
    private var fragment: Fragment? = null

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.ivAddZones.setOnMultiClickListener {
            // Without a tracker, a message with the pet's name formatted into it is shown and no
            // editor opens.
            if (!pet.hasTracker()) {
                showInfoText(getString2(R.string.pet_without_tracker).format(pet.name))
                return@setOnMultiClickListener
            }

            runActionOnce {
                // Clears SAFE_ZONE_RECORD and passes zone id 0, whereas startZoneUpdate passes the
                // existing zone's id.
                shareBox.put("SAFE_ZONE_RECORD", null)
                val intent = SafeZoneActivity.newIntent(this, 0, false, petId, 0)
                startActivityForResult(intent, REQUEST_ZONE_NEW)
            }
        }
        updateAddZonesVisibility()
    }

    // Hide the add button once the zone limit is reached
    fun updateAddZonesVisibility() {
        // Counts every zone of the current user, not only this pet's. For example, ten zones on
        // other pets hide the button here too.
        binding.ivAddZones.isVisible = AppUser.getCurrentUser().safeZoneRecords.size < 10
    }

    /**
     * The editor's result comes back under REQUEST_ZONE_UPDATE.
     */
    fun startZoneUpdate(id: Long) {
        runActionOnce {
            val intent = SafeZoneActivity.newIntent(this, id, false, petId, 0)
            startActivityForResult(intent, REQUEST_ZONE_UPDATE)
        }
    }

    override fun getContentView(): View {
        binding = ActivitySafetyZoneListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(switchDark: Boolean) {
        super.onRefreshUi(switchDark)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun initContent(savedInstanceState: Bundle?) {

        pet = currentUser.getPetsById(petId) ?: run {
            finish()
            return
        }


        initTitle()

        // After recreation the fragment manager restores the fragment in fl_container, so a new
        // one is added only when none is found, which avoids a duplicate.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        if (fragment == null) {
            val fragment = SafetyZoneListFragment.newInstance(petId)
            addFragment(R.id.fl_container, fragment)
            this.fragment = fragment
        }

        refreshAll(true)
    }

    override fun getPointName(): String {
        return "profile_pet_safety_zone"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ZONE_NEW && resultCode == RESULT_OK) {
            // The record is forwarded only when it is non-null and the fragment is currently
            // added.
            shareBox.consume("SAFE_ZONE_NEW_RECORD") { safeZoneRecord: SafeZoneRecord? ->
                if (safeZoneRecord != null) {
                    val fragment = fragment
                    if (fragment != null && fragment.isAdded) {
                        (fragment as? SafetyZoneListFragment)?.addSafeZone(safeZoneRecord)
                    }
                }
            }
        } else if (requestCode == REQUEST_ZONE_UPDATE && resultCode == RESULT_OK) {
            // A result without a zone id ends handling silently.
            val safeZoneId = SafeZoneActivity.getSafeZoneId(data) ?: return
            val updateView = SafeZoneActivity.isUpdateView(data)
            ((fragment as? SafetyZoneListFragment)?.refreshSafeZone(safeZoneId,updateView))
        } else if (requestCode == REQUEST_ZONE_UPDATE && SafeZoneActivity.isSaveResult(resultCode)) {
            // The RESULT_OK case is matched first, so this branch only sees other codes that
            // isSaveResult accepts; these go to showDeleteZoneSuccess.
            val zoneId = SafeZoneActivity.getSafeZoneId(data) ?: return
            (fragment as? SafetyZoneListFragment)?.showDeleteZoneSuccess(zoneId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed here because the zone count may have changed while the editor was open.
        updateAddZonesVisibility()
    }

    companion object {
        //Intent Extra
        private const val EXTRA_PET_ID = "PetId"

        /**
         * Separate codes let onActivityResult tell create results from edit results.
         */
        private const val REQUEST_ZONE_NEW = 1590
        private const val REQUEST_ZONE_UPDATE = 1591


        @JvmStatic
        fun createIntent(context: Context, petId: Long): Intent {
            val intent = Intent(context, SafetyZoneListActivity::class.java)
            intent.putExtra(EXTRA_PET_ID, petId)
            return intent
        }
    }
}
