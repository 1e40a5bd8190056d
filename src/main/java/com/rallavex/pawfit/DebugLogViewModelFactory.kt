/*
 * Wires DebugLogViewModel the same way as the pre-login debug log factory: a TransferUtility and a
 * RecordDataRepository are resolved from the Koin scope by type and passed in that order.
 */
package com.rallavex.pawfit

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.viewmodel.DebugLogViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DebugLogViewModelFactory : Function2<Scope,DefinitionParameters,DebugLogViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DebugLogViewModel {
        return DebugLogViewModel(scope.get(TransferUtility::class, null, null),scope.get(RecordDataRepository::class, null, null))
    }
}
