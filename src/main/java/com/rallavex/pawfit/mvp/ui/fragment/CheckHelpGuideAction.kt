/*
 * Runs only the help-icon guide check on the fragment's guide view.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class CheckHelpGuideAction(private val fragment: BaseMainMapFragment): () -> Unit {
    override fun invoke() {
        fragment.binding.guideMain.checkHelp(fragment.binding.ivIconHelp)
    }
}
