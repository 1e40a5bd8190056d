package com.rallavex.pawfit.constant

import android.graphics.Color
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

@StabilityInferred(parameters = 0)
object ColorsConstants {

    /**
     * There are forty colors at indexes 0..39. The owner side uses 0..19 and the invitee side uses
     * 20..39. Colors are resolved on first access.
     */
    private val petColors by lazy {
        arrayOf(
            getColor2(R.color.colorPet1),
            getColor2(R.color.colorPet2),
            getColor2(R.color.colorPet3),
            getColor2(R.color.colorPet4),
            getColor2(R.color.colorPet5),
            getColor2(R.color.colorPet6),
            getColor2(R.color.colorPet7),
            getColor2(R.color.colorPet8),
            getColor2(R.color.colorPet9),
            getColor2(R.color.colorPet10),
            getColor2(R.color.colorPet11),
            getColor2(R.color.colorPet12),
            getColor2(R.color.colorPet13),
            getColor2(R.color.colorPet14),
            getColor2(R.color.colorPet15),
            getColor2(R.color.colorPet16),
            getColor2(R.color.colorPet17),
            getColor2(R.color.colorPet18),
            getColor2(R.color.colorPet19),
            getColor2(R.color.colorPet20),
            getColor2(R.color.colorPet21),
            getColor2(R.color.colorPet22),
            getColor2(R.color.colorPet23),
            getColor2(R.color.colorPet24),
            getColor2(R.color.colorPet25),
            getColor2(R.color.colorPet26),
            getColor2(R.color.colorPet27),
            getColor2(R.color.colorPet28),
            getColor2(R.color.colorPet29),
            getColor2(R.color.colorPet30),
            getColor2(R.color.colorPet31),
            getColor2(R.color.colorPet32),
            getColor2(R.color.colorPet33),
            getColor2(R.color.colorPet34),
            getColor2(R.color.colorPet35),
            getColor2(R.color.colorPet36),
            getColor2(R.color.colorPet37),
            getColor2(R.color.colorPet38),
            getColor2(R.color.colorPet39),
            getColor2(R.color.colorPet40),
        )
    }

    /**
     * This keeps the same order and length as petColors, so a given index picks the matching gray
     * in both arrays.
     */
    private val petOfflineColors by lazy {
        petColors.map {
            toGrayscale(it)
        }.toTypedArray()
    }

    val primaryColor by lazy {
        getColor2(R.color.colorPrimaryDark)
    }

    val primaryColorOffline by lazy {
        toGrayscale(primaryColor)
    }

    /**
     * Get the color indexes for the owner side: 0..19.
     */
    @JvmStatic
    fun ownerColorIndexes(): LinkedHashSet<Int> {
        val colorIndexLinkedSet = LinkedHashSet<Int>()
        // LinkedHashSet keeps insertion order, so first() in assignFirstAvailableColor returns the
        // lowest free index.
        colorIndexLinkedSet.addAll(0..19)
        return colorIndexLinkedSet
    }

    /**
     * Get the color indexes for the invitee/member side: 20..39.
     */
    @JvmStatic
    fun inviteeColorIndexes(): LinkedHashSet<Int> {
        val colorIndexLinkedSet = LinkedHashSet<Int>()
        colorIndexLinkedSet.addAll(20..39)
        return colorIndexLinkedSet
    }

    /**
     * Set the color [index] to the [pet], and remove the color in [colors]
     */
    @JvmStatic
    fun assignColorIndex(pet: BasePetRecord, colors: MutableSet<Int>, index: Int) {
        pet.colorIndex = index
        colors.remove(index)
    }

    /**
     * Take the first color from [colors] and assign it to the [pet].
     * Also, remove the assigned color from [colors].
     * If [colors] is empty, it is refilled with the owner color indexes first.
     */
    @JvmStatic
    fun assignFirstAvailableColor(pet: BasePetRecord, colors: MutableSet<Int>) {
        // The set is refilled with owner indexes 0..19 whichever side the pet is on, so colors
        // repeat once every index is taken.
        if (colors.isEmpty()) {
            colors.addAll(ownerColorIndexes())
        }
        val color = colors.first()
        pet.colorIndex = color
        colors.remove(color)
    }

    @JvmStatic
    fun getPetColor(index: Int): Int {
        return if (index < 0) {
            primaryColor
        } else {
            // Negative indexes fall back to the primary color. Larger indexes wrap around, so 41
            // gives 41 % 40 = 1.
            petColors[index % petColors.size]
        }
    }

    @JvmStatic
    fun getPetOfflineColor(index: Int): Int {
        return if (index < 0) {
            primaryColorOffline
        } else {
            // Dividing by petColors.size works here because both arrays have the same length.
            petOfflineColors[index % petColors.size]
        }
    }

    /**
     * Return available indexes of colors to assign to invitee's pets
     */
    @JvmStatic
    fun availableInviteeColors(user: UserRecord): MutableSet<Int> {
        val availableIndexes = inviteeColorIndexes()
        // This collects the indexes of all the user's pets from both sides. Indexes outside the
        // range simply match nothing.
        val assignedIndexes = user.pets.map { it.colorIndex }.toSet()
        // Remove indexes that are already in use by the user's pets
        availableIndexes.removeAll(assignedIndexes)
        return availableIndexes
    }

    /**
     * Return available indexes of colors to assign to owned pets
     */
    @JvmStatic
    fun availableOwnerColors(user: UserRecord): MutableSet<Int> {
        val availableIndexes = ownerColorIndexes()
        val assignedIndexes = user.pets.map { it.colorIndex }.toSet()
        // Remove indexes that are already in use by the user's pets
        availableIndexes.removeAll(assignedIndexes)
        return availableIndexes
    }

    @JvmStatic
    fun assignInitialColor(user: UserRecord, pet: BasePetRecord) {
        // The range is chosen by the pet's side, indexes already in use are dropped, and then the
        // lowest remaining index is taken.
        assignFirstAvailableColor(
            pet = pet,
            colors = if (pet.isInviteePet) {
                availableInviteeColors(user)
            } else {
                availableOwnerColors(user)
            }
        )
    }

    /**
     * Convert a color to grayscale using the luminosity method
     * with standard weights: 0.299 * R + 0.587 * G + 0.114 * B
     * Returns an ARGB color with full alpha (255).
     */
    fun toGrayscale(color: Int): Int {
        // Truncation rounds down, so pure red (255,0,0) gives 255 * 0.299 = 76.245, which becomes
        // 76. The input alpha is discarded.
        val gray = (
                Color.red(color) * 0.299 +
                        Color.green(color) * 0.587 +
                        Color.blue(color) * 0.114
                ).toInt()
        return Color.argb(255, gray, gray, gray)
    }
}
