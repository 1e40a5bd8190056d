/*
 * Int codes for the status bar font color: DEFAULT 0, LIGHT 1, DARK 2.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class StatusBarFontColorType {

    public final static int DEFAULT = 0;
    public final static int LIGHT = 1;
    public final static int DARK = 2;
}
