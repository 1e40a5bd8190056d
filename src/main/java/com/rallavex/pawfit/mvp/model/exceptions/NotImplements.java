/*
 * Unchecked exception with a fixed message. create() just returns a new instance, the same as
 * calling the constructor.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

public class NotImplements extends RuntimeException{
    public NotImplements() {
        super("Method has not implemented");
    }

    public static NotImplements create(){
        return new NotImplements();
    }
}
