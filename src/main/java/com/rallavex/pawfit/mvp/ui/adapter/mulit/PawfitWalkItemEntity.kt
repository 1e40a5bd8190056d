/*
 * Row kinds for a list where each class is tied to exactly one itemType. Title, pets, map, marker
 * and status rows use 0 to 4. TitleItemEntity is the only one holding data, its title, so the
 * layout alone decides what the other rows show.
 */
package com.rallavex.pawfit.mvp.ui.adapter.mulit

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class PawfitWalkItemEntity : MultiItemEntity {

    class TestItemEntity : PawfitWalkItemEntity() {
        override val itemType: Int
            get() = TYPE_TEST
    }

    class TitleItemEntity(val title: String) : PawfitWalkItemEntity() {
        override val itemType: Int
            get() = TYPE_TITLE
    }

    class PetsItemEntity : PawfitWalkItemEntity() {
        override val itemType: Int
            get() = TYPE_PETS
    }

    class MapItemEntity : PawfitWalkItemEntity() {
        override val itemType: Int
            get() = TYPE_MAP
    }

    class MarkerItemEntity : PawfitWalkItemEntity() {
        override val itemType: Int
            get() = TYPE_MARKER
    }

    class StatusEntity : PawfitWalkItemEntity() {
        override val itemType: Int
            get() = TYPE_STATUS
    }

    companion object {
        /**
         * Int.MAX_VALUE keeps the test type far from 0 to 4, so it cannot collide with those row
         * types.
         */
        const val TYPE_TEST = Int.MAX_VALUE

        const val TYPE_TITLE = 0
        const val TYPE_PETS = 1
        const val TYPE_MAP = 2
        const val TYPE_MARKER = 3
        const val TYPE_STATUS = 4
    }
}
