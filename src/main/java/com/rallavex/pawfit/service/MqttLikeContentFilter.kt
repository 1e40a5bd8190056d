/*
 * Predicate that keeps only app messages whose content is neither null nor empty.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage

internal object MqttLikeContentFilter : (AppMessage) -> Boolean {
    override fun invoke(message: AppMessage): Boolean {
        return !message.getContent().isNullOrEmpty()
    }
}
