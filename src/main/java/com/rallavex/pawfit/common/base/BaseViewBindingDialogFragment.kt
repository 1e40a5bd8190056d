/*
 * Dialog fragment base that finds its ViewBinding class through the generic superclass and
 * inflates it lazily through the static inflate(LayoutInflater) method. getCustomView returns the
 * binding root, and getLayoutResId returns 0 because the view comes from the binding.
 */
package com.rallavex.pawfit.common.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.rallavex.base.utils.AppLog
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingDialogFragment<T : ViewBinding> : BaseSimpleDialogFragment() {
    private val layoutRes = 0

    private lateinit var vbClass: Class<*>

    /**
     * Open so a subclass can supply another binding; inflated on first read.
     */
    protected open val binding: T by lazy {
        vbClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }

    init {
        //對父類是泛型class的類特殊處理 不然用一般方式會拿不到泛型型別
        var f = javaClass
        // Climbs to the first parameterized superclass so T is found even under several levels of
        // subclassing.
        while (f.genericSuperclass !is ParameterizedType && f != f.superclass) {
            f = f.superclass as Class<BaseViewBindingDialogFragment<T>>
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
                    vbClass = clazz
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getCustomView(): View {
        return binding.root
    }
}
