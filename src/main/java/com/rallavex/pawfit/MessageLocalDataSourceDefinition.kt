/*
 * Koin definition that builds a new local message data source on top of the message DAO resolved
 * from the scope, exposing it as the message data source type.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.room.dao.MessageDao
import com.rallavex.pawfit.mvp.model.source.message.MessageDataSource
import com.rallavex.pawfit.mvp.model.source.message.local.MessageLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MessageLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, MessageDataSource> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MessageDataSource {
        return MessageLocalDataSource(scope.get<MessageDao>())
    }
}
