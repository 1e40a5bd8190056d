/*
 * Three fixed long pet id values: ALL -1, ADD -2, NONE 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class SpecialPetId {
    public static final long ALL = -1;
    public static final long ADD = -2;
    public static final long NONE = 0;
}
