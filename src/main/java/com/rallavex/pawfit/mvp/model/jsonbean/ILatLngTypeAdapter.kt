/*
 * Gson adapter that maps ILatLng to and from a JSON object holding latitude and longitude numbers,
 * using the companion keys in both directions.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.rallavex.imap.ILatLng

/**
 * ILatLng对象的json解析
 */
class ILatLngTypeAdapter : TypeAdapter<ILatLng>() {


    /**
     * A missing key leaves its coordinate at 0.0 and unknown keys are skipped, so
     * {"latitude":1.5,"x":2} reads as (1.5, 0.0).
     */
    override fun read(reader: JsonReader): ILatLng {
        var latitude = 0.0
        var longitude = 0.0
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (name == KEY_LATITUDE) {
                latitude = reader.nextDouble()
            } else if (name == KEY_LONGITUDE) {
                longitude = reader.nextDouble()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return ILatLng(latitude, longitude)
    }

    /**
     * A null value is written as an object with both coordinates 0.0, not as JSON null.
     */
    override fun write(writer: JsonWriter, lng: ILatLng?) {
        writer.apply {
            beginObject()
            name(KEY_LATITUDE).value(lng?.latitudeValue ?: 0.0)
            name(KEY_LONGITUDE).value(lng?.longitudeValue ?: 0.0)
            endObject()
        }

    }

    companion object {
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
    }
}
