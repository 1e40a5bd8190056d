/*
 * Bottom sheet dialog base that finds its ViewBinding class through the generic superclass,
 * inflates it when the dialog is created and installs its root as the dialog content. The order is
 * fixed: onCreate applies the BottomSheetDialog style, onCreateDialog inflates binding and sets
 * the content, and then onDialogViewCreated lets the subclass wire the views. binding is lateinit,
 * so it can only be read from onCreateDialog on.
 */
package com.rallavex.pawfit.common.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingBottomSheetDialogFragment<T : ViewBinding> :
    BaseBottomSheetDialogFragment() {
    private lateinit var vbClass: Class<*>

    protected lateinit var binding: T

    init {
        //對父類是泛型class的類特殊處理 不然用一般方式會拿不到泛型型別
        var f = javaClass
        // Walks up to the first parameterized superclass so deeper subclasses still resolve T.
        while (f.genericSuperclass !is ParameterizedType && f != f.superclass) {
            f = f.superclass as Class<BaseViewBindingBottomSheetDialogFragment<T>>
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onCreateDialog, so the dialog is built with this style.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Uses the one-argument inflate with no parent, because the dialog owns the root.
        binding = vbClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
        dialog.setContentView(binding.root)
        onDialogViewCreated(binding.root)
        return dialog
    }

    protected open fun onDialogViewCreated(view: View) {

    }
}
