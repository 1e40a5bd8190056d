/*
 * Activity base that builds its ViewBinding by reflection. The constructor finds the binding class
 * among the generic type arguments, and the lazy binding calls that class's static
 * inflate(LayoutInflater) on first access. getContentView returns the binding root, while
 * getContentLayoutId returns 0.
 */
package com.rallavex.pawfit.common.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.rallavex.base.utils.AppLog
import java.lang.reflect.ParameterizedType

/**
 * 讓繼承者可以直接使用綁定視圖,
 * 但是繼承者無法在清單中找到Layout
 */
abstract class BaseViewBindingActivity<T : ViewBinding> : BaseSimpleActivity() {
    private val layoutRes = 0

    private lateinit var vbClass: Class<*>

    protected open val binding: T by lazy {
        vbClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }

    init {
        //對父類是泛型class的類特殊處理 不然用一般方式會拿不到泛型型別
        var f = javaClass
        // Climbs the class chain until a superclass declares type arguments, so a subclass of a
        // generic subclass still finds T.
        while (f.genericSuperclass !is ParameterizedType && f != f.superclass) {
            f = f.superclass as Class<BaseViewBindingActivity<T>>
        }
        val superclass = f.genericSuperclass
        AppLog.debugTagged(
            "BaseViewBindingActivity", "javaClass = $javaClass, superclass = $superclass"
        )
        val genericSuperClass = superclass as ParameterizedType
        val actualTypeArguments = genericSuperClass.actualTypeArguments

        // 找到 viewBinding 類型
        for (type in actualTypeArguments) {
            try {
                val clazz = type as Class<*>
                // 判断泛型是否是 ViewBinding 的子类
                if (ViewBinding::class.java.isAssignableFrom(clazz)) {
                    // If no argument is a ViewBinding, vbClass stays unset and the first read of
                    // binding throws.
                    vbClass = clazz
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun getContentView(): View {
        return binding.root
    }
}
