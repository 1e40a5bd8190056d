/*
 * Empty final class with no members, fields or behavior.
 */
package com.rallavex.pawfit.mvp.ui.view;

public final class PlaceholderMarker {}
