/*
 * Defines numeric message template IDs as long constants and gathers every one of them into the
 * TEMPLATE_IDS array, which gives the full set in one place.
 */
package com.rallavex.pawfit.constant;

public class MessageTemplateConstants {

    public final static long TEMPLATE_400 = 400;
    public final static long TEMPLATE_401 = 401;

    public final static long TEMPLATE_402 = 402;

    public final static long TEMPLATE_10001 = 10001;

    public final static long TEMPLATE_10002 = 10002;

    public final static long TEMPLATE_20001 = 20001;

    public final static long TEMPLATE_20002 = 20002;

    public final static long TEMPLATE_403 = 403;

    public final static long TEMPLATE_404 = 404;
    public final static long TEMPLATE_30001 = 30001;
    public final static long TEMPLATE_30002 = 30002;
    public final static long TEMPLATE_30003 = 30003;
    public final static long TEMPLATE_30004 = 30004;
    public final static long TEMPLATE_30005 = 30005;
    public final static long TEMPLATE_30006 = 30006;

    /**
     * Lists all fifteen IDs declared above, in a different order from their declarations. Any new
     * template constant must also be added here, or it is not part of the set.
     */
    public final static long[] TEMPLATE_IDS = new long[]{
            TEMPLATE_400,
            TEMPLATE_401,
            TEMPLATE_402,
            TEMPLATE_10001,
            TEMPLATE_10002,
            TEMPLATE_403,
            TEMPLATE_404,
            TEMPLATE_20001,
            TEMPLATE_20002,
            TEMPLATE_30001,
            TEMPLATE_30002,
            TEMPLATE_30003,
            TEMPLATE_30004,
            TEMPLATE_30005,
            TEMPLATE_30006,
    };
}
