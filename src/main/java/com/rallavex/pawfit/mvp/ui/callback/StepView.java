/*
 * View hooks to show the start and the end of a step.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface StepView {
    void showStepStart();

    void showStepEnd();
}
