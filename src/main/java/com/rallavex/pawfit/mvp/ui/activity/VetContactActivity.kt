/*
 * Shows, edits and deletes the vet contact stored for one pet of the current user. The pet id
 * arrives as an intent extra. setupViews finds the pet, wires the inputs and registers the
 * view-model observers, then binds cached contacts or asks the view model to list them. List and
 * update successes lead back to bindVetContact, which picks display or edit mode and calls
 * checkEditMode to swap between the read-only layout (showContactInfo) and the input layout
 * (fillInputs). The editMode flag is shared by these methods and read by click listeners when they
 * fire. Saving validates the typed fields and calls the view model only when they pass and differ
 * from the stored contact.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.common.util.ContactIntentUtils
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.ActivityVetContactBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getInt
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setNumericKeyboard
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfo
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfoAddress
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.view.BottomOpenMapWithAddressDialog
import com.rallavex.pawfit.mvp.ui.view.IThemeView
import com.rallavex.pawfit.mvp.viewmodel.VetContactViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for a single pet's vet contact; start it through newIntent so the pet id extra is set
 * under the key this class reads.
 */
@StabilityInferred(0)
class VetContactActivity : BaseViewBindingActivity<ActivityVetContactBinding>() {
    /**
     * True while the input layout is shown; bindVetContact, the Edit button and saveInput change
     * it, and the show-mode icon listeners do nothing while it is true.
     */
    private var editMode = false
    private val user: UserRecord by lazy { currentUser }
    private val loadingDialogHolder: LifeCycleLoadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    private val viewModel: VetContactViewModel by viewModel()
    /**
     * Falls back to -1 when the extra is missing; setupViews finishes the screen if no pet is
     * found for the id.
     */
    private val petId: Long by lazy { intent.getLongExtra(EXTRA_PID, -1) }
    private val userProfileChecker = UserProfileChecker()

    /**
     * Each wrapper pairs a read-only TextView with the text it shows when the stored value is
     * empty; they are lazy because binding is only usable after the view is set up.
     */
    private val nameWrapper by lazy { TextViewWrapper(binding.tvVetContact, getString2(R.string.name)) }
    private val emailWrapper by lazy { TextViewWrapper(binding.tvEmail, getString2(R.string.email)) }
    private val phoneWrapper by lazy { TextViewWrapper(binding.tvPhoneNumber, getString2(R.string.hint_user_contact_number)) }
    private val addressWrapper by lazy { TextViewWrapper(binding.tvAddress, getString2(R.string.title_user_profile_address)) }

    /**
     * Returns the first error message found, or null when the contact may be saved: a blank name
     * is checked first, then the checker results in the order written, and the elvis chain stops
     * at the first non-null message.
     */
    private fun validateVetContact(vetContact: VetContactInfo): String? {
        if (vetContact.name.isBlank()) {
            return String.format(getString2(R.string.not_be_empty), getString2(R.string.name))
        }
        return userProfileChecker.validateOptionalEmail(vetContact.email)
            ?: userProfileChecker.validatePhoneNumber(vetContact.phone, true)
            ?: userProfileChecker.validateOptionalEmail(vetContact.email)
    }


    /**
     * Applies the current editMode to the layout and rebinds the buttons for (pet, item), so it
     * must be called again after every change of editMode; item is null when the pet has no stored
     * contact yet.
     */
    private fun checkEditMode(pet: PetRecord, item: VetContactInfo?) {
        //显示和隐藏 编辑和展示的布局
        if (editMode) {
            binding.clItemShow.visibility = View.GONE
            binding.clItemInput.visibility = View.VISIBLE
            fillInputs(item)
            binding.etVetContact.isEnabled = true
            binding.tvDelete.visibility = View.VISIBLE

            binding.tvDelete.setOnMultiClickListener {
                binding.etVetContact.setText("")
            }
            // In edit mode the shared button reads Save and validates and submits; in display mode
            // it reads Edit and only flips editMode and redraws.
            binding.includeSave.tvSave.text = getString2(R.string.save)
            binding.includeSave.tvSave.setOnMultiClickListener {
                showWarning(null)
                saveInput(pet, item)
            }
        } else {
            binding.clItemShow.visibility = View.VISIBLE
            binding.clItemInput.visibility = View.GONE
            showContactInfo(item)
            binding.etVetContact.isEnabled = false
            binding.tvDelete.visibility = View.INVISIBLE

            binding.tvDelete.setOnClickListener {

            }
            binding.includeSave.tvSave.text = getString2(R.string.Edit)
            binding.includeSave.tvSave.setOnMultiClickListener {
                editMode = true
                checkEditMode(pet, item)
            }
        }
        // This block runs after either mode branch, so its visibility and listener are the ones
        // tvDelete keeps: with a stored contact it opens a confirm dialog, and without one the
        // button is removed.
        if (item != null) {
            binding.tvDelete.visibility = View.VISIBLE

            binding.tvDelete.setOnMultiClickListener {
                val dialog = AppInfoDialogFragment.Builder()
                    .setContentRes(R.string.tip_delete_vet_contact)
                    .setNegativeRes(R.string.choice_no)
                    .setPositiveRes(R.string.choice_yes).setPositiveListener {
                        // The loading dialog stays up until the observer receives
                        // DeleteVetContactSuccess or DeleteVetContactError and hides it.
                        loadingDialogHolder.showLoadingDialog()
                        viewModel.deleteVetContact(pet, item)
                    }.build2()
                dialog.show2(supportFragmentManager)
            }
        } else {
            binding.tvDelete.visibility = View.GONE

            binding.tvDelete.setOnClickListener(null)
        }
        // Clears any validation message left from an earlier save attempt whenever the mode is
        // redrawn.
        showWarning(null)
    }


    //加载名字的下拉列表
    private fun bindSuggestions(pet: PetRecord) {
        //取出名字和联系人信息。匹配
        val itemsHistory = user.vetContactHolder.getOtherPetVetContactList(pet.pid)
        // With no contacts from other pets, no adapter is set, so the name field offers no
        // drop-down.
        if (itemsHistory.isNotEmpty()) {
            // A clicked position is in the filtered list, so it maps back to its pair through the
            // clicked name itself (the same String instance, which tells apart equal names).
            val names = itemsHistory.map { pair -> pair.first }.toTypedArray()
            val adapter = CustomArrayAdapter(this, R.layout.custom_suggestion_item, names)
            binding.etVetContact.setAdapter(adapter)
            binding.etVetContact.setOnItemClickListener { _, _, position: Int, _ ->
                val name = adapter.getItem(position)
                val pair = itemsHistory.firstOrNull { it.first === name } ?: return@setOnItemClickListener
                // Picking a suggestion copies all fields of that other pet's contact into the
                // inputs, not just the name.
                fillInputs(pair.second)
                binding.etVetContact.moveCursorToEnd()
            }
        }
    }

    //数据库同步已经完成 更新UI ，编辑模式
    private fun bindVetContact(pet: PetRecord) {
        // Save/Edit button stays INVISIBLE from setupViews until contacts are known, so it cannot
        // be pressed before there is data to bind.
        binding.includeSave.tvSave.visibility = View.VISIBLE
        var item: VetContactInfo?
        item = user.vetContactHolder.getVetContact(pet.pid)
        // A pet with no stored contact opens straight into edit mode; one with a contact opens in
        // display mode.
        if (item == null) {
            editMode = true
        } else {
            editMode = false
        }
        checkEditMode(pet, item)
    }

    companion object {
        private const val EXTRA_PID = "Pid"

        @JvmStatic
        fun newIntent(context: Context, pid: Long): Intent {
            return Intent(context, VetContactActivity::class.java).apply {
                putExtra(EXTRA_PID, pid)
            }
        }
    }

    /**
     * Base-class hook for filling the screen; all setup is delegated to setupViews.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setupViews()
    }

    /**
     * Order matters: the pet must exist before anything is bound, and the observers are registered
     * before any request is started from this method.
     */
    private fun setupViews() {
        val pet = user.getPetsById(petId)
        if (pet == null) {
            finish()
            return
        }

        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.includeSave.tvSave.visibility = View.INVISIBLE


        // Phone input gets a numeric keyboard and a length cap from the max_contract_length
        // integer resource.
        binding.peivUserPhoneNumber.editText.setNumericKeyboard()
        //限制联系人电话的输入长度
        binding.peivUserPhoneNumber.editText.setInputRange(getInt(R.integer.max_contract_length))
        //监听邮箱的输入框，判断是否展示提示信息
        binding.peivContactMail.editText.moveCursorToEnd()
        binding.peivContactMail.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The extra email hint is visible only while the email field is empty, e.g. it
                // shows again once the last character is deleted.
                binding.tvHintEmail.setVisibility(if (s.isNullOrEmpty()) View.VISIBLE else View.GONE)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        //设置联系人地址 输入框最大长度 200
        binding.peivUserAddress.setMaxContentLength(200)


        //给输入名字的输入框绑定点击清空按钮
        binding.etVetContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is toggled only while the name field has focus; empty text gives
                // INVISIBLE so the row layout does not shift.
                if (binding.etVetContact.isFocused) binding.ivUserInputClearEdit.setVisibility(if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Losing focus removes the clear icon entirely (GONE); regaining it restores the same
        // empty/non-empty rule as the text watcher.
        binding.etVetContact.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                binding.ivUserInputClearEdit.setVisibility(View.GONE)
            } else {
                binding.ivUserInputClearEdit.setVisibility(if (binding.etVetContact.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE)
            }
        }
        binding.ivUserInputClearEdit.setOnMultiClickListener {
            binding.etVetContact.setText("")
        }

        //数据更新的观察
        observeResults(pet)

        // Contacts already held in memory are bound at once; otherwise a list request is sent and
        // vLoading covers the page until a result comes in.
        if (user.vetContactHolder.isLoaded()) {
            binding.vLoading.visibility = View.GONE
            bindSuggestions(pet)
            bindVetContact(pet)
        } else {
            binding.vLoading.visibility = View.VISIBLE
            loadVetContacts()
        }


        //刷新
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        // The reload icon on fevInfo reruns the same list request after a failure.
        binding.fevInfo.setOnRefreshClickListener { loadVetContacts() }

        refreshAll(true)
    }

    /**
     * Routes view-model results by tag name; any tag not listed is ignored, and every handled tag
     * hides the loading dialog.
     */
    private fun observeResults(pet: PetRecord) {
        //数据更新，更新UI 展示联系人
        viewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "ListVetContactSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    binding.vLoading.visibility = View.GONE
                    bindSuggestions(pet)
                    // Suggestions and the contact are both bound only after a list success,
                    // because both read the freshly loaded holder.
                    bindVetContact(pet)
                }

                "UpdateVetContactSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // Reads the holder again, so the mode follows whatever contact it now stores
                    // for the pet.
                    bindVetContact(pet)
                }

                "DeleteVetContactSuccess" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // After a delete the screen closes instead of redrawing an empty contact.
                    finish()
                }
            }
        }

        //接口错误
        viewModel.errorLiveData.observe(this) {
            AppLog.getStackTrace(it.throwableCause)
            when (it.tagName) {
                "ListVetContactError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // A list failure shows its message in fevInfo, which offers the reload action;
                    // vLoading is left as it was.
                    binding.fevInfo.show(it.throwableCause.getErrorMessage())
                }

                "UpdateVetContactError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    // Update and delete failures show a message and keep the current mode, so
                    // typed input is not lost.
                    showErrorText(it.throwableCause.getErrorMessage())
                }

                "DeleteVetContactError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                    showErrorText(it.throwableCause.getErrorMessage())
                }
            }

        }
    }

    /**
     * Hides any previous error view before showing the loading dialog and sending a new list
     * request.
     */
    private fun loadVetContacts() {
        binding.fevInfo.fadeOut()
        loadingDialogHolder.showLoadingDialog()
        viewModel.listVetContact()
    }

    /**
     * Loads item into the input fields, or blanks them for null; the show-mode icon listeners are
     * removed so those icons do nothing while editing.
     */
    private fun fillInputs(item: VetContactInfo?) {
        binding.etVetContact.setText(item?.name ?: "")
        // The address input gets the formatted address string, while saveInput writes the input
        // back only into address1.
        binding.peivUserAddress.setContent(item?.getFormattedAddress() ?: "")
        binding.peivContactMail.setContent(item?.email ?: "")
        binding.peivUserPhoneNumber.setContent(item?.phone ?: "")
        binding.ivCallPhone.setOnClickListener(null)
        binding.ivSendEmail.setOnClickListener(null)
        binding.ivAddress.setOnClickListener(null)
    }

    /**
     * Fills the read-only rows through the wrappers, which switch to their hint text when a value
     * is null or empty.
     */
    private fun showContactInfo(item: VetContactInfo?) {
        nameWrapper.bindText(item?.name)
        addressWrapper.bindText(item?.getFormattedAddress())
        emailWrapper.bindText(item?.email)
        phoneWrapper.bindText(item?.phone)
        // Icons use INVISIBLE to keep row alignment, while the address touch area uses GONE so an
        // empty address cannot be tapped.
        binding.ivCallPhone.visibility = if (item?.phone.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        binding.ivAddress.visibility = if (item?.getFormattedAddress().isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        binding.ivSendEmail.visibility = if (item?.email.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        binding.vTouchAddress.visibility = if (item?.getFormattedAddress().isNullOrBlank()) View.GONE else View.VISIBLE

        // Listeners capture this item and recheck editMode and blankness when tapped, so the
        // non-null assertions only run on a non-blank value.
        binding.ivCallPhone.setOnMultiClickListener { if (!editMode) if (!item?.phone.isNullOrBlank()) ContactIntentUtils.callPhone(this, item?.phone!!) }
        binding.ivSendEmail.setOnMultiClickListener { if (!editMode) if (!item?.email.isNullOrBlank()) ContactIntentUtils.sendEmail(this, item?.email!!) }
        binding.vTouchAddress.setOnMultiClickListener { if (!editMode) if (!item?.getFormattedAddress().isNullOrBlank()) BottomOpenMapWithAddressDialog.newAddressInstance(item?.getFormattedAddress()!!).showIn(supportFragmentManager) }
    }

    /**
     * Builds a new contact from the trimmed inputs, e.g. a name typed as "  Dr Lee " is stored as
     * "Dr Lee".
     */
    private fun saveInput(pet: PetRecord, item: VetContactInfo?) {
        val vetContact = VetContactInfo().apply {
            name = binding.etVetContact.text.toString().trim()
            val address = VetContactInfoAddress()
            address.address1 = binding.peivUserAddress.content.trim()
            this.address = address
            email = binding.peivContactMail.content.trim()
            phone = binding.peivUserPhoneNumber.content.trim()
        }
        // Validation failure shows the message under the form and stops before any loading dialog
        // or request.
        val error = validateVetContact(vetContact)
        if (error != null) {
            showWarning(error)
            return
        }
        if (item != null) {
            // An edit equal to the stored contact sends no request and just returns to display
            // mode.
            if (vetContact == item) {
                editMode = false
                checkEditMode(pet, item)
                return
            }
        }
        loadingDialogHolder.showLoadingDialog()
        // item is passed along with the new contact; it is null when the pet has no stored contact
        // yet.
        viewModel.addOrUpdateVetContact(pet, item, vetContact)
    }

    /**
     * A null message hides the icon with INVISIBLE, keeping the warning row's space, and empties
     * its text.
     */
    private fun showWarning(message: String?) {
        if (message == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.text = ""
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.text = message
        }
    }

    /**
     * Reapplies the theme colors to every card, divider and input; the wrappers pick their colors
     * from whether they show a hint or a value.
     */
    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        binding.ivAddress.setTintColor(darkUtils.getArrowTint())
        binding.vDecLineEtName.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineEtPhone.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineEtEmail.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineEtAddress.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineTvName.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineTvEmail.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLineTvPhone.setBackgroundColor(darkUtils.getDecLineColor())

        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.itemUserName.setBackgroundColor(darkUtils.getCardColor())
        binding.peivContactMail.setBackgroundColor(darkUtils.getCardColor())
        binding.tvHintEmail.setTextColor(darkUtils.getDisabledTextColor())
        binding.peivUserAddress.setBackgroundColor(darkUtils.getCardColor())
        binding.peivUserPhoneNumber.setBackgroundColor(darkUtils.getCardColor())
        binding.peivContactMail.setDarkMode(isDarkMode)
        binding.peivUserAddress.setDarkMode(isDarkMode)
        binding.peivUserPhoneNumber.setDarkMode(isDarkMode)
        binding.clUserName.setBackgroundColor(darkUtils.getCardColor())
        binding.clPhoneNumber.setBackgroundColor(darkUtils.getCardColor())
        binding.clAddress.setBackgroundColor(darkUtils.getCardColor())
        binding.clEmail.setBackgroundColor(darkUtils.getCardColor())
        nameWrapper.setDarkMode(isDarkMode)
        phoneWrapper.setDarkMode(isDarkMode)
        addressWrapper.setDarkMode(isDarkMode)
        emailWrapper.setDarkMode(isDarkMode)
        binding.etVetContact.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etVetContact.setHintTextColor(darkUtils.getDisabledTextColor())
        binding.vLoading.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyImageTint(
            binding.ivUserInputClearEdit,
            darkTint = darkUtils.getImageTintOrNull()
        )
    }

    //替换掉默认的history 的view层
    @StabilityInferred(parameters = 0)
    class CustomArrayAdapter(context: Context, private val layoutResId: Int, private val items: Array<String>) : ArrayAdapter<String>(context, layoutResId, items) {

        /**
         * Rows are recycled, so colors and the divider are set on every call and not only on
         * inflation.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, parent, false)
            val flRoot = view.findViewById<FrameLayout>(R.id.fl_root)
            val textView = view.findViewById<TextView>(R.id.suggestion_text)
            val line = view.findViewById<View>(R.id.v_dec_line)
            flRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
            textView.setTextColor(darkUtils.getPrimaryTextColor())
            line.setBackgroundColor(darkUtils.getDecLineColor())
            textView.text = getItem(position)
            // The last row has no divider below it, e.g. with 3 suggestions the row at position 2
            // hides its line.
            if (position == count - 1) {
                line.visibility = View.GONE
            } else line.visibility = View.VISIBLE
            return view
        }
    }

        /**
         * Shows a stored value in a TextView, or the given hint when the value is empty, with the
         * matching text color.
         */
        private class TextViewWrapper(
            private val textView: TextView,
            private val hint: String
        ) : IThemeView {
            //Boolean 判断是否添加hint 数据库拿出的值是空的
            private var isHint = false

            //绑定名字电话邮箱地址四个TextView,是空的就显示硬编码的hint,不是空的显示数据库的值。
            fun bindText(value: String?) {
                // Null and empty strings both count as missing, so the hint is shown and isHint
                // becomes true.
                if (value.isNullOrEmpty()) {
                    textView.text = hint
                    isHint = true
                } else {
                    textView.text = value
                    isHint = false
                }
                // Recolors right after the text changes; the argument is not read, as setDarkMode
                // picks its colors from darkUtils and isHint.
                setDarkMode(false);
            }

            /**
             *
             *适配明暗模式下hint颜色的改变
             */
            override fun setDarkMode(isDarkMode: Boolean) {
                // Hint text uses the disabled color and real values the primary color, so an empty
                // field stands out from real data.
                if (isHint) {
                    textView.setTextColor(darkUtils.getDisabledTextColor())
                } else {
                    textView.setTextColor(darkUtils.getPrimaryTextColor())
                }
            }
        }
    }
