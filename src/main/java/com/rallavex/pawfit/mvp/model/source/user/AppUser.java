/*
 * Static access to the signed-in user record, which lives on the application's companion object.
 * hasCurrentUser treats a null record as no user.
 */
package com.rallavex.pawfit.mvp.model.source.user;

import com.rallavex.pawfit.App;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

public class AppUser {
    private AppUser() {

    }

    public static UserRecord getCurrentUser(){
        return App.Companion.getUserRecord();
    }

    public static boolean hasCurrentUser(){
        return getCurrentUser() != null;
    }

    public static void setCurrentUser(UserRecord user){
        App.Companion.setUserRecord(user);
    }
}
