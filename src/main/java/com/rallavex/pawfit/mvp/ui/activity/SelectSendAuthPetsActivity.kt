/*
 * Lets the current user choose which of their pets to share with a business passed in through the
 * intent, then sends that authorization through SendAuthViewModel. initContent checks the
 * BusinessInfo, wires up views and view-model observers, registers for EventBus messages and
 * refreshes. refreshData fills the adapter with sorted pets and a filtered selection. The
 * adapter's selectedPids is the state shared by refreshData, updateSubmitButton and the OK button
 * handler. After a submit, the view model's pet result either opens SendAuthPetsActivity with the
 * chosen pet ids or just closes this screen.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActvitySelectSendAuthPetsBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BusinessInfo
import com.rallavex.pawfit.mvp.model.jsonbean.RevokeAuthMsg
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.SendAuthPetCompare
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.SendBindPetAdapter
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetAgreeSendAuthDialog
import com.rallavex.pawfit.mvp.ui.messenger.message.AuthUpdateMsg
import com.rallavex.pawfit.mvp.ui.view.BottomSheetAgreeBindPetDialog
import com.rallavex.pawfit.mvp.viewmodel.SendAuthViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectSendAuthPetsActivity : BaseViewBindingActivity<ActvitySelectSendAuthPetsBinding>() {

    companion object {
        const val EXTRA_BUSINESS_INFO = "BusinessInfo"

        /**
         * The BusinessInfo goes in under EXTRA_BUSINESS_INFO; without it, or when it is not valid,
         * initContent closes the activity straight away.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            businessInfo: BusinessInfo
        ): Intent {
            return Intent(
                context,
                SelectSendAuthPetsActivity::class.java
            ).apply {
                putExtra(EXTRA_BUSINESS_INFO, businessInfo)
            }
        }
    }

    /**
     * Stays false until the first refreshData, which uses it to pick the selection source: the
     * saved record on the first load, the adapter's current selection afterwards.
     */
    private var dataLoaded = false
    private val businessInfo: BusinessInfo? by lazy {
        intent.getParcelableExtra(EXTRA_BUSINESS_INFO)
    }

    //=============   variable   ==============//
    private val user: UserRecord by lazy { currentUser }
    private val loadingDialogHolder: LifeCycleLoadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }
    private val sendBindPetAdapter: SendBindPetAdapter by lazy {
        SendBindPetAdapter(user)
    }
    private val sendAuthPetCompare: SendAuthPetCompare by lazy {
        SendAuthPetCompare(user)
    }

    private val sendAuthViewModel: SendAuthViewModel by viewModel()

    //=========   override function   =========//
    override fun initContent(savedInstanceState: Bundle?) {
        // `!= true` catches both a missing extra (null) and an invalid one, so later
        // `businessInfo!!` uses only run after this check has passed.
        if (businessInfo?.isValid() != true) {
            finish()
            return
        }
        initView()
        observeViewModel()
        // Registration comes after the views and adapter are set up, so incoming messages can
        // safely call refreshData; the matching unregister is in onNormalDestroy.
        EventBus.getDefault().register(this)
        refreshAll(true)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, because pets or their authorization may have changed while
        // another screen, such as AuthInfoActivity, was in front.
        refreshData()
    }

    override fun onNormalDestroy() {
        EventBus.getDefault().unregister(this)
        super.onNormalDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthInfoUpdate(msg: AuthUpdateMsg?) {
        // Messages that arrive while stopped are dropped, since onStart refreshes anyway once the
        // screen is visible again.
        if (msg == null || !isStarted()) {
            return
        }
        // 授权信息更新时刷新列表
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRevokeAuthMsg(msg: RevokeAuthMsg?) {
        if (msg == null || !isStarted()) {
            return
        }
        refreshData()
    }

    override fun onRefreshUi(forceRefresh: Boolean) {
        super.onRefreshUi(forceRefresh)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTipSendPet.setTextColor(darkUtils.getPrimaryTextColor())
        
        // With forceRefresh false the rows are rebound and the status bar and toolbar are restyled
        // for the current dark setting; with true only the root and tip colors change here.
        if (!forceRefresh) {
            // 非强制刷新时更新 Adapter
            sendBindPetAdapter.notifyDataSetChanged()
            darkUtils.applyStatusBarStyle(this)
            updateToolbarTheme()
        }
    }

    //=============   private   ==============//
    private fun observeViewModel() {
        sendAuthViewModel.successLiveData.observe(this) {
            // The same LiveData can carry results tagged for other requests, so only the send-auth
            // tags close the loading dialog.
            if (it.tagName == "SendAuthSuccess") {
                loadingDialogHolder.hideLoadingDialog()
            }
        }

        sendAuthViewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            if (tag == "SendAuthError") {
                loadingDialogHolder.hideLoadingDialog()
                showErrorText(throwable.getErrorMessage())
            }
        }

        // An empty result closes the screen without navigating. Otherwise the pids go to
        // SendAuthPetsActivity as a LongArray, and this screen closes.
        sendAuthViewModel.pet.observe(this) {
            if (it.isEmpty()) {
                finish()
                return@observe
            }
            val businessInfo = businessInfo!!
            startActivity(SendAuthPetsActivity.createIntent(this, businessInfo, it.map { pet -> pet.pid }.toLongArray()))
            finish()
        }
    }

    private fun initView() {
        // 状态栏跟随深色模式
        darkUtils.applyStatusBarStyle(this)

        // 配置 Toolbar 样式
        binding.tbTitle.initToolbar()
        updateToolbarTheme()

        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }

        // The tip string is formatted with the business name, or with an empty string when the
        // name is missing.
        binding.tvTipSendPet.setText(
            String.format(
                getString2(R.string.tip_send_auth),
                businessInfo?.name ?: ""
            )
        )

        sendBindPetAdapter.bindToRecyclerView(binding.rvPets)
        // Every selection change in the adapter re-runs the enable and color logic for the OK
        // button.
        sendBindPetAdapter.setOnSelectionChanged {
            updateSubmitButton()
        }
        sendBindPetAdapter.setOnAuthInfoClick { authPetHistory ->
            runActionOnce {
                startActivity(AuthInfoActivity.createIntent(this@SelectSendAuthPetsActivity, authPetHistory.petId))
            }
        }


        updateSubmitButton()
        
        binding.btnOk.setOnMultiClickListener {
            // The handler runs even while the button is disabled, so this check blocks a submit
            // with nothing selected.
            if (!binding.btnOk.isEnabled) {
                return@setOnMultiClickListener
            }
            
            // 获取选中的所有宠物
            val selectedPets = user.pets.filter { 
                sendBindPetAdapter.selectedPids.contains(it.pid)
            }
            
            if (selectedPets.isEmpty()) {
                return@setOnMultiClickListener
            }
            
            // 检查是否有带定位器的宠物
            val enabledPet = selectedPets.find { it.hasTracker() }
            if (enabledPet != null) {
                // 显示协议确认对话框
                val dialog = BottomSheetAgreeBindPetDialog.newInstance()
                dialog.setConfirmListener {
                    showAgreeDialog(selectedPets)
                }
                dialog.showDialog(supportFragmentManager)
            } else {
                // 直接提交授权
                submitAuthorization(selectedPets)
            }
        }
    }

    /**
     * This is the second confirmation and shows the business name; only its confirm click calls
     * submitAuthorization.
     */
    private fun showAgreeDialog(t: List<PetRecord>) {
        val dialog = BottomSheetAgreeSendAuthDialog.newInstance(businessInfo?.name ?: "")
        dialog.setOnConfirmClick {
            submitAuthorization(t)
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * The button is enabled only when at least one pid is selected, and its text and background
     * colors switch to match.
     */
    private fun updateSubmitButton() {
        val selectedCount = sendBindPetAdapter.selectedPids.size
        if (selectedCount > 0) {
            binding.btnOk.setTextColor(getColor2(R.color.white))
            binding.btnOk.setBackgroundColor(getColor2(R.color.colorPrimaryDark))
            binding.btnOk.isEnabled = true
        } else {
            binding.btnOk.setTextColor(getColor2(R.color.colorButtonGrey))
            binding.btnOk.setBackgroundColor(getColor2(R.color.colorButtonTextGrey))
            binding.btnOk.isEnabled = false
        }
    }

    private fun refreshData() {
        // 获取排序后的宠物列表
        val allPets = user.pets.sortedWith(sendAuthPetCompare)

        // 第一次加载时恢复上次选中的宠物
        if (!dataLoaded) {
            val authPetInfoHolder = user.authPetInfoHolder
            val record = authPetInfoHolder.record
            // With no saved record, every pet starts selected. With a record whose lastSelected is
            // null, none does.
            val lastSelected = if (record == null) {
                allPets.asSequence().map { it.pid }.toSet()
            } else {
                record.lastSelected ?: emptySet()
            }
            // 过滤出仍然存在且可授权的宠物
            val validPids =
                lastSelected.filter { user.getPetsById(it) != null
                        && (user.getPetsById(it)?.hasTracker()==false
                        || user.authPetInfoHolder.isAuthorized(it)) }.toSet()

            // The selection is replaced before setNewData so the new rows are bound with the
            // filtered selection.
            sendBindPetAdapter.apply {
                selectedPids.clear()
                selectedPids.addAll(validPids)
                setNewData(allPets.toList())
            }
            dataLoaded = true
        } else {
            // 后续刷新时保留用户当前选中的宠物，过滤掉已删除或不可授权的
            val validPids =
                sendBindPetAdapter.selectedPids.filter { user.getPetsById(it) != null
                        && (user.getPetsById(it)?.hasTracker()==false
                        || user.authPetInfoHolder.isAuthorized(it))
                }.toSet()

            // 更新选中的宠物并刷新列表
            sendBindPetAdapter.apply {
                selectedPids.clear()
                selectedPids.addAll(validPids)
                setNewData(allPets.toList())
            }
        }

        // Runs after either branch, because filtering may have emptied the selection and the
        // button must be disabled again.
        updateSubmitButton()
    }

    private fun submitAuthorization(selectedPets: List<PetRecord>) {
        // The loading dialog stays up until the success or error observer sees a send-auth tag and
        // hides it.
        loadingDialogHolder.showLoadingDialog()
        sendAuthViewModel.sendAuth(businessInfo!!.businessUserId, selectedPets)
    }

    private fun updateToolbarTheme() {
        // The toolbar style follows darkUtils.dark. It is called from initView and again on
        // non-forced UI refreshes.
        if (darkUtils.dark) {
            binding.tbTitle.setDarkStyle()
        } else {
            binding.tbTitle.setLightStyle()
        }
    }
}
