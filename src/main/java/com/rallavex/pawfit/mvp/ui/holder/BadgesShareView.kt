/*
 * Fills an inflated share layout with a badge and the pet's newest award of it, then draws the
 * layout into a bitmap for sharing. The binding is inflated once per instance and reused, so each
 * createShareBitmap call overwrites the icon, name and detail text left by the previous call.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.databinding.LayoutShareBadgesBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class BadgesShareView(private val context: Context) {
    val binding = LayoutShareBadgesBinding.inflate(LayoutInflater.from(context))
    /**
     * Built once from the year_month_day pattern resource and used only to print the award date.
     */
    private val dateFormat = createFormat(getString2(R.string.year_month_day))

    fun createShareBitmap(
        badgeRecord:BadgeRecord,
        petRecord: BasePetRecord,
    ): Bitmap {
        binding.ivBadge.setImageDrawable(badgeRecord.getIcon())
        binding.tvBadgeName.text = badgeRecord.getDisplayName()
        val petBadgeRecord = petRecord.petBadgeHolder.findNewestBadgeFor(badgeRecord)
        val subtitle = badgeRecord.getSubtitle()
        // Left empty, which clears the detail line, when the pet has no award of this badge or the
        // badge has no subtitle.
        var text = ""
        if (petBadgeRecord != null && subtitle != null) {
            // When the record's desc is empty, zoomies, roaming, hot stepping and master mouse
            // fall back to the holder's step count, as in the badge list; other
            // badges pass an empty value.
            text = if (BadgeConst.isZoomiesOrRoaming(petBadgeRecord.getInAppBadge())) {
                petBadgeRecord.desc.ifEmpty {
                    petRecord.petBadgeHolder.stepRecord.steps.toString()
                }
            } else if (BadgeConst.isHotSteppingOrMasterMouse(petBadgeRecord.getInAppBadge())) {
                petBadgeRecord.desc.ifEmpty {
                    petRecord.petBadgeHolder.stepRecord.steps.toString()
                }
            } else {
                ""
            }
            // The subtitle is used as a format string that receives, in order, the pet name, the
            // award date (bdate converted to millis by AgeConverter) and the step or desc value
            // chosen above.
            text = String.format(
                subtitle,
                petRecord.name,
                dateFormat.format(AgeConverter.toMillis(petBadgeRecord.bdate.toInt())),
                text
            )
        }
        binding.tvBadgeDetail.text = text

        return binding.root.drawMeasuredViewToBitmapWithDefaults()
    }
}
