/*
 * Defines numeric message type IDs as long constants and collects all eleven of them in TYPE_IDS.
 */
package com.rallavex.pawfit.constant;

public class MessageTypeConstants {

    public final static long TYPE_201 = 201;
    public final static long TYPE_202 = 202;
    public final static long TYPE_5001 = 5001;

    public final static long TYPE_203 = 203;

    public final static long TYPE_10001 = 10001;

    public final static long TYPE_204 = 204;

    public final static long TYPE_30001 = 30001;
    public final static long TYPE_30002 = 30002;
    public final static long TYPE_30003 = 30003;
    public final static long TYPE_30004 = 30004;
    public final static long TYPE_30006 = 30006;
    /**
     * The order differs from the declarations. A new type constant must be listed here as well to
     * be included in the set.
     */
    public final static long[] TYPE_IDS = new long[]{
            TYPE_201,
            TYPE_202,
            TYPE_5001,
            TYPE_203,
            TYPE_204,
            TYPE_10001,
            TYPE_30001,
            TYPE_30002,
            TYPE_30003,
            TYPE_30004,
            TYPE_30006,
    };
}
