package com.almevia.p16.uc;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
  public static final class attr {
  }
  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f040000;
    public static final int activity_vertical_margin=0x7f040001;
  }
  public static final class drawable {
    public static final int btn_login_facebook=0x7f020000;
    public static final int btn_login_google=0x7f020001;
    public static final int ic_launcher=0x7f020002;
    public static final int launch=0x7f020003;
  }
  public static final class id {
    public static final int imageView1=0x7f060000;
    public static final int my_webview=0x7f060001;
  }
  public static final class layout {
    public static final int activity_launch=0x7f030000;
    public static final int webview_activity=0x7f030001;
  }
  public static final class string {
    public static final int app_name=0x7f050000;
    public static final int notify_url=0x7f050001;
  }
}
