/*
 * Fragment helpers for child-fragment transactions, RxPermissions requests and host-activity
 * access. Each permission request passes its names to App.instance.permissionUtils.grant when the
 * returned Observable is subscribed, and nothing is requested before that. Replace and remove run
 * synchronously with commitNow, while the back-stack variant is queued with commit.
 */
package com.rallavex.pawfit.ext

import android.annotation.SuppressLint
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.rallavex.pawfit.App
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/**
 * 在子容器中替换加入新Fragment
 */
fun Fragment.replaceChildFragment(
    @IdRes resId: Int,
    fragment: Fragment
) {
    val trans: FragmentTransaction =
        childFragmentManager.beginTransaction()
            .also {
                it.replace(resId, fragment)
            }
    trans.commitNow()
}

/**
 * 在子容器中替换加入新Fragment，并添加到返回栈
 */
fun Fragment.replaceChildFragmentWithBackStack(
    @IdRes resId: Int,
    fragment: Fragment,
    tag: String? = null,
) {
    val trans: FragmentTransaction =
        childFragmentManager.beginTransaction()
            .also {
                it.replace(resId, fragment, tag);
                it.addToBackStack(tag)
            }
    // commitNow cannot be used on a transaction added to the back stack, so this one is queued and
    // applied asynchronously.
    trans.commit()
}
/**
 * 从子容器中移除指定的Fragment
 * @receiver Fragment
 */
fun Fragment.removeChildFragment(
    fragment:Fragment,
) {
    val trans: FragmentTransaction =
        childFragmentManager.beginTransaction()
            .remove(fragment)
    trans.commitNow()
}

/**
 * The single emitted Boolean is true only when every requested permission is granted.
 */
@SuppressLint("CheckResult")
fun Fragment.requestPermissions(vararg permissions: String) =
    RxPermissions(this)
        .request(*permissions)
        .doOnSubscribe {
            //在开始请求权限时，将这些权限交给PermissionUtils处理
            App.instance.permissionUtils.grant(*permissions)
        }

/**
 * 请求权限(权限组)里的任一权限(传入数组)，有一个以上授权成功，视作权限申请成功
 */
@SuppressLint("CheckResult")
fun Fragment.requestPermissionsAnyNeed(
    permissions: Array< String>,
    needPermissions: Array<String>
): Observable<Boolean>{
    // When hasAnyPermission reports that a needed permission is already held, true is emitted
    // without prompting, and grant is not called.
    return if (hasAnyPermission(*needPermissions)){
        Observable.just(true)
    }else{
        // requestEach emits one result per permission and toList waits for all of them. Example:
        // permissions [A, B, C] and needPermissions [B, C] with only C granted give the set {C},
        // and so true. A needed permission that is absent from permissions can never appear in the
        // set.
        RxPermissions(this)
            //逐个申请权限，只要needPermissions内有任一权限被允许，都视作允许
            .requestEach(*permissions)
            .toList()
            .toObservable()
            //转化为布尔值是否存在Need权限之一
            .map {
                it.filter { p->
                    p.granted
                }.map { p->
                    p.name
                }.toHashSet()
                    .let { set->
                        needPermissions.any {
                            set.contains(it)
                        }
                    }
            }
            .doOnSubscribe {
                //在开始请求权限时，将这些权限交给PermissionUtils处理
                App.instance.permissionUtils.grant(*permissions)
            }
    }
}

/**
 *
 * 获取指定类的宿主Activity
 * @receiver T
 * @return T?
 */
fun <T : FragmentActivity> Fragment.getHostActivity(): T? {
    // Returns null when the fragment is not added or has no activity; the cast to T is unchecked,
    // so the caller must name the host's real type.
    if (isAdded) {
        @Suppress("UNCHECKED_CAST")
        val activity: T? = activity as T?
        if (activity != null) {
            return activity
        }
    }
    return null
}


/**
 * Executes the given callback action immediately if the fragment has been attached and is
 * added to the activity. Otherwise, the callback is ignored.
 *
 * @param callback a function for the desired call
 */
fun Fragment.runIfAdded(callback: () -> Unit) {
    if (isAdded) callback()
}
