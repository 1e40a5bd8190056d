/*
 * Holds the badge catalog as a singleton: constant names, five BadgeGroup values and a list of
 * InAppBadge entries, each pairing a tag with lambdas that yield its name, description, icon and
 * share text when invoked. groupRecords is the path for stored records. It indexes the catalog by
 * tag, attaches the matching InAppBadge to each BadgeRecord by its originName, then splits the
 * records among the groups by comparing category with each group's getTag(). The two tag checks
 * let callers pick out the challenge entries by tag. Catalog values are vals and are never
 * reassigned; the only writes are to the records handed to groupRecords.
 */
package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import android.os.Parcelable
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.BadgeGroup
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import kotlinx.parcelize.Parcelize

/**
 * Being a Kotlin object, its groups and list are created once, on first access to BadgeConst, and
 * the same instances are then shared by every caller.
 */
object BadgeConst {

    /**
     * These three names are the first constructor argument of dailyGroup, lifetimeGroup and
     * walkGroup. As const val they are compile-time constants, copied into each place that uses
     * them.
     */
    const val dailyGoalBadgesName = "Daily goal badges"
    const val lifetimeStepsName = "Lifetime steps"
    const val walkBadgesName = "Walk badges"

    /**
     * canidaeGroup is built from this name, and groupRecords lists that group first, so it is the
     * first key of its result.
     */
    const val canidaeBadgesName = "The Canidae badges"
    /**
     * challengesGroup is built from this name, and it is the last key in the map that groupRecords
     * returns.
     */
    const val challengesName = "Pawfit challenges"

    /**
     * These four strings serve both as the tags of the last four inAppBadgeList entries and as the
     * values the two tag checks compare against. Because one constant feeds both sides, a rename
     * keeps each entry and its check in step.
     */
    const val zoomiesSupremeName = "Zoomies Supreme"
    const val roamingRangerName = "Roaming Ranger"
    const val hotSteppingHoundName = "Hot Stepping Hound"
    /**
     * This differs from the grey badge tag "Master Mouse Hunter", so isHotSteppingOrMasterMouse
     * returns false for that grey entry.
     */
    const val masterMouseCatcherName = "Master Mouse Catcher"

    // Each group keeps its tag and a lambda resolving its localized title
    val dailyGroup = BadgeGroup(dailyGoalBadgesName) { getString2(R.string.group_daily) }
    val lifetimeGroup = BadgeGroup(lifetimeStepsName) { getString2(R.string.group_lifetime) }
    val walkGroup = BadgeGroup(walkBadgesName) { getString2(R.string.group_walk) }
    val canidaeGroup = BadgeGroup(canidaeBadgesName) { getString2(R.string.group_canidae) }
    /**
     * groupRecords builds its own list of these groups in the order canidae, daily, lifetime,
     * walk, challenges, so the declaration order here does not decide the order of its result.
     */
    val challengesGroup = BadgeGroup(challengesName) { getString2(R.string.group_challenges) }
    /**
     * Each entry is built positionally in constructor order: tag, nameFunction, descFunction, iconFunction,
     * shareDescFunction. Moving a lambda changes which text or image it supplies. Tags must be unique,
     * because groupRecords keys a map by tag and a later duplicate would replace an earlier one.
     * Building the list resolves no resources; each lambda runs only when called, so strings and
     * drawables are looked up at call time.
     */
    val inAppBadgeList = listOf(
        InAppBadge(
            "Doddling Doggy",
            {
                // This lambda takes no parameter because nameFunction is declared as () -> String.
                getString2(R.string.step_badge_green_1_desc)
            },
            {
                // This descFunction ignores its Int argument and returns the same text for any
                // value. Only the four challenge entries pass the argument on to the lookup.
                getString2(R.string.step_badge_green_1)
            },
            {
                // The icon lambda also ignores its Int argument, so every call yields the drawable
                // for this one badge, whatever number the caller passes.
                getDrawable(R.drawable.ic_step_badge_green_1_inner)
            },
            {
                // Returning null gives this badge no share text, the same result as the default.
                // Only the Dog and Cat count entries and the Hot Stepping Hound and Master Mouse
                // Catcher entries return non-null share text.
                null
            }
        ),

        InAppBadge(
            "Dawdling Doggy",
            {
                getString2(R.string.step_badge_green_2_desc)
            },
            {
                getString2(R.string.step_badge_green_2)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_2_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Meandering Mutts",
            {
                getString2(R.string.step_badge_green_3_desc)
            },
            {
                getString2(R.string.step_badge_green_3)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_3_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Scurrying Pup",
            {
                getString2(R.string.step_badge_green_4_desc)
            },
            {
                getString2(R.string.step_badge_green_4)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_4_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Parading Paws",
            {
                getString2(R.string.step_badge_green_5_desc)
            },
            {
                getString2(R.string.step_badge_green_5)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_5_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Prancing Pooches",
            {
                getString2(R.string.step_badge_green_6_desc)
            },
            {
                getString2(R.string.step_badge_green_6)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_6_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Trekking Tails",
            {
                getString2(R.string.step_badge_green_7_desc)
            },
            {
                getString2(R.string.step_badge_green_7)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_7_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Quick Canine",
            {
                getString2(R.string.step_badge_green_8_desc)
            },
            {
                getString2(R.string.step_badge_green_8)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_8_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Puppy Power",
            {
                getString2(R.string.step_badge_green_9_desc)
            },
            {
                getString2(R.string.step_badge_green_9)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_9_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Prowling Tiger",
            {
                getString2(R.string.step_badge_green_10_desc)
            },
            {
                getString2(R.string.step_badge_green_10)
            },
            {
                getDrawable(R.drawable.ic_step_badge_green_10_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Meandering Moggy",
            {
                // The grey series begins here and keeps the green shape: fixed name and
                // description, one fixed icon per badge, and null share text. Each grey tag is a
                // different string from every green tag, so both series survive the tag-keyed map
                // in groupRecords.
                getString2(R.string.step_badge_grey_1_desc)
            },
            {
                getString2(R.string.step_badge_grey_1)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_1_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Migrating Moggy",
            {
                getString2(R.string.step_badge_grey_2_desc)
            },
            {
                getString2(R.string.step_badge_grey_2)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_2_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Active Kitty",
            {
                getString2(R.string.step_badge_grey_3_desc)
            },
            {
                getString2(R.string.step_badge_grey_3)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_3_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Trekking Tabby",
            {
                getString2(R.string.step_badge_grey_4_desc)
            },
            {
                getString2(R.string.step_badge_grey_4)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_4_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Territorial Tabby",
            {
                getString2(R.string.step_badge_grey_5_desc)
            },
            {
                getString2(R.string.step_badge_grey_5)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_5_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Quick Cat",
            {
                getString2(R.string.step_badge_grey_6_desc)
            },
            {
                getString2(R.string.step_badge_grey_6)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_6_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Kitty Power",
            {
                getString2(R.string.step_badge_grey_7_desc)
            },
            {
                getString2(R.string.step_badge_grey_7)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_7_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Master Mouse Hunter",
            {
                // This tag is not masterMouseCatcherName, so this grey badge and the Master Mouse
                // Catcher challenge entry stay two separate catalog entries.
                getString2(R.string.step_badge_grey_8_desc)
            },
            {
                getString2(R.string.step_badge_grey_8)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_8_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Pawfit Champion",
            {
                getString2(R.string.step_badge_grey_9_desc)
            },
            {
                getString2(R.string.step_badge_grey_9)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_9_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Pawfect Day",
            {
                getString2(R.string.step_badge_grey_10_desc)
            },
            {
                getString2(R.string.step_badge_grey_10)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_10_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Weekly Winner",
            {
                getString2(R.string.step_badge_grey_11_desc)
            },
            {
                getString2(R.string.step_badge_grey_11)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_11_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Top Dog",
            {
                getString2(R.string.step_badge_grey_12_desc)
            },
            {
                getString2(R.string.step_badge_grey_12)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_12_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Top Cat",
            {
                getString2(R.string.step_badge_grey_13_desc)
            },
            {
                getString2(R.string.step_badge_grey_13)
            },
            {
                getDrawable(R.drawable.ic_step_badge_grey_13_inner)
            },
            {
                null
            }
        ),

        InAppBadge(
            "The Canidae Badge",
            {
                // Unlike the green and grey entries, this icon comes from a drawable without the
                // _inner suffix. The lambda still ignores its argument.
                getString2(R.string.canidae_badge_black_1_desc)
            },
            {
                getString2(R.string.canidae_badge_black_1)
            },
            {
                getDrawable(R.drawable.ic_canidae_badge_black_1)
            },
            {
                null
            }
        ),

        InAppBadge(
            "1st Walk",
            {
                // The three first-time entries follow the same fixed pattern as the step badges,
                // with text and icon independent of the Int argument and no share text.
                getString2(R.string.badge_first_walk_desc)
            },
            {
                getString2(R.string.badge_first_walk)
            },
            {
                getDrawable(R.drawable.ic_badge_first_walk)
            },
            {
                null
            }
        ),

        InAppBadge(
            "1st Safety Zone",
            {
                getString2(R.string.badge_first_safety_zone_desc)
            },
            {
                getString2(R.string.badge_first_safety_zone)
            },
            {
                getDrawable(R.drawable.ic_badge_first_safety_zone)
            },
            {
                null
            }
        ),

        InAppBadge(
            "1st Pawfit Voice",
            {
                getString2(R.string.badge_first_voice_desc)
            },
            {
                getString2(R.string.badge_first_voice)
            },
            {
                getDrawable(R.drawable.ic_badge_first_voice)
            },
            {
                null
            }
        ),

        InAppBadge(
            "Dog x 10",
            {
                // The Dog count entries run from 10 to 5000. Each pairs its own text and icon with
                // share text built from the same media_share_desc_badge_bound resource.
                getString2(R.string.badge_dog_bind_10_desc)
            },
            {
                getString2(R.string.badge_dog_bind_10)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_10)
            },
            {
                // The fixed count 10 is passed as the second argument to getString. The Int given
                // to shareDescFunction is ignored, so shareDescFunction(3) on this badge still
                // uses 10.
                getString(R.string.media_share_desc_badge_bound, 10)
            }
        ),

        InAppBadge(
            "Dog x 25",
            {
                getString2(R.string.badge_dog_bind_25_desc)
            },
            {
                getString2(R.string.badge_dog_bind_25)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_25)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 25)
            }
        ),

        InAppBadge(
            "Dog x 50",
            {
                getString2(R.string.badge_dog_bind_50_desc)
            },
            {
                getString2(R.string.badge_dog_bind_50)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_50)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 50)
            }
        ),

        InAppBadge(
            "Dog x 100",
            {
                getString2(R.string.badge_dog_bind_100_desc)
            },
            {
                getString2(R.string.badge_dog_bind_100)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_100)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 100)
            }
        ),

        InAppBadge(
            "Dog x 365",
            {
                getString2(R.string.badge_dog_bind_365_desc)
            },
            {
                getString2(R.string.badge_dog_bind_365)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_365)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 365)
            }
        ),

        InAppBadge(
            "Dog x 500",
            {
                getString2(R.string.badge_dog_bind_500_desc)
            },
            {
                getString2(R.string.badge_dog_bind_500)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_500)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 500)
            }
        ),

        InAppBadge(
            "Dog x 1000",
            {
                getString2(R.string.badge_dog_bind_1000_desc)
            },
            {
                getString2(R.string.badge_dog_bind_1000)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_1000)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 1000)
            }
        ),

        InAppBadge(
            "Dog x 2000",
            {
                getString2(R.string.badge_dog_bind_2000_desc)
            },
            {
                getString2(R.string.badge_dog_bind_2000)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_2000)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 2000)
            }
        ),

        InAppBadge(
            "Dog x 3500",
            {
                getString2(R.string.badge_dog_bind_3500_desc)
            },
            {
                getString2(R.string.badge_dog_bind_3500)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_3500)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 3500)
            }
        ),

        InAppBadge(
            "Dog x 5000",
            {
                getString2(R.string.badge_dog_bind_5000_desc)
            },
            {
                getString2(R.string.badge_dog_bind_5000)
            },
            {
                getDrawable(R.drawable.ic_badge_dog_bind_5000)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 5000)
            }
        ),

        InAppBadge(
            "Cat x 10",
            {
                // The Cat count entries mirror the Dog ones, with cat_bind resources for text and
                // icon and the same thresholds from 10 to 5000.
                getString2(R.string.badge_cat_bind_10_desc)
            },
            {
                getString2(R.string.badge_cat_bind_10)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_10)
            },
            {
                // This call matches Dog x 10: the same resource with the same count 10. Only the
                // name, description and icon tell the two badges apart.
                getString(R.string.media_share_desc_badge_bound, 10)
            }
        ),

        InAppBadge(
            "Cat x 25",
            {
                getString2(R.string.badge_cat_bind_25_desc)
            },
            {
                getString2(R.string.badge_cat_bind_25)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_25)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 25)
            }
        ),

        InAppBadge(
            "Cat x 50",
            {
                getString2(R.string.badge_cat_bind_50_desc)
            },
            {
                getString2(R.string.badge_cat_bind_50)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_50)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 50)
            }
        ),

        InAppBadge(
            "Cat x 100",
            {
                getString2(R.string.badge_cat_bind_100_desc)
            },
            {
                getString2(R.string.badge_cat_bind_100)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_100)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 100)
            }
        ),

        InAppBadge(
            "Cat x 365",
            {
                getString2(R.string.badge_cat_bind_365_desc)
            },
            {
                getString2(R.string.badge_cat_bind_365)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_365)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 365)
            }
        ),

        InAppBadge(
            "Cat x 500",
            {
                getString2(R.string.badge_cat_bind_500_desc)
            },
            {
                getString2(R.string.badge_cat_bind_500)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_500)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 500)
            }
        ),

        InAppBadge(
            "Cat x 1000",
            {
                getString2(R.string.badge_cat_bind_1000_desc)
            },
            {
                getString2(R.string.badge_cat_bind_1000)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_1000)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 1000)
            }
        ),

        InAppBadge(
            "Cat x 2000",
            {
                getString2(R.string.badge_cat_bind_2000_desc)
            },
            {
                getString2(R.string.badge_cat_bind_2000)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_2000)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 2000)
            }
        ),

        InAppBadge(
            "Cat x 3500",
            {
                getString2(R.string.badge_cat_bind_3500_desc)
            },
            {
                getString2(R.string.badge_cat_bind_3500)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_3500)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 3500)
            }
        ),

        InAppBadge(
            "Cat x 5000",
            {
                getString2(R.string.badge_cat_bind_5000_desc)
            },
            {
                getString2(R.string.badge_cat_bind_5000)
            },
            {
                getDrawable(R.drawable.ic_badge_cat_bind_5000)
            },
            {
                getString(R.string.media_share_desc_badge_bound, 5000)
            }
        ),

        InAppBadge(
            zoomiesSupremeName,
            {
                // All four challenge entries call getString here, while every other entry's first
                // lambda calls getString2. This lambda takes no argument, so the text cannot vary
                // by number.
                getString(R.string.group_challenges_desc_zoomies_supreme)
            },
            {
                // Here the Int argument is passed through to getString2, unlike the step and count
                // badges. The text therefore depends on the number the caller supplies.
                getString2(R.string.group_challenges_name_zoomies_supreme, it)
            },
            {
                // The same Int picks the icon. For example, iconFunction(2) yields the
                // second-place drawable, while 0, a negative value or 7 all fall to the else
                // branch and the fourth-place drawable.
                when (it) {
                    // Only the exact values 1, 2 and 3 get their own drawables; any other Int
                    // shares the last one.
                    1 -> getDrawable(R.drawable.ic_challenge_badge_first_place)
                    2 -> getDrawable(R.drawable.ic_challenge_badge_second_place)
                    3 -> getDrawable(R.drawable.ic_challenge_badge_third_place)
                    else -> getDrawable(R.drawable.ic_challenge_badge_fourth_place)
                }
            },
            {
                // Zoomies Supreme and Roaming Ranger return no share text, and isZoomiesOrRoaming
                // picks out exactly these two challenge entries.
                null
            }
        ),

        InAppBadge(
            roamingRangerName,
            {
                getString(R.string.group_challenges_desc_roaming_ranger)
            },
            {
                getString2(R.string.group_challenges_name_roaming_ranger, it)
            },
            {
                when (it) {
                    1 -> getDrawable(R.drawable.ic_challenge_badge_first_place)
                    2 -> getDrawable(R.drawable.ic_challenge_badge_second_place)
                    3 -> getDrawable(R.drawable.ic_challenge_badge_third_place)
                    else -> getDrawable(R.drawable.ic_challenge_badge_fourth_place)
                }
            },
            {
                null
            }
        ),

        InAppBadge(
            hotSteppingHoundName,
            {
                getString(R.string.group_challenges_desc_hot_stepping_hound)
            },
            {
                getString2(R.string.group_challenges_name_hot_stepping_hound, it)
            },
            {
                when (it) {
                    1 -> getDrawable(R.drawable.ic_challenge_badge_first_place)
                    2 -> getDrawable(R.drawable.ic_challenge_badge_second_place)
                    3 -> getDrawable(R.drawable.ic_challenge_badge_third_place)
                    else -> getDrawable(R.drawable.ic_challenge_badge_fourth_place)
                }
            },
            {
                // Unlike the count badges, this share text takes the lambda's Int argument rather
                // than a fixed number. A caller's value of 2 is passed as the second argument to
                // getString.
                getString(R.string.media_share_desc_group_challenges_name_hot_stepping_hound, it)
            }
        ),

        InAppBadge(
            masterMouseCatcherName,
            {
                getString(R.string.group_challenges_desc_master_mouseCatcher)
            },
            {
                getString2(R.string.group_challenges_name_master_mouseCatcher, it)
            },
            {
                when (it) {
                    1 -> getDrawable(R.drawable.ic_challenge_badge_first_place)
                    2 -> getDrawable(R.drawable.ic_challenge_badge_second_place)
                    3 -> getDrawable(R.drawable.ic_challenge_badge_third_place)
                    else -> getDrawable(R.drawable.ic_challenge_badge_fourth_place)
                }
            },
            {
                // Master Mouse Catcher shares text built the same way as Hot Stepping Hound.
                // isHotSteppingOrMasterMouse groups these two, the challenge entries that do
                // return share text.
                getString(R.string.media_share_desc_group_challenges_name_master_mouseCatcher, it)
            }
        )
    )

    @JvmStatic
    fun isHotSteppingOrMasterMouse(appBadge: InAppBadge?): Boolean {
        // The safe call turns a null badge into a null tag instead of throwing.
        val tag = appBadge?.tag
        // A null tag equals neither non-null constant, so a null badge yields false. Otherwise the
        // check is exact, case-sensitive string equality on the tag, so an entry built with a
        // different tag string never matches.
        return tag == hotSteppingHoundName || tag == masterMouseCatcherName
    }

    /**
     * This is the counterpart of the check above. It covers the two challenge entries whose
     * shareDescFunction returns null.
     */
    @JvmStatic
    fun isZoomiesOrRoaming(appBadge: InAppBadge?): Boolean {
        val tag = appBadge?.tag
        // For example, a badge tagged "Roaming Ranger" gives true, while null or a badge tagged
        // "Hot Stepping Hound" gives false.
        return tag == zoomiesSupremeName || tag == roamingRangerName
    }

    /**
     * Callers must expect side effects on their input: every record passed in gets its inAppBadge
     * field rewritten, even records whose category matches no group.
     */
    fun groupRecords(records: List<BadgeRecord>): Map<BadgeGroup, List<BadgeRecord>> {
        // The lookup map is rebuilt on every call with one pass over the catalog. Matching by key
        // uses exact String equality, so tag and originName must agree character for character.
        val tag2badge = inAppBadgeList.associateBy { it.tag }
        // The assignment is unconditional, so any inAppBadge already on a record is overwritten,
        // with null when no tag matches.
        records.forEach { record ->
            record.inAppBadge = tag2badge[record.originName]
            // An unmatched record still goes on to the grouping step below; it simply carries a
            // null inAppBadge there.
            if (record.inAppBadge == null) {
                // Only the unmatched originName is logged. The record itself is neither removed
                // nor altered further.
                AppLog.debug("inAppBadge ${record.originName}")
            }
        }
        // This list fixes both which groups appear in the result and their order.
        val groups = listOf(canidaeGroup, dailyGroup, lifetimeGroup, walkGroup, challengesGroup)
        // associateWith keeps the order of groups, so iteration yields canidae, daily, lifetime,
        // walk, then challenges. Each group gets the records, in input order, whose category
        // equals its getTag(). A group with no match still appears with an empty list, and a
        // record whose category matches no group is left out. For example, an empty input gives
        // every listed group an empty list. Every group filters the whole input, so the work grows
        // with records times groups.
        return groups.associateWith { group -> records.filter { it.category == group.getTag() } }
    }

    /**
     * The defaults return null for any argument, so an entry may omit its description, icon or
     * share text. nameFunction has no default and must always be supplied.
     */
    @Parcelize
    class InAppBadge(
        val tag: String,
        val nameFunction: () -> String,
        val descFunction: ((param: Int) -> String?) = { null },
        val iconFunction: ((param: Int) -> Drawable?) = { null },
        val shareDescFunction: ((param: Int) -> String?) = { null }
    ) : Parcelable

}
