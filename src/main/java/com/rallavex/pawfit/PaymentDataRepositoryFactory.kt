/*
 * Builds a PaymentDataRepository from two PaymentDataSource instances that share one type, so a
 * name qualifier tells each apart.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * The first argument gets the definition named with the suffix ".Local" and the second gets
 * ".Remote"; swapping them would hand the repository the wrong source.
 */
internal val paymentDataRepositoryFactory: Scope.(DefinitionParameters)->PaymentDataRepository = {
    PaymentDataRepository(get(StringQualifier(PaymentDataSource::class.getFullName() + ".Local")), get(StringQualifier(PaymentDataSource::class.getFullName() + ".Remote")))
}
