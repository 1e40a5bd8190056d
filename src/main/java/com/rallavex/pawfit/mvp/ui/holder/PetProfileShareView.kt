/*
 * Builds a themed pet-profile layout off-screen and renders it into a bitmap passed to the
 * callback. Text, colours and the logo are filled in at once. Drawing waits for two asynchronous
 * steps, in order: the current language's breed map, then the header image refresh. The view is
 * measured at the screen width, and the header view is released after the callback returns.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutSharePetProfileBinding
import com.rallavex.pawfit.ext.birthdayText
import com.rallavex.pawfit.ext.breedText
import com.rallavex.pawfit.ext.genderText
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.typeText
import com.rallavex.pawfit.ext.weightText
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder

object PetProfileShareView {

    fun generate(context: Context, pet: BasePetRecord, callback: (Bitmap?) -> Unit) {
        // Inflated without a parent and never attached, so the view is only measured and drawn
        // into a bitmap.
        val viewBinding = LayoutSharePetProfileBinding.inflate(LayoutInflater.from(context))
        viewBinding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        viewBinding.tvPetName.text = pet.name
        viewBinding.tvPetName.setTextColor(darkUtils.getPrimaryTextColor())
        viewBinding.ppivName.setContent(pet.name)
        viewBinding.ppivType.setContent(pet.typeText())
        viewBinding.ppivSex.setContent(pet.genderText())
        viewBinding.ppivAge.setContent(pet.birthdayText())
        viewBinding.ppivWeight.setContent(pet.weightText())
        // pickResource chooses between the light and dark logo according to darkUtils.
        viewBinding.icShareIcon.setImageResource(
            darkUtils.pickResource(
                R.drawable.app_logo_icon,
                R.drawable.app_logo_icon_dark
            )
        )
        viewBinding.vTopDec.setBackgroundColor(darkUtils.getDecLineColor())
        // Applies darkUtils.dark to every view under clRoot after the explicit colours and icon
        // above are set.
        darkUtils.applyThemeRecursive(viewBinding.clRoot, darkUtils.dark)
        // Breed names arrive asynchronously; the view is rendered once the header image is ready
        LanguageBuilder.currentLanguage().loadBreedMap { breeds ->
            viewBinding.ppivBreed.setContent(pet.breedText(breeds))
            // The header refresh is nested inside the breed callback, so the bitmap includes both
            // the breed text and the header image.
            viewBinding.ivMyHeader.refreshFrom(pet, useListener = false) {
                callback.invoke(
                    viewBinding.root.drawMeasuredViewToBitmapWithDefaults(
                        View.MeasureSpec.makeMeasureSpec(
                            context.resources.displayMetrics.widthPixels,
                            View.MeasureSpec.EXACTLY
                        )
                    )
                )
                // Released only after the callback has received the bitmap, so the drawn image is
                // complete.
                viewBinding.ivMyHeader.release()
            }
        }
    }
}
