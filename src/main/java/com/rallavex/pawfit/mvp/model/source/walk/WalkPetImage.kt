package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import kotlinx.coroutines.CoroutineScope

// Coroutine block that stores the new image path on the walk friend's pet record
internal fun updateWalkPetImageBlock(record: WalkFriendPetRecord, image: String): suspend CoroutineScope.() -> Unit = {
    record.image = image
}
