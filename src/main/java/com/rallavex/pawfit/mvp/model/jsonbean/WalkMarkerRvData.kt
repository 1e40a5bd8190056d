package com.rallavex.pawfit.mvp.model.jsonbean

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getString2

/**
 * One list row for a walk marker type. The icon and label are lambdas, so the drawable and string
 * lookups run each time they are invoked, not once when the instance is built.
 */
class WalkMarkerRvData(
    val pawfitWalkMarkerType: PawfitWalkMarkerType,
    val icon: () -> Drawable?,
    val text: () -> String
) {
    /**
     * Each marker type has exactly one shared instance. The getters and forType all return these
     * same objects, so callers may compare rows by identity.
     */
    companion object {
        private val pee = WalkMarkerRvData(
            PawfitWalkMarkerType.PEE,
            { R.drawable.ic_walk_marker_pee.getDrawable() },
            { R.string.Pee.getString2()}
        )

        private val poo = WalkMarkerRvData(
            PawfitWalkMarkerType.POO,
            { R.drawable.ic_walk_marker_poo.getDrawable() },
            { R.string.Poo.getString2()}
        )

        private val food = WalkMarkerRvData(
            PawfitWalkMarkerType.FOOD,
            { R.drawable.ic_walk_marker_food.getDrawable() },
            { R.string.FOOD.getString2()}
        )

        private val water = WalkMarkerRvData(
            PawfitWalkMarkerType.WATER,
            { R.drawable.ic_walk_marker_water.getDrawable() },
            { R.string.Water.getString2()}
        )

        private val dog = WalkMarkerRvData(
            PawfitWalkMarkerType.DOG,
            { R.drawable.ic_walk_marker_dog.getDrawable() },
            { R.string.Dog.getString2()}
        )

        private val cat = WalkMarkerRvData(
            PawfitWalkMarkerType.CAT,
            { R.drawable.ic_walk_marker_cat.getDrawable() },
            { R.string.Cat.getString2()}
        )

        private val child = WalkMarkerRvData(
            PawfitWalkMarkerType.CHILD,
            { R.drawable.ic_walk_marker_child.getDrawable() },
            { R.string.Child.getString2()}
        )

        private val adult = WalkMarkerRvData(
            PawfitWalkMarkerType.ADULT,
            { R.drawable.ic_walk_marker_adult.getDrawable() },
            { R.string.Adult.getString2()}
        )

        private val bike = WalkMarkerRvData(
            PawfitWalkMarkerType.BIKE,
            { R.drawable.ic_walk_marker_bike.getDrawable() },
            { R.string.Bike.getString2()}
        )

        private val car = WalkMarkerRvData(
            PawfitWalkMarkerType.CAR,
            { R.drawable.ic_walk_marker_car.getDrawable() },
            { R.string.Car.getString2()}
        )

        private val noise= WalkMarkerRvData(
            PawfitWalkMarkerType.NOISE,
            { R.drawable.ic_walk_marker_noise.getDrawable() },
            { R.string.Noise.getString2()}
        )

        private val unknown = WalkMarkerRvData(
            PawfitWalkMarkerType.UNKNOWN,
            { R.drawable.ic_walk_marker_unknown.getDrawable() },
            { R.string.Unknown.getString2()}
        )

        /**
         * The getters expose the private instances without letting callers replace them.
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
         * Annotated so Java callers can call WalkMarkerRvData.forType directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun forType(
            type: PawfitWalkMarkerType
        ): WalkMarkerRvData? {
            // Each type listed below maps to its shared instance. Any other value falls to else
            // and yields null, so callers must handle a null row. A new marker type needs both an
            // instance above and a branch here.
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
