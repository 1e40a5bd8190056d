/*
 * Holds a social sign-in profile and turns it into a request map or a UserRegister. The parse
 * functions read a provider's key-value map, lowercase its id into sid, build account from a
 * prefix plus sid, and then set pwd from that account. The order matters because pwd comes from
 * account. toMap adds the device time zone and the language to these fields, and toUserRegister
 * copies them across.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcelable
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.toStringOrEmpty
import com.rallavex.pawfit.value.ConstValue
import kotlinx.parcelize.Parcelize
import java.util.Locale
import java.util.TimeZone

@Parcelize
data class SocialUser constructor(
    var firstName: String = "",
    var lastName: String = "",
    var imageUrl: String = "",
    var email: String = "",
    var sid: String = "",
    var pwd: String = "",
    var name: String = "",
    var account: String = "",
    var unionId: String? = null,
    var socailType: SocialUserType = SocialUserType.UNKNOWN
) : Parcelable {

    /**
     * A space is added only when lastName is non-empty: ("Ann", "") gives "Ann", and ("Ann",
     * "Lee") gives "Ann Lee".
     */
    val fullName: String get() = firstName + (if (lastName.isNotEmpty()) " " else "") + lastName

    /**
     * Computed from account on every read, so it follows later changes to account.
     */
    private val encryptedPassword: String
        get() = Const.getEncodePassword(account)

    fun toMap(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("email", email)
            // Only characters accepted by ConstValue.containsChar are kept; a whitespace-only
            // result becomes "".
            put(
                "user",
                fullName.filter { ConstValue.containsChar(it, true) }
                    .ifBlank { "" }
            )
            // Sends the value derived from account, not the pwd field.
            put("pwd", encryptedPassword)
            put("os", 1)
            put("timezone", TimeZone.getDefault().id)
            put("code", sid)
            put("sn", account)
            // name is "Wechat" only for users built by parseWechat.
            if (imageUrl.isNotBlank() && name == "Wechat") {
                put("image", imageUrl)
            }
            put("country", language.locale.country)
            put("language", language.tag)
            // A local copy lets the mutable nullable property smart-cast after the blank check.
            val unionId = this@SocialUser.unionId
            if (socailType === SocialUserType.WECHAT && !unionId.isNullOrBlank()) {
                put("unionid", unionId)
            }
        }

    }

    fun toUserRegister(): UserRegister {
        return UserRegister().apply {
            firstName = this@SocialUser.firstName
            lastName = this@SocialUser.lastName
            email = this@SocialUser.email
            password = this@SocialUser.pwd
            socialImageUrl = this@SocialUser.imageUrl
            code = this@SocialUser.sid
            sn = this@SocialUser.account
            // 1 when email is blank, otherwise 2; WeChat users get account as their email.
            type = if (email.isBlank()) 1 else 2
        }
    }

    companion object {
        const val WECHAT_ID_PREFIX: String = "3262"

        @JvmStatic
        fun parseFacebook(obj: HashMap<String, Any>?): SocialUser? {
            obj ?: return null
            return SocialUser(
                firstName = obj["first_name"].toStringOrEmpty()
                , lastName = obj["last_name"].toStringOrEmpty()
                , imageUrl = obj["picture"].toStringOrEmpty()
                , email = obj["email"].toStringOrEmpty()
                , sid = obj["id"].toStringOrEmpty().lowercase(Locale.ROOT)
                , pwd = ""
                , name = "Facebook"
                , account = ""
                , unionId = null
                , socailType = SocialUserType.FACEBOOK
            ).apply {
                // This return leaves the whole parse function, so a missing id gives no user.
                if (sid.isEmpty()) return null
                account = "3260-" + sid
                // Must follow the line above, because the password is derived from account.
                pwd = encryptedPassword
            }
        }

        @JvmStatic
        fun parseWechat(obj: HashMap<String, Any>?): SocialUser? {
            obj ?: return null
            return SocialUser(
                firstName = obj["nickname"].toStringOrEmpty()
                , lastName = ""
                , imageUrl = obj["headimgurl"].toStringOrEmpty()
                , email = ""
                , sid = obj["openid"].toStringOrEmpty().lowercase(Locale.ROOT)
                , pwd = ""
                , name = "Wechat"
                , account = ""
                , unionId = obj["unionid"].toStringOrEmpty()
                , socailType = SocialUserType.WECHAT
            ).apply {
                if (sid.isEmpty()) return null
                // For example, openid "OX1" gives sid "ox1" and account "3262-ox1".
                account = WECHAT_ID_PREFIX + '-' + sid
                email = account
                pwd = encryptedPassword
            }
        }
    }
}
