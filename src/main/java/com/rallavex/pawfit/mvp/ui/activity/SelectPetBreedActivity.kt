/*
 * Lets the user pick a pet breed by hosting SelectPetBreedFragment, and returns the choice to the
 * caller as an activity result. Callers build the launch intent with createIntent and read the
 * result with getLastBreed and isMixed. The activity reuses its own launch intent as the result
 * intent. When the fragment reports a selection, the breed extra in that intent is overwritten.
 * Every exit path sets RESULT_OK, so a caller that made no selection gets the original breed back.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetBreedBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.callback.OnBreedSelectedListener
import com.rallavex.pawfit.mvp.ui.fragment.SelectPetBreedFragment

/**
 * @description 选择宠物品种
 */

class SelectPetBreedActivity : BaseSimpleActivity(), OnBreedSelectedListener {

    private val layoutId: Int = R.layout.activity_pet_breed
    private lateinit var binding: ActivityPetBreedBinding
    /**
     * Breed passed in by the caller, or empty when the extra is absent; it is handed to the
     * fragment as the preselected entry.
     */
    private val lastBreed by lazy {
        intent.getStringExtra(CONTENT_KEY) ?: ""
    }

    private val petType by lazy {
        // Falls back to -1 when the caller supplied no pet type.
        intent.getIntExtra(PET_TYPE_KEY, -1)
    }

    private val isMixed by lazy {
        intent.getBooleanExtra(MIXED_KEY, false)
    }

    companion object {

        private const val CONTENT_KEY = "content"

        private const val PET_TYPE_KEY = "petType"

        private const val MIXED_KEY = "mixed"

        /**
         * Reads the breed from a result intent. Because the result is the launch intent, this is
         * the launch breed unless onBreedSelected replaced it.
         */
        fun getLastBreed(data: Intent): String {
            return data.getStringExtra(CONTENT_KEY) ?: ""
        }

        fun isMixed(data: Intent): Boolean {
            return data.getBooleanExtra(MIXED_KEY, false)
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            lastBreed: String,
            isMixed: Boolean,
            petType: Int,
        ): Intent {
            val intent = Intent(context, SelectPetBreedActivity::class.java)
            intent.putExtra(CONTENT_KEY, lastBreed)
            intent.putExtra(PET_TYPE_KEY, petType)
            intent.putExtra(MIXED_KEY, isMixed)
            return intent
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onNavigationClick() }
    }

    private fun onNavigationClick() {
        // Returns the launch intent as a successful result, so leaving through the toolbar still
        // gives the caller its current breed extra.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBreedSelected(breed: String) {
        // Overwrites the breed extra in the launch intent so that this same intent becomes the
        // result.
        intent.putExtra(CONTENT_KEY, breed)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getContentView(): View {
        binding = ActivityPetBreedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        // After recreation the fragment manager restores the fragment into fl_content, so adding
        // it only when it is absent avoids stacking a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) !is SelectPetBreedFragment) {
            addFragment(
                R.id.fl_content,
                SelectPetBreedFragment.newInstance(
                    showCheck = true,
                    lastSelected = lastBreed,
                    isMixed = isMixed,
                    petType = petType
                )
            )
        }
        refreshAll(true)
    }

    override fun interceptBackKey(): Boolean? {
        // Sets the result before the base class handles back, so a back press yields the same
        // RESULT_OK intent as the toolbar arrow.
        setResult(RESULT_OK, intent)
        return super.interceptBackKey()
    }

    override fun onBreedLoading(loading: Boolean) {
        intent.putExtra(MIXED_KEY, loading)
    }
}
