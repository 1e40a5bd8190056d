/*
 * Shows an authorisation-checking screen. It is built either from an app name and icon resource or
 * from a package name, each stored in the arguments bundle. On view setup it only applies the page
 * background colour through the dark-mode hook.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.common.base.BaseViewBindingFragment
import com.rallavex.pawfit.databinding.FragmentAuthCheckingBinding
import com.rallavex.pawfit.ext.darkUtils

class AuthCheckFragment : BaseViewBindingFragment<FragmentAuthCheckingBinding>() {

    companion object {
        private const val appNameKey = "AppName"
        private const val appIconKey = "AppIcon"
        private const val packageNameKey = "PackageName"
        @JvmStatic
        fun newInstanceWithIcon(appName:String, icon:Int) = AuthCheckFragment().apply {
            arguments = Bundle().apply {
                putString(appNameKey, appName)
                putInt(appIconKey, icon)
            }
        }

        @JvmStatic
        fun newInstance(packageName:String) = AuthCheckFragment().apply {
            arguments = Bundle().apply {
                putString(packageNameKey, packageName)
            }
        }
    }

    private val packageName by lazy {
        // Falls back to an empty string when there are no arguments or no package name, as with
        // newInstanceWithIcon.
        arguments?.getString(packageNameKey)?:""
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clContent.setBackgroundColor(darkUtils.getBackgroundColor())
    }
}
