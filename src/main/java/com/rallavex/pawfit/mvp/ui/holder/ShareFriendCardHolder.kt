/*
 * Keeps one map marker per sharing friend, each showing a card bitmap, in step with the current
 * user's location-sharing status. refreshCards clears every marker and card, builds a
 * friend-to-position map from that status and drops invalid positions. It then hands the result to
 * showFriendCards, which reuses or creates card views and markers keyed by friend uid. All drawing
 * goes through the held map, so hide and release stop it by clearing that reference.
 */
package com.rallavex.pawfit.mvp.ui.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class ShareFriendCardHolder {
    private var map: IMap? = null

    private var previousMap: IMap? = null

    private val user by lazy {
        currentUser
    }

    /**
     * Both maps are keyed by friend uid, and removeCards clears a uid from both, so a marker and
     * its card view leave together.
     */
    private val friendMarkers = HashMap<Long, IMarker>()
    private val friendCardViews = HashMap<Long, FriendCardView>()

    /**
     * Runs the block only while a map is set, so after hide or release every drawing call does
     * nothing.
     */
    private fun withMap(function: (IMap) -> Unit) {
        map?.apply(function)
    }


    private fun showFriendCards(cards: Map<WalkFriendRecord, ILatLng>) = withMap {
        val allUids = cards.map{it.key.uid}.toHashSet()
        // Drops entries for uids missing from the input; for example, input uids {1,2} with held
        // uids {1,3} removes 3 and keeps 1.
        removeCards { uid -> uid !in allUids }
        cards.forEach { (key, value) ->
            val cardView = friendCardViews.getOrPut(key.uid) {
                FriendCardView(key).also {
                    // The card image arrives only after attach, so this callback swaps in the
                    // loaded bitmap. It looks up the marker by uid when it runs and does nothing
                    // if none is held.
                    it.onBitmapLoaded = { bitmap ->
                        AppLog.debug("FriendCardView setIcon")
                        friendMarkers[key.uid]?.setIcon2(bitmap)
                    }
                    // 开始加载图片
                    it.attach()
                }
            }

            // 创建或更新 Marker
            friendMarkers[key.uid]?.apply {
                setIcon2(cardView.captureBitmap())
                setPosition(value)
            } ?: run {
                val option = IMarkerOptions().apply {
                    setIcon(cardView.captureBitmap())
                    setPosition(value)
                    // 调整锚点，使卡片底部中心对准位置
                    setAnchorXY(0.5f, 0.9047619f)
                }
                val marker = it.addMarker(option)
                AppLog.debug("FriendCardView addMarker")
                friendMarkers[key.uid] = marker
            }
        }
    }

    fun setMap(map: IMap) {
        this.map = map
    }

    /**
     * A null predicate removes everything; otherwise only uids for which it returns true are
     * removed. Removing through the iterator lets entries be deleted while walking the map.
     */
    fun removeCards(function: ((Long) -> Boolean)? = null) {
        val markerIterator = friendMarkers.iterator()
        markerIterator.forEach { (uid, marker) ->
            if (function != null && !function.invoke(uid)) {
                return@forEach
            }
            marker.remove()
            markerIterator.remove()
        }
        val viewIterator = friendCardViews.iterator()
        viewIterator.forEach { (uid, view) ->
            if (function != null && !function.invoke(uid)) {
                return@forEach
            }
            view.reset()
            viewIterator.remove()
        }
    }

    fun release() {
        removeCards()
        map = null
    }

    fun hide() {
        // The map is already null when refreshCards runs here, so that call only clears the cards
        // and draws none.
        previousMap = map
        map = null
        refreshCards()
    }

    fun refreshCards() {
        removeCards()
        if (AppUser.getCurrentUser() == null) {
            return
        }
        when (val status = user.shareLocationStatus.status) {
            is ShareLocationStatus.Status.None -> return

            is ShareLocationStatus.Status.Friend -> {
                val key = status.host
                val value = status.location.latLng
                mapOf(key to value)
            }

            is ShareLocationStatus.Status.Host -> {
                // Friends without an accepted response get ILatLng.origin, which then has to pass
                // the isValid filter below.
                status.friends.associateWith {
                    val resp = status.accepteds[it]
                    resp?.latLng ?: ILatLng.origin
                }
            }

            else -> hashMapOf<WalkFriendRecord, ILatLng>()
        }.filterValues {
            it != null && it.isValid()
        }.run {
            showFriendCards(this)
        }

    }

    /**
     * Does not redraw; cards come back only on the next refreshCards call.
     */
    fun restore() {
        map = previousMap
        previousMap = null
    }
}
