/*
 * Converts a PetRegisterPage to and from a JSON object whose "Page" key holds the object's simple
 * class name. read walks the object's keys and keeps the last recognised page name it sees. write
 * is the inverse: it emits one key per object.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PetRegisterPageTypeAdapter : TypeAdapter<PetRegisterPage>() {
    override fun read(reader: JsonReader): PetRegisterPage {
        // Info is returned when the key is absent or its name matches no object.
        var petRegisterPage: PetRegisterPage = PetRegisterPage.Info
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                PAGE_KEY -> {
                    val pageName = reader.nextString()
                    // Matching uses each object's simpleName, so renaming an object changes the
                    // stored text and makes existing stored names read back as Info.
                    petRegisterPage = when (pageName) {
                        PetRegisterPage.Info::class.simpleName -> PetRegisterPage.Info
                        PetRegisterPage.HeadImage::class.simpleName -> PetRegisterPage.HeadImage
                        PetRegisterPage.Bind::class.simpleName -> PetRegisterPage.Bind
                        PetRegisterPage.Wifi::class.simpleName -> PetRegisterPage.Wifi
                        PetRegisterPage.SafeZone::class.simpleName -> PetRegisterPage.SafeZone
                        else -> petRegisterPage
                    }
                }

                else -> {}
            }
        }
        reader.endObject()
        return petRegisterPage
    }

    override fun write(writer: JsonWriter, value: PetRegisterPage?) {
        writer.beginObject()
        if(value != null){
            writer.name(PAGE_KEY)
                .value(value::class.simpleName)
        } else {
            writer.name(PAGE_KEY)
                .value("")
        }
        writer.endObject()
    }

    companion object{
        const val PAGE_KEY = "Page"
    }
}
