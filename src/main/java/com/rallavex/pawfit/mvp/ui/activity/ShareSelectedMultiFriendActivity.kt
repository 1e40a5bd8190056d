/*
 * Lets the user pick walk friends and share the current user's selected walk pet report with them.
 * On start the activity finishes if there is no selected pet; otherwise it sets up the toolbar and
 * buttons, attaches or reuses a WalkFriendsListFragment in fl_content, and observes the report
 * view model. Pressing OK reads the fragment's selected friends, shows a loading dialog and asks
 * the view model to share. Success or error LiveData events, filtered by tag name, hide that
 * dialog and then either show a success dialog after setting RESULT_OK or show error text. Back
 * presses and toolbar navigation both go to an exit dialog holder.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityShareSelectedWalkFriendsBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.WalkFriendsListFragment
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkReportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareSelectedMultiFriendActivity : BaseSimpleActivity() , HasEditListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ShareSelectedMultiFriendActivity::class.java)
        }
    }

    private val layoutId = R.layout.activity_share_selected_walk_friends

    private lateinit var binding: ActivityShareSelectedWalkFriendsBinding

    /**
     * Lazy, so currentUser is first read when initContent checks pet, before any other member
     * touches it.
     */
    private val  petLazy  = lazy { currentUser.pawfitWalkStatus.selectedPet }
    private val reportViewModelLazy = viewModel<ShareWalkReportViewModel>()
    private val dialogHolderLazy = lazy { LoadingDialogHolder(this) }
    private val exitDialogHolderLazy = lazy {
        OnEditExitDialogHolder(this)
    }

    private val loadingDialogHolder: LoadingDialogHolder
        get() = dialogHolderLazy.value

    private val exitDialogHolder: OnEditExitDialogHolder
        get() = exitDialogHolderLazy.value

    private val pet: IWalkPet?
        get() = petLazy.value

    private val reportViewModel: ShareWalkReportViewModel
        get() = reportViewModelLazy.value


    var walkFriendsFragment: WalkFriendsListFragment? = null

    private fun initTitle() {
        binding.tbTitle.apply {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                showExitDialog()
            }
        }


        // With no friends selected, OK just closes the screen without sharing or setting a result.
        binding.btnOk.setOnMultiClickListener {
            val ids = walkFriendsFragment?.selectedFriends
            if (ids.isNullOrEmpty()){
                finish()
                return@setOnMultiClickListener
            }
            loadingDialogHolder.showLoadingDialog()
            // The !! relies on initContent having finished the activity earlier when pet was null.
            reportViewModel.shareWalkReport(pet!!,ids.toList())
        }

        binding.ivAddWalkFriend.setOnMultiClickListener {
            runActionOnce {
                startActivity(SearchWalkFriendActivity.buildIntent(this))
            }
        }

    }


    private fun initFragment(){
        initTitle()
        // A fragment restored by the fragment manager is reused, so recreation does not add a
        // second copy; a new one is created only when none is found.
        walkFriendsFragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? WalkFriendsListFragment
        if (walkFriendsFragment == null){
            walkFriendsFragment = WalkFriendsListFragment.newInstanceWithShareType(true,1)
            addFragment(R.id.fl_content,walkFriendsFragment!!)
        }
    }

    private fun observeViewModel() {
        reportViewModel.successLiveData.observe(this) {
            // Only events tagged ShareReportSuccess are handled here; other tags on the same
            // LiveData are ignored.
            if (it.tagName == "ShareReportSuccess") {
                // The result is set before the dialog appears, so the caller sees RESULT_OK even
                // if the user leaves without tapping the dialog's button.
                setResult(Activity.RESULT_OK)
                loadingDialogHolder.hideLoadingDialog()
                showShareSuccessDialog()
            }
        }
        reportViewModel.errorLiveData.observe(this) {
            if (it.tagName == "ShareReportError") {
                loadingDialogHolder.hideLoadingDialog()
                showInfoText(it.throwableCause.getErrorMessage())
            }
        }
    }

    private fun showExitDialog(){
        exitDialogHolder.exitEditing(this)
    }

    private fun showShareSuccessDialog(){
        AppInfoDialogFragment.Builder()
            .setContent(
                String.format(
                    getString2(R.string.share_pet_walk_report_successfully),
                    pet?.name ?: ""))
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .setPositiveListener {
                finish()
            }.build2()
            .show2(supportFragmentManager)
    }


    override fun getContentView(): View {
        binding = ActivityShareSelectedWalkFriendsBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }
    override fun getContentLayoutId(): Int = layoutId

    override fun initContent(savedInstanceState: Bundle?) {
        // This check must come before initFragment and observeViewModel, so a missing pet skips
        // all UI setup.
        if (pet == null){
            finish()
            return
        }
        initFragment()
        observeViewModel()
        refreshAll(true)
    }

    /**
     * Returning true consumes the back press, leaving the exit dialog holder to handle leaving.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun onNormalDestroy() {
        // Reading loadingDialogHolder here creates the holder through its lazy initializer if it
        // was never shown.
        loadingDialogHolder.destroy()
        super.onNormalDestroy()
    }

    override fun hasEdits(): Boolean {
        // Returns true when at least one friend is selected. With one friend selected,
        // isNullOrEmpty is false, so the result is true. A missing fragment or an empty selection
        // gives false.
        return walkFriendsFragment?.selectedFriends.isNullOrEmpty().let { return !it }
    }
}
