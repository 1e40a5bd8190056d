/*
 * String constants, each prefixed "ts_", naming timed operations: app, GPS, Wi-Fi list fetch,
 * light, speak and audio update.
 */
package com.rallavex.pawfit.point;

/**
 * time start name
 */
public final class TS {

	public static final String tsApp = "ts_app";
	public static final String tsGps = "ts_gps";
	public static final String tsGetWifiList = "ts_get_wifi_list";
	public static final String tsLight = "ts_light";
	public static final String tsSpeak = "ts_speak";
	public static final String tsUpdateAudio = "ts_update_audio";
}
