/*
 * Shows a read-only vet contact for a pet the current user was invited to, with the pet id passed
 * in the launching Intent. setupView looks up the pet and finishes if none is found. Otherwise it
 * registers the LiveData observers, then either shows the contact already held by
 * user.vetContactHolder or asks the view model to load it. On the success tag the screen reads the
 * holder again, so the data shown always comes from the holder and not from the event. An error
 * shows a message in fevInfo, whose refresh button sends the request again; onRefreshUi applies
 * the dark-mode colours.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.common.util.ContactIntentUtils
import com.rallavex.pawfit.databinding.ActivityVetContactBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfo
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.ui.view.BottomOpenMapWithAddressDialog
import com.rallavex.pawfit.mvp.viewmodel.InviteeVetContactViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteeVetContactActivity : BaseViewBindingActivity<ActivityVetContactBinding>() {

    companion object {

        /**
         * Extra key written by newIntent and read back by the pid delegate.
         */
        private const val EXTRA_PID_KEY = "Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            return Intent(context, InviteeVetContactActivity::class.java).apply {
                putExtra(EXTRA_PID_KEY, pid)
            }
        }
    }

    private val viewModel by viewModel<InviteeVetContactViewModel>()

    /**
     * Resolved once on first access, so every later lookup uses the same user object.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * Created on first use; showLoadingDialog and hideLoadingDialog are paired around each vet
     * contact request.
     */
    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    /**
     * A missing extra yields -1, and setupView finishes when no invited pet is found for that id.
     */
    private val pid by lazy {
        intent.getLongExtra(EXTRA_PID_KEY, -1)
    }

    /**
     * A non-null contact shows the display group with an uneditable field and no delete action.
     * Null hides both groups and shows the empty text.
     */
    private fun bindContactInfo(
        pet: InviteePetRecord,
        contact: VetContactInfo?
    ) {
        if (contact != null) {
            binding.clItemShow.visibility = View.VISIBLE
            binding.clItemInput.visibility = View.GONE
            fillContactInfo(contact)
            binding.etVetContact.isEnabled = false
            binding.tvDelete.visibility = View.GONE
            // Removes any earlier delete handler so the hidden button cannot act on this read-only
            // contact.
            binding.tvDelete.setOnClickListener(null)
        } else {
            binding.clItemShow.visibility = View.GONE
            binding.clItemInput.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun displayVetContact(pet: InviteePetRecord) {
        // Looked up by pet.pid; a null result leads to the empty state in bindContactInfo.
        val curContact = user.vetContactHolder.getVetContact(pet.pid)

        bindContactInfo(pet, curContact)
    }

    private fun setupView() {
        val invitee = user.getInviteePetById(pid)
        if (invitee == null) {
            finish()
            return
        }

        binding.tbTitle.setBackIcon()
        binding.tbTitle.initToolbar()
        binding.tbTitle.setNavigationOnClickListener {
            onBackClick(it)
        }
        binding.includeSave.tvSave.visibility = View.GONE

        // Observers are registered before any request so the result of the first requestVetContact
        // call reaches this pet's handlers.
        observeViewModel(invitee)

        // When the holder reports the contact as saved, no request is made, and the cached value
        // is shown even if it is null.
        if (user.vetContactHolder.isSaved(invitee.pid)) {
            binding.vLoading.visibility = View.GONE
            displayVetContact(invitee)
        } else {
            binding.vLoading.visibility = View.VISIBLE
            requestVetContact(invitee)
        }

        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        // Retry path after an error: it repeats the same load with the same pet.
        binding.fevInfo.setOnRefreshClickListener {
            requestVetContact(invitee)
        }

        refreshAll(true)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun observeViewModel(pet: InviteePetRecord) {
        viewModel.successLiveData.observe(this) { action ->
            onContactLoaded(pet, action)
        }
        viewModel.errorLiveData.observe(this) { action ->
            onContactError(action)
        }
    }

    private fun onContactLoaded(pet: InviteePetRecord, action: TagSuccess) {
        val tag: String = action.tagName
        // Only this tag is handled; events with any other tag are ignored here.
        when (tag) {
            "ListVetContactSuccess" -> {
                loadingDialogHolder.hideLoadingDialog()
                binding.vLoading.visibility = View.GONE
                displayVetContact(pet)
            }
        }
    }

    private fun onContactError(action: TagThrowable) {
        val tag = action.tagName
        val throwable = action.throwableCause
        // vLoading is not hidden on error, so after a failed first load it stays visible while
        // fevInfo shows the message.
        when (tag) {
            "ListVetContactError" -> {
                loadingDialogHolder.hideLoadingDialog()
                binding.fevInfo.show(throwable.getErrorMessage())
            }
        }
    }

    /**
     * fadeOut clears any earlier error before the dialog is shown and the view model starts
     * loading.
     */
    private fun requestVetContact(pet: InviteePetRecord) {
        binding.fevInfo.fadeOut()
        loadingDialogHolder.showLoadingDialog()
        viewModel.listVetContact(pet)
    }

    /**
     * Missing fields become empty text. Icons turn INVISIBLE so the rows keep their layout, while
     * the address touch area is GONE. For example, a phone of " " is blank, so the call icon is
     * hidden.
     */
    private fun fillContactInfo(contact: VetContactInfo?) {
        binding.tvVetContact.text = contact?.name ?: ""
        binding.tvAddress.text = contact?.getFormattedAddress() ?: ""
        binding.tvEmail.text = contact?.email ?: ""
        binding.tvPhoneNumber.text = contact?.phone ?: ""

        binding.ivCallPhone.visibility =
            if (!contact?.phone.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
        binding.ivAddress.visibility =
            if (!contact?.getFormattedAddress().isNullOrBlank()) View.VISIBLE else View.INVISIBLE
        binding.ivSendEmail.visibility =
            if (!contact?.email.isNullOrBlank()) View.VISIBLE else View.INVISIBLE

        binding.vTouchAddress.visibility =
            if (contact?.getFormattedAddress().isNullOrBlank()) View.GONE else View.VISIBLE
        // The handlers capture this contact and check each value again before launching, so a
        // blank field never starts a call, email or map.
        binding.ivCallPhone.setOnMultiClickListener {
            val phone = contact?.phone
            if (!phone.isNullOrBlank()) {
                ContactIntentUtils.callPhone(this, phone)
            }
        }
        binding.ivSendEmail.setOnMultiClickListener {
            val email = contact?.email
            if (!email.isNullOrBlank()) {
                ContactIntentUtils.sendEmail(this, email)
            }

        }
        // Opens a bottom dialog that offers map options for the formatted address.
        binding.vTouchAddress.setOnMultiClickListener {
            val address = contact?.getFormattedAddress()
            if (!address.isNullOrBlank()) {
                BottomOpenMapWithAddressDialog.newAddressInstance(address)
                    .showIn(supportFragmentManager)
            }
        }
    }

    /**
     * Entry point from the base activity; all setup happens in setupView.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setupView()
    }

    /**
     * Runs after the base refresh and applies the current dark or light colours to every themed
     * view on this screen.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.ivAddress.imageTintList = darkUtils.getIconTint()
        binding.vDecLineEtName.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineEtPhone.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineEtEmail.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineEtAddress.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineTvName.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineTvEmail.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineTvPhone.setBackgroundColor(darkUtils.getDecLineColor())
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.itemUserName.setBackgroundColor(darkUtils.getCardColor())
        binding.peivContactMail.setBackgroundColor(darkUtils.getCardColor())
        binding.tvHintEmail.setTextColor(darkUtils.getHintTextColor())
        binding.peivUserAddress.setBackgroundColor(darkUtils.getCardColor())
        binding.peivUserPhoneNumber.setBackgroundColor(darkUtils.getCardColor())
        binding.peivContactMail.setDarkMode(darkUtils.dark)
        binding.peivUserAddress.setDarkMode(darkUtils.dark)
        binding.peivUserPhoneNumber.setDarkMode(darkUtils.dark)
        binding.clUserName.setBackgroundColor(darkUtils.getCardColor())
        binding.clPhoneNumber.setBackgroundColor(darkUtils.getCardColor())
        binding.clAddress.setBackgroundColor(darkUtils.getCardColor())
        binding.clEmail.setBackgroundColor(darkUtils.getCardColor())
        binding.tvPhoneNumber.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvVetContact.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvAddress.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvEmail.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etVetContact.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etVetContact.setHintTextColor(darkUtils.getHintTextColor())
        binding.vLoading.setBackgroundColor(darkUtils.getBackgroundColor())
    }
}
