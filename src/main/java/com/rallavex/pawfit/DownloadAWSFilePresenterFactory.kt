/*
 * Builds the presenter for downloading an AWS file from the first value the caller passes and a
 * TransferUtility taken from the Koin scope.
 */
package com.rallavex.pawfit

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.pawfit.mvp.contract.DownloadAWSFileContract
import com.rallavex.pawfit.mvp.presenter.DownloadAWSFilePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadAWSFilePresenterFactory :
    Function2<Scope, DefinitionParameters, DownloadAWSFileContract.Presenter> {

    /**
     * The explicit TransferUtility type argument tells Koin which definition to look up, so the
     * second constructor slot must accept that type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : DownloadAWSFileContract.Presenter = DownloadAWSFilePresenter(params.component1(),
        scope.get<TransferUtility>())
}
