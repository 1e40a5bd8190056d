/*
 * Abstract base for pet setting screens. getContentView inflates ActivityPetSettingBinding into
 * the public lateinit binding, so subclasses must not read binding before that call. getPointName
 * names the screen "profile_pet_setting" for UiPointor.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetSettingBinding
import com.rallavex.pawfit.point.UiPointor

abstract class BaseFamilyPetSettingActivity : BaseSimpleActivity(), UiPointor {

    lateinit var binding: ActivityPetSettingBinding
    private val layoutId = R.layout.activity_pet_setting

    override fun getContentView(): View {
        binding = ActivityPetSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun getPointName(): String {
        return "profile_pet_setting"
    }
}
