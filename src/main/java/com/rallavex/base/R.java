package com.rallavex.base;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int cacheBitmapKey = 0x7f0900b8;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f120136;
  }
}
