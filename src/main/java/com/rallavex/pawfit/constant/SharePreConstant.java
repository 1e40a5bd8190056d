/*
 * Holds two static string keys with camel case values.
 */
package com.rallavex.pawfit.constant;

public class SharePreConstant {
    public static String IS_SHOW_CONGRATS_DIALOG_KEY = "isShowCongratsDialog";
    public static String IS_SHOW_ADD_PETS_DIALOG_KEY = "isShowAddPetsDialog";
}
