package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.room.record.NotToLocal
import com.rallavex.pawfit.mvp.model.room.record.NotToRemote
import com.rallavex.pawfit.mvp.model.room.record.RemoteInfo
import java.lang.reflect.Field

/**
 * Reads the storage annotations of the records' fields (RemoteInfo, NotToRemote, NotToLocal) and
 * gets or sets a field by its name.
 */
object ReflectInfoParser {

    private fun findField(clazz: Class<*>, name: String): Field? {
        var c: Class<*>? = clazz
        while (c != null && c != Any::class.java) {
            try {
                return c.getDeclaredField(name)
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        return null
    }

    /**
     * The name the server knows the field by: RemoteInfo's name, or the field's own name when that
     * is empty. Null for a field that is not sent (no RemoteInfo, or NotToRemote) or not found.
     */
    @JvmStatic
    fun getRemoteFieldName(obj: Any, name: String): String? {
        val field = findField(obj.javaClass, name) ?: return null
        if (field.isAnnotationPresent(NotToRemote::class.java)) return null
        val info = field.getAnnotation(RemoteInfo::class.java) ?: return null
        return info.name.ifEmpty { field.name }
    }

    /**
     * True when the field is not stored locally (NotToLocal) or does not exist.
     */
    @JvmStatic
    fun isLocalExcluded(obj: Any, name: String): Boolean {
        val field = findField(obj.javaClass, name) ?: return true
        return field.isAnnotationPresent(NotToLocal::class.java)
    }

    @JvmStatic
    @Throws(NoSuchFieldException::class)
    fun parseFieldValue(obj: Any?, name: String): Any? {
        if (obj == null) return null
        val field = findField(obj.javaClass, name) ?: throw NoSuchFieldException(name)
        field.isAccessible = true
        return field.get(obj)
    }

    /**
     * Calls the one-argument setter set<Name> of the object.
     */
    @JvmStatic
    @Throws(NoSuchMethodException::class)
    fun invokeSetter(obj: Any?, name: String, value: Any?) {
        if (obj == null) return
        val setterName = "set" + name.replaceFirstChar { it.uppercaseChar() }
        val setter = obj.javaClass.methods.firstOrNull { it.name == setterName && it.parameterTypes.size == 1 }
            ?: throw NoSuchMethodException(setterName)
        setter.invoke(obj, value)
    }
}
