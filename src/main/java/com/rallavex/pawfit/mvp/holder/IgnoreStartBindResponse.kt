/*
 * A no-op callback for bind responses; invoking it discards the response.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse

private object IgnoreStartBindResponse: (FireBaseBindingtResponse) -> Unit {
    override fun invoke(it: FireBaseBindingtResponse) {

    }
}
