/*
 * Reads the bundled dog and cat breed JSON assets and exposes them as Observables. One emits the
 * raw breed list for a single pet type. The other merges both files into a map from each English
 * breed name to its name in the current app language. Both do their work inside Observable.create,
 * so an asset is read and parsed only on subscription, and each emits one value then completes, or
 * signals an error.
 */
package com.rallavex.pawfit.mvp.model.source.breed.local

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.subscribeOnNewThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AssertsUtils
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.PetOriginalData
import com.rallavex.pawfit.mvp.model.source.breed.PetBreedDataSource
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/* ktlint-disable max-line-length */
class PetBreedLocalDataSource : PetBreedDataSource {

    /**
     * Emits the parsed breed records, then completes; if the asset can't be read, emits an error
     * carrying the localized json_parse_error text instead.
     */
    private fun loadBreeds(petType: Int, emitter: ObservableEmitter<PetOriginalData>) {
        AssertsUtils.readAsset(jsonFileName(petType))?.let { jsonStr ->
            GsonsHolder.getConvertor().fromJson<List<Map<String, String>>>(
                jsonStr,
                object : TypeToken<List<Map<String, String>>>() {}.type
            ).let {
                emitter.onNext(PetOriginalData(it))
                emitter.onComplete()
            }
        } ?: let {
            emitter.onError(Throwable(getString2(R.string.json_parse_error)))
        }
    }

    private fun loadBreedMap(emitter: ObservableEmitter<Map<String, String>>) {
        try {
            val breedLb = HashMap<String, String>()
            // dog (1) first, then cat (0)
            val types = listOf(1, 0)
            // Both files write into one map, so when a breed's English name is in both, the cat
            // entry, read last, sets the translation.
            types.forEach {
                val jsonStr = AssertsUtils.readAsset(jsonFileName(it)) ?: ""
                val list: List<Map<String, String>> = GsonsHolder.getConvertor().fromJson(
                    jsonStr,
                    object : TypeToken<List<Map<String, String>>>() {}.type
                )

                list.forEach {
                    // Records without an "en" key are skipped.
                    var enValue = it["en"] ?: return@forEach
                    // Falls back to English when the current language tag is missing, so under tag
                    // "de" a record holding only "en": "Poodle" maps Poodle to Poodle.
                    var currentLanArg = it[LanguageBuilder.currentLanguage().tag]?:enValue
                    breedLb[enValue] = currentLanArg
                }
            }
            emitter.onNext(breedLb)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    override fun getBreeds(): Observable<Map<String, String>> {
        return Observable.create<Map<String, String>> {
            loadBreedMap(it)
        }.subscribeOnNewThread()
    }


    /**
     * Any value other than 1 selects the cat file.
     */
    fun jsonFileName(petType: Int) = if (petType == 1) "dog.json" else "cat.json"

    /**
     * 加载json文件
     */
    override fun getPetOriginalData(petType: Int): Observable<PetOriginalData> {
        return Observable.create<PetOriginalData> {
            loadBreeds(petType, it)
        }.subscribeOnNewThread()
    }
}
