/*
 * Mutable message holding one frontEnd flag, set by the constructor and changeable through its
 * setter.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

public class FrontEndChangeMessage{
    private boolean frontEnd;

    public FrontEndChangeMessage(boolean frontEnd) {
        this.frontEnd = frontEnd;
    }

    public boolean isFrontEnd() {
        return frontEnd;
    }

    public void setFrontEnd(boolean frontEnd) {
        this.frontEnd = frontEnd;
    }
}
