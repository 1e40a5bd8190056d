package com.rallavex.imap;

public final class R {
    private R(){}




    public static final class string {

        public static final int app_name = 2131886390;
        private string(){}

    }

    public static final class id{
        public static final int cacheBitmapKey = 2131296440;
        private id(){}
    }
}
