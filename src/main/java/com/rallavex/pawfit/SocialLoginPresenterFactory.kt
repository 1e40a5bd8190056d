/*
 * Builds the social-login presenter for Koin, returning it as a SocialLoginContact.Presenter.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.SocialLoginContact
import com.rallavex.pawfit.mvp.presenter.SocialLoginPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialLoginPresenterFactory :
    Function2<Scope, DefinitionParameters, SocialLoginContact.Presenter> {

    /**
     * The first value the caller passes comes first, and the second argument is resolved from the
     * scope by its inferred type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : SocialLoginContact.Presenter = SocialLoginPresenter(params.component1(),
        scope.get())
}
