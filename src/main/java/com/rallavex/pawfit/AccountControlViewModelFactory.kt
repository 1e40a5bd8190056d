/*
 * Creates an AccountControlViewModel when Koin calls this object as a definition function, looking
 * up four repositories in the scope by class alone.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.point.PointDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.AccountControlViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountControlViewModelFactory : Function2<Scope,DefinitionParameters,AccountControlViewModel>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountControlViewModel {
        // Arguments are passed by position as user, payment, record, then point; each lookup uses
        // no qualifier and no parameters, and Koin throws if any of these types has no matching
        // definition.
        return AccountControlViewModel(scope.get(UserDataRepository::class, null, null),scope.get(PaymentDataRepository::class, null, null),scope.get(RecordDataRepository::class, null, null),scope.get(PointDataRepository::class, null, null))
    }
}
