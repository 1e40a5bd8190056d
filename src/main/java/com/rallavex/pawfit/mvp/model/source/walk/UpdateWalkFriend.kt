/*
 * Applies a partial update from a key and value map to a walk friend's contact fields.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

internal fun WalkFriendRecord.updateWalkFriend(map: HashMap<String, Any>) {
    // A missing key, or a value that is not a String, leaves that field unchanged, so a map
    // holding only a name updates just the name.
    this.name = map["name"] as? String ?: this.name
    this.email = map["email"] as? String ?: this.email
    this.address1 = map["address1"] as? String ?: this.address1
    this.address2 = map["address2"] as? String ?: this.address2
    this.postcode = map["postcode"] as? String ?: this.postcode
    this.mobile = map["mobile"] as? String ?: this.mobile
}
