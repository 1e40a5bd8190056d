/*
 * Holds one item with an icon, title and selected and enabled flags; buildItems asks the current
 * language for the items that match a user and pet.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.annotation.DrawableRes
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

data class PressForIdItem(
    @DrawableRes val icon:Int,
    val title:String,
    var selected:Boolean,
    var enable:Boolean
){

    companion object{

        @JvmStatic
        fun buildItems(user : UserRecord, pet : PetRecord):List<PressForIdItem>{
            return LanguageBuilder.currentLanguage().getPressForIdItems(user,pet)
        }

    }

}
