/*
 * Builds Koin string qualifiers by joining a class's full name, a dot and a suffix, so several
 * bindings of one type, such as the Retrofit clients here, can be told apart. The generic helpers
 * take the class from the reified type, while the Retrofit helpers always use the Retrofit class.
 */
package com.rallavex.pawfit.constant

import org.koin.core.qualifier.StringQualifier
import org.koin.ext.getFullName
import retrofit2.Retrofit

const val LOCAL = "Local"
/**
 * Because the type is part of the value, localQualifier of two different types gives two different
 * qualifiers.
 */
inline fun <reified T> localQualifier() = StringQualifier("${T::class.getFullName()}.$LOCAL")

const val REMOTE = "Remote"
inline fun <reified T> remoteQualifier() = StringQualifier("${T::class.getFullName()}.$REMOTE")

const val APP_RETROFIT = "AppRetrofit"
fun appRetrofitQualifier() = StringQualifier("${Retrofit::class.getFullName()}.$APP_RETROFIT")

const val TOGGLE_RETROFIT = "ToggleRetrofit"
fun toggleRetrofitQualifier() = StringQualifier("${Retrofit::class.getFullName()}.$TOGGLE_RETROFIT")

const val PAYMENT_RETROFIT = "PaymentRetrofit"
fun paymentRetrofitQualifier() = StringQualifier("${Retrofit::class.getFullName()}.$PAYMENT_RETROFIT")

const val POINT_RETROFIT = "PointRetrofit"
fun pointRetrofitQualifier() = StringQualifier("${Retrofit::class.getFullName()}.$POINT_RETROFIT")

const val TASK_RETROFIT = "TaskRetrofit"
fun taskRetrofitQualifier() = StringQualifier("${Retrofit::class.getFullName()}.$TASK_RETROFIT")

const val ALIYUN_RETROFIT = "AliyunRetrofit"

const val WECHAT_RETROFIT = "WechatRetrofit"
fun wechatRetrofitQualifier() = StringQualifier("${Retrofit::class.getFullName()}.$WECHAT_RETROFIT")

const val BUSINESS_RETROFIT = "BusinessRetrofit"
fun businessRetrofitQualifier() =
    StringQualifier("${Retrofit::class.getFullName()}.$BUSINESS_RETROFIT")

const val HEALTH_RETROFIT = "HealthRetrofit"
fun healthRetrofitQualifier() =
    StringQualifier("${Retrofit::class.getFullName()}.$HEALTH_RETROFIT")

/**
 * namedQualifier<Retrofit>(APP_RETROFIT) builds the same string as appRetrofitQualifier().
 */
inline fun <reified T> namedQualifier(name: String) = StringQualifier("${T::class.getFullName()}.$name")
