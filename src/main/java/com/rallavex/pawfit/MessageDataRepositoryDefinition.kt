/*
 * Koin definition that builds a new message repository from the local message data source, which
 * it looks up in the scope by a string qualifier.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.message.MessageDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object MessageDataRepositoryDefinition :
    Function2<Scope, DefinitionParameters, MessageDataRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MessageDataRepository {
        // The qualifier is the source type's full class name plus ".Local"; if it differs from the
        // name used at registration, the lookup fails.
        val local = scope.get<MessageDataSource>(StringQualifier(MessageDataSource::class.getFullName() + ".Local"))
        return MessageDataRepository(local)
    }
}
