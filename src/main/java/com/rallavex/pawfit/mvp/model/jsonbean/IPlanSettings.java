/*
 * Contract for settings objects that expose an integer plan code.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public interface IPlanSettings {
    int getPlanCode();
}
