/*
 * Holds one click record: sequence, timestamp, event name, and a tracking key preset to a fixed
 * string.
 */
package com.rallavex.pawfit.point;

public class AwsClickEvent {
    private long sequence;
    private long timestamp;
    private String eventName;
    private String trackingKey = "tk1-and";
}
