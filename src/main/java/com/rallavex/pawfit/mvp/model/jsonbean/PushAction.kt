/*
 * Target of a push action: a page name, such as the PAGE_ constants, and ids that findPet resolves
 * to one of the user's pets.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

data class PushAction(

    val page:String,

    val tid:Long,

    val pid:Long?

) {

    companion object{
        const val PAGE_REMINDER = "REMINDER"
        const val PAGE_MSGCENTER = "MSGCENTER"
        const val PAGE_MAIN = "MAIN"

    }

    /**
     * pid is tried first; if it is null or finds no pet, tid is used, and a tid of 0 gives null.
     */
    fun findPet(user: UserRecord):PetRecord?{
        return pid?.let {
            user.getPetsById(it)
        } ?: if (tid != 0L){
            user.findPetByTid(tid)
        }else{
            null
        }
    }

}
