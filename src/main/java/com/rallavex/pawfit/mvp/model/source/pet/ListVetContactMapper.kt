/*
 * Maps a vet contact response to a pair of its petId and the contact info built by the
 * repository's convertVetContactInfo extension, which with brings into scope.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfo
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactResponse

private class ListVetContactMapper(private val repository: NeoPetDataRepository):
    (VetContactResponse) -> Pair<Long, VetContactInfo> {
    override fun invoke(data: VetContactResponse): Pair<Long, VetContactInfo> {
        return data.petId to with(repository) { data.convertVetContactInfo() }
    }
}
