/*
 * Handle to a drawn polygon; it can only be removed, through ICover.
 */
package com.rallavex.imap;

public interface IPolygon extends ICover {

}
