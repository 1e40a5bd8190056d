/*
 * Holds a fixed catalog of walk marker entries, each pairing a PawfitWalkMarkerType with functions
 * that supply its icon and label. The companion builds one shared entry per marker type. Callers
 * reach an entry through a named getter or by looking it up from a type with forType. Because icon
 * and label are lambdas, their drawable and string lookups run each time they are invoked, not
 * when an entry is built.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2

/**
 * The icon and text lambdas are called every time a caller reads them, so a label fetched after a
 * language change goes through getString2 again rather than reusing a stored string.
 */
class WalkMarkerRvData(
    val pawfitWalkMarkerType: PawfitWalkMarkerType,
    val icon: () -> Drawable?,
    val text: () -> String
) {
    /**
     * Each entry below is created once, when the companion is first used, and every getter and
     * forType hands out that same instance, so two lookups of one type compare equal by reference.
     */
    companion object {
        private val pee = WalkMarkerRvData(
            PawfitWalkMarkerType.PEE,
            { getDrawable(R.drawable.ic_walk_marker_pee) },
            { getString2(R.string.Pee)}
        )

        private val poo = WalkMarkerRvData(
            PawfitWalkMarkerType.POO,
            { getDrawable(R.drawable.ic_walk_marker_poo) },
            { getString2(R.string.Poo)}
        )

        private val food = WalkMarkerRvData(
            PawfitWalkMarkerType.FOOD,
            { getDrawable(R.drawable.ic_walk_marker_food) },
            { getString2(R.string.FOOD)}
        )

        private val water = WalkMarkerRvData(
            PawfitWalkMarkerType.WATER,
            { getDrawable(R.drawable.ic_walk_marker_water) },
            { getString2(R.string.Water)}
        )

        private val dog = WalkMarkerRvData(
            PawfitWalkMarkerType.DOG,
            { getDrawable(R.drawable.ic_walk_marker_dog) },
            { getString2(R.string.Dog)}
        )

        private val cat = WalkMarkerRvData(
            PawfitWalkMarkerType.CAT,
            { getDrawable(R.drawable.ic_walk_marker_cat) },
            { getString2(R.string.Cat)}
        )

        private val child = WalkMarkerRvData(
            PawfitWalkMarkerType.CHILD,
            { getDrawable(R.drawable.ic_walk_marker_child) },
            { getString2(R.string.Child)}
        )

        private val adult = WalkMarkerRvData(
            PawfitWalkMarkerType.ADULT,
            { getDrawable(R.drawable.ic_walk_marker_adult) },
            { getString2(R.string.Adult)}
        )

        private val bike = WalkMarkerRvData(
            PawfitWalkMarkerType.BIKE,
            { getDrawable(R.drawable.ic_walk_marker_bike) },
            { getString2(R.string.Bike)}
        )

        private val car = WalkMarkerRvData(
            PawfitWalkMarkerType.CAR,
            { getDrawable(R.drawable.ic_walk_marker_car) },
            { getString2(R.string.Car)}
        )

        private val noise= WalkMarkerRvData(
            PawfitWalkMarkerType.NOISE,
            { getDrawable(R.drawable.ic_walk_marker_noise) },
            { getString2(R.string.Noise)}
        )

        /**
         * UNKNOWN has a real entry with its own icon and label, which is different from the null
         * that forType returns for a type it has no branch for.
         */
        private val unknown = WalkMarkerRvData(
            PawfitWalkMarkerType.UNKNOWN,
            { getDrawable(R.drawable.ic_walk_marker_unknown) },
            { getString2(R.string.Unknown)}
        )

        /**
         * Each getter returns the shared instance from above and builds nothing new, so callers
         * must not expect a fresh object per call.
         */
        fun getPee(): WalkMarkerRvData {
            return pee
        }

        fun getPoo(): WalkMarkerRvData {
            return poo
        }

        fun getFood(): WalkMarkerRvData {
            return food
        }

        fun getWater(): WalkMarkerRvData {
            return water
        }

        fun getDog(): WalkMarkerRvData {
            return dog
        }

        fun getCat(): WalkMarkerRvData {
            return cat
        }

        fun getChild(): WalkMarkerRvData {
            return child
        }

        fun getAdult(): WalkMarkerRvData {
            return adult
        }

        fun getBike(): WalkMarkerRvData {
            return bike
        }

        fun getCar(): WalkMarkerRvData {
            return car
        }

        fun getNoise(): WalkMarkerRvData {
            return noise
        }

        fun getUnknown(): WalkMarkerRvData {
            return unknown
        }

        /**
         * JvmStatic lets Java code call this as a plain static method on the class, without going
         * through Companion.
         */
        @JvmStatic
        fun forType(
            type: PawfitWalkMarkerType
        ): WalkMarkerRvData? {
            // Each branch matches one exact enum constant, so branch order does not matter; for
            // example, CAR returns the car entry. Any type without a branch falls to else and
            // yields null, so callers must handle a missing entry.
            return when(type){
                PawfitWalkMarkerType.PEE -> pee
                PawfitWalkMarkerType.POO -> poo
                PawfitWalkMarkerType.WATER -> water
                PawfitWalkMarkerType.FOOD -> food
                PawfitWalkMarkerType.DOG -> dog
                PawfitWalkMarkerType.CAT -> cat
                PawfitWalkMarkerType.CHILD -> child
                PawfitWalkMarkerType.ADULT -> adult
                PawfitWalkMarkerType.BIKE -> bike
                PawfitWalkMarkerType.CAR -> car
                PawfitWalkMarkerType.NOISE -> noise
                PawfitWalkMarkerType.UNKNOWN -> unknown
                else -> null
            }
        }
    }
}
