/*
 * Edits one profile field for a friend profile and hands the new value back as an activity result.
 * The field is chosen by the UserEditType parcelable that createIntent puts in the launch intent:
 * name, email, phone or address. createCurrentFragment picks the matching edit fragment, reusing
 * one the fragment manager restored, and rebinds the Save button to it. When saved with edits, the
 * fragment's validation callback produces a new UserEditType, which setResultAndFinish returns
 * with RESULT_OK under the same extra key. The caller reads it with getEditTypeFromIntent. Both
 * the back key and the toolbar arrow go through OnEditExitDialogHolder with the current fragment.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetEdittextBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.UserEditType
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.UserAddressEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditEmailFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditMobileFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserEditNameFragment

@StabilityInferred(parameters = 0)
class CreateFriendProfileEditActivity : BaseSimpleActivity() {

    companion object {
        /**
         * One key serves both the launch extra and the result extra, so getEditTypeFromIntent
         * reads either intent.
         */
        private const val EXTRA_EDIT_VALUE = "EditValue"

        @JvmStatic
        fun createIntent(context: Context, editType: UserEditType): Intent {
            val intent = Intent(context, CreateFriendProfileEditActivity::class.java)
            intent.putExtra(EXTRA_EDIT_VALUE, editType)
            return intent
        }

        @JvmStatic
        fun getEditTypeFromIntent(intent: Intent?): UserEditType? {
            // Returns null when the intent is null or carries no such extra.
            return intent?.getParcelableExtra<UserEditType>(EXTRA_EDIT_VALUE)
        }

    }

    private val layoutResId = R.layout.activity_pet_edittext
    private lateinit var binding: ActivityPetEdittextBinding
    /**
     * Null until initContent runs; this is the instance the exit dialog receives.
     */
    private var currentFragment: Fragment? = null
    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }
    /**
     * Read lazily on first use in createCurrentFragment; a missing extra yields null and ends in
     * the else branch there.
     */
    private val lastEditValue by lazy {
        intent.getParcelableExtra<UserEditType>(EXTRA_EDIT_VALUE)
    }

    override fun getContentView(): View {
        binding = ActivityPetEdittextBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(firstRender: Boolean) {
        super.onRefreshUi(firstRender)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupViews()

        // After recreation, for example a rotation while editing Email, fl_content already holds
        // the restored UserEditEmailFragment. In that case addFragment is skipped, and
        // createCurrentFragment returns that same instance via restoredFragment, so
        // currentFragment and the Save listener target the live fragment.
        val existingFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        val fragment = createCurrentFragment()
        if (existingFragment == null) addFragment(R.id.fl_content, fragment)
        currentFragment = fragment
        // Left null when the fragment does not implement TitleProvider.
        binding.tvTitle.text = (currentFragment as? TitleProvider)?.getTitle()

        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed by returning true, so the default finish never runs; all other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setupViews() {
        initToolbar()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }
    }

    private fun bindSaveButton(listener: (View) -> Unit) {
        // Each createCurrentFragment branch sets this listener, so only the current field's
        // handler is active.
        binding.includeSave.tvSave.setOnMultiClickListener(listener)
    }

    private inline fun <reified T : Fragment> restoredFragment(): T? =
        supportFragmentManager.findFragmentById(R.id.fl_content) as? T

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(currentFragment)
    }

    // Closes the screen when nothing was edited; returns true if there are edits to save.
    private fun validateAndExit(listener: HasEditListener): Boolean {
        if (!listener.hasEdits()) {
            // No setResult is called here, so the caller receives RESULT_CANCELED.
            finish()
            return false
        }
        return true
    }

    private fun setResultAndFinish(type: UserEditType) {
        val intent = Intent()
        // The result intent carries the edited value under EXTRA_EDIT_VALUE.
        intent.putExtra(EXTRA_EDIT_VALUE, type)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun createCurrentFragment(): Fragment {
        // A null or unlisted type throws IllegalArgumentException during initContent.
        when (val type = lastEditValue) {
            is UserEditType.Name -> {
                val fragment = (restoredFragment<UserEditNameFragment>() ?: UserEditNameFragment.newInstance(type.name)).also { editFragment ->
                    bindSaveButton {
                        if (validateAndExit(editFragment)) {
                            // Name and Address use validateAndSubmit, while Email and Phone use
                            // validate; each callback wraps its value into the matching
                            // UserEditType.
                            editFragment.validateAndSubmit { name ->
                                setResultAndFinish(UserEditType.Name(name))
                            }
                        }
                    }
                }
                return fragment
            }

            is UserEditType.Email -> {
                val fragment = (restoredFragment<UserEditEmailFragment>() ?: UserEditEmailFragment.newInstance(type.email)).also { editFragment ->
                    bindSaveButton {
                        if (validateAndExit(editFragment)) {
                            editFragment.validate { email ->
                                setResultAndFinish(UserEditType.Email(email))
                            }
                        }
                    }
                }
                return fragment
            }

            is UserEditType.Phone -> {
                val fragment = (restoredFragment<UserEditMobileFragment>() ?: UserEditMobileFragment.newInstance(type.phone)).also { editFragment ->
                    bindSaveButton {
                        if (validateAndExit(editFragment)) {
                            editFragment.validate { phone ->
                                setResultAndFinish(UserEditType.Phone(phone))
                            }
                        }
                    }
                }
                return fragment
            }

            is UserEditType.Address -> {
                // The Address fragment receives the whole type, and its callback value is passed
                // to setResultAndFinish unchanged.
                val fragment = (restoredFragment<UserAddressEditFragment>() ?: UserAddressEditFragment.newInstance(type)).also { editFragment ->
                    bindSaveButton {
                        if (validateAndExit(editFragment)) {
                            editFragment.validateAndSubmit { address ->
                                setResultAndFinish(address)
                            }
                        }
                    }
                }
                return fragment
            }

            else -> throw IllegalArgumentException("not support type")
        }
    }
}
