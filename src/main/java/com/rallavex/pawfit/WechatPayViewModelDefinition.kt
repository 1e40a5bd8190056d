/*
 * Supplies a Koin definition that creates a WechatPayViewModel backed by both payment repositories
 * resolved from the calling scope, with the definition parameters unused.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.viewmodel.WechatPayViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class WechatPayViewModelDefinition : Function2<Scope, DefinitionParameters, WechatPayViewModel> {
    companion object {
        val instance = WechatPayViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): WechatPayViewModel {
        // This resolves the same repository pair, in the same order, as the cancel view model's
        // definition.
        return WechatPayViewModel(scope.get(PaymentDataRepository::class, null, null), scope.get(NeoPaymentDataRepository::class, null, null))
    }

}
