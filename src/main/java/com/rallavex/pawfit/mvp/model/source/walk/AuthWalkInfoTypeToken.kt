package com.rallavex.pawfit.mvp.model.source.walk

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.AuthWalkInfo

/**
 * 子类保留泛型类型，否则类型擦除为 LinkedTreeMap
 */
class AuthWalkInfoTypeToken : TypeToken<AuthWalkInfo>() {

}
