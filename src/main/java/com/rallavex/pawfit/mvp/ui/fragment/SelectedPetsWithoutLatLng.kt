/*
 * Returns false only when options.move is off and at least one selected pet has a current
 * position; it returns true in all other cases.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.mvp.model.jsonbean.UserLocateOptions

/**
 * 选中的宠物是否不具有位置
 */
private class SelectedPetsWithoutLatLng(
    private val options: UserLocateOptions,
    private val fragment: BaseMainMapFragment
) : () -> Boolean {

    override fun invoke(): Boolean {
        // When move is set, the pets are never checked and the result is true.
        if (!options.move) {
            val pets = fragment.selectPetHolder.currentSelectPets
            //没有宠物
            if (pets == null || pets.isEmpty()) {

            } else {
                //有宠物并且含有有效位置
                for (pet in pets) {
                    // One located pet is enough; a null list, an empty list or a list of pets with
                    // no position all give true.
                    if (pet.currentLatLng() != null) {
                        return false
                    }
                }
            }
        }
        return true
    }
}
