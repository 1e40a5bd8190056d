/*
 * Shows the result screen after a device update for one pet. The pet id comes from the arguments
 * Bundle, and the pet itself is looked up lazily from the current user. When the view is ready, it
 * asks LocationCacheViewModel to query that pet's location cache, and on visibility changes it
 * fills in the version line. The fragment must be built through newInstance so the arguments exist
 * before pid is read, and binding must be inflated before the visibility and dark-mode callbacks
 * run.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentDeviceUpdateSuccessBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.viewmodel.LocationCacheViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UpdateDeviceSuccessFragment : BaseSimpleFragment() {
    @LayoutRes
    private val layoutId = R.layout.fragment_device_update_success
    /**
     * arguments!! throws if the fragment was not created through newInstance; a Bundle without the
     * key would yield 0L from getLong.
     */
    private val pidLazy = lazy { arguments!!.getLong(pidKey) }
    private val pid: Long by pidLazy
    /**
     * Resolved on first access and then cached, so later changes to the user's pets are not picked
     * up by this fragment.
     */
    private val petLazy = lazy {
        AppUser.getCurrentUser().getPetsById(this.pid)
    }
    private val pet: PetRecord by petLazy
    private lateinit var binding: FragmentDeviceUpdateSuccessBinding
    private val viewModelLazy = lazy {
        getViewModel<LocationCacheViewModel>()
    }
    private val locationCacheViewModel: LocationCacheViewModel by viewModelLazy

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDeviceUpdateSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // First touch of pet, which in turn forces pid and the arguments read.
        locationCacheViewModel.queryLocationCache(pet)
        notifyDarkMode(true)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        if (!isVisibleToUser) {
            // The version falls back in order: tracker.version, then
            // latestVersion.getVersionOrEmpty(), then "" when the tracker or latestVersion is
            // null.
            binding.tvCurrentLatestVersion.text = getString2(R.string.device_last_version_content).format(
                pet.tracker?.version ?: pet.tracker?.latestVersion?.getVersionOrEmpty()
                ?: ""
            )
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.tvCurrentIsLatestVersion.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvCurrentLatestVersion.setTextColor(darkUtils.getTextAlpha60Color())
    }

    companion object {
        @JvmStatic
        fun newInstance(pid: Long): UpdateDeviceSuccessFragment {
            val fragment = UpdateDeviceSuccessFragment()
            val bundle = Bundle()
            bundle.putLong(pidKey, pid)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Shared by newInstance and pidLazy, so both must use this same key.
         */
        private const val pidKey = "Pid"
    }
}
