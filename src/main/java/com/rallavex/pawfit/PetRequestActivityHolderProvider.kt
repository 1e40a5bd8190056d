/*
 * Supplies a newly constructed PetRequestActivityHolder each time this function object is invoked.
 */
package com.rallavex.pawfit

import com.rallavex.pawfit.mvp.holder.PetRequestActivityHolder

object PetRequestActivityHolderProvider : () -> PetRequestActivityHolder {

    override fun invoke(): PetRequestActivityHolder {
        return PetRequestActivityHolder()
    }

}
