package com.rallavex.gmap;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int map_cover = 0x7f09045b;

    public static final int mapview = 0x7f09045f;
  }

  public static final class layout {
    private layout() {}

    public static final int fragment_mock_gmap = 0x7f0c0127;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f120136;
  }
}
