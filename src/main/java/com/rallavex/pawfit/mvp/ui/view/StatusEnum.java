/*
 * Three constants for a loading state, with no fields or methods.
 */
package com.rallavex.pawfit.mvp.ui.view;

public enum  StatusEnum {
    Loading,
    LoadSuccess,
    LoadFailure,
}
