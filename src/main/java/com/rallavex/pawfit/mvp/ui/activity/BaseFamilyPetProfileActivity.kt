/*
 * Abstract base for pet profile screens. getContentView inflates ActivityPetProfileBinding and
 * stores it, so binding and contentBinding are usable only after that call. The screen reports
 * itself to UiPointor as "profile_pet".
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetProfileBinding
import com.rallavex.pawfit.databinding.ContentPetProfileBinding
import com.rallavex.pawfit.point.UiPointor

abstract class BaseFamilyPetProfileActivity: BaseSimpleActivity(), UiPointor {

    protected lateinit var binding: ActivityPetProfileBinding
    private val layoutId = R.layout.activity_pet_profile

    /**
     * This is a getter, so it reads the included layout from the current binding each time. It
     * throws if read before getContentView has run.
     */
    val contentBinding: ContentPetProfileBinding get() = binding.includeContentProfile

    override fun getContentView(): View {
        binding = ActivityPetProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun getPointName(): String {
        return "profile_pet"
    }
}
