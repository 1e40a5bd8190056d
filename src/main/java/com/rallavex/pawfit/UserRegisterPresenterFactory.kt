/*
 * Koin factory that builds a UserRegisterPresenter from the caller's view and two scope-resolved
 * repositories, one for user data and one for records.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.UserRegisterContract
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.presenter.UserRegisterPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UserRegisterPresenterFactory : Function2<Scope, DefinitionParameters, UserRegisterContract.Presenter> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserRegisterContract.Presenter {
        // The view must be the first parameter supplied at injection time, since component1 reads
        // it by position.
        val iView = parametersHolder.component1<UserRegisterContract.IView>()
        // The user repository comes before the record repository, matching the presenter's
        // constructor order.
        return UserRegisterPresenter(
                iView,
                scope.get<UserDataRepository>(),
                scope.get<RecordDataRepository>()
        )
    }
}
