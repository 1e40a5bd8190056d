/*
 * Hosts one pet-field editor (name, age, sex or weight), picked by the PetEditType in the
 * launching intent, and returns the edited value to the caller as an activity result. initContent
 * reuses or adds the matching fragment in fl_content and binds the save button to that fragment.
 * On save, the activity finishes without a result when nothing was edited. Otherwise it lets the
 * fragment produce the value and hands it to finishWithEditValue. The same extra key carries the
 * value in and out, so callers read the result back with getEditValue.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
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
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.PetEditType
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.PetAgeEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetNameEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetSexEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetWeightEditFragment

class PetRegisterEditTextActivity : BaseSimpleActivity() {
    companion object {
        private const val EXTRA_EDIT_VALUE = "EditValue"

        /**
         * Builds the launch intent, storing the type under the same key that the result intent
         * later uses.
         */
        fun createIntent(
            context: Context,
            editValue: PetEditType
        ): Intent {
            return Intent(context, PetRegisterEditTextActivity::class.java).apply {
                putExtra(EXTRA_EDIT_VALUE, editValue)
            }
        }

        /**
         * Reads the edited value from a result intent and gives null when the intent is null.
         */
        fun getEditValue(intent: Intent?): PetEditType? {
            return intent?.getParcelableExtra(EXTRA_EDIT_VALUE)
        }
    }

    private lateinit var binding: ActivityPetEdittextBinding

    private val layoutId: Int = R.layout.activity_pet_edittext
    /**
     * Created lazily, so the holder is built only on the first exit attempt from back or toolbar
     * navigation.
     */
    private val onExitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    // 添加fragment引用
    private var currentFragment: Fragment? = null

    /**
     * Read once from the launching intent; it picks which fragment createFragmentForType builds
     * and supplies that fragment's starting value.
     */
    private val lastEditValue: PetEditType? by lazy {
        intent.getParcelableExtra(EXTRA_EDIT_VALUE)
    }

    /**
     * 初始化Toolbar设置
     */
    private fun initToolbar() {
        with(binding.tbTitle) {
            setBackIcon()
            setCloseBlackIcon()
            setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
    }

    private fun onNavigationClick(view: View) {
        showExitDialog()
    }

    /**
     * 通用返回数据方法
     */
    private fun finishWithEditValue(type: PetEditType) {
        // The result is a new PetEditType of the same kind as the one launched, e.g. a Name in
        // gives a Name out.
        val intent = Intent().apply {
            putExtra(EXTRA_EDIT_VALUE, type)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 设置保存按钮点击监听
     */
    private fun setSaveClickListener(action: (View) -> Unit) {
        binding.includeSave.tvSave.setOnMultiClickListener(action)
    }

    private fun showExitDialog() {
        // Passes the current fragment, which is null until initContent assigns it.
        onExitDialogHolder.exitEditing(currentFragment)
    }

    /**
     * 检查是否可以继续处理
     * 如果没有编辑内容则直接finish()
     */
    private fun checkListenerValid(listener: HasEditListener): Boolean {
        // With no edits the activity closes without calling setResult, so the caller gets no
        // RESULT_OK and its old value stays.
        if (!listener.hasEdits()) {
            finish()
            return false
        }
        return true
    }

    /**
     * 根据类型创建不同的Fragment
     */
    private fun createFragmentForType(): Fragment {
        // Each branch reuses currentFragment when it already has the expected class, as after
        // recreation, and otherwise creates one seeded from the launched value. The save listener
        // is bound to whichever instance is returned. Any other case, including null when the
        // extra is absent, throws.
        return when (val type = lastEditValue) {
            is PetEditType.Name -> {
                (currentFragment as? PetNameEditFragment ?: PetNameEditFragment.create(type.name)).also { fragment ->
                    setSaveClickListener {
                        if (checkListenerValid(fragment)) {
                            // finishWithEditValue runs only from the fragment's callback, so the
                            // activity stays open unless the fragment calls back with a name.
                            fragment.validateName { name -> finishWithEditValue(PetEditType.Name(name)) }
                        }
                    }
                }

            }

            is PetEditType.Age -> {
                (currentFragment as? PetAgeEditFragment ?: PetAgeEditFragment.newInstance(type.age)).also { fragment ->
                    setSaveClickListener {
                        if (checkListenerValid(fragment)) {
                            fragment.useAge { age ->
                                finishWithEditValue(PetEditType.Age(age))
                            }
                        }
                    }
                }
            }

            is PetEditType.Sex -> {
                (currentFragment as? PetSexEditFragment ?: PetSexEditFragment.newInstance(type.sex)).also { fragment ->
                    setSaveClickListener {
                        if (checkListenerValid(fragment)) {
                            fragment.callWithSelection { sex ->
                                finishWithEditValue(PetEditType.Sex(sex))
                            }
                        }
                    }
                }
            }

            is PetEditType.Weight -> {
                (currentFragment as? PetWeightEditFragment ?: PetWeightEditFragment.newInstance(type.weight)).also { fragment ->
                    setSaveClickListener {
                        if (checkListenerValid(fragment)) {
                            fragment.validate { weight ->
                                finishWithEditValue(PetEditType.Weight(weight))
                            }
                        }
                    }
                }
            }

            else -> {
                // Reached when the intent lacks a known PetEditType, which fails initContent.
                throw IllegalArgumentException("not support type")
            }
        }
    }

    override fun getContentView(): View {
        // binding is assigned here and must exist before initContent and onRefreshUi use it.
        binding = ActivityPetEdittextBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reapplies theme colors to the toolbar and root layout on each refresh.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun getContentLayoutId(): Int = layoutId

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()

        // 获取当前fragment
        currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
        // After recreation the container may already hold a fragment, which createFragmentForType
        // reuses. A new fragment is added only when it is empty, so fragments are not stacked.
        val fragment = createFragmentForType()
        if (currentFragment == null) {
            addFragment(R.id.fl_content, fragment)
            currentFragment = fragment
        }
        // The title comes from the fragment only if it implements TitleProvider; otherwise the
        // text is set to null.
        binding.tvTitle.text = (currentFragment as? TitleProvider)?.getTitle()
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and never closes the screen directly; the exit dialog holder decides
        // what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
