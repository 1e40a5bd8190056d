/*
 * Lists the pet registration steps as singleton objects that can be serialized as Jsonable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.interfaces.Jsonable

sealed class PetRegisterPage : Jsonable{
    object Info : PetRegisterPage()

    object HeadImage : PetRegisterPage()

    object Bind : PetRegisterPage()

    object Wifi : PetRegisterPage()

    object SafeZone : PetRegisterPage()
}
