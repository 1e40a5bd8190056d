/*
 * Base fragment that tracks when the screen is shown or hidden and reports page views and timing
 * to the point helpers. It keeps a cached dark-mode flag in step with darkUtils, and holds back a
 * one-shot state restore until the view exists and the user-visible hint is set. Lifecycle
 * callbacks feed three groups of flags: hiddenFlag drives onVisibleChange, isDarkMode decides when
 * refreshDarkMode runs, and isViewCreated with isVisibleToUser gates restoreState. Subclasses
 * supply the view through layoutRes or createContentView and react through onViewReady,
 * onRestoreState, onDarkModeChanged and onVisibilityChanged. act can only be used from onAttach
 * on.
 */
package com.rallavex.pawfit.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.point.startTiming
import com.rallavex.pawfit.point.stopTiming
import com.rallavex.pawfit.point.submitPvRecord
import com.rallavex.pawfit.value.ConstValue
import kotlin.properties.Delegates

abstract class BaseSimpleFragment : Fragment() {

    /**
     * Open so a subclass can supply its own map holder; the default is read from ConstValue on
     * first use.
     */
    protected open val iMapHolder: IMapHolder by lazy {
        ConstValue.mapHolder
    }

    /**
     * Lazy and built from act, so the first use must come after onAttach, or the notNull delegate
     * throws.
     */
    protected val broadcaster: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(act)
    }

    /*  --------------------------------------------------
        flag
            --------------------------------------------------*/
    private var isViewCreated = false
    /**
     * Set only by setUserVisibleHint; together with isViewCreated it gates restoreState.
     */
    private var isVisibleToUser = false

    /**
     * Kept from onViewCreated until restoreState hands it to onRestoreState, then cleared.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * Guard for runOnce: set when a call runs, and cleared again by onResume and onActivityResult.
     */
    protected var isCallPending = false

    /**
     * Last dark-mode value this fragment applied, compared with darkUtils.dark to detect a change.
     */
    private var isDarkMode = false

    /**
     * With syncForce the current value is only recorded, because a freshly created view needs no
     * refresh. Otherwise refreshDarkMode runs only on a difference, e.g. stored false while
     * darkUtils now reports true.
     */
    private fun syncDarkMode(syncForce: Boolean) {
        val newDarkMode = darkUtils.dark
        if (syncForce) {
            isDarkMode = newDarkMode
        } else {
            if (newDarkMode != isDarkMode) {
                isDarkMode = newDarkMode
                refreshDarkMode()
            }
        }
    }


    /*  --------------------------------------------------
            visible change flag
                --------------------------------------------------*/
    protected var hiddenFlag = true
        /**
         * Starts true so the first onResume of a shown fragment counts as a change from hidden to
         * visible.
         */
        private set


    /*  --------------------------------------------------
            activity
                --------------------------------------------------*/
    /**
     * 赋值延迟到onAttach
     * 赋值后可保证不为null
     */
    private val activityDelegate = Delegates.notNull<BaseSimpleActivity>()
    /**
     * Reading this before onAttach throws IllegalStateException from the notNull delegate.
     */
    var act: BaseSimpleActivity by activityDelegate

    val app: App
        get() = act.app

    /** act and app as the screens and their helpers call them. */
    fun act(): BaseSimpleActivity = act

    fun app(): App = app

    /**
     * True while the host activity waits for a result; false before onAttach has set act.
     */
    protected fun isActivityAttached(): Boolean {
        return (activity as? BaseSimpleActivity)?.isResultPending() == true
    }

    /**
     * 生命周期
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result came back, so runOnce may fire again.
        isCallPending = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLog.infoApp("${javaClass.simpleName} onAttach")
        // Throws ClassCastException if the host activity is not a BaseSimpleActivity.
        act = activity as BaseSimpleActivity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // With no view there is nothing to repaint; the next onStart or visibility change catches
        // up through syncDarkMode.
        if (view == null)
            return
        if (darkUtils.onConfigurationChanged(newConfig)) {
            refreshDarkMode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.infoApp("${javaClass.simpleName} onCreateView")
        val view = createContentView(inflater, container)
        // A view from createContentView wins; otherwise layoutRes is inflated without attaching it
        // to container.
        return view ?: inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroyView() {
        // The subclass hook runs before the flags are reset and before the superclass tears the
        // view down.
        onViewDestroyed()
        AppLog.infoApp("${javaClass.simpleName} onDestroyView")
        savedInstanceState = null
        // Cleared so a later visible hint cannot trigger onRestoreState without a view.
        isViewCreated = false
        super.onDestroyView()
    }

    override fun onDetach() {
        AppLog.infoApp("${javaClass.simpleName} onDetach")
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isAdded skips calls while detached, and the comparison with hiddenFlag drops repeats, so
        // each real change is reported once.
        if (isAdded && hiddenFlag != hidden) {
            hiddenFlag = hidden
            AppLog.infoApp("${javaClass.simpleName} onHiddenChanged $hidden")
            onVisibleChange(hiddenFlag)
        }
    }

    override fun onPause() {
        super.onPause()
        // A hidden fragment already reported its state in onHiddenChanged, so pause only reports
        // for a shown one.
        if (!isHidden) {
            if (!hiddenFlag) {
                hiddenFlag = true
                onVisibleChange(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground reopens runOnce.
        isCallPending = false
        if (!isHidden) {
            if (hiddenFlag) {
                hiddenFlag = false
                onVisibleChange(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Picks up a theme switch made while the fragment was stopped.
        syncDarkMode(false)
        AppLog.infoApp("${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        AppLog.infoApp("${javaClass.simpleName} onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.savedInstanceState = savedInstanceState
        isViewCreated = true
        onViewReady(view, savedInstanceState)
        // Forced after onViewReady so the subclass builds the new view first and the stored flag
        // then matches it without a refresh.
        syncDarkMode(true)
        restoreState()
    }

    private fun restoreState() {
        // Runs once both flags are true, in either order, since the hint may arrive before or
        // after the view. Resetting both makes each view and hint pair restore only once.
        if (isViewCreated && isVisibleToUser) {
            onRestoreState(savedInstanceState)
            savedInstanceState = null
            isViewCreated = false
            isVisibleToUser = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            restoreState()
        } else {
            this.isVisibleToUser = false
        }
    }

    protected open fun onRestoreState(savedInstanceState: Bundle?) {

    }


    protected fun notifyDarkMode(firstInit: Boolean) {
        onDarkModeChanged(firstInit)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Copies the request code into the intent under RequestCode so the started activity can
        // read it.
        intent.putExtra("RequestCode", requestCode)
        super.startActivityForResult(intent, requestCode)
    }

    /*  --------------------------------------------------
            View
                --------------------------------------------------*/
    protected abstract val layoutRes: Int

    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)

    protected open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? =
        null

    /**
     * Also reached from onConfigurationChanged, so it re-reads darkUtils instead of trusting
     * isDarkMode.
     */
    protected open fun refreshDarkMode() {
        isDarkMode = darkUtils.dark
        notifyDarkMode(false)
    }

    open fun onViewDestroyed() {
    }

    protected open fun onDarkModeChanged(firstInit: Boolean) {

    }

    /**
     * 可見性改變
     */
    private fun onVisibleChange(hidden: Boolean) {
        if (hidden) {
            // Hidden ends the timing with ts params; shown submits a pv record and then starts
            // timing.
            stopTiming(this, createRecordParams("ts"))
        } else {
            submitPvRecord(this, createRecordParams("pv"))
            startTiming(this)
        }
        syncDarkMode(false)
        // hiddenFlag equals hidden at every call site here, because each caller sets it first.
        onVisibilityChanged(hiddenFlag)
    }

    protected open fun onVisibilityChanged(hidden: Boolean) {}

    /**
     * Subclasses add entries per record type, pv or ts; the default is empty.
     */
    protected open fun createRecordParams(recordType: String): HashMap<String, Any> =
        hashMapOf()

    /*  --------------------------------------------------
            Other
                --------------------------------------------------*/

    fun runOnce(call: () -> Unit) {
        // A second call before a reset is dropped, e.g. on a double tap that starts a screen for
        // result, only the first tap starts it.
        if (!isCallPending) {
            isCallPending = true
            call()
        }
    }

    /** Marks whether the view is ready, which restoreState waits for together with the visible hint. */
    protected fun setViewReady(ready: Boolean) {
        isViewCreated = ready
    }

}
