/*
 * Supplies the pet registration layout to its base activity and does no content setup of its own,
 * ignoring any arguments.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity

class BaseRegisterPetActivity : BaseSimpleActivity() {
    companion object

    private val layoutResId = R.layout.activity_pet_register

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun initContent(arguments: Bundle?) {
    }
}
