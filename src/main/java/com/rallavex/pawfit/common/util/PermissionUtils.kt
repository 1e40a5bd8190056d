/*
 * A set of permission names marked as granted is loaded from the secure store at construction. It
 * is queried with containsAny and extended with grant, and the store is rewritten only when grant
 * adds something new.
 */
package com.rallavex.pawfit.common.util

import com.google.gson.reflect.TypeToken
import kotlin.Lazy

class PermissionUtils {
    companion object {
        const val tag = "PermissionUtils"

        const val permissionsKey = "CheckMap"
    }


    private val dataLazy: Lazy<SecurelyDataHolder> =
        lazy {
            SecurelyDataHolder.forPermissionFlag()
        }

    private val dataHolder get() = dataLazy.value

    private val grantedPermissions = HashSet<String>()

    /**
     * A missing value becomes an empty string, which Gson parses to null, so the set starts empty.
     */
    init {
        val gson = GsonsHolder.getConvertor()
        val typeToken = object : TypeToken<Set<String>>() {}
        val value = dataHolder.getString(permissionsKey) ?: ""
        val set = gson.fromJson<Set<String>>(value, typeToken.type) ?: emptySet()
        grantedPermissions.clear()
        grantedPermissions.addAll(set)
    }

    private fun save() {
        dataHolder.putString(permissionsKey, GsonsHolder.getConvertor().toJson(grantedPermissions))
    }

    /**
     * Returns true as soon as any one name is present. An empty argument list returns false.
     */
    fun containsAny(vararg permissions: String): Boolean {
        permissions.forEach {
            if (grantedPermissions.contains(it)) {
                return true
            }
        }
        return false
    }


    /**
     * Names already present are ignored, and the store is written only if at least one name was
     * added.
     */
    fun grant(vararg permissions: String) {
        var changed = false
        permissions.forEach {
            if (!grantedPermissions.contains(it)) {
                grantedPermissions.add(it)
                changed = true
            }
        }
        if (changed) {
            save()
        }
    }
}
