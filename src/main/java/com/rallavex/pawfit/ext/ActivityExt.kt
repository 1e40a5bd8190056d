/*
 * Kotlin extension helpers for activities and fragments: they style the system bars, hide the
 * keyboard, request runtime permissions through RxPermissions, check Play Services, run fragment
 * transactions and restart the app through the splash screen. The permission helpers share one
 * record, App.instance.permissionUtils. allowPermissions and the EachToList variants call grant on
 * it when their Observable is subscribed, and the rationale checks read it back with containsAny.
 * Nothing is asked or recorded until a caller subscribes. changeLanguage relies on restartApp,
 * which starts the splash activity and then finishes the current one.
 */
package com.rallavex.pawfit.ext

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.LangUtils
import com.rallavex.pawfit.common.util.StatusBarUtils
import com.rallavex.pawfit.mvp.ui.activity.BaseSplashActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirstOrNull

fun Activity.lockPortraitOrientation() {
    // The lock is skipped only when the API level is exactly 26. Every other level gets portrait.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}

fun Activity.applyNavigationBarColor(color: Int) {
    // The check passes from API 25 upward. Below that the navigation bar color is left unchanged.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        window.navigationBarColor = color
    }
}

/**
 * Uses the application context to get the service. If the cast to InputMethodManager fails, the
 * call does nothing.
 */
fun Activity.hideKeyboard() {
    (App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

val Activity.isActivityDestroyed: Boolean
    get() {
        return isFinishing || isDestroyed
    }

val Activity.navigationBarFlags: Int
    get() {
        return 36864
    }

fun Activity.applyThemeNavigationBar() {
    // Dark theme passes false, which clears the light-navigation-bar flag so the icons stay light
    // on black; light theme passes true, which sets it for dark icons on grey.
    if (darkUtils.dark) {
        window.navigationBarColor = getColor2(R.color.colorBlack)
        setLightNavigationBar(false)
    } else {
        window.navigationBarColor = getColor2(R.color.colorGreyD6)
        setLightNavigationBar(true)
    }
}

fun BaseSimpleActivity.changeLanguage(language: String?) {
    // The language is stored first, then restartApp launches the splash activity and finishes this
    // one.
    LangUtils.setLanguage(language)
    restartApp()
}

/**
 * Despite the parameter name, true ORs in SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and false ANDs it
 * out with its inverse. Reading the current flags first keeps every other visibility bit intact.
 */
fun Activity.setLightNavigationBar(isDarkTheme: Boolean) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        var flags = window.decorView.systemUiVisibility
        flags = if (isDarkTheme) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        window.decorView.systemUiVisibility = flags
    }
}

/**
 * Both branches overwrite systemUiVisibility entirely, so this drops any light-navigation-bar flag
 * that was set earlier. Call it before setLightNavigationBar, not after.
 */
fun Activity.setImmersiveMode(enable: Boolean) {
    if (enable) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun Activity.applyStatusBarStyle(hasThemeBg : Boolean = true){
    StatusBarUtils.setLightStatusBar(this,hasThemeBg)
}


/**
 * @return true if the permissions were never requested before or a rationale should be shown
 */
fun Activity.shouldShowAnyRationale(vararg permissions:String):Boolean{
    // On API 23 and up, if containsAny says none of these permissions was recorded by a request
    // helper, it returns true without asking the system. Below API 23 every loop pass yields
    // false, so the result is false.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !App.instance.permissionUtils.containsAny(*permissions)){
        return true
    }
    for(permission in permissions){
        // Checks permissions in order and returns on the first one that needs a rationale. For
        // example, with [A, B] where only B needs a rationale, A yields false and B returns true.
        val hasRationale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            shouldShowRequestPermissionRationale(permission).also {
                AppLog.debugTagged("shouldShowRequestPermissionRationale","$this $permission $it")
            }
        }else{
            false
        }
        if(hasRationale){
         return true
        }
    }
    return false
}

/**
 * @return true if the permissions were never requested before or a rationale should be shown
 */
fun Fragment.shouldShowAnyRationaleForFragment(vararg permissions:String):Boolean{
    // Same rule as shouldShowAnyRationale, but it asks through the Fragment's own
    // shouldShowRequestPermissionRationale.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !App.instance.permissionUtils.containsAny(*permissions)){
        return true
    }
    for(permission in permissions){
        val hasRationale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            shouldShowRequestPermissionRationale(permission).also {
                AppLog.debugTagged("shouldShowRequestPermissionRationale","$this $permission $it")
            }
        }else{
            false
        }
        if(hasRationale){
            return true
        }
    }
    return false
}


/**
 * Requests the permissions and suspends until the result arrives; any error counts as not granted
 */
suspend  fun FragmentActivity.suspendAllowPermissions(permissions:Array<String>):Boolean{
    return try {
        // awaitFirstOrNull takes the first emission. An empty completion gives null, which becomes
        // false, and any thrown error also becomes false.
        allowPermissions(*permissions).awaitFirstOrNull()?:false
    }catch (e:Throwable){
        false
    }
}

fun FragmentActivity.allowPermissions(
        vararg permissions: String
) : Observable<Boolean>{
    // request emits one Boolean, true only when every permission is granted. doOnSubscribe records
    // the permissions before the dialog appears, so later rationale checks skip their early-return
    // branch.
    return RxPermissions(this)
            .request(*permissions)
            .doOnSubscribe {
                App.instance.permissionUtils.grant(*permissions)
            }
}

fun RxPermissions.allowPermissionsEachToListAndAnyNeed(
        permissions: Array<String>,
        needPermissions: Array<String>
) : Observable<Boolean>{
    // If hasAnyPermission reports any of needPermissions, it emits true at once with no dialog and
    // nothing recorded.
    if(hasAnyPermission(*needPermissions)){
        return Observable.just(true)
    }
    // requestEach emits one result per permission, and toList waits for all of them. Example:
    // permissions [A, B], needPermissions [B], A granted and B denied gives the granted set {A},
    // so the result is false.
    return requestEach(*permissions)
            .toList()
            .toObservable()
            .map {
                it.filter { permission -> permission.granted }
                        .map { permission -> permission.name }
                        .toHashSet()
                        .run {
                            needPermissions.any { need ->
                                contains(need)
                            }
                        }
            }
            .doOnSubscribe {
                App.instance.permissionUtils.grant(*permissions)
            }
}

/** allowPermissionsEachToListAndAnyNeed as the holders call it. */
fun RxPermissions.requestPermissionsIfNeededWith(
        permissions: Array<String>,
        needPermissions: Array<String>
) : Observable<Boolean> = allowPermissionsEachToListAndAnyNeed(permissions, needPermissions)

/**
 * Emits true if any of needPermissions is granted after requesting permissions
 */
fun FragmentActivity.allowPermissionsEachToListAndAnyNeed(
        permissions: Array<String>,
        needPermissions: Array<String>
) : Observable<Boolean>{
    // Same flow as the RxPermissions overload, except a new RxPermissions is built on this
    // activity for the request.
    if(hasAnyPermission(*needPermissions)){
        return Observable.just(true)
    }
    return RxPermissions(this).requestEach(*permissions)
            .toList()
            .toObservable()
            .map {
                it.filter { permission -> permission.granted }
                        .map { permission -> permission.name }
                        .toHashSet()
                        .run {
                            needPermissions.any { need ->
                                contains(need)
                            }
                        }
            }
            .doOnSubscribe {
                App.instance.permissionUtils.grant(*permissions)
            }
}

/** allowPermissions and isGrant as the views and view models call them. */
fun FragmentActivity.requestPermissionsObservable(vararg permissions: String): Observable<Boolean> =
        allowPermissions(*permissions)

/**
 * Just delegates to isGrant. An empty argument list also yields true.
 */
fun FragmentActivity.areAllPermissionsGranted(vararg permissions: String): Boolean = isGrant(*permissions)

fun FragmentActivity.isGrant(
        vararg permissions: String
) : Boolean {
    // With lazy, no RxPermissions is created when the argument list is empty, because the early
    // return comes first.
    val rxPermissions by lazy { RxPermissions(this) }
    if (permissions.isEmpty()) {
        return true
    }
    for (permission in permissions) {
        // Stops at the first permission not granted. All must be granted for a true result.
        if (!rxPermissions.isGranted(permission)) {
            return false
        }
    }
    return true
}

inline val Activity.screenWidth: Int
    get (){
        // Reads the default display's width and height in pixels.
        return  windowManager.defaultDisplay.width
    }

inline val Activity.screenHeight: Int
    get (){
        return  windowManager.defaultDisplay.height
    }

fun AppCompatActivity.checkPlayServices(): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    // Any result other than SUCCESS returns false and ends this activity. If the error is
    // user-resolvable, a dialog shows the error text and finishes the activity when dismissed.
    // Otherwise finish is called at once.
    val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
    if (resultCode != ConnectionResult.SUCCESS) {
        if (apiAvailability.isUserResolvableError(resultCode)) {
            val errorString = apiAvailability.getErrorString(resultCode)
           val dialog =  AppInfoDialogFragment
                    .Builder()
                    .setContent(errorString)
                    .setSignalMode(true)
                    .setPositiveRes(R.string.OK)
                    .build2()
                    .withDismissListener {
                        finish()
                    }
            // The dialog is tagged "checkPlayServices" in the support fragment manager.
            dialog.show(supportFragmentManager,"checkPlayServices")
        } else {
            finish()
        }
        return false
    }
    return true
}

/**
 * Add fragment and commit
 */
fun AppCompatActivity.addFragment(
        containerId : Int,
        fragment: Fragment
 ){
   // commit schedules the transaction asynchronously, and the add is not put on the back stack.
   supportFragmentManager.beginTransaction()
           .add(containerId,fragment)
            .commit()
}

/**
 * Add fragment with a tag and commit
 */
fun AppCompatActivity.addFragmentWithTag(
        containerId : Int,
        fragment: Fragment,
        tag: String?
){
    supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .commit()
}

/**
 * Replace fragment with a tag, add it to the back stack and commit
 */
fun AppCompatActivity.replaceFragmentWithTag(
        containerId : Int,
        fragment: Fragment,
        tag:String? = null
){
    // The back stack entry takes the same tag as its name. With a null tag the entry is unnamed,
    // and back navigation undoes the replace.
    supportFragmentManager.beginTransaction()
            .replace(containerId,fragment, tag)
            .addToBackStack(tag)
            .commit()
}

/**
 * Replace fragment and commit
 */
fun AppCompatActivity.replaceFragment(
        containerId : Int,
        fragment: Fragment
){
    supportFragmentManager.beginTransaction()
            .replace(containerId,fragment)
            .commit()
}

/**
 * Remove the fragment currently in the container, replace it and commit
 */
fun AppCompatActivity.replaceFragmentClearing(
        containerId : Int,
        fragment: Fragment
){
        // The current fragment is looked up before the transaction begins. If the container is
        // empty, only the replace runs.
        val old = supportFragmentManager.findFragmentById(containerId)
        supportFragmentManager.beginTransaction()
            .apply {
                old?.let {
                    remove(it)
                }
            }
            .replace(containerId,fragment)
            .commit()
}

fun Activity.restartApp(){
    // A BaseSimpleActivity launches through runActionOnce, while other activities launch directly.
    // finish runs in both cases.
    if(this is BaseSimpleActivity){
        runActionOnce{
            startActivity(BaseSplashActivity.createIntent(this))
        }
    }else{
        startActivity(BaseSplashActivity.createIntent(this))
    }
    finish()
}
