/*
 * Supplies a Koin definition that builds a WechatCancelViewModel from the PaymentDataRepository
 * and the NeoPaymentDataRepository resolved in the calling scope; the definition parameters are
 * ignored.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.viewmodel.WechatCancelViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class WechatCancelViewModelDefinition : Function2<Scope, DefinitionParameters, WechatCancelViewModel> {
    companion object {
        val instance = WechatCancelViewModelDefinition()
    }

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): WechatCancelViewModel {
        // The constructor receives PaymentDataRepository first and NeoPaymentDataRepository
        // second, so swapping the lookups would pass the wrong types.
        return WechatCancelViewModel(scope.get(PaymentDataRepository::class, null, null), scope.get(NeoPaymentDataRepository::class, null, null))
    }

}
