/*
 * Converts TemplateValues to and from a flat JSON object with Gson, choosing each value's JSON
 * type from a fixed key list: ids and times as longs, names and texts as strings, and WALK_SHARING
 * and AGREE as booleans. read and write use the same three groups, so a map written here reads
 * back with the same keys, types and order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TemplateValuesTypeAdapter : TypeAdapter<TemplateValues>() {

    override fun read(reader: JsonReader): TemplateValues {
        val tv = TemplateValues()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName() ?: continue
            when (name) {
                "PID",
                "BADGE_ID",
                "SAFE_ZONE_ID",
                "START_TIME",
                "END_TIME",
                "WALK_ID",
                "FRIEND_ID",
                "TIME",
                "TYPE_TYPE" -> {
                    // Fails if the value can't be read as a long, which aborts reading the whole
                    // object.
                    tv.values[name] = reader.nextLong()
                }

                "FRIEND_NAME",
                "FRIEND_REQUEST_MSG",
                "WALK_PET_NAME",
                "BADGE_NAME",
                "BADGE_STEPS",
                "HEADER_IMG",
                "TYPE_STR_VALUE",
                "TYPE_INFO",
                "SAFE_ZONE_NAME",
                "TYPE_NUMBER_VALUE" -> {
                    // Gson's nextString also accepts a number and returns its text, so
                    // {"TYPE_NUMBER_VALUE":42} is stored as "42", which toArrayArgs can then cast
                    // to String.
                    tv.values[name] = reader.nextString()
                }

                "WALK_SHARING",
                "AGREE" -> {
                    tv.values[name] = reader.nextBoolean()
                }

                // unknown keys: consume the value so the reader stays in sync
                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return tv
    }

    /**
     * A null value writes an empty object, and map keys outside the groups below produce no
     * output, so they are lost on a round trip.
     */
    override fun write(out: JsonWriter, value: TemplateValues?) {
        out.beginObject()
        value?.values?.forEach { (name, value) ->
            when (name) {
                "PID",
                "BADGE_ID",
                "SAFE_ZONE_ID",
                "START_TIME",
                "END_TIME",
                "WALK_ID",
                "FRIEND_ID",
                "TIME",
                "TYPE_TYPE" -> {
                    // The cast throws ClassCastException if a key holds a value of a type other
                    // than its group's, e.g. PID stored as an Int.
                    out.name(name).value(value as Long)
                }

                "FRIEND_NAME",
                "FRIEND_REQUEST_MSG",
                "WALK_PET_NAME",
                "BADGE_NAME",
                "BADGE_STEPS",
                "HEADER_IMG",
                "TYPE_STR_VALUE",
                "TYPE_INFO",
                "SAFE_ZONE_NAME",
                "TYPE_NUMBER_VALUE" -> {
                    out.name(name).value(value as String)
                }

                "WALK_SHARING",
                "AGREE" -> {
                    out.name(name).value(value as Boolean)
                }
            }

        }
        out.endObject()
    }
}
