package com.rallavex.pawfit.mvp.model.jsonbean;

/**
 * Integer codes for the pet kind. Nothing in this class restricts a value to these two.
 */
public class PetType {
    //pet type
    public static final int TYPE_CAT = 0;//猫
    public static final int TYPE_DOG = 1;//狗
}
