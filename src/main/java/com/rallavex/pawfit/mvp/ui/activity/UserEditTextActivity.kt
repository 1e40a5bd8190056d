/*
 * Lets the user edit one text field of their settings, either the customer name or the mobile
 * number, chosen by the type extra set in createIntent. initContent reuses a fragment restored
 * into the content container, or creates and adds a new one. It takes the toolbar title from
 * whichever fragment provides one and wires the save button to that fragment's validation. A valid
 * value goes to the presenter as a one-entry map. The "updateSuccess" tag finishes the activity
 * and "updateFail" shows the message. Loading dialogs are tracked so onNormalDestroy can dismiss
 * any still showing.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityPetEdittextBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.UserEditMobileFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditNameFragment
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UserEditTextActivity : BaseSimpleActivity(), UserProfileUpdateContract.IView,
    EditerSaveableCallback, UnSupportLanguageChange {

    companion object {
        const val EXTRA_TYPE = "Type"
        const val TYPE_CUSTOMER = "Customer"
        const val TYPE_MOBILE = "Mobile"

        /**
         * The type passed here must be TYPE_CUSTOMER or TYPE_MOBILE; any other value makes
         * createFragment throw when the activity initializes its content.
         */
        @JvmStatic
        fun createIntent(context: Context, type: String): Intent {
            val intent = Intent(context, UserEditTextActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }

    /**
     * This fragment owns the edit. After recreation it is the restored fragment, not the newly
     * built one, so the save handlers read this field at click time.
     */
    private var currentFragment: Fragment? = null
    private lateinit var binding: ActivityPetEdittextBinding
    override fun getContentView(): View {
        binding = ActivityPetEdittextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int = R.layout.activity_pet_edittext
    /**
     * Read once, on first access; the fragments get their starting value from its
     * userSettingRecord.
     */
    private val user: UserRecord by lazy {
        AppUser.getCurrentUser()
    }
    /**
     * A missing extra becomes an empty string, which matches neither type and so leads to the
     * exception in createFragment.
     */
    private val type: String by lazy {
        intent.getStringExtra(EXTRA_TYPE) ?: ""
    }

    private val presenter: UserProfileUpdateContract.Presenter by inject {
        parametersOf(this)
    }

    /**
     * Holds each loading dialog shown through showLoadingDialog until dismissLoadingDialog
     * untracks it.
     */
    private val dialogCompose: DialogCompose = DialogCompose()

    private val loadingDialogView: ILoadingDialogView by lazy {
        LoadingDialogView(this)
    }

    private val exitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    override fun showFail(tag: String, message: String?) {
        if (tag == "updateFail" && message != null) {
            showErrorText(message)
        }
    }

    override fun showSuccess(tag: String, message: String?) {
        if (tag == "updateSuccess") {
            finish()
        }
    }

    override fun showLoadingDialog(positive: String?, message: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(positive, message)
            .also {
                dialogCompose.track(it)
            }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog()
            .also {
                dialogCompose.untrack(it)
            }
    }

    private var saveEnabled: Boolean = true

    override fun isSaveable(): Boolean {
        return saveEnabled
    }

    /**
     * The save button's enabled state follows this flag; isSaveable reports the same value.
     */
    override fun setSaveable(saveable: Boolean) {
        saveEnabled = saveable
        binding.includeSave.tvSave.isEnabled = isSaveable()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()

        // After a configuration change, the fragment manager has already restored the previous
        // fragment here.
        currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        // createFragment runs even when a fragment was restored, because it also binds the save
        // click listener. The new instance is added only when nothing was restored.
        createFragment()
            .let {
                // The title comes from the restored fragment if there is one, and is blank when
                // neither fragment provides one.
                binding.tvTitle.text = ((currentFragment ?: it) as? TitleProvider)?.getTitle() ?: ""
                if (currentFragment == null) {
                    currentFragment = it
                    addFragment(R.id.fl_content, it)
                }
            }

        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true stops the default back handling from finishing the activity, so leaving
        // goes through the same exit dialog as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(currentFragment)
    }


    override fun onNormalDestroy() {
        dialogCompose.dismissAll()
        super.onNormalDestroy()
    }

    /**
     * For example, with type "Mobile" the fragment starts with the stored mobile number. Tapping
     * save with an edited value "x" then calls updateUserProfile with the map {"mobile": "x"}.
     */
    private fun createFragment(): Fragment {
        return if (type == TYPE_CUSTOMER)
            UserEditNameFragment.newInstance(user.userSettingRecord.customer)
                .apply {
                    binding.includeSave.tvSave.setOnMultiClickListener {
                        // If the fragment reports no edits, the activity closes without sending
                        // any request.
                        if (currentFragment is HasEditListener
                            && (currentFragment as HasEditListener).hasEdits().not()
                        ) {
                            this@UserEditTextActivity.finish()
                            return@setOnMultiClickListener
                        }
                        (currentFragment as? UserEditNameFragment ?: this).validateAndSubmit {
                            presenter.updateUserProfile(hashMapOf(Pair("customer", it)))
                        }
                    }
                }
        else if (type == TYPE_MOBILE)
            UserEditMobileFragment.newInstance(user.userSettingRecord.mobile)
                .apply {
                    binding.includeSave.tvSave.setOnMultiClickListener {
                        if (currentFragment is HasEditListener
                            && (currentFragment as HasEditListener).hasEdits().not()
                        ) {
                            this@UserEditTextActivity.finish()
                            return@setOnMultiClickListener
                        }
                        (currentFragment as? UserEditMobileFragment ?: this).validate {
                            presenter.updateUserProfile(hashMapOf(Pair("mobile", it)))
                        }
                    }
                }
        else
            throw IndexOutOfBoundsException("")
    }


    /**
     * Runs exactly the path of tapping save, including the no-edit early finish.
     */
    fun clickSave() {
        binding.includeSave.tvSave.callOnClick()
    }

}
