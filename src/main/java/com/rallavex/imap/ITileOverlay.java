/*
 * Handle to a tile overlay layer, removable through ICover.
 */
package com.rallavex.imap;

public interface ITileOverlay extends ICover {

}
