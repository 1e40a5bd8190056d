/*
 * Relative paths of the HTML map and coordinate pages, plus a base URL, all as string constants.
 */
package com.rallavex.pawfit.common.base;

public class ToggleConst {

    public static final String MAP0_PAGE = "scode/map0.html";

    public static final String MAP1_PAGE = "scode/map1.html";

    public static final String COORD_PAGE = "scode/coord.html";

    public static final String BASE_URL = "https://www.vendor.example/";

}
