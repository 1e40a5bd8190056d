/*
 * Subclassing TypeToken keeps the PaymentResponse type available for Gson deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentResponse

class PaymentTypeToken : TypeToken<PaymentResponse>()
