/*
 * Runs a three-step password reset: email entry, email verification, then a new password, each
 * step a fragment in one container. The step fragments share one UserRegister object through
 * getUserRegister. The next button asks the current fragment to confirm its step before moving on.
 * On the last step, the collected email, code and password go to the presenter, which reports back
 * through showSuccess, showFail and the loading-dialog methods. Back and the previous button jump
 * to the first step, or close the screen when already on it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityResetPasswordBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.contract.ForgotPasswordContract
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterEmailFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterEmailVerificationFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterPasswordFragment
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ResetPasswordActivity : BaseSimpleActivity(), UserRegisterProvider, StepView,
    ForgotPasswordContract.IView {

    private val layoutRes = R.layout.activity_reset_password
    /**
     * The slot index equals the step number, and each slot stays null until that step is first
     * shown. The array size of 3 sets both the indicator's step count and which step counts as the
     * last.
     */
    private val fragments: Array<Fragment?> by lazy { arrayOfNulls<Fragment>(3) }
    /**
     * Holds 0 to 2. It is changed only through setStep, so the indicator and button always follow
     * the shown fragment.
     */
    private var currentStep = 0
    /**
     * Filled by the step fragments as they finish. It is never replaced here, so going back to
     * step 0 keeps the values already entered.
     */
    private val registerData = UserRegister("customer", type = 3)

    override fun getUserRegister(): UserRegister = registerData
    private lateinit var binding: ActivityResetPasswordBinding
    private val loadingDialogView: ILoadingDialogView by lazy { LoadingDialogView(this) }
    /**
     * Tracks every loading dialog shown, so that onNormalDestroy can dismiss any still open when
     * the screen goes away.
     */
    private val dialogCompose = DialogCompose()
    /**
     * Koin builds the presenter with this activity as its view, which is how the callbacks below
     * get called.
     */
    private val presenter: ForgotPasswordContract.Presenter by inject { parametersOf(this) }

    companion object {

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, ResetPasswordActivity::class.java)

    }

    override fun getContentView(): View {
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Colors are re-read from darkUtils on each refresh. The next button is restyled only when
     * refresh is false; with true, it keeps what updateNextButton last set.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.constraintLayout.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvPrevious.setTextColor(darkUtils.getStatusPrimaryTextColors())
        ImageViewCompat.setImageTintList(binding.ivPrevious, darkUtils.getIconTint())
        if (!refresh) {
            updateNextButton()
        }
    }

    override fun initContent(bundle: Bundle?) {
        initToolbar()
        initBottomBar()
        // The first step is set on every start. Step fragments restored from saved state are
        // removed first, since the input they collected is not kept.
        if (bundle != null) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.fl_content }
                .forEach { transaction.remove(it) }
            transaction.commit()
        }
        setStep(0)
        refreshAll(true)
    }

    /**
     * The back key acts like the previous button. Returning true consumes the event, so the
     * default back handling never runs, even on the later steps.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStepEnd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initBottomBar() {
        binding.vIndicator.setStepCount(fragments.size)
        binding.flPrevious.setOnMultiClickListener {
            showStepEnd()
        }
        binding.flNext.setOnMultiClickListener {
            showStepStart()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
    }

    /**
     * Hides every fragment already created except the target. On first visit the target is
     * created, added and stored, so later visits reuse the same instance with its input.
     * updateNextButton reads currentStep, so callers must set currentStep before calling this.
     */
    private fun showStep(step: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            if (step != index) {
                fragment?.let {
                    transaction.hide(it)
                }
            } else {
                // Fragments are created lazily the first time their step is shown
                val show: Fragment = fragment ?: when (index) {
                    0 -> UserRegisterEmailFragment.newInstance(true)
                    1 -> UserRegisterEmailVerificationFragment.newInstance()
                    2 -> UserRegisterPasswordFragment.newInstance() as Fragment
                    else -> throw IndexOutOfBoundsException("Index out of bounds")
                }.also {
                    transaction.add(R.id.fl_content, it)
                    fragments[index] = it
                }
                transaction.show(show)
            }

        }
        transaction.commit()
        updateNextButton()
    }


    private fun setStep(step: Int) {
        currentStep = step
        showStep(step)
    }

    private fun updateNextButton() {
        binding.vIndicator.setCurrentStep(currentStep)
        // With 3 steps, only step 2 shows the finish label in colorPrimaryDark; steps 0 and 1 show
        // next in the theme text color.
        if (currentStep == fragments.size - 1) {
            binding.tvNext.setTextColor(getColor2(R.color.colorPrimaryDark))
            binding.tvNext.text = getString2(R.string.finish)
            binding.ivNext.setTintColor(getColor2(R.color.colorPrimaryDark))
        } else {
            binding.tvNext.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvNext.text = getString2(R.string.next)
            binding.ivNext.setTintColor(darkUtils.getPrimaryTextColor())
        }
    }

    /**
     * Does nothing if the current fragment is not a StepFinishCallback or gives no observable. A
     * false result is ignored. currentStep is read when the result arrives, so steps 0 and 1
     * advance by one, while step 2 sends the reset request instead of advancing.
     */
    override fun showStepStart() {
        val callback = fragments[currentStep] as? StepFinishCallback
        val storage = callback?.observeStepFinish() ?: return
        storage.subscribe { success ->
            if (success) {
                when (currentStep) {
                    0, 1 -> {
                        setStep(currentStep + 1)
                    }
                    2 -> {
                        presenter.resetPassword(
                            registerData.email,
                            registerData.code,
                            registerData.password
                        )
                    }
                }
            }
        }
    }

    /**
     * From step 1 or 2 this returns straight to step 0, not to the step before. Step 0 closes the
     * screen.
     */
    override fun showStepEnd() {
        when (currentStep) {
            0 -> {
                finish()
            }
            1, 2 -> {
                setStep(0)
            }
        }
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(title, message)
            .also { dialogCompose.track(it) }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog()
            .also { dialogCompose.untrack(it) }
    }

    /**
     * Only the reset-success tag is handled. It shows the success message and closes the screen;
     * other tags are ignored.
     */
    override fun showSuccess(tag: String, str: String?) {
        if (tag == "ResetPasswordSuccess") {
            showSuccessRes(R.string.success_reset_password)
            finish()
        }
    }

    /**
     * A failure with a null message shows nothing.
     */
    override fun showFail(tag: String, str: String?) {
        if (tag == "ResetPasswordFail") {
            str?.let {
                showErrorText(it)
            }
        }
    }

    override fun getContentLayoutId(): Int = layoutRes

    /**
     * Releases the presenter and closes any loading dialog still tracked.
     */
    override fun onNormalDestroy() {
        presenter.destroy()
        dialogCompose.dismissAll()
    }

}
