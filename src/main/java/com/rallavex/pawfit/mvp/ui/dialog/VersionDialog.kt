/*
 * Shows a version dialog for a Version that is passed in through the fragment arguments. create
 * puts the Version into the bundle. getCustomView inflates the binding, and createDialog then
 * wires the buttons, fills the text and builds a MaterialDialog. The positive button starts the
 * update through VersionAction and dismisses the dialog; the negative button only dismisses it.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnClick
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogVersionBinding
import com.rallavex.pawfit.mvp.holder.VersionAction
import com.rallavex.pawfit.mvp.model.jsonbean.Version

class VersionDialog : BaseSimpleDialogFragment() {
    /**
     * This is set only in getCustomView, so that method must run before createDialog, or the
     * lateinit access throws.
     */
    private lateinit var binding: DialogVersionBinding
    private val layoutId = R.layout.dialog_version

    /**
     * This is null when there are no arguments or no stored Version, which is why every later use
     * goes through ?. or passes it on as nullable.
     */
    private val versionArg by lazy {
        arguments?.getParcelable<Version>(ARG_VERSION)
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    // inflate layout
    override fun getCustomView(): View {
        val binding = DialogVersionBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun getDialogWidth(): Float {
        return 281F
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.btnPositive.setOnClick {
            VersionAction.startUpdate(requireContext(), versionArg)
            // The state-loss variant keeps the dismiss from throwing if the host state has already
            // been saved.
            dismissAllowingStateLoss()
        }

        binding.btnNegative.setOnClick {
            dismissAllowingStateLoss()
        }

        val extra = versionArg?.extras?.desc
        // A missing or blank description hides the content view; otherwise the text is trimmed, so
        // "  Bug fixes\n" shows as "Bug fixes".
        if (extra.isNullOrBlank()) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.text = extra.trim()
        }
        binding.tvVersionName.text = versionArg?.versionName

        // Touching outside and the back action are both disabled, so only the two buttons close
        // the dialog.
        return MaterialDialog.Builder(requireContext())
            .customView(view, false)
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .build()
    }

    companion object {
        const val TAG = "VersionDialog"
        private const val ARG_VERSION = "version"

        @JvmStatic
        fun create(
            version: Version
        ): VersionDialog {
            val arguments = Bundle().apply {
                putParcelable(ARG_VERSION, version)
            }
            val fragment = VersionDialog()
            fragment.arguments = arguments
            return fragment
        }


    }

    /**
     * The fixed TAG lets callers look up the shown dialog in the FragmentManager.
     */
    fun showDialog(manager: FragmentManager) {
        super.show(manager, TAG)
    }


}
