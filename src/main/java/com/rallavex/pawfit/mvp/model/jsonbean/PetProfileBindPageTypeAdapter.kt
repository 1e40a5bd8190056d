/*
 * Gson adapter that writes a PetProfileBindPage as an object whose "Page" field holds the
 * subclass's simple name, and reads it back by matching that name.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PetProfileBindPageTypeAdapter : TypeAdapter<PetProfileBindPage>() {

    companion object {
        const val PAGE_KEY = "Page"
    }

    override fun read(reader: JsonReader): PetProfileBindPage {
        // Wifi is the result when "Page" is missing or holds an unmatched name, such as the empty
        // string written for null.
        var result: PetProfileBindPage = PetProfileBindPage.Wifi
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                PAGE_KEY -> {
                    val value = reader.nextString()
                    if (value == PetProfileBindPage.Wifi::class.simpleName) {
                        result = PetProfileBindPage.Wifi
                    } else if (value == PetProfileBindPage.Audio::class.simpleName) {
                        result = PetProfileBindPage.Audio
                    } else if (value == PetProfileBindPage.Temperature::class.simpleName) {
                        result = PetProfileBindPage.Temperature
                    }
                }
            }
        }
        reader.endObject()
        return result
    }

    override fun write(writer: JsonWriter, page: PetProfileBindPage?) {
        writer.beginObject()
        if (page != null) {
            // read matches on this simple name, so renaming a subclass changes which page stored
            // JSON maps to.
            writer.name(PAGE_KEY).value(page::class.simpleName)
        } else {
            writer.name(PAGE_KEY).value("")
        }
        writer.endObject()
    }
}
