/*
 * Acts as the process-wide Application object: in the main process, onCreate registers the
 * instance in the companion, starts logging, crash handling, push, maps and Koin, then creates the
 * lazy helpers it needs up front. Repositories are resolved lazily, either through Koin inject or
 * through initializer objects passed to lazy, so each is built on its first read. Mutable session
 * state (login, status, timestamps, current device location) lives in plain properties that
 * screens and services read and write directly through App.instance. Setting deviceLocation fans
 * the new value out to DeviceListeners, and MQTT duplicate checks are delegated to one
 * MqttSetFilter. Logout paths call resetSession and stop services before starting the splash
 * screen.
 */
package com.rallavex.pawfit

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.preference.PreferenceManager
import com.danikula.videocache.HttpProxyCacheServer
import com.rallavex.base.application.BaseApp
import com.rallavex.base.utils.AppLog
import com.rallavex.gmap.GMapIniter
import com.rallavex.imap.MapLog
import com.rallavex.pawfit.common.impl.ListenersImpl
import com.rallavex.pawfit.common.interfaces.Listeners
import com.rallavex.pawfit.common.util.AutoSizeUtils
import com.rallavex.pawfit.common.util.BleAudioUploadHolder
import com.rallavex.pawfit.common.util.CacheImageLoaderManager
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.common.util.CrashUtils
import com.rallavex.pawfit.common.util.FileLog
import com.rallavex.pawfit.common.util.IMqttSetFilter
import com.rallavex.pawfit.common.util.LangUtils
import com.rallavex.pawfit.common.util.MqttSetFilter
import com.rallavex.pawfit.common.util.P3PowerSaveModeNotificationManager
import com.rallavex.pawfit.common.util.P3UpgradeSuccessManager
import com.rallavex.pawfit.common.util.PendingIntentCodeGenerator
import com.rallavex.pawfit.common.util.PermissionUtils
import com.rallavex.pawfit.common.util.StepUpdateChecker
import com.rallavex.pawfit.common.util.glide.GlideUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.cancelToast
import com.rallavex.pawfit.ext.isMainProcess
import com.rallavex.pawfit.mvp.ShareBox
import com.rallavex.pawfit.mvp.holder.AppKeepBleScanner
import com.rallavex.pawfit.mvp.holder.AppShortcutsManager
import com.rallavex.pawfit.mvp.holder.BlueToothLocationHolder
import com.rallavex.pawfit.mvp.holder.BugReportTools
import com.rallavex.pawfit.mvp.holder.IAppShortcutsManager
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.holder.NeoP3BleManager
import com.rallavex.pawfit.mvp.holder.PetRequestActivityHolder
import com.rallavex.pawfit.mvp.holder.PointRecordPushHolder
import com.rallavex.pawfit.mvp.holder.ScanBluetoothHolder
import com.rallavex.pawfit.mvp.holder.ScanWifiHolder
import com.rallavex.pawfit.mvp.holder.ThirdPartLogin
import com.rallavex.pawfit.mvp.holder.UploadMobileLocHolder
import com.rallavex.pawfit.mvp.holder.UserOnlineStatusHolder
import com.rallavex.pawfit.mvp.holder.VersionAction
import com.rallavex.pawfit.mvp.holder.ViewModelHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AlexAuthData
import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.FuncRequestAction
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.PhoneWifiList
import com.rallavex.pawfit.mvp.model.jsonbean.PushAction
import com.rallavex.pawfit.mvp.model.jsonbean.SsidLocation
import com.rallavex.pawfit.mvp.model.jsonbean.UrlExtras
import com.rallavex.pawfit.mvp.model.jsonbean.WorkerTask
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.WifiRepository
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataRepository
import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedRepository
import com.rallavex.pawfit.mvp.model.source.feedback.FeedbackRepository
import com.rallavex.pawfit.mvp.model.source.guide.walk.WalkGuideDataRepository
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.point.PointDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.activity.BaseSplashActivity
import com.rallavex.pawfit.mvp.ui.holder.PetAgreeNotificationManager
import com.rallavex.pawfit.mvp.ui.holder.PetInviteeNotificationManager
import com.rallavex.pawfit.mvp.ui.holder.ShareLocationNotificationManager
import com.rallavex.pawfit.mvp.ui.view.DarkUtils
import com.rallavex.pawfit.notification.NotificationChannelCreator
import com.rallavex.pawfit.service.BaseAppMessageService
import com.rallavex.pawfit.service.FirebaseMessageProxy
import com.rallavex.pawfit.service.HomeWifiService
import com.rallavex.pawfit.service.HomeWifiUploadService
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.service.TimeOutService
import com.rallavex.pawfit.source.FlavorsSources
import com.rallavex.pawfit.source.PushService
import com.rallavex.pawfit.value.ConstValue
import com.rallavex.pawfit.value.IConstValue
import io.reactivex.plugins.RxJavaPlugins
import java.util.AbstractCollection
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.osmdroid.config.Configuration
import unnamed.CompanionUserHolder

class App : BaseApp(), IMqttSetFilter {

    /**
     * One filter instance backs all three IMqttSetFilter overrides, so its duplicate-tracking
     * state is shared for the life of the process.
     */
    private val mqttFilter: MqttSetFilter = MqttSetFilter()

    /**
     * Koin's inject is lazy; these properties resolve on first read, so on the main-process path
     * they may be read only after startKoin in onCreate has run.
     */
    val userDataRepository: UserDataRepository by inject()
    val appDataRepository: AppDataRepository by inject()
    /**
     * The Inject* objects serve as the lazy initializer, so each repository is created on first
     * access and then cached.
     */
    val petDataRepository: PetDataRepository by lazy(InjectPetDataRepository(this, null, null))
    val badgeDataRepository: BadgeDataRepository by lazy(InjectBadgeDataRepository(this, null, null))
    val trackDataRepository: TrackDataRepository by lazy(InjectTrackDataRepository(this, null, null))
    val firebaseMessageProxy: FirebaseMessageProxy by lazy(InjectFirebaseMessageProxy(this, null, null))
    val messageDataRepository: MessageDataRepository by lazy(InjectMessageDataRepository(this, null, null))
    val recordDataRepository: RecordDataRepository by lazy(InjectRecordDataRepository(this, null, null))
    val safeZoneDataRepository: SafeZoneDataRepository by lazy(InjectSafeZoneDataRepository(this, null, null))
    val petBreedRepository: PetBreedRepository by inject()
    val pawfitWalkDataRepository: PawfitWalkDataRepository by inject()
    val neoSafetyZoneDataRepository: NeoSafetyZoneDataRepository by inject()
    val pointDataRepository: PointDataRepository by inject()
    val neoPaymentDataRepository: NeoPaymentDataRepository by inject()
    val paymentDataRepository: PaymentDataRepository by inject()
    val walkGuideDataRepository: WalkGuideDataRepository by inject()
    val p3TrackerRepository: P3TrackerRepository by inject()
    val tripDataRepository: TripDataRepository by inject()
    val activityDataRepository: ActivityDataRepository by inject()
    val feedbackRepository: FeedbackRepository by inject()
    val wifiRepository: WifiRepository by inject()
    val bindPetDataRepository: BindPetDataRepository by lazy(InjectBindPetDataRepository(this, null, null))
    val permissionUtils: PermissionUtils by lazy(InjectPermissionUtils(this, null, null))
    val flavorsSources: FlavorsSources by lazy(InjectFlavorsSources(this, null, null))

    val shareBox: ShareBox = ShareBox()

    val petAgreeNotificationManager: PetAgreeNotificationManager by lazy {
        PetAgreeNotificationManager(applicationContext)
    }

    val userOnlineStatusHolder: UserOnlineStatusHolder by lazy {
        UserOnlineStatusHolder(this)
    }

    val p3PowerSaveModeNotificationManager: P3PowerSaveModeNotificationManager by lazy {
        P3PowerSaveModeNotificationManager(this)
    }

    val p3UpgradeSuccessManager: P3UpgradeSuccessManager by lazy {
        P3UpgradeSuccessManager(this)
    }

    val petInviteeNotificationManager: PetInviteeNotificationManager by lazy {
        PetInviteeNotificationManager(this)
    }

    val shareLocationNotificationManager: ShareLocationNotificationManager by lazy {
        ShareLocationNotificationManager(this)
    }

    val pointRecordPushHolder: PointRecordPushHolder by lazy {
        PointRecordPushHolder()
    }

    val scanBluetoothHolder: ScanBluetoothHolder by lazy {
        ScanBluetoothHolder()
    }

    val stepUpdateChecker: StepUpdateChecker by lazy {
        StepUpdateChecker()
    }

    val blueToothLocationHolder: BlueToothLocationHolder by lazy {
        BlueToothLocationHolder()
    }

    val appHolder: AppHolder by lazy {
        AppHolder()
    }

    val workerTasks: LinkedList<WorkerTask> = LinkedList()

    var mapType: MapType = MapType.GMAP

    val lifeCycleCallbacks: AppActivityLifeCycleCallbacks by lazy {
        AppActivityLifeCycleCallbacks(this)
    }

    val idSet: HashSet<Long> = HashSet()

    val darkUtils: DarkUtils by lazy {
        DarkUtils(this)
    }

    val phoneWifiList: PhoneWifiList = PhoneWifiList()

    val deviceLocations: MutableList<DeviceLocation> = ArrayList()

    private val funcRequests: MutableList<FuncRequestAction> = ArrayList()

    val deviceListeners: DeviceListeners = DeviceListeners()

    val pendingIntents: HashMap<String, Intent> = HashMap()

    val bleAudioUploadHolder: BleAudioUploadHolder = BleAudioUploadHolder()

    val shortcutsManager: IAppShortcutsManager by lazy {
        AppShortcutsManager(this)
    }

    val uploadMobileLocHolder: UploadMobileLocHolder by lazy {
        UploadMobileLocHolder(this)
    }

    val companionUserHolder: CompanionUserHolder by lazy {
        CompanionUserHolder(this)
    }

    val scanWifiHolder: ScanWifiHolder by lazy {
        ScanWifiHolder(this, this)
    }

    val viewModelHolder: ViewModelHolder = ViewModelHolder()

    val petRequestActivityHolder: PetRequestActivityHolder by lazy {
        PetRequestActivityHolder()
    }

    /**
     * The cache limit is 200 × 1024 × 1024 = 209,715,200 bytes; the 200L literal keeps the product
     * in Long arithmetic. The server is built only when first used.
     */
    val httpProxy by lazy {
        HttpProxyCacheServer.Builder(this)
            .maxCacheSize(200L * 1024 * 1024)
            .build()
    }

    private val pendingIntentCodeGenerator: PendingIntentCodeGenerator = PendingIntentCodeGenerator()

    /**
     * Set once at construction and stamped again in onCreate in the main process; only this class
     * can change it.
     */
    var startTime: Long = System.currentTimeMillis()
        private set

    val cacheImageLoader: CacheImageLoaderManager = CacheImageLoaderManager()

    val p3BleManager: IP3BleManager by lazy {
        NeoP3BleManager(this)
    }

    private val ssidLocations: MutableList<SsidLocation> = ArrayList()

    val keepBleScanner: AppKeepBleScanner by lazy {
        AppKeepBleScanner(this)
    }

    override val bugReportTools: BugReportTools by lazy {
        BugReportTools(this)
    }

    /**
     * ThirdPartLoginFactory is the lazy initializer; onCreate calls init on the result only when
     * alwaysAllow() is true or recording is disabled.
     */
    val thirdPartLogin: ThirdPartLogin by lazy(ThirdPartLoginFactory)

    /**
     * Both parameters are optional; with no context the activity is started from the application
     * itself. userRecord is cleared first, so the splash flow starts without a signed-in user
     * record.
     */
    fun restartApp(
        context: Context? = null,
        onCreate: ((Intent) -> Unit)? = null
    ) {
        AppLog.infoApp("restartApp")
        userRecord = null
        val targetContext = context ?: this
        targetContext.startActivity(
            BaseSplashActivity.createIntentWithCallback(this, false, callback = onCreate)
        )
    }

    /**
     * All three overrides pass straight through to mqttFilter; no extra state is kept here.
     */
    override fun isNewMessage(sessionId: Long, seqNo: Int, receiveMs: Long): Boolean {
        return mqttFilter.isNewMessage(sessionId, seqNo, receiveMs)
    }

    override fun markSeqHandled(sessionId: String?, seqNo: Int, receiveMs: Long) {
        mqttFilter.markSeqHandled(sessionId, seqNo, receiveMs)
    }

    override fun isSeqHandled(sessionId: String?): Boolean {
        return mqttFilter.isSeqHandled(sessionId)
    }

    /**
     * The list itself is the lock, so adds and takeSsidLocations cannot interleave.
     */
    fun addSsidLocations(newSsidLocations: Collection<SsidLocation>) {
        synchronized(ssidLocations) {
            ssidLocations.addAll(newSsidLocations)
        }
    }

    // Returns the collected SSID locations and empties the buffer.
    fun takeSsidLocations(): List<SsidLocation> {
        val snapshot: List<SsidLocation>
        // The copy and the clear happen under one lock, so an add from another thread lands either
        // in this snapshot or in the next one; none is lost or returned twice.
        synchronized(ssidLocations) {
            snapshot = ssidLocations.toList()
            ssidLocations.clear()
        }
        return snapshot
    }


    var authData: AlexAuthData? = null


    var pushAction: PushAction? = null

    var appStatus: AppStatus = AppStatus.KILL

    var isKeepAlive: Boolean = false





    var lastTimestamp: Long = 0

    var isForeground: Boolean = false

    var userRecord: UserRecord? = null

    var isLoggedIn: Boolean = false

    val phoneWifiSsids: Set<String>
        get() = phoneWifiList.getSsids()

    var idleStart: Long = 0

    var lastAccess: Long = 0

    var lastLocate: Long = 0

    /**
     * Listeners are invoked synchronously on the thread doing the assignment, in the order the
     * listener collection yields them. Assigning null stores null but notifies nobody.
     */
    var deviceLocation: DeviceLocation? = null
        set(value) {
            field = value
            if (value != null) {
                for (listener in deviceListeners.listeners) {
                    listener(value)
                }
            }
        }

    var lastSyncMillis: Long = 0

    var isMapSwitch: Boolean = false

    var isTrackingEnabled: Boolean = false

    var syncTime: Long = 0









    /**
     * This does nothing unless isLoggedIn is true. The session is reset before the services stop,
     * and the splash screen is then started with finish = true.
     */
    fun backToLogin(resetLogin: Boolean = false) {
        if (!this.isLoggedIn) return
        AppLog.infoApp("backToLogin")
        resetSession()
        // stopService on a service that is not running simply returns false, so all five calls are
        // made whatever state the services are in.
        stopService(TimeOutService.createIntent(this))
        stopService(HomeWifiUploadService.createIntent(this))
        stopService(BaseAppMessageService.newIntent(this))
        stopService(HomeWifiService.Companion.newIntent(this))
        stopService(MqttService.Companion.newIntent(this))
        startActivity(
            BaseSplashActivity.createIntentWithCallback(
                this,
                isFinishAll = true,
                isStartLogin = true,
                isOutOfSession = resetLogin
            )
        )
    }

    /**
     * This clears only step checking and sync state. isLoggedIn and userRecord are left as they are.
     */
    fun resetSession() {
        stepUpdateChecker.clearAll()
        lastTimestamp = 0
        syncTime = 0
        isTrackingEnabled = false
    }


    /**
     * The answer comes entirely from the lifecycle callbacks' hasInviteePage check for the given
     * id.
     */
    fun isAllowedAt(target: Long): Boolean = lifeCycleCallbacks.hasInviteePage(target)

    /**
     * Unlike backToLogin, this has no isLoggedIn check and stops only MqttService. The null and true
     * arguments are passed by position to createIntentWithCallback.
     */
    fun logoutAndRestart() {
        resetSession()
        stopService(MqttService.Companion.newIntent(this))
        startActivity(
            BaseSplashActivity.createIntentWithCallback(
                this,
                null,
                true
            )
        )
    }



    fun stopMqttService() {
        stopService(MqttService.Companion.newIntent(this))
    }


    /**
     * Guarded by the App instance lock, so concurrent callers always get distinct values. The
     * counter starts at 0 and is not persisted: the first call after each process start returns 1,
     * the second 2. Past Int.MAX_VALUE the increment wraps to a negative number.
     */
    @Synchronized
    fun incrementCounter(): Int {
        val value = counter + 1
        counter = value
        return value
    }



    /**
     * The generator is reset in onCreate, so codes restart from its initial value on each
     * main-process start.
     */
    fun nextPendingIntentCode(): Int = pendingIntentCodeGenerator.nextCode()

    /** incrementCounter, restartApp, isLoggedIn (set while an activity is started) and the NORMAL status under the names callers use. */
    fun nextNotificationId(): Int = incrementCounter()

    /**
     * Calls restartApp with its defaults: started from the application context, with no onCreate
     * callback.
     */
    fun restart() = restartApp()

    fun isAppForeground(): Boolean = isLoggedIn

    /**
     * onCreate sets appStatus to KILL, so this stays false until other code sets NORMAL.
     */
    fun isReady(): Boolean = appStatus == AppStatus.NORMAL

    /**
     * Returns the backing list itself, not a copy, so callers that add or remove entries change
     * funcRequests directly.
     */
    val allFuncRequest: MutableList<FuncRequestAction>
        get() = funcRequests


    companion object {
        /**
         * Assigned only in the main process in onCreate; reading it earlier or in another process
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        var initialized: Boolean = false

        /**
         * Runs block with instance as receiver, so it has the same precondition as instance.
         */
        inline fun <T> useApp(block: App.() -> T): T = instance.block()

        val appContext: Context
            get() = context

        fun getApp(): App = instance

        /** The signed-in user of the running app, as AppUser reads and sets it. */
        var userRecord: UserRecord?
            get() = instance.userRecord
            set(value) {
                // Writes through to the instance property, so App.userRecord and
                // instance.userRecord are always the same value.
                instance.userRecord = value
            }
    }

    private var counter: Int = 0

    var urlExtras: UrlExtras? = null

    var pushCount: Int = 0

    var taskCount: Int = 0

    var pendingCode: Int? = null

    override fun onCreate() {
        super.onCreate()
        // Set in every process before the main-process check, so true here does not imply that
        // instance or context has been assigned.
        initialized = true
        if (isMainProcess) {
            instance = this
            context = applicationContext
        }
        // AppLog.init runs in every process; everything after this is main-process only.
        AppLog.init()
        if (isMainProcess) {
            // the point queue, register and the BLE manager below are created or started once per
            // main-process start.
            startTime = System.currentTimeMillis()
            pendingIntentCodeGenerator.resetCounter()
            // Cases: with alwaysAllow() true, push init is skipped and release plus openMap run.
            // With it false and recording enabled, only init runs. With it false and recording
            // disabled, push is initialised and then released at once.
            if (!alwaysAllow()) {
                PushService.init(this)
            }
            if (alwaysAllow() || !RecordDataRepository.isRecordEnabled()) {
                PushService.release(this)
                ConstValue.openMap(this, IConstValue.amapSdkTag)
            }
            // Map module log lines are forwarded to AppLog with their first two arguments dropped.
            MapLog.logger = { _, _, message -> AppLog.infoApp(message) }
            FileLog.cleanOldLogs()
            // Old log files are cleaned before the sink is attached, so lines logged from here on
            // are not removed by this cleanup.
            AppLog.logListener = FileLogSink
            // Every main-process start begins as KILL with no user record, whatever the previous
            // run left behind.
            appStatus = AppStatus.KILL
            userRecord = null
            // Replaces the default handler from here on; a crash in the earlier steps of onCreate
            // goes to whatever handler was set before.
            Thread.setDefaultUncaughtExceptionHandler(CrashUtils(this))
            if (!RecordDataRepository.isRecordEnabled()) {
                bugReportTools.flush()
            }
            // androidFileProperties loads Koin properties from the app's assets. The module list
            // joins both module arrays with the spread operator, and injected repositories become
            // readable only after this block.
            startKoin {
                androidLogger(Level.DEBUG)
                androidContext(this@App)
                this.androidFileProperties()
                modules(listOf(*getModules(this@App), *getAllModules()))
            }
            // When the app comes to the front, lastAccess is stamped and the keep-alive BLE scan
            // is started; when it goes to the back, any toast on screen is cancelled.
            lifeCycleCallbacks.frontEndListener = { foreground ->
                if (foreground) {
                    lastAccess = System.currentTimeMillis()
                    keepBleScanner.startScan()
                } else {
                    this@App.cancelToast()
                }
            }
            AppLog.infoApp("current app version = 3.4.7, ostype = " + VersionAction.getOsType())
            // feedbackRepository is the first Koin-injected property read here, which is why this
            // comes after startKoin.
            feedbackRepository.incrementEnterAppCount()
            LangUtils.applyLanguage(this)
            GlideUtils.init(this)
            AutoSizeUtils.initAutoSize(this)
            if (alwaysAllow() || !RecordDataRepository.isRecordEnabled()) {
                thirdPartLogin.init(this)
            }
            NotificationChannelCreator.createChannels()
            // Reading these lazy holders creates them here, at startup, instead of on first use
            // elsewhere.
            pointRecordPushHolder.start()
            scanBluetoothHolder.register(this)
            // With an error handler set, RxJava prints errors it cannot deliver instead of passing
            // them to the uncaught-exception handler and crashing the process.
            RxJavaPlugins.setErrorHandler { t -> t.printStackTrace() }
            // The osmdroid configuration loads on an IO thread under a fresh, unparented Job, so
            // onCreate does not wait. The later steps, including GMapIniter.init, may run before
            // the load completes.
            CoroutineScope(Job() + Dispatchers.IO).launch {
                val config = Configuration.getInstance()
                config.load(this@App, PreferenceManager.getDefaultSharedPreferences(this@App))
            }
            darkUtils.loadState()
            GMapIniter.init(this)
            // Touching the lazy property creates the BLE manager up front.
            p3BleManager
            ConstValue.init(this)
            // Any Throwable from reading or writing the session key is swallowed, so startup
            // continues even if the record store fails.
            try {
                if (recordDataRepository.getSessionKey() != "30407") {
                    recordDataRepository.setSessionKey("30407")
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Android throws IllegalArgumentException when the connection is not registered; swallowing it
     * makes a second or stray unbind a no-op.
     */
    override fun unbindService(connection: ServiceConnection) {
        try {
            super.unbindService(connection)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Holds no state of its own; every call goes to one ListenersImpl, and listeners exposes that
     * implementation's collection directly.
     */
    class DeviceListeners : Listeners<(DeviceLocation) -> Unit> {
        private val delegate: ListenersImpl<(DeviceLocation) -> Unit> = ListenersImpl()

        override fun clearListeners() {
            delegate.clearListeners()
        }

        override fun addListener(listener: (DeviceLocation) -> Unit) {
            delegate.addListener(listener)
        }

        override fun removeListener(listener: (DeviceLocation) -> Unit) {
            delegate.removeListener(listener)
        }

        override val listeners: AbstractCollection<(DeviceLocation) -> Unit>
            get() = delegate.listeners
    }

    /** Leaves the app on the second back press: the task of the activity in front is finished. */
    fun exitApp() {
        // A safe call: if no activity is resumed, nothing happens.
        lifeCycleCallbacks.getResumedActivity()?.finishAffinity()
    }

    /** Settings the screens keep on this device between runs. */
    val pref: Pref by lazy { Pref(SecurelyDataHolder.forPet()) }

    /**
     * Each property reads and writes the holder directly under its key; weightChart is 1 when
     * nothing has been stored yet.
     */
    class Pref(private val holder: SecurelyDataHolder) {
        /** The weight screen's chart tab: 0 week, 1 month, 2 year. */
        var weightChart: Int
            get() = holder.getInt("weight_chart", 1)
            set(value) = holder.putInt("weight_chart", value)
    }
}
