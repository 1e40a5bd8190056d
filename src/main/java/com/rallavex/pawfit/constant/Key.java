/*
 * Holds public string constants used as keys, with no methods or state. Code that stores a value
 * and later reads it must use the same constant both times, so the spellings match exactly.
 */
package com.rallavex.pawfit.constant;

public class Key {
    public static final String LU = "LU";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String RADIUS = "radius";

    public static final String TYPE = "type";
    public static final String ICON = "icon";
    public static final String SAFE_ZONE = "safezone";

    public static final String REQUEST_CODE = "REQUEST_CODE";

    public static final String MOBILE = "mobile";
    public static final String WIFI = "wifi";

    public static final String EMAIL = "email";
    public static final String IMAGE = "image";

    public static final String TRACKER_APP = "TRACKER_APP";
    public static final String USER = "user";

    /**
     * The value is "pwd", not the constant's name, so data stored under this key is found only by
     * that shorter spelling.
     */
    public static final String PASSWORD = "pwd";
    public static final String PUSH = "push";
    public static final String SETTING = "setting";

    /**
     * These three use all-caps values with no separators, such as "USERID", while most values here
     * are lower case, so a hand-typed lookup must copy this casing.
     */
    public static final String USER_ID = "USERID";
    public static final String USER_NAME = "USERNAME";
    public static final String SESSION_ID = "SESSIONID";
    /**
     * These two use camel case values instead.
     */
    public static final String TENANT_ID = "tenantId";
    public static final String PROJECT_ID = "projectId";

    public static final String OS = "os";
    public static final String TIMEZONE = "timezone";
    public static final String NAME = "name";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    public static final String BREED = "breed";
    public static final String BIRTHDAY = "birthday";


    public static final String PET = "pet";

    public static final String IDENTITY = "identity";

    public static final String SWITCH_COUNT = "SWITCH_COUNT";

    public static final String PET_LIST = "PET_LIST";


    public static final String TRACKER = "tracker";
    public static final String START = "start";
    public static final String END = "end";

    /**
     * Single-letter values: a key added later with the value "c" or "v" would collide with these
     * in any shared map.
     */
    public static final String KEY_SHORT_C = "c";
    public static final String KEY_SHORT_V = "v";

    public static final String FCM_MESSAGE_RECEIVED_ACTION = "ACTION_FCM_MESSAGE_RECEIVED";

}
