/*
 * A bind-response callback that accepts a FireBaseBindingtResponse and does nothing with it.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse

/**
 * 忽略绑定回复 不做任何处理
 */
private object IgnoreBindResponse: (FireBaseBindingtResponse) -> Unit {
    override fun invoke(it: FireBaseBindingtResponse) {

    }

}
