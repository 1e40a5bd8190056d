/*
 * Hosts a single P3UploadAudioFragment for the pet id passed through newIntent. Both the toolbar
 * arrow and the system back key open an exit dialog, which receives the fragment currently in the
 * content container.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPressForIdBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.P3UploadAudioFragment
import com.rallavex.pawfit.mvp.ui.view.FixLinearLayout
import com.rallavex.pawfit.point.UiPointor

class P3PressForIdActivity : BaseSimpleActivity(), UnSupportLanguageChange, UiPointor {

    // petId
    private val petIdLazy = lazy { intent.getLongExtra(EXTRA_PET_ID, -1L) }
    private val petId by petIdLazy

    override fun getContentLayoutId(): Int = R.layout.activity_press_for_id

    override fun getContentView(): FixLinearLayout {
        return binding.root
    }

    // view binding
    private val bindingLazy = lazy { ActivityPressForIdBinding.inflate(layoutInflater) }
    private val binding by bindingLazy


    // dialog
    private val exitDialogHolderLazy = lazy { OnEditExitDialogHolder(this) }
    private val exitDialogHolder by exitDialogHolderLazy

    override fun getPointName(): String {
        // Fixed name this screen reports through UiPointor.
        return "profile_pet_audio"
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun initContent(bundle: Bundle?) {
        setupToolbar()
        val oldFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        // After the activity is recreated, the fragment manager may already hold the upload
        // fragment in fl_content, so a second one is added only if it is absent.
        if (oldFragment !is P3UploadAudioFragment) {
            addFragment(
                R.id.fl_content,
                P3UploadAudioFragment.create(petId)
            )
        }
        refreshAll(true)
    }

    // 设置 toolbar
    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(::onNavigationClicked)
    }

    // toolbar
    private fun onNavigationClicked(view: View) {
        showExitDialog()
    }

    override fun interceptBackKey(): Boolean {
        // Returning true consumes the back key, so leaving goes through the same dialog as the
        // toolbar arrow.
        showExitDialog()
        return true
    }

    private fun showExitDialog() {
        // Passes whatever fragment currently sits in fl_content, which is null if none has been
        // added.
        exitDialogHolder.exitEditing(
            supportFragmentManager.findFragmentById(
                R.id.fl_content
            )
        )
    }

    companion object {
        private const val TAG = "P3PressForIdActivity"


        private const val EXTRA_PET_ID = "PetId"
        private const val EXTRA_PENDING_PET_ID = "PendingPetId"


        @JvmStatic
        fun newIntent(
            context: Context,
            petId: Long
        ): Intent {
            // The pet id is the only extra set here.
            val intent = Intent(context, P3PressForIdActivity::class.java)
            intent.putExtra(EXTRA_PET_ID, petId)
            return intent
        }
    }

}
