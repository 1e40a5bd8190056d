package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

private suspend fun NeoPetDataRepository.suspendListPetBodyRecordBody(
    user: UserRecord,
    pet: BasePetRecord
) {
    // Any value from listPetBodyRecord is dropped, so only its side effects matter.
    listPetBodyRecord(user, pet)
}
