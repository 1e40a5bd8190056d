/*
 * Shows the safe zones shared with an invitee's pet, both as a list and as overlays drawn on a
 * map. When the view is ready, the fragment shows a loading dialog and asks the presenter to query
 * zones for the pet's oid. The presenter's success or fail callback hides the dialog, pushes the
 * manager's current zone records into the adapter and the overlay holder, and then looks up
 * missing or stale addresses. The overlay holder binds to the map only after the map has loaded
 * and the touch view is laid out. Subscriptions and the holder are created in onViewReady and
 * released in onDestroyView.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentInviteeSafetyZoneBinding
import com.rallavex.pawfit.ext.appContext
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.formatAddress
import com.rallavex.pawfit.ext.getFullTag
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.onErrorReturnComplete
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.mvp.contract.InviteeSafeZoneContract
import com.rallavex.pawfit.mvp.holder.SafetyZoneViewHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.model.jsonbean.InviteeSafeZoneManager
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.SafeZoneActivity
import com.rallavex.pawfit.mvp.ui.adapter.RvSafetyZoneMapAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import io.reactivex.Observable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InviteeSafetyZoneFragment : BaseMixMapHolderFragment(),
    InviteeSafeZoneContract.IView {

    /**
     * Created in onViewReady, filled by queryAddr and disposed in onDestroyView, so queryAddr must
     * not run before onViewReady.
     */
    private lateinit var disposed: ISubscriptioner

    private val inviteePetSafePresenter: InviteeSafeZoneContract.Presenter by inject { parametersOf(this) }

    private var safetyZoneHolder: SafetyZoneViewHolder? = null

    /**
     * Decides whether onDarkModeChanged pushes zones to the overlay holder again; onViewReady
     * resets it to false.
     */
    private var needsRefresh = false

    private lateinit var binding: FragmentInviteeSafetyZoneBinding

    override fun getContainerId(): Int = R.id.fragment_google_map

    override val layoutRes: Int = R.layout.fragment_invitee_safety_zone

    /**
     * Read from the arguments set by create; the non-null assertion throws if the fragment has no
     * arguments bundle.
     */
    private val pid: Long by lazy { arguments?.getLong(PID_KEY)!! }

    private val user by lazy { AppUser.getCurrentUser() }

    /**
     * Looked up once, on first use, in the current user's invitee pets; it throws if no pet has
     * this pid.
     */
    private val pet: InviteePetRecord by lazy {
        user.getInviteePetById(pid)!!
    }

    /**
     * Re-reads the current user on every access, unlike the lazily cached user.
     */
    private val safeZoneManager: InviteeSafeZoneManager
        get() = AppUser.getCurrentUser().inviteeSafeZoneManager

    /**
     * Built lazily on first use in initRecyclerView with the pet's zones at that moment;
     * showSafeZones later replaces its data.
     */
    private val mapAdapter: RvSafetyZoneMapAdapter by lazy {
        RvSafetyZoneMapAdapter(
            user,
            pet,
            pet.safeZones,
            iMapHolder,
            false
        )
    }

    private val dialogCompose = DialogCompose()

    private val loadingDialogView: ILoadingDialogView by lazy {
        LoadingDialogView(act)
    }

    private fun initRecyclerView() {
        binding.header.attachTo(binding.rvSafeZones)
        binding.rvSafeZones.disableItemAnimations()
        mapAdapter.bindToRecyclerView(binding.rvSafeZones)
        binding.tvSafeZoneOfPet.text = getString2(
            R.string.pet_share_safezone_top_text
        ).format(pet.name)
        mapAdapter.setOnItemClickListener { _, _, position ->
            runOnce {
                // The cast holds because showSafeZones fills the adapter only with NormalItemEntry
                // items; the tapped zone then opens SafeZoneActivity in show mode for the pet's
                // oid.
                val sid = (mapAdapter.data[position] as NormalItemEntry<ISafeZoneRecord>).data.sid
                startActivity(
                    SafeZoneActivity.newIntent(act, sid, true, pet.oid, SafeZoneActivity.START_TYPE_SHOW)
                )

            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = FragmentInviteeSafetyZoneBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewReady(view: View, bundle: Bundle?) {
        super.onViewReady(view, bundle)
        initRecyclerView()
        needsRefresh = false
        disposed = Subscriptioner()
        safetyZoneHolder = SafetyZoneViewHolder(resources, binding.vSafeZoneTouch).apply {
            // A zone tapped on the overlay is passed to the adapter by sid, so the list and the
            // map stay tied to the same record.
            callback = {
                mapAdapter.findSafetyZone(it.sid)
            }
        }
        // The dialog stays up until showSuccess or showFail handles the query result.
        showLoading(getString2(R.string.msg_requesting), null)
        inviteePetSafePresenter.queryInviteeSafeZone(pet.oid)
        notifyDarkMode(true)
    }

    override fun onDestroyView() {
        // Placeholders and subscriptions are stopped before the presenter is destroyed, so no
        // pending result reaches the torn-down views.
        mapAdapter.stopPlaceholders()
        disposed.dispose()
        safetyZoneHolder = null
        inviteePetSafePresenter.destroy()
        super.onDestroyView()
    }

    override fun onMapLoaded() {
        super.onMapLoaded()
        // Bind the zone overlay once the touch view has been laid out
        ViewGlobal.runOnceLaidOut(binding.vSafeZoneTouch) {
            // The layout callback can fire after the fragment has left its activity, so binding is
            // skipped in that case.
            if (!isDetached) {
                safetyZoneHolder?.bindMap(iMap)
                safetyZoneHolder?.start()
            }
        }
    }

    override fun onMapLoading() {
        super.onMapLoading()
        updateMapStyle()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        safetyZoneHolder?.running = !visible
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // The map style, list and overlays are refreshed only for light mode, while the colors
        // below are applied in both modes.
        if (!dark) {
            updateMapStyle()
            mapAdapter.notifyDataSetChanged()
            if (needsRefresh) {
                safetyZoneHolder?.replaceAll(safeZones)
            }
        }
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.rvSafeZones.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvSafeZoneOfPet.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSafeZoneOfPet.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    private fun queryAddr(list: List<InviteeSafeZoneRecord>) {
        // Only zones with no stored location, or one stored under a different map language tag,
        // are geocoded. flatMap runs the lookups concurrently, so sids can arrive in any order.
        // Each address is saved through the repository before the sid is emitted, and errors are
        // handled per zone inside flatMap.
        disposed.addSubscription(
            Observable.fromIterable(list)
                .filter { it.location.isNullOrEmpty() || it.locationLang != iMapHolder.getFullTag() }
                .flatMap { zone ->
                    suspendToObservable {
                        iMapHolder.getAddress(appContext, ILatLng(zone.latitude, zone.longitude), language.tag)!!
                    }.doOnNext {
                        // blockingFirst holds the inner stream until the repository update emits,
                        // so the sid below is emitted only after the save.
                        app.safeZoneDataRepository.updateInviteeSafeZoneInfo(
                            user, zone, it.formatAddress(), iMapHolder.getFullTag()
                        ).blockingFirst()
                    }.map {
                        zone.sid
                    }.onErrorReturnComplete()
                }
                .observeOnMainThread()
                .subscribe({
                    // Refreshes the row whose address was just resolved.
                    mapAdapter.findSafetyZone(it)
                }, {

                })
        )
    }

    override fun showSuccess(tag: String, message: String?) {
        when (tag) {
            "QueryInviteeSafeZoneSuccess" -> {
                hideLoading()
                // The list is read from the manager instead of the presenter result.
                showSafeZones(safeZones)
            }
        }
    }

    override fun showFail(tag: String, message: String?) {
        when (tag) {
            "QueryInviteeSafeZoneFail" -> {
                hideLoading()
                // A failed query still shows whatever records the manager already holds.
                showSafeZones(safeZones)
            }
        }
    }

    private fun showSafeZones(list: List<ISafeZoneRecord>) {
        // The adapter and the overlay get the passed list, while queryAddr re-reads safeZones from
        // the manager.
        mapAdapter.setNewData(list.map { NormalItemEntry(it) })
        safetyZoneHolder?.putAll(list)
        queryAddr(safeZones)
    }

    /**
     * Re-read from the manager for the pet's oid on each access.
     */
    val safeZones: List<InviteeSafeZoneRecord>
        get() = safeZoneManager.getRecordList(pet.oid)

    fun showLoading(title: String?, message: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(
            title,
            message
        ).apply {
            // Each shown dialog is tracked so that hideLoading can untrack the same dialog.
            dialogCompose.track(this)
        }
    }

    fun hideLoading(): Dialog? {
        return loadingDialogView.dismissLoadingDialog().apply {
            dialogCompose.untrack(this)
        }
    }

    private fun updateMapStyle() {
        // iMap is touched only once the map exists; before that the style change is skipped.
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.isDarkMode())
        }
    }

    companion object {

        private const val PID_KEY = "Pid"

        /**
         * [PID_KEY] [Long]
         */
        @JvmStatic
        fun create(pid: Long): InviteeSafetyZoneFragment {
            // Only this path stores PID_KEY, which pid requires.
            return InviteeSafetyZoneFragment().apply {
                arguments = Bundle().apply {
                    putLong(PID_KEY, pid)
                }
            }
        }
    }
}
