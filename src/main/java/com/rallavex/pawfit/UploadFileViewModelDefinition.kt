/*
 * Koin factory for UploadFileViewModel, which takes the AWS S3 TransferUtility and FileUploadUtils
 * from the scope.
 */
package com.rallavex.pawfit

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.pawfit.common.util.FileUploadUtils
import com.rallavex.pawfit.mvp.viewmodel.UploadFileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UploadFileViewModelDefinition : Function2<Scope, DefinitionParameters, UploadFileViewModel> {
    /**
     * If this object is registered as the UploadFileViewModel definition, the lookup in
     * PawfitWalkViewModelDefinition also goes through it and receives a fresh instance.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): UploadFileViewModel =
        UploadFileViewModel(scope.get<TransferUtility>(), scope.get<FileUploadUtils>())
}
