/*
 * Gson decoding helpers that use a reified T in an anonymous TypeToken, so the full generic type,
 * such as List<Foo>, reaches Gson.
 */
package com.rallavex.pawfit.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * gson不支持泛型对象的Json转化，故需要借用TypeToken转化
 * @receiver Gson
 * @param json String
 * @return T
 */
inline fun <reified T> Gson.fromJson(json:String):T = fromJson(json, object: TypeToken<T>(){}.type)
inline fun <reified T> Gson.fromMap(m: Map<*, *>): T {
    val json = toJsonTree(m)
    return fromJson(json, object : TypeToken<T>() {}.type)
}
