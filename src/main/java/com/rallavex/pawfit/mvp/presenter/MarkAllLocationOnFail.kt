/*
 * Turns BlueToothLocationHolder.markAllQueryLocationOnFail into a function value that passes the
 * pet records on unchanged.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.mvp.holder.BlueToothLocationHolder
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

object MarkAllLocationOnFail : (List<BasePetRecord>) -> Unit {

    override fun invoke(it: List<BasePetRecord>) {
        BlueToothLocationHolder.markAllQueryLocationOnFail(it)
    }

}
