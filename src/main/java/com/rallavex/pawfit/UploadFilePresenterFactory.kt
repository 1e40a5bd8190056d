/*
 * Koin factory that builds an UploadFilePresenter from the view in the definition parameters plus
 * two scope-resolved collaborators, the AWS SDK's TransferUtility and FileUploadUtils.
 */
package com.rallavex.pawfit

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.pawfit.common.util.FileUploadUtils
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.presenter.UploadFilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadFilePresenterFactory :
    Function2<Scope, DefinitionParameters, UploadFileContract.Presenter> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UploadFileContract.Presenter {
        val (iView: UploadFileContract.IView) = parameters
        // Both dependencies are fetched from the same scope, in argument order, on every call.
        return UploadFilePresenter(iView, scope.get<TransferUtility>(), scope.get<FileUploadUtils>())
    }
}
