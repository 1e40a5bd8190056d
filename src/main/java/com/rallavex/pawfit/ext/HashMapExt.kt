/*
 * In-place filters over a HashMap that keep only the entries whose check returns true, plus a
 * typed lookup of a nested HashMap value. Removal goes through the key iterator, so the map can
 * shrink while it is walked.
 */
package com.rallavex.pawfit.ext

/**
 * 移除不满足check(k,v)的项
 */
fun <K, V> HashMap<K, V>.removeEntriesIf(
    check:(k:K?, v:V?)->Boolean,
) {
    val on = this
    on.keys.iterator().let { ki ->
        while (ki.hasNext()) {
            val k = ki.next()
            val v = on[k]
            // A false result removes the entry: with check = { _, v -> v != null }, every
            // null-valued key is dropped.
            if (!check.invoke(k, v)){
                ki.remove()
            }
        }
    }
}

/**
 * 移除不满足check(k,v)的项，并回调对应项
 */
inline fun <K, V> HashMap<K, V>.removeEntriesWithCallback(
    crossinline check:(k:K?, v:V?)->Boolean,
    noinline onRemove:((k:K?, v:V?)->Unit)? = null
) {
    val on = this
    on.keys.iterator().let { ki ->
        while (ki.hasNext()) {
            val k = ki.next()
            val v = on[k]
            if (!check.invoke(k, v)){
                // onRemove runs before the removal, so the map still holds the entry during the
                // callback.
                onRemove?.invoke(k, v)
                ki.remove()
            }
        }
    }
}

/**
 * 获取嵌入的子Map
 * @receiver HashMap<String, Any?>
 * @param key String
 * @return HashMap<String, Any?>?
 */
fun HashMap<String, Any?>.getNestedMap(key: String): HashMap<String, Any?>? {
    @Suppress("UNCHECKED_CAST")
    return when (val v = get(key)) {
        is HashMap<*, *> -> v as HashMap<String, Any?>
        else -> null
    }
}
