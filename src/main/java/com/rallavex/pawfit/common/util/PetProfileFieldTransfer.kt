/*
 * Turns pet profile fields into display strings, giving "" for any unset value: a non-positive
 * birthday or weight, a NONE sex or type, a null template or values, a missing friend. The
 * code-based sex and type functions convert through the enum's valueOf, then reuse the enum-based
 * label functions, so both paths give the same text.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.breedLabel
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.PetTypeEnum
import com.rallavex.pawfit.mvp.model.jsonbean.SexEnum
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight

object PetProfileFieldTransfer {

    @JvmStatic
    fun formatBirthday(monthBirthday: Int) :String{
        // Zero or negative means no birthday is set, so 0 returns "" while 5 is passed to the
        // FORMAT_PET_BIRTHDAY template.
        if(monthBirthday<=0){
            return ""
        }
        return language.format2("FORMAT_PET_BIRTHDAY",monthBirthday).toString()
    }

    @JvmStatic
    fun formatTemplate(template: String?, isRegister: Boolean, values: Map<String,String>?): String {
        if(template==null||values==null){
            return ""
        }
        return breedLabel(template, isRegister, values)
    }
   /**
    * 获取宠物名字(标识符)
    * @param showPhoneNumberWhenIdentifierIsNull 标识符为空时，是否返回"Phone"文案
    */
    @JvmStatic
    fun petDisplayName(pet: BasePetRecord?, showPhoneNumberWhenIdentifierIsNull:Boolean):String {
        val identifier = pet?.identity
        // The "name(identity)" form needs both a pet and a non-empty identity, e.g. name Max with
        // identity 42 gives "Max(42)"; otherwise the flag picks the Phone text or "".
        return if (pet != null && !identifier.isNullOrEmpty()) {
            pet.name + "(" + identifier + ")"
        } else if (showPhoneNumberWhenIdentifierIsNull) {
            getString2(R.string.Phone)
        } else ""
    }

    /**
     * 好友名字
     */
    @JvmStatic
    fun friendName(friend : WalkFriendRecord?):String{
        return friend?.name?:""
    }

    @JvmStatic
    fun sexLabelFromCode(code: Int): String {
        return sexLabel(SexEnum.valueOf(code))
    }

    @JvmStatic
    fun sexLabel(sex: SexEnum): String{
        // The when covers every SexEnum constant, so adding a constant stops this compiling until
        // it gets a label.
        return when (sex) {
            SexEnum.NONE -> ""
            SexEnum.MALE -> getString2(R.string.Male)
            SexEnum.FEMALE -> getString2(R.string.Female)
        }
    }


    @JvmStatic
    fun petTypeLabelFromCode(code: Int): String {
        return petTypeLabel(PetTypeEnum.valueOf(code))
    }

    @JvmStatic
    fun petTypeLabel(type: PetTypeEnum): String{
        return when (type) {
            PetTypeEnum.NONE -> ""
            PetTypeEnum.Dog -> getString2(R.string.Dog)
            PetTypeEnum.Cat -> getString2(R.string.Cat)
        }
    }

    @JvmStatic
    fun formatWeight(weight : Weight):String{
        // A weight of zero or less counts as unset and shows as empty.
        if(weight.value <= 0.0){
            return ""
        }
        return weight.formatValue()
    }

}
