package com.rallavex.pawfit.mvp.model.jsonbean

enum class MapType(val value: Int) {

    NONE(-1),
    GMAP(0),
    AMAP(1);

    companion object {
        @JvmStatic
        fun valueOf(int: Int): MapType {
            return when (int) {
                GMAP.value -> GMAP
                AMAP.value -> AMAP
                else -> NONE
            }
        }
    }
}
