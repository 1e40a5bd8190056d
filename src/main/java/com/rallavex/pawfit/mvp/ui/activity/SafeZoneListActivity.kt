/*
 * Displays the user's safe zones in a list and turns list gestures into calls on four presenters,
 * each resolved lazily from Koin with this activity as its view. Flipping a switch on an active
 * zone writes enable=true through the update presenter, and a success then calls the enable
 * presenter's disableSafeZone. Flipping it on an inactive zone goes through toggleSafeZone, whose
 * reply either writes enable=false or reports blocking pets. Long-press deletion runs menu,
 * warning, enableSafeZone, showEnableStatus and then deleteSafeZone. Results reach the waiting
 * switch or row through callbacks kept in maps keyed by sid or by adapter position.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.ISubscriptioner
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivitySafeZoneListBinding
import com.rallavex.pawfit.ext.attachDialogCompose
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.setMultiItemClickListener
import com.rallavex.pawfit.mvp.contract.SafeZoneDeleteContract
import com.rallavex.pawfit.mvp.contract.SafeZoneEnableContract
import com.rallavex.pawfit.mvp.contract.SafeZoneListContract
import com.rallavex.pawfit.mvp.contract.SafeZoneUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.ui.adapter.SafeZoneListAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.FailToDeletePetsDialog
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

@Deprecated("")
class SafeZoneListActivity : BaseSimpleActivity(),
        SafeZoneListContract.IView,
        SafeZoneDeleteContract.IView,
        SafeZoneUpdateContract.IView,
        SafeZoneEnableContract.IView {

    companion object {
        /**
         * Sent with the new-zone editor launch and matched in onActivityResult, so only that
         * screen's result can add a row.
         */
        private const val newZoneRequestCode = 1590

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SafeZoneListActivity::class.java)
        }
    }

    /**
     * One-shot flag: when true, the next dismissLoadingDialog call leaves the dialog open and
     * clears the flag instead of dismissing.
     */
    private var suppressDialog: Boolean = false
    private val layoutId: Int = R.layout.activity_safe_zone_list
    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private lateinit var binding: ActivitySafeZoneListBinding

    override fun getContentView(): View {
        binding = ActivitySafeZoneListBinding.inflate(layoutInflater)
        return binding.root
    }

    private val safeZoneAdapter: SafeZoneListAdapter by lazy {
        SafeZoneListAdapter()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Set up front so the caller receives RESULT_OK however this screen is closed.
        setResult(Activity.RESULT_OK)
        initToolbar()
        initRecyclerView()
        listPresenter.loadSafeZones()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private val dialogCompose = DialogCompose()
    private val loadingDialog: ILoadingDialogView by lazy {
        LoadingDialogView(this)
    }

    /**
     * Pending switch results keyed by zone sid; a second toggle on the same sid before a reply
     * replaces the earlier callback, and each stored callback runs at most once.
     */
    private val sidCallbacks = HashMap<Long, (Boolean) -> Unit>()
    private fun completeSidCallback(sid: Long, success: Boolean) {
        sidCallbacks[sid]?.invoke(success)
        sidCallbacks.remove(sid)
    }

    private fun initRecyclerView() {
        // Keeps no spare views of type 0 in the pool, so those rows are inflated fresh rather than
        // reused.
        binding.rvSafeZones.recycledViewPool.setMaxRecycledViews(0, 0)
        binding.rvSafeZones.disableItemAnimations()
        safeZoneAdapter.bindToRecyclerView(binding.rvSafeZones)
        // The callback is parked under the record's sid and is completed later by
        // showSafeZoneUpdated, showSafeZoneUpdateFailed or showPetsDisabling.
        safeZoneAdapter.setItemSwitchListener { record, isActive, callback ->
            sidCallbacks[record.sid] = callback
            if (isActive) {
                updatePresenter.updateSafeZone(record, hashMapOf("enable" to true))
            } else {
                enablePresenter.toggleSafeZone(record)
            }
        }
        // Runs the adapter's action on the main thread for each emission; the disposable is
        // collected so onNormalDestroy can dispose it.
        safeZoneAdapter.setObservableListener { ob, call ->
            val disposable = ob.observeOnMainThread().subscribe {
                call()
            }
            subscriptioner.addSubscription(disposable)
        }
        // Only stores the deletion as a pending action and opens the menu; the record is looked up
        // by position i when the warning is confirmed. Returning true consumes the long press.
        safeZoneAdapter.setOnItemLongClickListener { adapter, view, i ->
            pendingWarningAction = {
                enablePresenter.enableSafeZone((safeZoneAdapter.data[i] as NormalItemEntry<*>).data as SafeZoneRecord, i)
                Unit
            }
            deleteItemDialog.show()
            true
        }
        safeZoneAdapter.setMultiItemClickListener { _, _, i ->
            val sid = ((safeZoneAdapter.data[i] as NormalItemEntry<*>).data as SafeZoneRecord).sid
            startActivity(SafeZoneActivity.newIntent(this, sid, startType = 0))
        }
        // Clears any leftover shared record so the editor opens empty; the created zone comes back
        // under "SAFE_ZONE_NEW_RECORD".
        safeZoneAdapter.setFooterClickListener {
            shareBox.put("SAFE_ZONE_RECORD", null)
            val intent = SafeZoneActivity.newIntent(context = this,
                    startType = 0)
            startActivityForResult(intent, newZoneRequestCode)
        }
    }

    /**
     * Set on each long press and run by the warning dialog's positive button.
     */
    private var pendingWarningAction: (() -> Unit)? = null

    /**
     * Choosing any menu item opens the delete warning rather than acting directly.
     */
    private val deleteItemDialog: MaterialDialog by lazy {
        val dialog = MaterialDialog.Builder(this)
            .theme(darkUtils.getMaterialTheme())
            .items(R.array.items_delete)
            .itemsCallback { _, _, _, _ -> deleteWarningDialog.show2(supportFragmentManager) }
            .build()
        // Registered with dialogCompose so dismissAll in onNormalDestroy can close it.
        dialog.attachDialogCompose(dialogCompose)
        dialog
    }

    private val subscriptioner: ISubscriptioner = Subscriptioner()


    private val deleteWarningDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.delete_safety_zone_warning)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveListener {
                // Triggers enableSafeZone for the long-pressed row, which continues in
                // showEnableStatus.
                pendingWarningAction?.invoke()
            }
            .build2()
    }


    /* ############################################################################################
          Create presenter
    ############################################################################################ */

    private val enablePresenter by lazy {
        // Inside the lazy initializer this is the activity, so the activity is handed to the
        // presenter as its view.
        getKoin().get<SafeZoneEnableContract.Presenter> {
            parametersOf(this)
        }
    }

    private val deletePresenter by lazy {
        getKoin().get<SafeZoneDeleteContract.Presenter> {
            parametersOf(this)
        }
    }

    private val updatePresenter by lazy {
        getKoin().get<SafeZoneUpdateContract.Presenter> {
            parametersOf(this)
        }
    }

    private val listPresenter by lazy {
        getKoin().get<SafeZoneListContract.Presenter> {
            parametersOf(this)
        }
    }

    /**
     * Pending delete results keyed by adapter position; showDeleteProgress and showDeleteResult
     * each run and drop the entry.
     */
    private val deleteCallbacks = HashMap<Int, (Boolean) -> Unit>()

    /* ############################################################################################
        Enable presenter success/failed
    ############################################################################################ */

    override fun showPetsEnabled(record: SafeZoneRecord, pets: List<PetRecord>) {
        // Lists the pets reported with the zone in a FailToDeletePetsDialog.
        showFailToDeletePetsDialog(pets)
    }

    override fun showPetsEnabling(record: SafeZoneRecord, pets: List<PetRecord>) {
        showFailToUpdatePetsDialog(pets)
    }

    /**
     * Writes enable=false; the update's success comes back through showSafeZoneUpdated, which
     * completes the switch with true and, because the value is false, starts no further call.
     */
    override fun showSafeZoneDisabled(record: SafeZoneRecord) {
        updatePresenter.updateSafeZone(record, hashMapOf("enable" to false))
    }

    private fun showFailToDeletePetsDialog(list: List<PetRecord>) {
        val dialog = FailToDeletePetsDialog()
        dialog.setPets(list)
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Builds the same dialog as showFailToDeletePetsDialog.
     */
    private fun showFailToUpdatePetsDialog(list: List<PetRecord>) {
        val dialog = FailToDeletePetsDialog()
        dialog.setPets(list)
        dialog.showDialog(supportFragmentManager)
    }

    /* ############################################################################################
        update presenter success/failed
    ############################################################################################ */

    override fun showSafeZoneUpdated(record: SafeZoneRecord, values: HashMap<String, Any?>) {
        // Only updates carrying an "enable" key touch switch callbacks. Example: values {"enable":
        // true} completes the callback with true, sets suppressDialog and calls disableSafeZone;
        // {"enable": false} only completes the callback.
        if (values.containsKey("enable")) {
            completeSidCallback(record.sid, true)
            if (values["enable"] == true) {
                // Set before disableSafeZone so that call's next dismissLoadingDialog is swallowed
                // and the flag resets.
                suppressDialog = true
                enablePresenter.disableSafeZone(record)
            }
        }
    }

    override fun showSafeZoneUpdateFailed(record: SafeZoneRecord, values: HashMap<String, Any?>) {
        if (values.containsKey("enable")) {
            completeSidCallback(record.sid, false)
        }
    }

    override fun showEnableStatus(record: SafeZoneRecord, t: Int) {
        // Starts the delete for the long-pressed record at position t.
        deletePresenter.deleteSafeZone(record, t)

        deleteCallbacks.set(t, { success ->
            if (success) {
                // A successful delete removes row t, which shifts every later row up one position.
                safeZoneAdapter.remove(t)
            }
        })
    }

    override fun showSafeZoneEnabled(record: SafeZoneRecord) {
        // Subject to suppressDialog, so this dismiss is skipped once after an enable=true update.
        dismissLoadingDialog()
    }

    /* ############################################################################################
            List presenter success/failed
    ############################################################################################ */

    override fun showPetsDisabling(record: SafeZoneRecord, pets: List<PetRecord>) {
        // Reports failure to the switch first, then lists the pets the presenter returned.
        completeSidCallback(record.sid, false)
        showFailToUpdatePetsDialog(pets)
    }

    override fun showSafeZones(list: List<SafeZoneRecord>?) {
        // A null list is shown as an empty list.
        safeZoneAdapter.setRecords(list?.toMutableList() ?: mutableListOf())
    }

    /* ############################################################################################
            Delete presenter success/failed
    ############################################################################################ */

    override fun showDeleteResult(i: Int) {
        // Reports failure to the callback stored for position i, so the row is kept.
        deleteCallbacks[i]?.invoke(false)
        deleteCallbacks.remove(i)
    }

    override fun showDeleteProgress(i: Int) {
        // Reports success to the callback stored for position i, which removes that row.
        deleteCallbacks[i]?.invoke(true)
        deleteCallbacks.remove(i)
    }

    /* ############################################################################################
            Common
    ############################################################################################ */

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        val dialog = loadingDialog.showLoadingDialog(title, message)
        // Tracked so dialogCompose can close it if the activity is destroyed while loading.
        dialogCompose.track(dialog)
        return dialog
    }

    override fun dismissLoadingDialog(): Dialog? {
        // When suppressDialog is set, the flag is cleared and null is returned without touching
        // the dialog.
        if (!suppressDialog) {
            val dialog = loadingDialog.dismissLoadingDialog()
            dialogCompose.untrack(dialog)
            return dialog
        } else {
            suppressDialog = false
            return null
        }
    }

    /**
     * Generic failure and success notices are ignored; switch and delete outcomes arrive through
     * the dedicated callbacks.
     */
    override fun showFail(tag: String, message: String?) {

    }

    override fun showSuccess(tag: String, message: String?) {

    }

    /* ############################################################################################
       Destroy
    ############################################################################################ */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a non-OK result, leaves the list unchanged.
        if (requestCode == newZoneRequestCode && resultCode == Activity.RESULT_OK) {
            // A null shared value returns from the lambda without adding a row.
            shareBox.consume("SAFE_ZONE_NEW_RECORD") { value: SafeZoneRecord? ->
                safeZoneAdapter.addRecord(value ?: return@consume)
            }
        }
    }

    override fun onNormalDestroy() {
        // Listeners are detached before subscriptions are disposed and the presenters are
        // destroyed.
        safeZoneAdapter.setObservableListener(null)
        safeZoneAdapter.clearListeners()
        subscriptioner.dispose()
        dialogCompose.dismissAll()
        enablePresenter.destroy()
        updatePresenter.destroy()
        deletePresenter.destroy()
        listPresenter.destroy()
    }
}
