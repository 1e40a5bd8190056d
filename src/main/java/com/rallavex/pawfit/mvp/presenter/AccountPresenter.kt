/*
 * Builds the login credentials for the current user, or returns null when there is no current
 * user. getLoginAccount copies the email, the settings record's sn and the login type into a new
 * LoginAccount. Type 1 gets a fresh random UUID as its password, but returns null when sn is empty
 * or starts with "3262". Any other type gets the stored password decrypted with the generated AES
 * key.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.AESTools
import com.rallavex.pawfit.mvp.contract.AccountContract
import com.rallavex.pawfit.mvp.model.jsonbean.LoginAccount
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.UUID

class AccountPresenter(private val view: AccountContract.IView) : AccountContract.Presenter, IDisposables by IDisposablesImpl() {
    override fun getLoginAccount(): LoginAccount? {

        var account: LoginAccount? = null

        if (AppUser.hasCurrentUser()) {
            val user = AppUser.getCurrentUser() ?: return null

            account = LoginAccount()
            account.email = user.email
            account.sid = user.userSettingRecord?.sn
            account.type = user.loginType
            when (account.type) {
                1 -> {
                    if (account.sid.isNullOrEmpty() || account.sid!!.startsWith("3262")) {
                        return null
                    }

                    //随机密码
                    account.password = UUID.randomUUID().toString()
                }
                else -> {
                    try {
                        // If decryption throws, the stored password is used exactly as stored.
                        account.password = AESTools.decrypt(user.password, Const.generateAESKey())
                    } catch (e: Exception) {
                        account.password = user.password
                    }
                }
            }

        }

        return account
    }
}
