/*
 * Both helpers throw NotImplementedError, with messages "not implemented" and "empty".
 */
@file:JvmName("NotImplementKt")

package com.rallavex.base.ext

fun throwNotImplemented(): Nothing {
    throw NotImplementedError("not implemented")
}

fun createEmptyError(): Throwable {
    throw NotImplementedError("empty")
}
