/*
 * Single-method contract exposing a pet id as a long.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public interface InviteePetPage {
    long getPetId();
}
