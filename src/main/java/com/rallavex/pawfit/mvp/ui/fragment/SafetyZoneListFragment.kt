/*
 * Shows one pet's safe zones as a list next to a map, and lets the user open, delete and switch
 * each zone on or off. onViewReady wires the adapter and a SafetyZoneViewHolder over the map's
 * touch view, then asks the load presenter for zones. On success it fills the list and holder,
 * then looks up missing or wrong-language addresses and saves them. Switch callbacks wait in
 * pendingToggles for the toggle presenter's reply, and deletes go through a menu plus a warning
 * when other pets share the zone.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentSafetyZoneListBinding
import com.rallavex.pawfit.ext.appContext
import com.rallavex.pawfit.ext.attachDialogCompose
import com.rallavex.pawfit.ext.formatAddress
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getFullTag
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.onErrorReturnComplete
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.ext.setMultiItemClickListener
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.mvp.contract.SafetyZoneContract
import com.rallavex.pawfit.mvp.contract.SafetyZoneDeleteContract
import com.rallavex.pawfit.mvp.contract.SafetyZoneToggleContract
import com.rallavex.pawfit.mvp.holder.SafetyZoneViewHolder
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.SafetyZoneListActivity
import com.rallavex.pawfit.mvp.ui.adapter.RvSafetyZoneMapAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.dialog.DeleteSafetyZoneWarningDialog
import com.rallavex.pawfit.mvp.ui.dialog.FailToDeletePetsDialog
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.SafetyZoneListVoiceViewModel
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Serves as the view for three presenters (load, toggle, delete); each is injected with this
 * fragment as its parameter and reports back through the show* callbacks below.
 */
class SafetyZoneListFragment
    : BaseMixMapHolderFragment(), SafetyZoneContract.IView,
    SafetyZoneToggleContract.IView, SafetyZoneDeleteContract.IView {

    override val layoutRes: Int get() = R.layout.fragment_safety_zone_list

    override fun getContainerId(): Int = R.id.fragment_google_map

    // Created anew in each onViewReady and disposed in onDestroyView; it holds the address-lookup
    // subscriptions, so queryAddresses must only run after onViewReady.
    private lateinit var disposed: ISubscriptioner
    // Set in onViewReady and cleared in onDestroyView, so callbacks that arrive after the view is
    // gone reach it through ?. and do nothing.
    private var viewHolder: SafetyZoneViewHolder? = null
    private lateinit var binding: FragmentSafetyZoneListBinding
    // Becomes true only after a successful load; later dark-mode changes re-push zones to the
    // holder only when it is set.
    private var dataLoaded: Boolean = false

    // Read at first use from the bundle built by newInstance; a fragment created without arguments
    // fails here on the !!.
    private val petId: Long by lazy {
        arguments!!.getLong(ARG_PET_ID)
    }

    private val user: UserRecord by lazy { AppUser.getCurrentUser() }

    private val pet: PetRecord by lazy {
        user.getPetsById(petId)
    }

    // Switch callbacks waiting for the toggle result, keyed by safe zone id
    private val pendingToggles: HashMap<Long, (Boolean) -> Unit> = hashMapOf()

    // Built lazily from the user, this pet, the pet's safe-zone id collection and the map holder;
    // initRecyclerView is its first use.
    private val mapAdapter: RvSafetyZoneMapAdapter by lazy {
        RvSafetyZoneMapAdapter(
            user,
            pet,
            pet.safeZones,
            iMapHolder
        )
    }

    private val dialogCompose = DialogCompose()
    private val loadingDialog: LoadingDialogView by lazy { LoadingDialogView(act) }
    // The parametersOf(this) call hands this fragment to the presenter as its view; all three
    // presenters are destroyed in onDestroyView.
    private val toggatePresenter: SafetyZoneToggleContract.Presenter by inject { parametersOf(this) }
    private val safeZonePresenter: SafetyZoneContract.Presenter by inject { parametersOf(this) }
    private val deletePresenter: SafetyZoneDeleteContract.Presenter by inject { parametersOf(this) }
    private val voiceViewModel: SafetyZoneListVoiceViewModel by viewModel()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSafetyZoneListBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The adapter is bound and disposed is created before loadSafetyZone, because the success
    // callback fills the adapter and adds address subscriptions to disposed.
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        dataLoaded = false
        initRecyclerView()
        // A zone picked through the map's touch layer is passed to the adapter by its sid.
        viewHolder = SafetyZoneViewHolder(resources, binding.vSafeZoneTouch).apply {
            callback = { safeZone ->
                mapAdapter.findSafetyZone(safeZone.sid)
            }
        }
        voiceViewModel.sidChanges().observe(this) {
            mapAdapter.findSafetyZone(it!!)
        }
        disposed = Subscriptioner()
        safeZonePresenter.loadSafetyZone()
        notifyDarkMode(true)
    }

    // The first call only sets backgrounds; later changes also re-theme the map, rebind list rows,
    // update the loading dialog and, once data has loaded, re-feed the holder with all zones.
    override fun onDarkModeChanged(isInit: Boolean) {
        super.onDarkModeChanged(isInit)
        if (!isInit) {
            applyDarkTheme()
            mapAdapter.notifyDataSetChanged()
            loadingDialog.hideDialog(isInit)
            if (dataLoaded) {
                viewHolder?.putAll(user.safeZoneRecords)
            }
        }
        binding.flRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.rvSafeZones.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    // The holder runs only while the fragment is visible.
    override fun onVisibilityChanged(hidden: Boolean) {
        super.onVisibilityChanged(hidden)
        val holder = viewHolder ?: return
        holder.running = !hidden
    }

    // Reports success to the switch callback waiting for this sid, then drops it; an sid with no
    // waiting callback is ignored.
    override fun showToggleResult(enable: Boolean, sid: Long) {
        pendingToggles[sid]?.invoke(true)
        pendingToggles.remove(sid)
    }

    // Removes the zone from both list and holder; only a SafetyZoneListActivity host is told to
    // update its add-zone control.
    override fun showDeleteZoneSuccess(safetyZone: Long) {
        mapAdapter.removeSafetyZone(safetyZone)
        viewHolder?.removeById(safetyZone)
        val act = act
        if (act is SafetyZoneListActivity) {
            act.updateAddZonesVisibility()
        }
    }

    override fun showDeleteZonePets(safetyZone: Long, failPets: List<PetRecord>) {
        FailToDeletePetsDialog.newInstance().apply {
            setPets(failPets)
            showDialog(this@SafetyZoneListFragment.childFragmentManager)
        }
    }

    // Passes false to the waiting switch callback, shows the message when there is one, then drops
    // the entry.
    override fun showToggleError(enable: Boolean, sid: Long, message: String?) {
        pendingToggles[sid]?.invoke(false)
        if (message != null) {
            act.showErrorText(message)
        }
        pendingToggles.remove(sid)
    }

    // Only load failures carrying a message are shown; other tags are ignored.
    override fun showFail(tag: String, message: String?) {
        if (tag == ERROR_LOAD && message != null) {
            act.showErrorText(message)
        }
    }

    // On SUCCESS_LOAD the list is rebuilt from user.safeZoneRecords, each wrapped in a
    // NormalItemEntry, and the holder's zones are replaced; addresses are then looked up and the
    // voice view model is told the zones are ready.
    override fun showSuccess(tag: String, message: String?) {
        if (tag == SUCCESS_LOAD) {
            mapAdapter.setNewData(user.safeZoneRecords.map { NormalItemEntry<ISafeZoneRecord>(it) })
            viewHolder?.replaceAll(user.safeZoneRecords)
            dataLoaded = true
            queryAddresses(user.safeZoneRecords)
            voiceViewModel.onZonesLoaded()
        }
    }

    override fun onMapLoaded() {
        super.onMapLoaded()
        // Binding waits until the touch view has been laid out.
        ViewGlobal.runOnceLaidOut(binding.vSafeZoneTouch) {
            reloadHolder()
        }
    }

    private fun reloadHolder() {
        // The layout callback can run after the fragment is detached, so the map is bound and the
        // holder started only while it is added.
        if (isAdded) {
            viewHolder?.bindMap(iMap)
            viewHolder?.start()
        }
    }

    // Everything owned by the view is released before super: placeholders, subscriptions, holder,
    // pending switch callbacks, presenters and tracked dialogs.
    override fun onDestroyView() {
        mapAdapter.stopPlaceholders()
        disposed.dispose()
        viewHolder?.stop()
        viewHolder = null
        pendingToggles.clear()
        deletePresenter.destroy()
        toggatePresenter.destroy()
        safeZonePresenter.destroy()
        dialogCompose.dismissAll()
        super.onDestroyView()
    }

    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkTheme()
    }

    // iMap is touched only once the map has been created.
    private fun applyDarkTheme() {
        if (mapCreated) {
            iMap.setDarkMode(
                darkUtils.dark
            )
        }
    }

    private fun initRecyclerView() {
        binding.rvSafeZones.removeItemAnimator()
        mapAdapter.bindToRecyclerView(binding.rvSafeZones)
        // Rows with no entry or no data are ignored; a tap opens the zone editor only when the
        // host is a SafetyZoneListActivity.
        mapAdapter.setMultiItemClickListener { adapter, view, position ->
            val safetyZoneRecord =
                mapAdapter.data[position]?.data as ISafeZoneRecord? ?: return@setMultiItemClickListener
            if (isAdded) {
                (act as? SafetyZoneListActivity)?.startZoneUpdate(safetyZoneRecord.sid)
            }

        }
        mapAdapter.setOnItemLongClickListener { adapter, view, position ->
            onItemLongClick(adapter, view, position)
        }
        // The callback is stored by sid before the presenter is called so the result or error can
        // find it; a second toggle of the same zone before a reply replaces the first callback.
        mapAdapter.onSwitchListener = { zone, isChecked, callback ->
            pendingToggles[zone.sid] = callback
            if (isChecked) {
                toggatePresenter.enableSafetyZoneForPet(
                    pet,
                    zone as SafeZoneRecord
                )
            } else {
                toggatePresenter.disableSafetyZoneForPet(
                    pet,
                    zone as SafeZoneRecord
                )
            }
        }
    }

    // Tracking the dialog in dialogCompose lets onDestroyView close it through dismissAll.
    override fun showLoadingDialog(tag: String?, message: String?): Dialog? {
        return loadingDialog.showLoadingDialog(tag, message).also {
            dialogCompose.track(it)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialog.dismissLoadingDialog().also {
            dialogCompose.untrack(it)
        }
    }

    // Looks up only zones with no stored location or whose locationLang differs from the map
    // holder's tag, e.g. a zone with an empty location is queried while one already tagged with
    // the current tag is skipped. Each lookup saves the formatted address and tag, then emits the
    // zone's sid, which is handed to the adapter on the main thread; per-zone errors go through
    // onErrorReturnComplete.
    private fun queryAddresses(safetyZones: List<SafeZoneRecord>) {
        Observable.fromIterable(safetyZones)
            .filter {
                it.location.isNullOrEmpty() || it.locationLang != iMapHolder.getFullTag()
            }.flatMap { safeZone ->
                suspendToObservable {
                    iMapHolder.getAddress(
                        appContext, ILatLng(safeZone.latitude, safeZone.longitude),
                        language.tag
                    )!!
                }.doOnNext {
                    // blockingFirst waits for the repository update to emit before the sid is
                    // passed on, so the adapter is told only after the save.
                    app.safeZoneDataRepository.updateSafeZone(
                        user, safeZone, hashMapOf(
                            "location" to it.formatAddress(),
                            "locationLang" to iMapHolder.getFullTag()
                        ),
                        needReWriteWifi = false
                    ).blockingFirst()
                }.map {
                    safeZone.sid
                }.onErrorReturnComplete()
            }.observeOnMainThread()
            .subscribe({
                Logger.d("noitfySid $it")
                mapAdapter.findSafetyZone(it)
            }, {
                Logger.d("queryAddr ${it.message}")
            }).let {
                disposed.addSubscription(it)
            }
    }

    override fun showDeleteZoneFail(safetyZone: Long, message: String?) {
        message?.let {
            act.showErrorText(it)
        }
    }

    // Every item in the menu leads to the same onDeleteItemChosen path; the dialog is attached to
    // dialogCompose so it closes with the view.
    private fun showDeleteMenu(safeZone: SafeZoneRecord) {
        val menuDialog = MaterialDialog.Builder(act)
            .theme(darkUtils.getMaterialTheme())
            .items(R.array.items_delete)
            .itemsCallback { dialog, itemView, position, text ->
                onDeleteItemChosen(safeZone, dialog, itemView, position, text)
            }.build()
        menuDialog.attachDialogCompose(dialogCompose)
        menuDialog.show()
    }

    private fun onDeleteItemChosen(
        safeZone: SafeZoneRecord,
        dialog: MaterialDialog,
        itemView: View?,
        position: Int,
        text: CharSequence
    ) {
        // Collects every pet of the user whose safe-zone ids include this zone.
        val sharedPets = arrayListOf<PetRecord>()
        user.pets.forEach {
            if (it.safeZones.contains(safeZone.sid)) {
                sharedPets.add(it)
            }
        }

        // Other pets still use this zone, so ask before deleting it
        if (sharedPets.isNotEmpty() && (sharedPets.size != 1 || sharedPets[0].pid != pet.pid)) {
            DeleteSafetyZoneWarningDialog.newInstance().apply {
                setPets(sharedPets)
                onConfirm = {
                    deletePresenter.deleteSafetyZone(safeZone)
                }
                showDialog(this@SafetyZoneListFragment.childFragmentManager)
            }
        } else {
            deletePresenter.deleteSafetyZone(safeZone)
        }

    }

    // Always returns true to consume the long click, including for rows with no data.
    private fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        val safetyZoneRecord =
            mapAdapter.data[position]?.data as ISafeZoneRecord? ?: return true
        showDeleteMenu(safetyZoneRecord as SafeZoneRecord)
        return true
    }

    // Appends the zone, scrolls to the new last row while ignoring any scroll error, looks up its
    // address and adds it to the holder.
    fun addSafeZone(safeZoneRecord: SafeZoneRecord) {
        mapAdapter.addData(NormalItemEntry<ISafeZoneRecord>(safeZoneRecord))
        try {
            binding.rvSafeZones.scrollToPosition(mapAdapter.data.size - 1)
        } catch (e: Throwable) {

        }
        queryAddresses(listOf(safeZoneRecord))
        viewHolder?.put(safeZoneRecord, 1699L)
    }

    // Only an entry found as a SafeZoneRecord is refreshed; its address is always re-queried,
    // while the holder is updated only when location is true.
    fun refreshSafeZone(sid: Long, location: Boolean) {
        val entry = mapAdapter.findSafetyZone(sid)
        val safeZoneRecord = entry as? SafeZoneRecord
        if (safeZoneRecord != null) {
            queryAddresses(listOf(safeZoneRecord))
            if (location) {
                viewHolder?.put(safeZoneRecord, 1699L)
            }
        }
    }


    companion object {

        /**
         * Key shared by newInstance and the lazy petId.
         */
        private const val ARG_PET_ID = "PetId"

        /**
         * Tags compared in showSuccess and showFail to pick out the load result.
         */
        private const val SUCCESS_LOAD = "LoadSafetyZoneSuccess"

        private const val ERROR_LOAD = "LoadSafetyZoneFail"


        /**
         * Puts petId into the arguments bundle, where the lazy petId reads it on first use.
         */
        @JvmStatic
        fun newInstance(
            petId: Long
        ) = SafetyZoneListFragment()
            .apply {
                arguments = Bundle().apply {
                    putLong(ARG_PET_ID, petId)
                }
            }
    }

}
