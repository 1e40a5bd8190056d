/*
 * Koin factory that builds a UserProfileUpdatePresenter, pairing the view passed as the first
 * definition parameter with the UserDataRepository held in the scope.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.UserProfileUpdatePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UserProfileUpdatePresenterFactory : Function2<Scope, DefinitionParameters, UserProfileUpdateContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserProfileUpdateContract.Presenter {
        // Because parameters are positional, callers must pass the profile update view first when
        // injecting this presenter.
        val iView = parametersHolder.component1<UserProfileUpdateContract.IView>()
        return UserProfileUpdatePresenter(
                iView,
                scope.get<UserDataRepository>()
        )
    }
}
