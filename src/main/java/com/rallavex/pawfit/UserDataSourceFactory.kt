/*
 * Supplies UserRemoteDataSource under the UserDataSource type, with its one constructor argument
 * resolved from the Koin scope by type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.user.UserDataSource
import com.rallavex.pawfit.mvp.model.source.user.remote.UserRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val userDataSourceFactory: Scope.(DefinitionParameters)->UserDataSource = {
    UserRemoteDataSource(get())
}
