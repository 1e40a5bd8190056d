/*
 * Circle cover type; it adds nothing beyond ICover's remove.
 */
package com.rallavex.imap;

public interface ICircle extends ICover {
}
