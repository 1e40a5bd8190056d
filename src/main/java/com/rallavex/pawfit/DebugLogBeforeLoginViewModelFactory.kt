/*
 * Builds a DebugLogBeforeLoginViewModel from the scope's TransferUtility, the S3 transfer helper
 * from the AWS mobile SDK, and its RecordDataRepository.
 */
package com.rallavex.pawfit

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.viewmodel.DebugLogBeforeLoginViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DebugLogBeforeLoginViewModelFactory : Function2<Scope,DefinitionParameters,DebugLogBeforeLoginViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DebugLogBeforeLoginViewModel {
        // Order matters here: the transfer utility is the first constructor argument and the
        // record repository the second.
        return DebugLogBeforeLoginViewModel(scope.get(TransferUtility::class, null, null),scope.get(RecordDataRepository::class, null, null))
    }
}
