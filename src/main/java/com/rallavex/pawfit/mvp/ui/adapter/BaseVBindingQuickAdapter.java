/*
 * Base quick adapter whose item views come from a ViewBinding class instead of a layout id.
 * Construction reads the binding class from the subclass's generic type arguments. Each new view
 * holder then inflates that class reflectively through its static inflate method and wraps the
 * result in a BaseVBViewHolder. The holder's binding field gives item code typed access to the
 * views.
 */
package com.rallavex.pawfit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseVBindingQuickAdapter<T,VB extends ViewBinding> extends BaseQuickAdapter<T, BaseVBindingQuickAdapter.BaseVBViewHolder<VB>> {
    private Class<?> bindingClass;
    private Context context;

    /**
     * Chains to the data constructor first, so the binding class is already resolved before the
     * context is stored.
     */
    public BaseVBindingQuickAdapter(Context context, @Nullable List<T> data) {
        this(data);
        this.context = context;
    }

    // Finds the ViewBinding class among the subclass's generic type arguments
    private void resolveBindingClass(){
        // The concrete class must extend this one directly with concrete type arguments, otherwise
        // the cast to ParameterizedType fails outside the try. For a subclass declared with <Pet,
        // ItemPetBinding>, Pet fails the check and ItemPetBinding is picked. A type argument that
        // is not a Class throws inside the try and is skipped. If no argument matches,
        // construction fails with "need ViewBinding".
        for (Type type : ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()) {
            try {
                if (ViewBinding.class.isAssignableFrom((Class<?>) type)){
                    bindingClass = (Class<?>) type;
                    return;
                }
            } catch (Exception ignored) {}
        }
        throw new RuntimeException("need ViewBinding");
    }


    @SuppressWarnings("unchecked")
    protected VB inflateBinding(LayoutInflater inflater,ViewGroup parent){
        try {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean),
            // passing false so the view is not attached to the parent. Any reflection failure is
            // logged and yields null.
            Method testMethod = bindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class,boolean.class);
            return (VB) testMethod.invoke(null,inflater,parent,false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NotNull
    @Override
    protected BaseVBViewHolder<VB> onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
      // Inflates one binding per created holder, using the parent's context and the parent itself
      // so layout params resolve against it.
      return   new BaseVBViewHolder<>(inflateBinding(LayoutInflater.from(parent.getContext()), parent));
    }

    public BaseVBindingQuickAdapter(@Nullable List<T> data) {
        // Layout id 0 is passed because views come from the binding, not a layout resource. The
        // binding class is resolved right after, during construction.
        super(0, data);
        resolveBindingClass();
    }

    public BaseVBindingQuickAdapter() {
        this(null);
    }

    /**
     * Holder built from a binding's root view. The constructor casts the given binding to VB
     * unchecked.
     */
    public static class BaseVBViewHolder<VB> extends BaseViewHolder{
        public VB binding;
        public <B extends ViewBinding> BaseVBViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = (VB) binding;
        }
    }
}
