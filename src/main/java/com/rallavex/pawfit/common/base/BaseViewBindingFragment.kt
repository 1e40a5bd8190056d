/*
 * Fragment base that inflates a ViewBinding found among its direct superclass's type arguments,
 * using the three-argument static inflate. createContentView returns the binding root, so the
 * layoutRes fallback in BaseSimpleFragment is not used.
 */
package com.rallavex.pawfit.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingFragment<T : ViewBinding> : BaseSimpleFragment() {
    private lateinit var vbClass: Class<*>

    protected open lateinit var binding: T

    init {
        //先拿泛型型別
        val superclass = javaClass.genericSuperclass
        //當沒有泛型型別 則getActualTypeArguments會發生ClassCastException
        val genericSuperClass = superclass as ParameterizedType
        val actualTypeArguments = genericSuperClass.actualTypeArguments

        // 找到 viewBinding 類型
        for (type in actualTypeArguments) {
            try {
                val clazz = type as Class<*>
                // 判断泛型是否是 ViewBinding 的子类
                if (ViewBinding::class.java.isAssignableFrom(clazz)) {
                    vbClass = clazz
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {

        // Passes container with attachToParent false, so layout params come from the parent while
        // the fragment manager attaches the view.
        binding = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
            .invoke(null, layoutInflater, container, false) as T
        return binding.root

    }

    /**
     * Zero because createContentView always returns a view.
     */
    override val layoutRes: Int = 0
}
