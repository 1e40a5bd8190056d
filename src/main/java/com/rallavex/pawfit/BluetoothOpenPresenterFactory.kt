/*
 * Builds the Bluetooth-open presenter from the view handed in as a parameter and the record
 * repository from the Koin scope. A new presenter is made on every call.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.contract.BluetoothOpenContract
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.presenter.BluetoothOpenPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class BluetoothOpenPresenterFactory private constructor() :
    (Scope, DefinitionParameters) -> BluetoothOpenContract.Presenter {
    companion object {
        /**
         * Private constructor plus this field give one instance for every registration.
         */
        val instance = BluetoothOpenPresenterFactory()
    }

    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters,
    ): BluetoothOpenContract.Presenter {
        // Callers must pass the view as the first parameter, since it is read by position.
        val view = parameter.component1<BluetoothOpenContract.IView>()
        return BluetoothOpenPresenter(
            view,
            scope.get<RecordDataRepository>(),
        )
    }
}
