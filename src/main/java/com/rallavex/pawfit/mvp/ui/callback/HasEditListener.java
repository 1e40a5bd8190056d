/*
 * Single query through which the implementer reports whether it has edits.
 */
package com.rallavex.pawfit.mvp.ui.callback;

public interface HasEditListener {
    boolean hasEdits();
}
