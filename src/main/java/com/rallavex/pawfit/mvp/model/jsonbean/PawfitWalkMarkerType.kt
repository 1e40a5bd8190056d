/*
 * Lists the marker kinds a walk can carry, each with a string value and a group. There are four
 * ACTIVITY kinds, three MEDIA kinds including MEDIA_LOADING, and eight REACTION kinds ending with
 * UNKNOWN.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * Each value equals its constant name, so looking a marker up by value or by name gives the same
 * constant.
 */
enum class PawfitWalkMarkerType(val value: String, val group: PawfitWalkMarkerGroup) {

    PEE("PEE", PawfitWalkMarkerGroup.ACTIVITY),
    POO("POO", PawfitWalkMarkerGroup.ACTIVITY),
    FOOD("FOOD", PawfitWalkMarkerGroup.ACTIVITY),
    WATER("WATER", PawfitWalkMarkerGroup.ACTIVITY),
    VIDEO("VIDEO", PawfitWalkMarkerGroup.MEDIA),
    PHOTO("PHOTO", PawfitWalkMarkerGroup.MEDIA),
    MEDIA_LOADING("MEDIA_LOADING", PawfitWalkMarkerGroup.MEDIA),
    DOG("DOG", PawfitWalkMarkerGroup.REACTION),
    CAT("CAT", PawfitWalkMarkerGroup.REACTION),
    CHILD("CHILD", PawfitWalkMarkerGroup.REACTION),
    ADULT("ADULT", PawfitWalkMarkerGroup.REACTION),
    BIKE("BIKE", PawfitWalkMarkerGroup.REACTION),
    CAR("CAR", PawfitWalkMarkerGroup.REACTION),
    NOISE("NOISE", PawfitWalkMarkerGroup.REACTION),
    UNKNOWN("UNKNOWN", PawfitWalkMarkerGroup.REACTION)
}
