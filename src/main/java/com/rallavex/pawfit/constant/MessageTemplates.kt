/*
 * Builds localized titles and message texts for pet alert and message types, keyed by numeric type
 * codes. For an in-app message, formatOrNull passes the type, the user record and the message's
 * TemplateValues to formatMessage. formatMessage picks a string resource through getTemplate,
 * pulls and converts values such as pet name, temperatures, dates and badge data, then fills the
 * resource with String.format. For a notification, buildNotification does the same from a
 * MessageRecord and adds a relative receive time. currentValues starts as the constructor map and
 * is handed to toArrayArgs on the generic paths, while parceling keeps only initialValues.
 */
package com.rallavex.pawfit.constant

import android.os.Parcel
import android.os.Parcelable

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.P3UpgradeSuccessManager
import com.rallavex.pawfit.common.util.TimeAgoFormatUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.Temperature
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit

import java.text.SimpleDateFormat

/**
 * Parcelable holder of the per-message substitution map; the map is written as one Serializable,
 * and its Long keys and String values both serialize.
 */
class MessageTemplates(
    val initialValues: HashMap<Long, String>? = null
) : Parcelable {
    /**
     * Built on first use from the month_day pattern resource, then reused for every walk and
     * live-share title; the pattern is read once per instance.
     */
    val dateFormat: SimpleDateFormat by lazy {
        createFormat(getString2(R.string.month_day))
    }

    /**
     * Hour-minute pattern from getHourMinFormat, also resolved once per instance and used only for
     * the live-share start and end times.
     */
    val timeFormat: SimpleDateFormat by lazy {
        createFormat(getHourMinFormat())
    }

    /**
     * Starts as the constructor map and can be replaced; toArrayArgs receives this, not
     * initialValues, on the 403, 10001/10002 and fallback paths, while writeToParcel keeps only
     * initialValues.
     */
    var currentValues: HashMap<Long, String>? = initialValues


    /**
     * Returns null when the type has no template or a required value (pet, badge id, badge name,
     * count text) is missing; special types are handled by the branches below, and any other type
     * falls through to the generic template-plus-toArrayArgs path at the end. Exceptions are left
     * to formatOrNull.
     */
    private fun formatMessage(type: Long, record: UserRecord, values: TemplateValues): String? {
        // Walk report title with TIME as month and day. If TIME is absent or not a Long, both walk
        // branches fall through to the generic path, where the empty template formats to an empty
        // string.
        if (type == 30003L) {
            val time = values.values["TIME"] as? Long
            if (time != null) {
                return String.format(
                    getString2(R.string.title_walk_report),
                    dateFormat.format(time)
                )
            }
        } else if (type == 30002L) {
            val time = values.values["TIME"] as? Long
            // A missing flag counts as an ended share, so the ended title is used unless
            // WALK_SHARING is true.
            val walkSharing = values.values["WALK_SHARING"] as? Boolean ?: false
            if (time != null) {
                return if (walkSharing) {
                    // The started title prefers START_TIME and falls back to TIME, so with only
                    // TIME present both date and time come from it.
                    val startTime = values.values["START_TIME"] as? Long ?: time
                    String.format(
                        getString2(R.string.title_live_share_started),
                        dateFormat.format(startTime),
                        timeFormat.format(startTime)
                    )
                } else {
                    String.format(
                        getString2(R.string.title_live_share_ended),
                        dateFormat.format(time),
                        timeFormat.format(time)
                    )
                }
            }
        }

        if (type == 403L) {
            val template = getTemplate(type) ?: return null
            val args = values.toArrayArgs(record, currentValues).toMutableList()
            // args[2] is read as a Celsius reading; a non-numeric value throws
            // NumberFormatException and fewer than three args throw IndexOutOfBoundsException, and
            // formatOrNull turns both into null.
            val originalTemp = Temperature(args[2].toDouble(), TemperatureUnit.CELSIUS)
            val currentUnit = record.userSettingRecord.currentTemperatureUnit
            // The reading is replaced in place by its text in the user's unit, so every
            // placeholder keeps its position.
            args[2] = originalTemp.convertTo(currentUnit).format3(0, true)
            // The fixed 5 °C threshold is converted to the user's unit and added as an extra final
            // format argument, so the template needs one more placeholder than toArrayArgs fills.
            args.add(thresholdText(currentUnit))
            return String.format(template, *args.toTypedArray())
        }

        if (type == 10001L || type == 10002L) {
            // The pet's sex picks the gendered variant of the template
            val pid = values.values["PID"] as? Long
            // A missing PID or unknown pet leaves sex null, which selects the neutral template.
            val pet = pid?.run(record::getBasePetById)
            val sex = pet?.isMale
            val template = getTemplate(type, sex) ?: return null
            val args = values.toArrayArgs(record, currentValues)
            return String.format(template, *args)
        }
        if (type == 400L) {
            val pid = values.values["PID"] as? Long
            val numberValue = values.values["TYPE_NUMBER_VALUE"] as? String
            // Unlike the 10001/10002 path, an unknown pet gives null here because the pet name is
            // a required argument.
            val pet = pid?.run(record::getBasePetById) ?: return null
            val isNewlight = pet.isTr3Tracker()
            val template = getTemplate(type) ?: return null
            // An absent or empty TYPE_NUMBER_VALUE falls back to the tracker default: "20" for a
            // Tr3 tracker, "15" otherwise; a value such as "30" is passed through unchanged.
            val realNumber = numberValue?.ifEmpty {
                if (isNewlight) "20" else "15"
            } ?: if (isNewlight) "20" else "15"

            return String.format(template, pet.name, realNumber)
        }
        if (type == 30004L || type == 30005L) {
            val pid = values.values["PID"] as? Long
            val strValue = values.values["TYPE_STR_VALUE"] as? String
            // Looked up with getPetsById rather than getBasePetById; upgrade messages are produced
            // only for Tr3 tracker pets, and other pets give null.
            val pet = pid?.run(record::getPetsById) ?: return null
            pet.isTr3Tracker()
            if (!pet.isTr3Tracker()) return null
            val rawInfo = values.values["TYPE_INFO"] as? String
            // When formatVersion yields non-empty text, a with-info template takes it as the
            // fourth argument; otherwise the three-argument template from getTemplate is used. A
            // missing identity is shown as empty text.
            val localized = P3UpgradeSuccessManager.formatVersion(rawInfo)

            if (!localized.isNullOrEmpty()) {
                val withInfoTemplateRes = when (type) {
                    30005L -> R.string.content_device_upgrade_success_with_info
                    else -> R.string.content_device_upgrade_fail_with_info
                }
                val template = getString2(withInfoTemplateRes)
                return String.format(template, pet.name, pet.identity ?: "", strValue, localized)
            } else {
                val template = getTemplate(type) ?: return null
                return String.format(template, pet.name, pet.identity ?: "", strValue)
            }
        }
        if (type == 30006L) {
            val pid = values.values["PID"] as? Long
            val pet = pid?.run(record::getBasePetById) ?: return null
            val badgeId = values.values["BADGE_ID"] as? Long ?: return null
            // The badge record is optional; when found, its display name takes priority over
            // BADGE_NAME.
            val badge = record.badgeHolder.findBadgeById(badgeId)
            val badgeNameRaw = values.values["BADGE_NAME"] as? String ?: return null
            val time =
                values.values["TYPE_NUMBER_VALUE"] as? String ?: return null
            val count =
                (values.values["BADGE_STEPS"] as? String)?.toLongOrNull()
            val badgeName = badge?.getDisplayName() ?: badgeNameRaw
            // The match ignores case, so "Step badge" gives true; it selects the without-badge
            // wording only when no step count is present, because getTemplate checks the count
            // flag first.
            val isBadge = badgeName.contains("Badge", true)
            val template = getTemplate(
                type,
                count != null,
                isBadge
            ) ?: return null
            // The steps count becomes the fourth argument only when BADGE_STEPS parses as a Long;
            // text such as "abc" is treated as absent.
            return if (count != null) {
                String.format(
                    template,
                    pet.name,
                    badgeName,
                    time,
                    count
                )
            } else {
                String.format(
                    template,
                    pet.name,
                    badgeName,
                    time
                )
            }
        }
        // Generic path: every other type, including 401, 402, 404, 20001, 20002 and 30001, fills
        // its template with the ordered args from toArrayArgs; types such as 201 have no template
        // and return null.
        val template = getTemplate(type) ?: return null
        val args = values.toArrayArgs(record, currentValues)

        return String.format(template, *args)
    }

    /**
     * Any Throwable raised while formatting, such as a placeholder count or type mismatch in
     * String.format, yields null instead of propagating.
     */
    fun formatOrNull(type: Long, user: UserRecord, value: TemplateValues) =
        runCatching {
            formatMessage(type, user, value)
        }.getOrNull()

    /**
     * Reads the map written by writeToParcel; a null or non-map value becomes an empty map, so an
     * instance parceled with null initialValues comes back with an empty map.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as? HashMap<Long, String> ?: hashMapOf()
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only initialValues is written, so replacements of currentValues are lost across parceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(initialValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageTemplates> =
            object : Parcelable.Creator<MessageTemplates> {
                override fun createFromParcel(source: Parcel): MessageTemplates =
                    MessageTemplates(source)

                override fun newArray(size: Int): Array<MessageTemplates?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun getTitle(type: Long): String? = when (type) {
            201L -> getString2(R.string.alert_low_battery)
            202L -> getString2(R.string.alert_safezone)
            5001L -> getString2(R.string.alert_activity_done)
            203L -> getString2(R.string.alert_temperature)
            204L -> getString2(R.string.alert_removal)
            10001L -> getString2(R.string.alert_subscription)
            30001L -> getString2(R.string.message_title_friend_request)
            30004L -> getString2(R.string.device_update)
            30006L -> getString2(R.string.pawfit_badges)
            30003L -> {
                ""
            }

            30002L -> {
                ""
            }
            else -> null
        }

        @JvmStatic
        @Suppress("SpellCheckingInspection")
        fun getTemplate(type: Long, vararg args: Any?): String? = when (type) {
            400L -> getString2(R.string.message_content_low_battery)
            404L -> getString2(R.string.message_content_removal_remove)
            403L -> getString2(R.string.message_content_temperature)
            402L -> getString2(R.string.message_content_safezone_in)
            401L -> getString2(R.string.message_content_safezone_out)
            // Chooses between two resource variants by alwaysAllow(); 20002 does the same.
            20001L -> if (alwaysAllow()) {
                getString2(R.string.message_content_expiring)
            } else {
                getString2(R.string.message_content_expiring_cn)
            }

            20002L -> if (alwaysAllow()) {
                getString2(R.string.message_content_expired)
            } else {
                getString2(R.string.message_content_expired_cn)
            }

            10001L -> {
                // Testing for true and false separately makes a null or missing flag select the
                // neutral template.
                val isMale = args.getOrNull(0) == true
                val isFemale = args.getOrNull(0) == false
                when {
                    isMale -> getString2(R.string.message_content_activity_done_100_male)
                    isFemale -> getString2(R.string.message_content_activity_done_100_female)
                    else -> getString2(R.string.message_content_activity_done_100)
                }
            }

            10002L -> {
                val isMale = args.getOrNull(0) == true
                val isFemale = args.getOrNull(0) == false
                when {
                    isMale -> getString2(R.string.message_content_activity_done_200_male)
                    isFemale -> getString2(R.string.message_content_activity_done_200_female)
                    else -> getString2(R.string.message_content_activity_done_200)
                }
            }

            30004L -> {
                getString2(R.string.content_device_upgrade_fail)
            }

            30005L -> {
                getString2(R.string.content_device_upgrade_success)
            }

            30001L -> getString2(R.string.message_content_friend_request)
            30006L -> {
                when {
                    // The first flag (steps count present) is checked before the second
                    // (badge-like name); with neither set, the plain template is used.
                    args.getOrNull(0) == true -> getString2(R.string.message_content_get_badge_with_badge)
                    args.getOrNull(1) == true -> getString2(R.string.message_content_get_badge_without_badge)
                    else -> getString2(R.string.message_content_get_badge)
                }
            }
            // Empty templates; formatMessage uses these only when TIME is missing, and otherwise
            // builds these texts from dateFormat and timeFormat.
            30003L -> {
                ""
            }

            30002L -> {
                ""
            }
            else -> null
        }

        /** getTitle and buildNotification under the names the messages and notifications call. */
        @JvmStatic
        fun getMsgTypeName(type: Long): String? = getTitle(type)

        @JvmStatic
        fun formatTitle(type: Long): String? = getTitle(type)

        @JvmStatic
        fun getTitleTemplate(type: Long): String? = getTitle(type)

        @JvmStatic
        fun buildNotificationText(type: Long, user: UserRecord, msg: MessageRecord): String? =
            buildNotification(type, user, msg)

        /**
         * The fixed 5 °C threshold of type 403 in the given unit, with the unit sign. It is
         * converted as a difference, so in Fahrenheit this gives 9 ℉.
         */
        private fun thresholdText(unit: TemperatureUnit): String =
            Temperature(5.0, TemperatureUnit.CELSIUS).convertTo(unit, true).format3(0, true)

        /**
         * Notification text from a stored MessageRecord. The pet is resolved from msg.pid before
         * the type is checked, so any type returns null when the pet is unknown; types without a
         * branch here, such as 20002 or 30001, also return null.
         */
        @JvmStatic
        fun buildNotification(
            type: Long, user: UserRecord, msg: MessageRecord
        ): String? {
            val template = getTemplate(type) ?: return null
            // Relative receive time against now2(), used by the 404, 403, 401 and 402 texts.
            val time = TimeAgoFormatUtils.formatTimeAgo(msg.receiveTime, now2())
            val pet = user.getBasePetById(msg.pid)
                ?: return null
            return when (type) {
                10001L, 10002L -> {
                    // The lookup above passes no sex flag, so the template is fetched again with
                    // pet.isMale to get the gendered variant; only the pet name is filled.
                    val content = getTemplate(type, pet.isMale)!!
                    String.format(content, pet.name)
                }

                // Unlike formatMessage, the stored number is not read here: the value is the
                // tracker default as an Int, 20 for Tr3 and 15 otherwise.
                400L -> String.format(
                    template, pet.name, if (pet.isTr3Tracker()) 20 else 15
                )

                404L -> String.format(
                    template, pet.name, time
                )

                403L -> {
                    val raw = msg.values.values["TYPE_NUMBER_VALUE"]
                    val currentUnit = user.userSettingRecord.currentTemperatureUnit
                    // A numeric reading such as "38.5" is converted from Celsius to the user's
                    // unit; any non-numeric raw value is passed through as is.
                    val temp = raw?.toString()?.toDoubleOrNull()?.let {
                        Temperature(it, TemperatureUnit.CELSIUS).convertTo(currentUnit).format3(0, true)
                    } ?: raw
                    String.format(
                        template, pet.name, time, temp, thresholdText(currentUnit)
                    )
                }

                402L, 401L -> String.format(
                    template, pet.name, time, msg.values.values["SAFE_ZONE_NAME"]
                )

                20001L ->
                    String.format(
                        template,
                        msg.values.values["TYPE_STR_VALUE"],
                        msg.values.values["TYPE_NUMBER_VALUE"]
                    )
                30004L,
                30005L -> {
                    val notificationTemplateRes = when (type) {
                        30005L -> R.string.notification_content_device_upgrade_success
                        else -> R.string.notification_content_device_upgrade_fail
                    }
                    // Needs TYPE_STR_VALUE as a String and a Tr3 tracker pet; otherwise there is
                    // no notification text.
                    val strValue = msg.values.values["TYPE_STR_VALUE"] as? String ?: return null
                    if (!pet.isTr3Tracker()) return null
                    return String.format(getString2(notificationTemplateRes), pet.name, pet.identity ?: "", strValue)
                }
                30006L -> {
                    val values = msg.values
                    val pid = values.values["PID"] is Long
                    val badgeId = values.values["BADGE_ID"] as? Long
                    // Without a Long BADGE_ID there is no text; BADGE_NAME and TYPE_NUMBER_VALUE
                    // are required as well.
                    if (badgeId != null) {
                        val badge = user.badgeHolder.findBadgeById(badgeId)
                        val badgeNameRaw = values.values["BADGE_NAME"] as? String ?: return null
                        val time = values.values["TYPE_NUMBER_VALUE"] as? String ?: return null
                        val count = (values.values["BADGE_STEPS"] as? String)?.toLongOrNull()
                        // Only the steps flag is passed, so the choice here is between the
                        // with-steps wording and the plain one.
                        val template = getTemplate(
                            type,
                            count != null
                        ) ?: return null
                        val badgeName = badge?.getDisplayName() ?: badgeNameRaw
                        if (count != null) {
                            String.format(
                                template,
                                pet.name,
                                badgeName,
                                time,
                                count
                            )
                        } else {
                            String.format(
                                template,
                                pet.name,
                                badgeName,
                                time
                            )
                        }
                    } else return null
                }

                else -> null
            }
        }
    }
}
