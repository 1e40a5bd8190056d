/*
 * Maps a friend-location map entry to its coordinates, ignoring the WalkFriendRecord key and
 * reading getLatLng from the FriendLocationResp value.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.FriendLocationResp
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

class FriendLatLngSelector : (Map.Entry<WalkFriendRecord, FriendLocationResp>) -> ILatLng {
    override fun invoke(entry: Map.Entry<WalkFriendRecord, FriendLocationResp>): ILatLng {
        return entry.value.getLatLng()
    }
}
