/*
 * Shows a pet-sharing invitation read from a PetShareMessage in the fragment arguments and lets
 * the user agree or decline. Agreeing shows a loading dialog and calls
 * AcceptSharingViewModel.requestSharingPet. The success and error LiveData observed in onViewReady
 * then hide the dialog and either close the host PetShareEnsureActivity or show an error line.
 * showError also moves the invitation text between the centre and the top of the root
 * ConstraintLayout. Dark-mode changes recolour the views, and the spanned help text is rebuilt
 * only when darkMode is false.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.FragmentPetShareEnsureBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.PetShareEnsureActivity
import com.rallavex.pawfit.mvp.ui.activity.RemoteHtmlActivity
import com.rallavex.pawfit.mvp.viewmodel.AcceptSharingViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.recordClick
import com.rallavex.pawfit.value.ConstValue
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class PetShareEnsureFragment : BaseSimpleFragment(), UiPointor {
    /**
     * Assigned in createContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPetShareEnsureBinding

    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val layoutId = R.layout.fragment_pet_share_ensure

    /**
     * Throws NullPointerException if the arguments or the parcelable are missing, so build the
     * fragment through newInstance, which always stores the message under shareMessageKey.
     */
    private val petShareMessage by lazy {
        arguments?.getParcelable<PetShareMessage>(shareMessageKey)!!
    }

    private val user by lazy { AppUser.getCurrentUser() }
    /**
     * First read by initView when it formats the invitation text, so a missing pet can start
     * closing the host while the view is still being filled with the empty record's name.
     */
    private val pet by lazy {
        // Pet not found for this user: close the host and fall back to an empty record
        user.getPetsById(petShareMessage.petId) ?: run {
            finishHostActivity()
            PetRecord.petOfEmptyRecords()
        }
    }

    private val viewModel by viewModel<AcceptSharingViewModel>()

    /**
     * Does nothing when the fragment is detached or the host is some other activity.
     */
    private fun finishHostActivity() {
        if (isAdded) {
            val act = act
            if (act is PetShareEnsureActivity) {
                act.popBackStackOrFinish()
            }
        }
    }

    /**
     * Only the "AcceptSharingPetSuccess" tag counts; any other tag leaves the dialog showing and
     * the screen open.
     */
    private fun onAcceptSuccess(tagSuccess: TagSuccess) {
        if (tagSuccess.tagName == "AcceptSharingPetSuccess") {
            loadingDialogHolder.hideLoadingDialog()
            finishHostActivity()
        }
    }

    /**
     * Matches only "AcceptSharingPetFail"; other tags are ignored and the loading dialog stays up.
     */
    private fun onAcceptFailure(tagThrowable: TagThrowable) {
        val tag = tagThrowable.tagName
        val throwable = tagThrowable.throwableCause
        if (tag == "AcceptSharingPetFail") {
            loadingDialogHolder.hideLoadingDialog()
            // Error codes 120 and 122 get a size-limit message, everything else the generic one
            if (throwable is JsonResponse.Error && (throwable.code == 120 || throwable.code == 122)) {
                // For example, code 122 formats the invitee size text with "20" and the pet's
                // name, while code 120 formats the pet size text with the message's name.
                val errorMsg = if (throwable.code == 122) {
                    val softMax = "20"
                    getString2(R.string.pet_share_invitee_out_size).format(softMax, pet.name)
                } else {
                    getString2(R.string.pet_share_invitee_pet_out_size).format(petShareMessage.name)
                }
                showError(errorMsg)
            } else {
                // Covers non-JsonResponse throwables and any other error code.
                val message = throwable.getErrorMessage()
                showError(message)
            }

        }
    }

    private fun initView() {
        binding.run {
            tvSharePetText.text =
                getString2(R.string.pet_share_text).format(petShareMessage.name, pet.name)

            // Agree keeps the screen open until the view model reports success or failure through
            // the observed LiveData.
            btnAgree.setOnMultiClickListener {
                recordClick("clk_carepet_request_agree")
                loadingDialogHolder.showLoadingDialog()
                // A null name in the message is sent as an empty string.
                viewModel.requestSharingPet(
                    pet,
                    petShareMessage.name.orEmpty(),
                    petShareMessage.inviteeId,
                    petShareMessage.token
                )
            }
            btnDisagree.setOnMultiClickListener {
                recordClick("clk_carepet_request_disagree")
                finishHostActivity()
            }
            // Starts with the error hidden and the invitation text at a 0.5 bias.
            showError(null)

            refreshSharePetTipText()
            // Without LinkMovementMethod the clickable span built in refreshSharePetTipText gets
            // no touch events.
            tvSharePetTip.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun refreshSharePetTipText() {
        binding.run {
            // The span colour is read from `darkUtils` when this is built, so a theme change
            // needs a rebuild. `setTextColor` on the view does not recolour spanned text.
            tvSharePetTip.text = TextStyleBuilder()
                .appendText(getString2(R.string.pet_share_help))
                .addColor(darkUtils.getPrimaryTextColor())
                .appendText(" ")
                .appendText(getString2(R.string.pet_share_help_learn_more))
                .addColorRes(R.color.colorPrimaryDark)
                .addUnderline()
                .addClick {
                    recordClick("clk_carepet_learn_more")
                    // Skipped when the fragment has no activity, so a late click does nothing.
                    activity?.run {
                        act.startActivity(
                            RemoteHtmlActivity.buildIntent(
                                act,
                                getString2(R.string.title_help),
                                ConstValue.getMapKey(),
                                "PetShare"
                            )
                        )
                    }
                }
                .toSpannable()
        }
    }

    /**
     * 0.0表示在父控件顶部, 1.0表示在底部
     */
    private fun applyTextBias(bias: Float) {
        // Cloning copies the layout's current constraints, so only the bias of tv_share_pet_text
        // changes.
        val set = ConstraintSet()
        set.clone(binding.flRoot)
        set.setVerticalBias(R.id.tv_share_pet_text, bias)
        set.applyTo(binding.flRoot)
    }

    /**
     * @param error
     * - null 隐藏
     */
    private fun showError(error: String?) {
        // With no error the text is centred; with an error it moves to the top (bias 0) and the
        // error view shows the message.
        if (error == null) {
            applyTextBias(0.5f)
            binding.tvShareError.visibility = View.GONE
        } else {
            applyTextBias(0f)
            binding.tvShareError.visibility = View.VISIBLE
            binding.tvShareError.text = error
        }
    }

    /**
     * Public entry for errors from outside the view model; it only reacts to
     * "AcceptSharingPetFail", and a null error hides the line.
     */
    fun onTagError(tag: String, error: String?) {
        if (tag == "AcceptSharingPetFail") {
            showError(error)
        }
    }

    override val layoutRes: Int = layoutId

    override fun getPointName(): String = "petcare_agree"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the returned root is attached by the fragment machinery.
        binding = FragmentPetShareEnsureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initView()
        viewModel.successLiveData.observe(this) { onAcceptSuccess(it) }
        viewModel.errorLiveData.observe(this) { onAcceptFailure(it) }
        // Applies the current colours once after the views are built, through onDarkModeChanged.
        notifyDarkMode(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.run {
            flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
            tvSharePetText.setTextColor(darkUtils.getPrimaryTextColor())
            tvSharePetTip.setTextColor(darkUtils.getPrimaryTextColor())
        }
        // When darkMode is true the spanned tip text keeps the colour it was built with.
        if (!darkMode) {
            refreshSharePetTipText()
        }
    }

    companion object {
        /**
         * The same key is used by newInstance to write the message and by petShareMessage to read
         * it.
         */
        private const val shareMessageKey = "ShareMessage"

        @JvmStatic
        fun newInstance(message: PetShareMessage): PetShareEnsureFragment {
            val fragment = PetShareEnsureFragment()
            val args = Bundle()
            args.putParcelable(shareMessageKey, message)
            fragment.arguments = args
            return fragment
        }

    }
}
