/*
 * Lists the bind pages a pet profile can open, as singleton Jsonable objects.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.interfaces.Jsonable

sealed class PetProfileBindPage : Jsonable {

    object Wifi : PetProfileBindPage()

    object Audio : PetProfileBindPage()

    object Temperature : PetProfileBindPage()
}
