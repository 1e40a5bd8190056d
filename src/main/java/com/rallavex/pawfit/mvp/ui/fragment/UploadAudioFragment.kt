/*
 * Shows which audio parts (pet name, owner name, contact number, address) a pet's device would
 * play, and lets the user upload that audio. An UploadAudioModuleHolder runs the upload and
 * reports back through the Shower callbacks. An AudioQuotaContract presenter supplies the
 * remaining upload quota through showQuota. onViewReady resumes the holder, wires the button and
 * list, queries the quota and takes a first AudioSwitch snapshot. The update button leads through
 * an optional compatibility warning to a confirm dialog whose OK starts the upload.
 * onViewDestroyed stops the presenter, the upload and the loading dialog.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentPressForIdBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isAudioUpdatePending
import com.rallavex.pawfit.ext.isSpeakerLiveActive
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.mvp.contract.AudioQuotaContract
import com.rallavex.pawfit.mvp.contract.UploadAudioModuleContract
import com.rallavex.pawfit.mvp.holder.IUploadAudioModuleHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.UploadAudioModuleHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.PressForIdItem
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.adapter.PressForIdAdapter
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.point.setOnMultiClickListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class UploadAudioFragment : BaseSimpleFragment(), UploadAudioModuleContract.Shower,
    AudioQuotaContract.IView, HasEditListener {
    private val layoutId = R.layout.fragment_press_for_id

    override val layoutRes: Int
        get() = layoutId
    /**
     * Read from the arguments on first use; the non-null assertion throws if the fragment was
     * built without arguments, so create it through newInstance.
     */
    private val petId by lazy { this.arguments!!.getLong(ARG_PID) }

    /**
     * Every other member reads the pet through this open method, so a subclass can supply its own
     * pet. In that case the id-based lookup below is never run.
     */
    protected open fun petRecord(): PetRecord = pet

    /**
     * Throws on first access if the current user has no pet with petId.
     */
    private val pet by lazy { currentUser.getPetsById(petId)!! }

    /**
     * Created on first access, which is the resume call in onViewReady, with this fragment as the
     * callback target for upload events.
     */
    private val uploadAudioModuleHolder by lazy {
        UploadAudioModuleHolder(act, app
            , this, userRecord, petRecord(), false)
    }
    private val loadingDialogHolder by lazy { LoadingDialogHolder(act) }
    protected val userRecord by lazy { currentUser }
    /**
     * Built once from the user and pet records as they are at first access; later record changes
     * do not rebuild the list.
     */
    private val pressItems by lazy { PressForIdItem.buildItems(userRecord, petRecord()) }
    protected val pressForIdAdapter by lazy { PressForIdAdapter(pressItems, false) }

    protected lateinit var binding: FragmentPressForIdBinding

    private var audioSwitch: AudioSwitch? = null

    /**
     * Edit flag reported by hasEdits. Any switch change sets it, and only a successful upload
     * result clears it.
     */
    private var audioEnabled = false

    /**
     * Stays null until the presenter's first quota answer reaches showQuota.
     */
    protected var audioQuota : Int? = null

    /**
     * Built once and reused. OK sends the adapter's switch state at the moment of the click, not
     * the state when the dialog was built.
     */
    private val updateAudioDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.Update)
            .setContentRes(R.string.content_update_audio)
            .setSignalMode(false)
            .setPositiveRes(R.string.choice_ok)
            .setNegativeRes(R.string.choice_cancel)
            .setPositiveListener{
                uploadAudioModuleHolder.requestUpdate(pressForIdAdapter.audioSwitch)
            }
            .build2()
    }

    private val powerlessDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_warning)
            .setContentRes(R.string.content_update_audio_powerless)
            .setSignalMode(true)
            .build2()
    }

    /**
     * Injected through Koin with this fragment passed as the constructor parameter, so the
     * presenter reports back to this view.
     */
    private val audioQuotaPresenter : AudioQuotaContract.Presenter by inject(){parametersOf(this)}

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPressForIdBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * When the check fails, a warning opens instead, but its Yes still leads to the same update
     * dialog, so the user can go on anyway.
     */
    private fun checkCompatAndUpdate(){
        if (IUploadAudioModuleHolder.canUpdateAudio(userRecord,petRecord(),pressForIdAdapter.audioSwitch)){
            showUpdateDialog()
        }else{
            showCompatWarningDialog()
        }
    }

    private fun initRecyclerView() {
        // Set before binding so the first render and the first summary both use the switch state
        // built from the records.
        pressForIdAdapter.audioSwitch = createAudioSwitch()

        //列表位于 NestedScrollView 内，关闭自身的嵌套滚动
        binding.rvItemPressForId.isNestedScrollingEnabled = false
        //加载列表
        pressForIdAdapter.bindToRecyclerView(binding.rvItemPressForId)

        //开关变化时刷新音频内容
        pressForIdAdapter.setOnSelectChangedListener {
            // Marks unsaved edits on any change, even one that returns the switches to their first
            // state.
            audioEnabled = true
            updateAudioSummary(pressForIdAdapter.audioSwitch)
        }
        updateAudioSummary(pressForIdAdapter.audioSwitch)
    }

    private fun initUpdateButton(){
        binding.btnUpdate.setContent(getString2(R.string.Update))

        binding.btnUpdate.setOnMultiClickListener(eventName = "clk_pet_audio_update",listener = {
            if (petRecord().updateSpeakerLive() || petRecord().isSpeakerLiveActive()){
                act.showInfoRes(R.string.msg_speaker_is_working)
            }else{
                checkCompatAndUpdate()
            }
        })
    }
    
    private fun initContent(){
        initUpdateButton()
        initRecyclerView()
        // Called here only to start the first quota query. The result later reaches showQuota,
        // which reads the adapter set up just above.
        onUploadFail()
        audioSwitch = AudioSwitch.fromRecords(userRecord,petRecord())
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The holder is resumed before the content is set up, and the view is marked ready only
        // after both.
        uploadAudioModuleHolder.resume()
        initContent()
        setViewReady(true)
    }

    /**
     * Adds one phrase per enabled part that has data. The pet name needs only its switch, while
     * owner name and contact also need a non-empty value. Address needs either line, and a missing
     * line is formatted as "". Example: pet name and contact on but mobile empty gives only the
     * pet-name phrase. If nothing is added, the "none" text is shown.
     */
    private fun updateAudioSummary(audioSwitch: AudioSwitch){
        val names = ArrayList<String>()

        if (audioSwitch.petNameOn){
            names.add(String.format(getString2(R.string.audio_of_pet_name),petRecord().name))
        }

        if (audioSwitch.userNameOn && !userRecord.userSettingRecord.customer.isNullOrEmpty()){
            names.add(String.format(getString2(R.string.audio_of_user_name),userRecord.userSettingRecord.customer))
        }

        if (audioSwitch.contactOn && !userRecord.userSettingRecord.mobile.isNullOrEmpty()){
            names.add(String.format(getString2(R.string.audio_of_contact_number),userRecord.userSettingRecord.mobile))
        }

        if (audioSwitch.addressOn && (!userRecord.userSettingRecord.address1.isNullOrEmpty() || !userRecord.userSettingRecord.address2.isNullOrEmpty())){
            names.add(String.format(getString2(R.string.audio_of_address),userRecord.userSettingRecord.address1?:"",userRecord.userSettingRecord.address2?:""))
        }

        if (names.isEmpty()){
            binding.tvContentAudio.text = getString2(R.string.audio_of_none)
        }else{
            binding.tvContentAudio.text = names.joinToString(" ")
        }

    }

    private fun showCompatWarningDialog(){
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.title_warning)
            .setContentRes(R.string.content_lang_compat_warning)
            .setPositiveRes(R.string.choice_yes)
            .setPositiveListener { this.showUpdateDialog() }
            .setNegativeRes(R.string.choice_no)
            .build2()
            .show2(childFragmentManager)
    }
    private fun showUpdateDialog(){
        updateAudioDialog.show2(childFragmentManager)
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingDialogHolder.showLoadingDialogWithText(title,message)
    }

    override fun showSuccess(tag: String, message: String?) {

    }

    override fun showFail(tag: String, message: String?) {

    }

    override fun updateUploadProgress(process: Int) {
        binding.btnUpdate.setProcess(process)
    }

    protected open fun onUpdateBegin(){}

    protected open fun onUpdateSucceeded(){}

    override fun onUploadStart() {
        onUpdateBegin()
        act.showInfoRes(R.string.msg_start_update_audio)
    }

    override fun setUploading(uploading: Boolean) {
        binding.btnUpdate.setButtonEnabled(uploading)
    }

    override fun onUploadCancel() {
        act.showInfoRes(R.string.tracker_offline)
    }

    override fun onUploadSuccess() {
        powerlessDialog.show2(childFragmentManager)
    }

    /**
     * A finished upload sets the local quota to 0 without asking the server. This disables the
     * button while the adapter is selectable and shows 0 in the tip.
     */
    override fun onUploadComplete() {
        showQuota(0)
    }

    /**
     * Doesn't report a failure. It only re-queries the quota so the button and tip match the
     * server.
     */
    override fun onUploadFail() {
        audioQuotaPresenter.queryQuota()
    }

    /**
     * Re-reads the switch snapshot from the records. On success it clears the edit flag and
     * re-queries the quota. The button reset and the onUpdateSucceeded hook run whether or not
     * success is true.
     */
    override fun showUploadResult(success: Boolean, result: Boolean?) {
        audioSwitch = AudioSwitch.fromRecords(userRecord,petRecord())
        if (success){
            audioEnabled = false
            onUploadFail()
        }
        setUploading(true)
        binding.btnUpdate.refreshContent()
        onUpdateSucceeded()
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // The adapter is redrawn only on a later mode switch (the argument is firstInit).
        if (!dark){
            pressForIdAdapter.notifyDataSetChanged()
        }
        binding.apply {
            clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())

            tvAudioInfoText.setTextColor(darkUtils.getTextAlpha60Color())
            clTip.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_tip, R.drawable.bg_tip_dark2))
            tvTitleAudio.setTextColor(darkUtils.getPrimaryTextColor())
            darkUtils.applyImageTint(ivAudioSound, darkTint = darkUtils.getImageTintOrNull())
            darkUtils.applyImageTint(ivAudioTip, darkTint = darkUtils.getImageTintOrNull())
            tvContentAudio.setTextColor(darkUtils.getPrimaryTextColor())
        }
    }

    /**
     * The button state changes only while the adapter is selectable. It is enabled only when quota
     * is above 0 and no audio update is pending, so quota 3 with a pending update still disables
     * it.
     */
    override fun showQuota(quota: Int) {
        audioQuota = quota
        if (pressForIdAdapter.selectable){
            binding.btnUpdate.setButtonEnabled(quota > 0 && !petRecord().isAudioUpdatePending())
        }
        binding.apply {
            ivAudioTip.visibility = View.VISIBLE
            tvAudioInfoText.visibility = View.VISIBLE
            // The tip and its icon become visible on the first quota answer and stay visible
            // afterwards.
            tvAudioInfoText.text = String.format(getString2(R.string.tip_audio_limit),quota)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogHolder.hideLoadingDialog()
    }

    protected open fun createAudioSwitch(): AudioSwitch {
        return AudioSwitch.fromRecords(userRecord, petRecord())
    }

    /**
     * True from the first switch change until a successful upload result.
     */
    override fun hasEdits(): Boolean {
        return audioEnabled
    }

    override fun onViewDestroyed() {
        // Teardown runs before super so the presenter and holder stop before the base fragment
        // finishes destroying the view.
        audioQuotaPresenter.destroy()
        uploadAudioModuleHolder.cancelUpload()
        loadingDialogHolder.destroy()
        super.onViewDestroyed()
    }

    companion object{
        internal const val ARG_PID : String = "Pid"

        @JvmStatic
        fun newInstance(petId : Long)  =
            UploadAudioFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_PID,petId)
                }
            }
    }

}
