package com.rallavex.imap;

import org.jetbrains.annotations.Nullable;

public interface IOnMarkerClickListener {
    /**
     * A marker was tapped.
     *
     * @param iMarker Tapped marker
     * @return return true to indicate that this listener has consumed the event; return false to
     * indicate that default behaviors should also occur
     */
    boolean onMarkerClick(@Nullable IMarker iMarker);
}
