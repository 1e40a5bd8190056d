/*
 * Generic helpers on any value: a String-or-empty cast, reflective field reads and setter calls
 * through ReflectInfoParser, a lazy null fallback, and JSON output through the shared Gson
 * instance.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.ReflectInfoParser
import java.lang.reflect.InvocationTargetException

fun Any?.toStringOrEmpty(): String {
    // A cast, not toString: numbers and every other non-String type give "".
    return if (this is String) this else ""
}

@Throws(NoSuchFieldException::class)
fun Any?.getFieldValue(name: String) = ReflectInfoParser.parseFieldValue(this, name)

inline fun <T> T?.orElseGet(next: () -> T): T? {
    // next is evaluated only when the receiver is null.
    return this ?: next()
}

/**
 * 字段映射
 * 对[this]字段[name]进行设置
 */
@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
fun Any?.setFieldValue(name: String, value: Any?) {
    ReflectInfoParser.invokeSetter(this, name, value)
}

/**
 * 使用 Gson 将对象转换为 JSON 字符串
 */
fun Any?.toJson2(): String {
    // A null receiver serializes to the text "null".
    return GsonsHolder.gson.toJson(this)
}
