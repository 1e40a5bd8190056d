// Replacement for RxPermissions 0.10 (not served): asks for runtime permissions through a headless
// fragment and emits one Permission per name.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A retained headless fragment, found or added under a fixed tag on first use, asks the system
 * only for names that are neither granted nor revoked by policy. Each pending name's subject is
 * shared with later callers until the result emits it once and completes it, and requestEach
 * concatenates the answers in argument order.
 */
class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    private val host: RxPermissionsFragment by lazy {
        val manager = fragmentManager()
        (manager.findFragmentByTag(TAG) as? RxPermissionsFragment) ?: RxPermissionsFragment().also {
            manager.beginTransaction().add(it, TAG).commitNow()
        }
    }

    fun isGranted(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(host.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun isRevoked(permission: String): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            host.requireContext().packageManager.isPermissionRevokedByPolicy(permission, host.requireContext().packageName)

    /** Emits one Permission for each name, asking the system only for those not yet granted. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val results = ArrayList<Observable<Permission>>()
        val ask = ArrayList<String>()
        for (permission in permissions) {
            when {
                isGranted(permission) -> results.add(Observable.just(Permission(permission, true)))
                isRevoked(permission) -> results.add(Observable.just(Permission(permission, false)))
                else -> {
                    val subject = host.subjects.getOrPut(permission) { PublishSubject.create<Permission>().also { ask.add(permission) } }
                    results.add(subject)
                }
            }
        }
        if (ask.isNotEmpty()) host.requestPermissions(ask.toTypedArray(), REQUEST_CODE)
        Observable.concat(results)
    }

    /** Emits true when every name is granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).toList().map { list -> list.all { it.granted } }.toObservable()

    class RxPermissionsFragment : Fragment() {
        internal val subjects = HashMap<String, PublishSubject<Permission>>()

        init {
            @Suppress("DEPRECATION")
            retainInstance = true
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            for (i in permissions.indices) {
                val subject = subjects.remove(permissions[i]) ?: continue
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                @Suppress("DEPRECATION")
                subject.onNext(Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])))
                subject.onComplete()
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
