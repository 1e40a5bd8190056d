/*
 * Keeps shared objects in a string-keyed map; get returns null for absent keys, while take and
 * consume read an entry and then remove it.
 */
package com.rallavex.pawfit.mvp

/**
 * Description： 按key暂存共享对象
 */
class ShareBox {
    private val values: HashMap<String, Any?> = HashMap()

    fun remove(key:String){
        values.remove(key)
    }

    fun put(key:String,value:Any?){
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key:String) : T?{
        return values[key] as? T
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <T> take(key:String) : T?{
        val value = get<T>(key)
        remove(key)
        return value
    }

    /**
     * 自动remove
     */
    inline fun <T> consume(key: String,call:(T?)->Unit){
        // The entry is removed only after call returns, so if call throws it stays.
        call(get(key))
        remove(key)
    }
}
