/*
 * Receives each raw touch MotionEvent, declared non-null.
 */
package com.rallavex.imap;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public interface IMapTouchListener {

    @SuppressWarnings("NullableProblems")
    void onTouch(@NotNull MotionEvent event);
}
