/*
 * Redeems a gift code for the current user and reports the outcome through the inherited success
 * and error tag channels. submitCode makes sure a billing item id exists, creating or looking up
 * the billing account and then the item once, and reuses that id for later codes. It then requests
 * payment. A failure at any step goes to one shared mapper that turns it into an error tag.
 * queryPayment is separate and passes a payment status to its caller through a callback.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class GiftCodeViewModel(
	private val paymentDataRepository: PaymentDataRepository
) : TagStatusNoLiveViewModel() {

	/**
	 * Read once when the view model is built, so every later request uses this same user value.
	 */
	private val currentUser = com.rallavex.pawfit.ext.currentUser

	companion object {
		const val SUCCESS_TAG = "GiftCodeSuccess"

		const val ERROR_TAG = "GiftCodeError"

		const val EXPIRE_TAG = "GiftCodeExpire"

		const val ONCE_TAG = "GiftCodeOnce"
	}

	/**
	 * 支付结果
	 */
	val payResult = NoLiveData<PayResult>()

	/**
	 * 订阅id，表单第一个码输入会缓存，下一个码输入时可以不需要再次重新请求
	 */
	private var billingItemId: Long? = null


	/**
	 * The callback runs inside viewModelScope with one argument non-null: the status record on
	 * success, or the throwable on error.
	 */
	fun queryPayment(identity: String, id: Long, callback: (PaymentStatusRecord?, Throwable?) -> Unit) {
		viewModelScope.launch {
			when (val response = paymentDataRepository.queryPaymentStatus(currentUser, identity, id).toSuspendRequest()) {
				is HttpResponse.Error -> callback(null, response.error)
				is HttpResponse.Content -> callback(response.value, null)
			}
		}
	}

	fun submitCode(identity: String, code: String) {
		viewModelScope.launch {
			// Holds the first failure. Each return@run leaves the block early, so later requests
			// are skipped and only the error mapping below runs.
			var throwable = null as Throwable?
			run {
				// 没有缓存的订阅id时需要先请求
				if (billingItemId == null) {
					// Only a failure of this call matters; its content is unused. It must succeed
					// before the billing item lookup runs.
					val customerDataResponse = paymentDataRepository.queryOrCreateBillingAccount(currentUser).toSuspendRequest()
					if (customerDataResponse is HttpResponse.Error) {
						throwable = customerDataResponse.error
						return@run
					}
					val response = paymentDataRepository.queryBillingItemByNo(currentUser, identity).toSuspendRequest()
					if (response is HttpResponse.Error) {
						throwable = response.error
						return@run
					}
					// 缓存结果
					billingItemId = (response as HttpResponse.Content<BillingItemRecord>).value.id
				}

				// The !! cannot fail here, because the id was either cached or was just assigned
				// above.
				when (val response = paymentDataRepository.requestPayment(currentUser, code, billingItemId!!).toSuspendRequest()) {
					is HttpResponse.Error -> {
						throwable = response.error
					}
					is HttpResponse.Content<PayResult> -> {
						// payResult is set before the success tag is posted, so anything reacting
						// to the tag can already read the result.
						payResult.setValue(response.value)
						successLiveData.setValue(TagSuccess(SUCCESS_TAG))
					}
				}
			}

			// Only JsonResponse.Error codes are checked. For example, 328 gives ONCE_TAG and 327
			// gives EXPIRE_TAG. Any other code, or any other kind of throwable, gives ERROR_TAG.
			throwable?.let { throwable ->
				if (throwable is JsonResponse.Error) {
					when (throwable.code) {
						328 -> {
							errorLiveData.setValue(TagThrowable(ONCE_TAG, throwable))
						}
						327 -> {
							errorLiveData.setValue(TagThrowable(EXPIRE_TAG, throwable))
						}
						else -> errorLiveData.setValue(TagThrowable(ERROR_TAG, throwable))
					}
				} else {
					errorLiveData.setValue(TagThrowable(ERROR_TAG, throwable))
				}
			}
		}
	}
}
