/*
 * Predicate that keeps a vet contact response only when its petId equals the pid of the given
 * invitee pet record.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.mvp.model.jsonbean.VetContactResponse
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord

private class InviteeVetContactFilter(private val record: InviteePetRecord): (VetContactResponse)-> Boolean {
    override fun invoke(it: VetContactResponse): Boolean {
        return it.petId == record.pid
    }
}
