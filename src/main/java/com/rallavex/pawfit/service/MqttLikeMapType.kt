/*
 * Gson type token that describes a map from string keys to string values.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken

class MqttLikeMapType : TypeToken<Map<String, String>>()
