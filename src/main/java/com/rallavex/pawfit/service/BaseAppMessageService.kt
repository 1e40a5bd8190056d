/*
 * Fetches the signed-in user's pending app messages page by page on the IntentService worker
 * thread, then sorts them by type and reacts to each kind: pet sharing, location sharing, friend
 * requests, friend accessibility, tracker messages and pet binding. onHandleIntent pulls pages
 * through the user repository starting at the stored message id and hands the whole batch to
 * handleAppMessages. It then passes the highest id seen to the repository and always posts
 * HandleMessageFinishMsg. Each handler re-reads the current user, updates user state or
 * repositories with blocking calls, then starts activities, shows notifications or posts EventBus
 * messages depending on app.isLoggedIn. The running flag is set in onCreate and cleared in
 * onDestroy, and it is checked between steps so that later steps are skipped once it turns false.
 */
package com.rallavex.pawfit.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessageResult
import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.jsonbean.BindPetMessage
import com.rallavex.pawfit.mvp.model.jsonbean.BindPetUidAndTid
import com.rallavex.pawfit.mvp.model.jsonbean.FriendAccessibleMessage
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.model.jsonbean.RevokeAuthMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.activity.AcceptBindPetActivity
import com.rallavex.pawfit.mvp.ui.activity.FriendRequestActivity
import com.rallavex.pawfit.mvp.ui.activity.InviteePetProfileActivity
import com.rallavex.pawfit.mvp.ui.activity.LocationShareByFriendActivity
import com.rallavex.pawfit.mvp.ui.activity.PetShareEnsureActivity
import com.rallavex.pawfit.mvp.ui.messenger.HandleMessageFinishMsg
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationRemoveMessage
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationStatusRefreshMessage
import com.orhanobut.logger.Logger
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * IntentService delivers intents one at a time on a single worker thread, which is why the
 * handlers below can block on Rx streams without further threading.
 */
abstract class BaseAppMessageService : IntentService("AppMessage") {

    /**
     * True from onCreate until onDestroy unless a subclass changes it through setRunning; the
     * handlers read it through isRunning between steps and return early when it is false.
     */
    private var running: Boolean = false

    /**
     * Resolved on first use from App.instance, so the application object must exist before any
     * handler runs.
     */
    internal val app: App by lazy { App.instance }

    /**
     * The JvmName renames the generated getter of this delegated property so it does not share a
     * JVM signature with the getUserRepository() function declared below.
     */
    @get:JvmName("userRepositoryLazy")
    private val userRepository: UserDataRepository by app.inject()
    /**
     * Injected lazily through Koin from the application context, so the lookup happens on first
     * access rather than at construction.
     */
    internal val walkRepository: PawfitWalkDataRepository by app.inject()
    @get:JvmName("messageRepositoryLazy")
    private val messageRepository: MessageDataRepository by app.inject()

    /**
     * Nullable, and read again from the application on every access; handleMqttLikeMessage uses a
     * safe call, so tracker messages are only logged when no proxy is set.
     */
    protected val firebaseMessageProxy: FirebaseMessageProxy?
        get() = app.firebaseMessageProxy

    companion object {
        const val TAG = "AppMessageService"
        /**
         * Holds the live service between onCreate and onDestroy so other code can reach it; it is
         * null at any other time.
         */
        private var instance: BaseAppMessageService? = null

        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Targets the AppMessageService class rather than this abstract base, and uses the
            // application context so the intent does not keep a caller's context alive.
            return Intent(context.applicationContext, AppMessageService::class.java)
        }

        fun getInstance(): BaseAppMessageService? {
            return instance
        }

        fun setInstance(instance: BaseAppMessageService?) {
            this.instance = instance
        }
    }


    /**
     * Marks the service as running and publishes it as the instance before any intent is handled.
     */
    override fun onCreate() {
        super.onCreate()
        running = true
        Logger.t(TAG).e("onCreate")
        setInstance(this)
    }

    /**
     * Clears the instance and the running flag before the superclass tears down, so handlers still
     * in progress see isRunning() as false at their next check.
     */
    override fun onDestroy() {
        setInstance(null)
        running = false
        Logger.t(TAG).e("onDestroy")
        super.onDestroy()
    }


    /**
     * Runs on the worker thread. Messages are fetched only when a user is signed in, the intent is
     * non-null and the service is running; the finish time and the finish event at the end are
     * reached in every case.
     */
    override fun onHandleIntent(intent: Intent?) {
        val user = getUserRecord()
        if (user != null && intent != null) {
            Logger.t(TAG).i("ready handler message")
            if (running) {
                try {
                    // request messages
                    val allMessages = ArrayList<AppMessage>()
                    // Ends up holding the id of the last message of the last non-empty page, or
                    // stays null when the first page is empty.
                    var maxId: Long? = null
                    // Paging starts from the id stored in the user's settings, so only messages
                    // after the last saved position are requested.
                    var startIndex = user.userSettingRecord.msgId
                    // Example: stored id 100, first page ids 101..120 with total 5, so startIndex
                    // becomes 120 and the loop asks again; the next page is empty, so it stops
                    // with maxId 120.
                    while (true) {
                        val result: AppMessageResult =
                            getUserRepository().requestAppMessage(user, startIndex).blockingFirst()
                        try {
                            // An empty page ends paging; an exception while reading the page also
                            // ends it, keeping whatever was collected so far.
                            if (result.messages.isEmpty()) {
                                break
                            }
                            allMessages.addAll(result.messages)
                            // Takes the id of the last element in page order, not the numeric
                            // maximum, so it relies on the server returning ascending ids.
                            maxId = result.messages.map { it.id }.lastOrNull()
                        } catch (e: Exception) {
                            break
                        }
                        try {
                            AppLog.debugTagged(
                                TAG,
                                "queryNewAppMessages: id = $startIndex, max = $maxId, total = ${result.total}, size = ${allMessages.size}"
                            )
                            // Advancing the start id to the last id received moves the request to
                            // the next page; without it the same page would be fetched forever.
                            maxId?.apply { startIndex = this }
                            // A total of zero or less means nothing remains after this page, which
                            // saves one extra request.
                            if (result.total <= 0) {
                                break
                            }
                        } catch (e: Exception) {
                            break
                        }
                    }
                    // handle messages
                    handleAppMessages(allMessages)
                    Logger.t(TAG).i("finish requestMessage, id = $startIndex")
                    // Only reached when fetching and handling did not throw, so a failed run
                    // leaves lastSyncMillis unchanged.
                    app.lastSyncMillis = System.currentTimeMillis()

                    //save last message id
                    maxId?.apply {
                        // The repository call happens only when the new id is ahead of the stored
                        // one, and blockingForEach waits until its stream completes.
                        if (this > user.userSettingRecord.msgId) {
                            getUserRepository().removeUserBinding(user, this)
                                .blockingForEach { }
                        }
                    }
                    Logger.t(TAG).i("finish saveMessageId, id = $maxId")

                } catch (e: Throwable) {
                    Logger.t(TAG).e("handler message: " + e.message)
                }
            }
        }
        // Re-reads the current user instead of reusing the one from the start, and the finish
        // event is posted even when nothing was fetched, so listeners always learn that a pass
        // ended.
        getUserRecord()?.lastHandleMessageFinishTime = System.currentTimeMillis()
        EventBus.getDefault().post(HandleMessageFinishMsg())
    }

    /**
     * Hook for subclasses; it receives every tracker message group built in handleMqttLikeMessage,
     * including groups whose MSG value had no built-in handling.
     */
    protected open fun onMessageGroups(msgGroups: Map<String, List<Map<String, String>>>) {}

    /**
     * Returns without doing anything when no user is signed in. Messages are grouped by their
     * numeric type, and each known type's content string is parsed into its own model before
     * reaching the matching handler.
     */
    private fun handleAppMessages(list: List<AppMessage>) {
        getUserRecord() ?: return
        val act: AppMessage.() -> Int? = {
            type
        }
        // Messages with a null type form their own group, which no branch below reads.
        val groups = list.groupBy(act)
        // Each type is handled in its own runSafely block, in a fixed order: pet share, share
        // location, friend request, friend accessible, tracker messages, then pet binding.
        runSafely {
            groups[Constants.MsgType.PET_SHARE]?.let { messages ->
                handlePetShareMessages(messages.map {
                    GsonsHolder.gson.fromJson(it.content, PetShareMessage::class.java)
                })
            }
        }
        runSafely {
            groups[Constants.MsgType.SHARE_LOCATION]?.let { messages ->
                handleShareLocationMessage(messages.map {
                    GsonsHolder.gson.fromJson(it.content, ShareLocationMsg::class.java)
                })
            }
        }
        runSafely {
            groups[Constants.MsgType.FRIEND_REQUEST]?.let { messages ->
                handleFriendRequestMessages(messages.map {
                    GsonsHolder.gson.fromJson(it.content, FriendRequestMessage::class.java)
                })
            }
        }
        runSafely {
            groups[Constants.MsgType.FRIEND_ACCESSIBLE]?.let { messages ->
                handleFriendAccessibleMessages(messages.map {
                    GsonsHolder.gson.fromJson(it.content, FriendAccessibleMessage::class.java)
                })
            }
        }
        // Tracker messages are passed unparsed, because handleMqttLikeMessage parses each content
        // string as a generic string map itself.
        runSafely {
            groups[Constants.MsgType.MQTT_LIKE]?.let { messages ->
                handleMqttLikeMessage(messages)
            }
        }
        runSafely {
            groups[Constants.MsgType.BINDING_PET]?.let { messages ->
                handleBindPetMessage(messages.map {
                    GsonsHolder.gson.fromJson(it.content, BindPetMessage::class.java)
                })
            }
        }
    }

    protected fun getUserRepository(): UserDataRepository {
        return userRepository
    }

    /**
     * Drops as many leading characters as i has decimal digits and parses the rest. Example: i =
     * 12, seq = "12345" gives "345", which is 345. A remainder that is empty or not a number
     * throws NumberFormatException.
     */
    protected fun parseSequenceId(i: Int, seq: String): Long {
        return seq.substring(i.toString().length).toLong()
    }

    /**
     * Pairs a host's uid with a friend's uid; as a data class it compares and hashes by both
     * values.
     */
    data class HostFriendKey(val uid: Long, val friendUid: Long)

    /**
     * Runs only when a user is signed in. Location-share messages are applied by state in the
     * order REQUEST, ACCEPTED, REMOVED, DECLINED, using the login user's share status as read once
     * at the start.
     */
    internal fun handleShareLocationMessage(list: List<ShareLocationMsg>) {
        var stopSharingByFriend = false
        val user = getUserRecord() ?: return
        /**
         * The friend list is reloaded first when flagged, so the stranger check on REQUEST
         * messages sees current friends; the call blocks until the first result arrives.
         */
        if (user.isNeedToRefreshFriends) {
            runSafely {
                suspendToObservable {
                    getWalkRepository().listFriends(user)
                }
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .blockingFirst()
            }
        }
        if (list.isNotEmpty()) {
            val locationShareNotificationManager = app.shareLocationNotificationManager
            AppLog.debug("handleShareLocationMessage ${list.size}")
            val myStatus: ShareLocationStatus.Status = user.shareLocationStatus.status
            // Groups by state while keeping the order in which each state first appears in the
            // batch.
            val typeMsgs = list.groupByTo(LinkedHashMap()) { it.state }

            // Counts ACCEPTED messages applied to the host; any non-zero count makes
            // ShareLocationDeviceService update its running state at the end.
            var pausedHostFriendSharingTimes = 0

            /**
             * Friend 收到通知
             */
            typeMsgs["REQUEST"]?.let {
                if (it.isNotEmpty()) {
                    it.forEach { shareLocationMsg ->
                        if (System.currentTimeMillis() - shareLocationMsg.time > 180000L) {
                            // past notification
                            return@forEach
                        }
                        // Requests whose host is not in the user's friend list are dropped.
                        if (user.findFriendByUid(shareLocationMsg.hostId) == null) {
                            // is stranger
                            return@forEach
                        }
                        // A user who is already a Friend in a share only reacts to requests naming
                        // them as the friend; a Host never reacts to requests.
                        val isLoginUserFriend = myStatus is ShareLocationStatus.Status.Friend
                        if (isLoginUserFriend) {
                            if (user.id != shareLocationMsg.friendId) {
                                return@forEach
                            }
                        }

                        val isLoginUserHost = myStatus is ShareLocationStatus.Status.Host
                        if (isLoginUserHost) {
                            return@forEach
                        }

                        // When logged in, the activity is started directly in a new task;
                        // otherwise a notification carries the same screen through a one-shot
                        // immutable PendingIntent.
                        if (app.isLoggedIn) {
                            val intent = LocationShareByFriendActivity.createNewTaskIntent(
                                app, shareLocationMsg, isLoginUserFriend
                            )
                            app.startActivity(intent)
                        } else {
                            // Each notification gets a new id, which is then stored per message so
                            // a later REMOVED message for the same share can cancel it.
                            val notifyId = app.nextNotificationId()
                            val intent = LocationShareByFriendActivity.createIntent(
                                app, shareLocationMsg, isLoginUserFriend
                            )
                            val pendingIntent = PendingIntent.getActivity(
                                app, app.nextPendingIntentCode(), intent,
                                withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
                            )
                            val notification = NotificationCompat.Builder(
                                this@BaseAppMessageService,
                                "app_msg_channel"
                            )
                                .setSmallIcon(R.drawable.ic_notification_icon)
                                .setContentTitle(getString2(R.string.app_name))
                                .setContentText(
                                    String.format(
                                        getString2(R.string.content_location_share_by_friend),
                                        shareLocationMsg.name
                                    )
                                )
                                .setAutoCancel(true)
                                .setContentIntent(pendingIntent)
                                .build()
                            val nm: NotificationManager =
                                app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            nm.notify(notifyId, notification)
                            // The stored id is what cancelNotification uses in the REMOVED branch
                            // below.
                            locationShareNotificationManager.saveNotificationId(
                                shareLocationMsg, notifyId
                            )
                        }
                    }
                }
            }

            /**
             * Host已经被Friend接受了
             */
            val hostStatus = myStatus is ShareLocationStatus.Status.Host
            typeMsgs["ACCEPTED"]?.let { list ->
                if (hostStatus && list.isNotEmpty()) {
                    list.forEach { msg ->
                        if (msg.hostId == user.id) {
                            // The cast holds because this branch only runs when the status read at
                            // the start was Host.
                            val host = myStatus as ShareLocationStatus.Status.Host
                            host.startSharing(msg.friendId)
                            host.setPaused(msg.friendId, msg.isAccessibleToHost)
                            // Incremented once per accepted message aimed at this host, whatever
                            // isAccessibleToHost says.
                            pausedHostFriendSharingTimes++
                        }
                    }
                }
            }

            /**
             * Friend决定不分享了
             */
            typeMsgs["REMOVED"]?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { msg ->
                        if (myStatus is ShareLocationStatus.Status.Friend) {
                            // Only a Friend whose current host matches the message and who is the
                            // removed friend has their status reset; myStatus keeps the object
                            // read before the reset.
                            if (myStatus.host.uid == msg.hostId && msg.friendId == user.id) {
                                user.shareLocationStatus.resetStatus()
                                stopSharingByFriend = true
                            }
                        }

                        // Cancels any stored notification for the message whoever the user is, so
                        // a stale invitation does not stay in the tray.
                        locationShareNotificationManager.cancelNotification(msg)

                        if (msg.friendId == user.id) {
                            EventBus.getDefault().post(
                                ShareLocationRemoveMessage(msg.hostId)
                            )
                        }
                    }
                }
            }

            /**
             * Friend拒绝走路分享
             * 如果是Host, 则收到拒绝自己的信息.
             */
            val declinedFriends = ArrayList<WalkFriendRecord>()
            // Declines only matter to a Host; stopShareFriend returns the removed friend record or
            // null, and only the non-null records are collected.
            if (hostStatus) {
                typeMsgs["DECLINED"]?.let { list ->
                    if (list.isNotEmpty()) {
                        list.forEach { msg ->
                            if (msg.hostId == user.id) {
                                val status = myStatus as ShareLocationStatus.Status.Host
                                status.stopShareFriend(msg.friendId)
                                    ?.let { declined ->
                                        declinedFriends.add(declined)
                                    }
                            }
                        }
                    }
                }
            }

            // The refresh event is posted for every non-empty batch; the stop, decline and device
            // updates below follow only when their branch changed something.
            EventBus.getDefault().post(ShareLocationStatusRefreshMessage.INSTANCE)
            if (stopSharingByFriend) {
                // myStatus is Friend
                EventBus.getDefault().post(ShareLocationMessage("MsgFriendStopSharing"))
            }
            if (declinedFriends.isNotEmpty()) {
                EventBus.getDefault().post(ShareLocationMessage("MsgFriendDeclineSharing", obj = declinedFriends))
            }
            if (pausedHostFriendSharingTimes != 0) {
                ShareLocationDeviceService.updateRunningState()
            }
        }
    }

    /**
     * Runs only when a user is signed in. Pet-share messages are split into REQUEST (the user owns
     * the pet), ACCEPTED and REMOVED (the user is the invitee), and each group is then handled in
     * turn, with running checks in between.
     */
    @SuppressLint("CheckResult")
    internal fun handlePetShareMessages(list: List<PetShareMessage>) {
        val user = getUserRecord() ?: return
        val msgGroups = HashMap<String, ArrayList<PetShareMessage>>()
        fun addToGroup(state: String, message: PetShareMessage) {
            if (msgGroups[state] == null) {
                msgGroups[state] = ArrayList()
            }
            msgGroups[state]?.add(message)
        }
        // Any message owned by the user hits continue, so the invitee check only applies to
        // messages owned by someone else; any other state is dropped.
        for (message in list) {
            if (message.ownerId == user.id) {
                if (message.state == "REQUEST") {
                    addToGroup("REQUEST", message)
                }
                continue
            }
            if (message.inviteeId == user.id) {
                if (message.state == "ACCEPTED") {
                    addToGroup("ACCEPTED", message)
                    continue
                }
                if (message.state == "REMOVED") {
                    addToGroup("REMOVED", message)
                }
            }
        }
        if (!isRunning()) {
            return
        }
        msgGroups["REQUEST"]?.forEach {
            // Only skips a request where the user is also the invitee.
            if (it.inviteeId == user.id) {  // 被分享人
                return@forEach
            }
            // A plain return here leaves the whole method, so the ACCEPTED and REMOVED groups are
            // skipped too.
            if (!isRunning()) {
                return
            }
            // Requests for a pet id the user does not have are skipped.
            val pet = user.getPetsById(it.petId) ?: return@forEach
            val name = it.name
            val label = pet.name

            val intent = PetShareEnsureActivity.createNewTaskIntent(app.applicationContext, it)
            val title =
                String.format(getString2(R.string.pet_share_text), name, label)
            // While not logged in, a notification is shown using the pet id converted to an Int;
            // otherwise the confirmation screen opens at once.
            if (!app.isLoggedIn) {
                // 没有登录  发送Notification
                app.petAgreeNotificationManager
                    .showNotification(title, it.petId.toInt())
            } else {
                app.startActivity(intent)
            }
        }
        // distinctBy keeps the first message for each pet id, so repeated events for one pet are
        // handled once.
        val acceptedMessages = msgGroups["ACCEPTED"]?.distinctBy { it.petId }
        val removedMessages = msgGroups["REMOVED"]?.distinctBy { it.petId }
        if (!isRunning()) {
            return
        }
        // Marks the friend list for reloading, then for each removed share finds the matching
        // invitee pet and updates its pet flags with two false values, blocking until the stream
        // completes.
        if (!removedMessages.isNullOrEmpty()) {
            user.isNeedToRefreshFriends = true
            // 更新Pet

            removedMessages.forEach { message ->
                user.inviteePets.filter { it.pid == message.petId }
                    .firstOrNull()?.apply {
                        try {
                            getPetRepository().updatePetFlags(
                                user,
                                message.petId, false, false
                            )
                                .observeOnMainThread()
                                .doOnNext { petFlags ->
                                    if (!isRunning()) {
                                        // Skips only the reaction to this result; the remaining
                                        // removed messages are still processed.
                                        return@doOnNext
                                    }
                                    if (!app.isLoggedIn) {
                                        app.petInviteeNotificationManager.showPetShareMessage(
                                            message, name ?: ""
                                        )
                                    } else {
                                        val title: String = String.format(
                                            getString2(R.string.pet_share_remove_text), name
                                        )
                                        // The profile screen is only closed when the app reports
                                        // the pet id as allowed; the toast depends separately on
                                        // the message's notify flag.
                                        if (app.isAllowedAt(message.petId)) {
                                            val intent =
                                                InviteePetProfileActivity.createFinishIntent(
                                                    app.applicationContext, message.petId
                                                )
                                            app.startActivity(intent)
                                        }
                                        if (message.notify) {
                                            app.showInfoText(title, Toast.LENGTH_LONG)
                                        }
                                    }
                                }
                                .blockingForEach { }
                        } catch (e: Throwable) {
                            // a failed update for one pet does not stop the others
                        }
                    }

            }

        }
        if (!isRunning()) {
            return
        }
        // Accepted shares reload the invitee pets on the IO dispatcher, blocking until done;
        // errors are only logged.
        if (!acceptedMessages.isNullOrEmpty()) {
            user.isNeedToRefreshFriends = true
            try {
                rxSingle(Dispatchers.IO) {
                    getPetRepository().getInviteePets(user)
                }
                    .blockingGet()
                Logger.t(TAG).i("getInviteePets finish")
            } catch (e: Throwable) {
                Logger.t(TAG).e("accept pet message: " + e.message)
            }
        } else {
            // Runs whenever no ACCEPTED message arrived, including batches that only contained
            // removals.
            app.shortcutsManager.reset()
        }
    }

    /**
     * Runs only when a user is signed in. Pet-binding messages are filtered, reduced to the latest
     * per owner and tracker, split into REQUEST and REMOVED for this user, and then applied:
     * removals revoke stored histories, requests open the accept screen.
     */
    internal fun handleBindPetMessage(list: List<BindPetMessage>) {
        val user = getUserRecord() ?: return
        val latestMessages = LinkedHashMap<BindPetUidAndTid, BindPetMessage>()
        val now = System.currentTimeMillis()
        for (message in list) {
            // Requests whose end time has passed are dropped.
            if (message.state == "REQUEST" && message.end < now) {
                continue
            }
            if (message.state == "REMOVED" && message.name == (user.email ?: "")) {
                continue
            }
            // Reads as (REMOVED and created before the last login) or (tracker not among the
            // user's pets): either case drops the message, whatever its state.
            if (message.state == "REMOVED" && message.createTime < user.lastLoginTime
                || user.findPetByTid(message.trackerId) == null
            ) {
                continue
            }
            // A later message for the same owner and tracker overwrites an earlier one, so only
            // the last survives; the map keeps the position of the first insert.
            latestMessages[BindPetUidAndTid(message.ownerId, message.trackerId)] = message
        }
        val msgGroups = HashMap<String, ArrayList<BindPetMessage>>()
        fun addToGroup(state: String, message: BindPetMessage) {
            if (msgGroups[state] == null) {
                msgGroups[state] = ArrayList()
            }
            msgGroups[state]?.add(message)
        }
        for (message in latestMessages.map { it.value }) {
            // Only messages whose busiUser is the login user are kept; any other state is dropped.
            if (message.busiUser == user.id) {
                if (message.state == "REQUEST") {
                    addToGroup("REQUEST", message)
                    continue
                }
                if (message.state == "REMOVED") {
                    addToGroup("REMOVED", message)
                }
            }
        }
        val requestMessages: List<BindPetMessage> = msgGroups["REQUEST"] ?: emptyList()
        val removedMessages: List<BindPetMessage> = msgGroups["REMOVED"] ?: emptyList()
        if (!isRunning()) {
            return
        }
        // Maps each removed history to the removal message's create time and end time, which
        // saveBindPetHistories receives together with the user.
        val revokedHistories = HashMap<AuthPetHistory, Pair<Long, Long>>()
        for (message in removedMessages) {
            val authPetInfoHolder = user.authPetInfoHolder
            val history = authPetInfoHolder.getHistory(message.petId)
            if (history != null) {
                authPetInfoHolder.removeHistory(history)
                // Histories are removed from the holder here before saving, so a missing history
                // for a pet id is simply skipped.
                revokedHistories[history] = message.createTime to message.end
            }
        }
        if (revokedHistories.isNotEmpty()) {
            // Blocks the worker thread until the save emits its first value.
            suspendToObservable {
                saveBindPetHistories(revokedHistories, this@BaseAppMessageService, user)
            }
                .subscribeOnIo()
                .observeOnMainThread()
                .blockingFirst()
        }
        if (removedMessages.isNotEmpty()) {
            // Posted with the pet ids of every removed message, including those without a stored
            // history.
            EventBus.getDefault().post(RevokeAuthMsg(removedMessages.map { it.petId }.toSet()))
        }
        // Every remaining request opens the accept screen, whether or not app.isLoggedIn is true.
        for (message in requestMessages) {
            app.startActivity(AcceptBindPetActivity.createIntent(app, message))
        }
    }

    /**
     * A non-empty list only flags the friend list for reloading; the message contents are not
     * read.
     */
    internal fun handleFriendAccessibleMessages(list: List<FriendAccessibleMessage>) {
        val user = getUserRecord()
        if (user != null && list.isNotEmpty()) {
            user.isNeedToRefreshFriends = true
        }
    }

    /**
     * Runs only when a user is signed in. Requests received by the user become stored messages,
     * and also open the request screen when logged in; requests the user sent that were accepted
     * update the friend list.
     */
    internal fun handleFriendRequestMessages(list: List<FriendRequestMessage>) {
        val user = getUserRecord() ?: return
        val msgGroups = HashMap<String, ArrayList<FriendRequestMessage>>()
        fun addToGroup(state: String, message: FriendRequestMessage) {
            if (msgGroups[state] == null) {
                msgGroups[state] = ArrayList()
            }
            msgGroups[state]?.add(message)
        }
        // Any message received by the user hits continue, so only messages the user sent are
        // checked for ACCEPTED.
        for (message in list) {
            if (message.receiverId == user.id) {
                if (message.state == "REQUEST") {
                    addToGroup("REQUEST", message)
                }
                continue
            }
            if (message.senderId == user.id && message.state == "ACCEPTED") {
                addToGroup("ACCEPTED", message)
            }
        }
        if (!isRunning()) {
            return
        }
        msgGroups["REQUEST"]?.forEach { message ->
            if (message.senderId == user.id) {
                return@forEach
            }
            if (!isRunning()) {
                return
            }
            // The stored record carries the request under fixed type and template ids, with AGREE
            // false, and the whole request serialised to JSON so it can be rebuilt later.
            val record = MessageRecord()
            record.uid = user.id
            // Long.MIN_VALUE stands in the pet id field because a friend request has no pet.
            record.pid = Long.MIN_VALUE
            record.msgTypeId = 30001L
            record.templateId = 30001L
            record.receiveTime = message.time
            record.values = TemplateValues(
                "AGREE" to false,
                "FRIEND_NAME" to (message.name ?: ""),
                "HEADER_IMG" to (message.image ?: ""),
                "FRIEND_ID" to message.senderId,
                "FRIEND_REQUEST_MSG" to GsonsHolder.gson.toJson(message)
            )
            // a notification is only wanted while the user is not logged in
            getMessageRepository().insertMessage(user, record) { !app.isLoggedIn }
            // The screen is opened only when logged in; otherwise the record inserted above is
            // left as it is.
            if (app.isLoggedIn) {
                val intent = FriendRequestActivity.createIntentInNewTask(app.applicationContext, message)
                app.startActivity(intent)
            }
        }
        val acceptedMessages = msgGroups["ACCEPTED"]
        // friendIds is updated and callChangeWalkFriendsId invoked before listFriends reloads the
        // friend list, blocking until its first result.
        if (!acceptedMessages.isNullOrEmpty()) {
            user.isNeedToRefreshFriends = true
            for (message in acceptedMessages.orEmpty()) {
                user.friendIds.add(message.senderId)
            }
            user.callChangeWalkFriendsId()
            runSafely {
                suspendToObservable {
                    getWalkRepository().listFriends(user)
                }
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .blockingFirst()
            }
        }
    }

    /**
     * Parses each tracker message's content as a string map, groups them by tracker and MSG value,
     * and forwards the listed MSG values to the message proxy.
     */
    internal fun handleMqttLikeMessage(list: List<AppMessage>) {
        val gson = GsonsHolder.gson
        val type: Type = object : TypeToken<Map<String, String>>() {}.type
        // Messages with null or empty content are dropped before parsing.
        val datas = list.asSequence()
            .filter { !it.content.isNullOrEmpty() }
            .map { gson.fromJson<Map<String, String>>(it.content, type) }
            .toList()
        // The key joins the two values with an underscore, for example TRACKER 55 and MSG 7 give
        // "55_7"; a missing entry appears as "null" in the key.
        val msgGroups = datas.groupBy { "${it["TRACKER"]}_${it["MSG"]}" }
        for ((_, value) in msgGroups) {
            value.forEachIndexed { index, data ->
                AppLog.debugTagged(TAG, "msg = $data")
                // MSG values outside the listed set are only logged here, though they still reach
                // onMessageGroups.
                when (data["MSG"]) {
                    "4", "7", "103", "113", "118", "125", "127", "132", "134", "203", "204" -> {
                        try {
                            // The last flag is true only for the final entry of each group, and a
                            // failure for one entry is logged without stopping the rest.
                            firebaseMessageProxy?.handleData(
                                data, true, data["MSG"] == "134", index == value.size - 1
                            )
                        } catch (e: Throwable) {
                            Logger.d(TAG, Log.getStackTraceString(e))
                        }
                    }
                }
            }
        }
        // Called after every group has been forwarded, with all groups including those that were
        // only logged.
        onMessageGroups(msgGroups)
    }

    /**
     * Lets subclasses stop the handlers early; they read the flag through isRunning at each
     * checkpoint.
     */
    protected fun setRunning(running : Boolean) {
        this.running = running
    }

    protected fun getApp() : App {
        return app
    }

    protected fun getMessageRepository(): MessageDataRepository {
        return messageRepository
    }

    internal fun isRunning(): Boolean {
        return running
    }

    protected fun getWalkRepository(): PawfitWalkDataRepository {
        return walkRepository
    }

    /**
     * Read from the application on every call rather than injected and cached like the other
     * repositories.
     */
    internal fun getPetRepository(): PetDataRepository {
        return app.petDataRepository
    }


    /**
     * Reads the current user anew on each call, so two calls within one pass may return different
     * results.
     */
    protected fun getUserRecord(): UserRecord? {
        return AppUser.getCurrentUser()
    }

}
