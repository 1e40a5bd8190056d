/*
 * Edits one field of a walk friend's profile. The intent carries a friend id and a UserEditType.
 * initContent resolves the friend, then reuses or adds the edit fragment that matches the type in
 * fl_content. A save click checks that the fragment has edits and lets it validate, then sends a
 * field map to UpdateWalkFriendProfileViewModel while a loading dialog shows. Success and error
 * events, matched by tag name, hide the dialog and then either finish or show the error text, and
 * both back paths go through the exit dialog.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetEdittextBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getWalkFriendFromIntent
import com.rallavex.pawfit.ext.putWalkFriendId
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.UserEditType
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.UserAddressEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditEmailFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditMobileFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditNameFragment
import com.rallavex.pawfit.mvp.viewmodel.UpdateWalkFriendProfileViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendProfileEditActivity : BaseSimpleActivity() {
    /**
     * Holds the fragment restored by the fragment manager or built in initContent; showExitDialog
     * passes it to the exit dialog, and getCurrentFragment casts it to reuse a restored instance.
     */
    private var currentFragment: Fragment? = null
    private lateinit var binding: ActivityPetEdittextBinding
    private val layoutId = R.layout.activity_pet_edittext
    /**
     * Assigned in initContent before getCurrentFragment binds any save listener, so submitProfile
     * can read it once a save is clicked.
     */
    private lateinit var friend: WalkFriendRecord
    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    /**
     * A missing extra gives null here, which getCurrentFragment rejects by throwing.
     */
    private val editType by lazy {
        intent.getParcelableExtra<UserEditType>(EXTRA_EDIT_VALUE)
    }
    private val updateViewModel: UpdateWalkFriendProfileViewModel by viewModel()
    private val loadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    companion object {
        private const val EXTRA_EDIT_VALUE = "EditValue"

        @JvmStatic
        fun createIntent(context: Context, friendId: Long, editType: UserEditType): Intent =
            Intent(context, FriendProfileEditActivity::class.java).apply {
                // The friend id and edit type go in as separate extras; parseEditType and the
                // editType property read the edit type back through EXTRA_EDIT_VALUE.
                putWalkFriendId(this, friendId)
                putExtra(EXTRA_EDIT_VALUE, editType)
            }

        @JvmStatic
        fun parseEditType(intent: Intent?): UserEditType? {
            // Returns null when the intent is null or lacks the extra.
            return intent?.getParcelableExtra<UserEditType>(EXTRA_EDIT_VALUE)
        }
    }

    override fun getContentView(): View {
        binding = ActivityPetEdittextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(firstRefresh: Boolean) {
        super.onRefreshUi(firstRefresh)
        // Reapplies the toolbar background and root color from darkUtils on each refresh.
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        observeViewModel()
        // initView and observeViewModel run before this lookup, so a missing friend finishes the
        // screen with only the toolbar and observers set up.
        val friend = currentUser.getWalkFriendFromIntent(this.intent)
        if (friend == null) {
            finish()
            return
        }
        this.friend = friend
        currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        // After a configuration change the fragment manager has already restored the fragment into
        // fl_content; this flag stops a second copy being added, while the save click is still
        // rebound to the restored instance.
        val restored = currentFragment != null
        currentFragment = getCurrentFragment().apply {
            if (!restored) {
                addFragment(R.id.fl_content, this)
            }
            // The title is null unless the fragment implements TitleProvider.
            binding.tvTitle.text = (this as? TitleProvider)?.getTitle()
        }
        refreshAll(true)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }
    }

    private fun initView() {
        initToolbar()
    }

    private fun observeViewModel() {
        updateViewModel.successLiveData.observe(this) {
            // Only this exact tag is handled; events with other tags are ignored and the loading
            // dialog stays up.
            when (it.tagName) {
                "UpdateWalkFriendProfileSuccess" -> {
                    getLoadingDialog().hideLoadingDialog()
                    finish()
                }
            }
        }


        updateViewModel.errorLiveData.observe(this) {
            when (it.tagName) {
                "UpdateWalkFriendProfileError" -> {
                    getLoadingDialog().hideLoadingDialog()
                    // The screen stays open after an error so the user can save again.
                    showErrorText(it.throwableCause.getErrorMessage())
                }
            }
        }
    }


    private fun getCurrentFragment(): Fragment {
        // For example, with Email a restored UserEditEmailFragment is reused, otherwise a new one
        // is built from value.email, and inside apply "this" is that fragment, passed on to
        // checkFragmentReady.
        return when (val value = editType) {
            is UserEditType.Name -> {
                (currentFragment as? UserEditNameFragment ?: UserEditNameFragment.newInstance(value.name)).apply {
                    bindSaveClick {
                        if (checkFragmentReady(this)) {
                            // Name and Address submit through validateAndSubmit, while Email and
                            // Phone use validate; each callback receives the value to send.
                            validateAndSubmit {
                                submitProfile(hashMapOf<String, Any>("name" to it))
                            }
                        }
                    }
                }
            }

            is UserEditType.Email -> {
                (currentFragment as? UserEditEmailFragment ?: UserEditEmailFragment.newInstance(value.email)).apply {
                    bindSaveClick {
                        if (checkFragmentReady(this)) {
                            validate { submitProfile(hashMapOf<String, Any>("email" to it)) }
                        }
                    }
                }
            }

            is UserEditType.Phone -> {
                (currentFragment as? UserEditMobileFragment ?: UserEditMobileFragment.newInstance(value.phone)).apply {
                    bindSaveClick {
                        if (checkFragmentReady(this)) {
                            validate { submitProfile(hashMapOf<String, Any>("mobile" to it)) }
                        }
                    }
                }
            }

            is UserEditType.Address -> {
                (currentFragment as? UserAddressEditFragment ?: UserAddressEditFragment.newInstance(value)).apply {
                    bindSaveClick {
                        if (checkFragmentReady(this)) {
                            validateAndSubmit {
                                // Address sends three keys in one request, all read from the
                                // fragment's validated result.
                                submitProfile(
                                    hashMapOf(
                                        "address1" to it.address1,
                                        "address2" to it.address2,
                                        "postcode" to it.postCode
                                    )
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // A null editType or any other subtype ends here, so initContent throws.
                throw IllegalArgumentException("not support type")
            }
        }
    }

    // Closes the screen when nothing was edited, so there is nothing to save.
    private fun checkFragmentReady(fragment: HasEditListener): Boolean {
        // When edits exist the screen stays open and the caller goes on to validation.
        if (fragment.hasEdits()) {
            return true
        }
        finish()
        return false
    }

    private fun bindSaveClick(block: (View) -> Unit) {
        // Attaches the block to the save button inside the includeSave layout of the activity's
        // own binding.
        binding.includeSave.tvSave.setOnMultiClickListener(block)
    }

    private fun submitProfile(map: HashMap<String, Any>) {
        // The dialog shown here is hidden only by the success or error observer with the matching
        // tag.
        getLoadingDialog().showLoadingDialog()
        updateViewModel.updateWalkFriendProfile(friend, map)
    }


    private fun showExitDialog() {
        getExitDialog().exitEditing(currentFragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key skips the default handling, so only the exit dialog decides
        // whether the screen closes; other keys fall through.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun getExitDialog(): OnEditExitDialogHolder {
        // Backed by a lazy property, so one holder is created on first use and reused for the
        // activity's life.
        return exitDialogHolder
    }

    private fun getLoadingDialog(): LoadingDialogHolder {
        return loadingDialogHolder
    }
}
