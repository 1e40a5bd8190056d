/*
 * Builds a fragment's content view by reflection. The constructor picks out whichever generic type
 * argument of the direct superclass is a ViewBinding class. createContentView then calls that
 * class's static inflate(LayoutInflater, ViewGroup, Boolean) to set binding and return its root.
 * If no argument qualifies, vbClass stays unset and createContentView throws.
 */
package com.rallavex.pawfit.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingMixMapHolderFragment<T: ViewBinding>: BaseMixMapHolderFragment() {

    private lateinit var vbClass: Class<*>

    init {
        // Pick the ViewBinding class out of the subclass's generic type arguments
        (this.javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments
            .forEach {
                try {
                    // A type argument that is not a plain Class makes the cast throw, and the
                    // catch skips it. If several arguments qualify, the last one wins.
                    if (ViewBinding::class.java.isAssignableFrom(it as Class<*>)) {
                        vbClass = it
                    }
                } catch (ignored: Exception) {}
            }
    }

    protected lateinit var binding: T

    @LayoutRes
    private var layoutId: Int = 0

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        @Suppress("UNCHECKED_CAST")
        binding = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType)
            .invoke(null, layoutInflater, container, false) as T
        return binding.root
    }


}
