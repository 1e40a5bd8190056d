/*
 * Callback interface that receives the parsed result of a battery level query as one response
 * object.
 */
package com.rallavex.pawfit.broadcast.listener;

import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse;

public interface OnQueryPowerResponseListener {

    /**
     * 电量查询响应
     *
     * @param powerResponse 电量数据
     */
    void onPowerResponse(FireBasePowerResponse powerResponse);
}
