package com.rallavex.pawfit.mvp.model

sealed class HttpResponse<T> {

    class Content<T>(val value: T) : HttpResponse<T>()

    class Error<T>(val error: Throwable) : HttpResponse<T>()


    /**
     * Text form: the error and its message, or the content
     */
    fun describe(): String {
        /**
         * Error text is the throwable's toString then its message, which prints "null" when
         * absent.
         */
        return when (this) {
            is Error -> "${this.error}, ${this.error.message}"
            is Content -> value.toString()
            else -> toString()
        }
    }

    /** Runs block with the value when this is Content; returns this, so onError can follow. */
    inline fun onContent(block: (T) -> Unit): HttpResponse<T> {
        if (this is Content) block(value)
        return this
    }

    /** Runs block with the error when this is Error; returns this. */
    inline fun onError(block: (Throwable) -> Unit): HttpResponse<T> {
        if (this is Error) block(error)
        return this
    }

    /**
     * Runs [block] on the content and returns its response; an error passes through unchanged.
     */
    inline fun <R> then(block: (T) -> HttpResponse<R>): HttpResponse<R> {
        return when (this) {
            is Content -> block(value)
            is Error -> Error(error)
        }
    }

}
