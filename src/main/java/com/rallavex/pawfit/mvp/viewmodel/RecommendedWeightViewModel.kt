/*
 * Looks up a recommended weight range for a pet breed and sex and publishes it as a pair of
 * doubles through weightLiveData. queryWeight loads the breed weight data in viewModelScope and
 * hands it to postWeightRange. postWeightRange picks the species list, the breed entry and the
 * sex, and parseWeightString turns the stored text into numbers.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.jsonbean.PetWeightDataResponse
import com.rallavex.pawfit.mvp.model.source.pet.NeoPetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class RecommendedWeightViewModel(private val repository: NeoPetDataRepository) : TagStatusNoLiveViewModel() {

    companion object {
        const val LOG_TAG: String = "RecommendedWeight"
    }

    /**
     * The first value is the lower bound and the second the upper; a single stored number gives
     * equal bounds.
     */
    val weightLiveData: NoLiveData<Pair<Double, Double>> = NoLiveData()

    private fun postWeightRange(data: PetWeightDataResponse, type: Int, sex: Boolean, breed: String) {
        // Type 0 selects the cat list, and every other value selects the dog list.
        val list = if (type == 0) {
            data.cat
        } else {
            data.dog
        }
        // The breed match ignores case and takes the first matching entry; with no match, or with
        // text that does not parse, nothing is posted.
        list.find { breed.equals(it.breed,true) }?.let {
            // true reads the male range and false reads the female range.
            if (sex) {
                it.male.parseWeightString()?.let {
                    weightLiveData.setValue(it)
                }
            } else {
                it.female.parseWeightString()?.let {
                    weightLiveData.setValue(it)
                }
            }
        }
    }

    private fun String?.parseWeightString(): Pair<Double, Double>? {
        return kotlin.runCatching {
            this?.let { k ->
                if (k.isNotEmpty()) {
                    if (k.contains("-")) {
                        // Only the first two parts are read, so "3-5-7" gives (3.0, 5.0), while
                        // "-5" leaves an empty left part and yields null.
                        k.split("-").run {
                            val left = this[0].trim().toDoubleOrNull()
                            val right = this[1].trim().toDoubleOrNull()
                            if (left != null && right != null) {
                                left to right
                            } else null
                        }
                    } else {
                        // A single number such as "4" becomes (4.0, 4.0).
                        val left = k.toDoubleOrNull()
                        if (left != null) {
                            left to left
                        } else null
                    }
                } else null
            }
        }.getOrNull()
    }

    /**
     * 根据宠物品种查询推荐体重范围
     */
    fun queryWeight(type: Int, sex: Boolean, breed: String) {
        viewModelScope.launch {
            kotlin.runCatching {
                // A null result from getWeightData posts nothing; an exception thrown while
                // loading or posting is caught and logged under LOG_TAG with its stack trace
                // instead of propagating.
                repository.getWeightData("https://files.example/data/breed/pet_weight_data.json")?.let {
                    postWeightRange(it, type, sex, breed)
                }
            }.onFailure {
                AppLog.errorTagged(LOG_TAG, AppLog.getStackTrace(it))
            }
        }
    }
}
