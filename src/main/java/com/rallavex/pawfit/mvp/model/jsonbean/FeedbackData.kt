/*
 * Mutable holder for a feedback form's consent checkbox, contact, text, local image paths and
 * subject, filled in field by field.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class FeedbackData {
    /**
     * 用户表示谅解
     */
    var isChecked = false

    var contact = ""

    /**
     * 字数不能超过 [maxLength]
     */
    var content = ""

    /**
     * 要上传的是图片鉴定，此值为图片的本地地址
     */
    var imageUrls = listOf<String>()

    /**
     * 此值为类型
     */
    var subject = ""

    companion object {
        /**
         * 最多输入 [maxLength] 个字符
         */
        const val maxLength = 200
    }
}
