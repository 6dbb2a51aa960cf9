package com.yandex.pay.inapps.core.navigation;

public final class R {
  private R() {}

  public static final class id {
    public static final int ypay_bottomsheet_container = 0x7f0a06c6;

    public static final int ypay_bottomsheet_fragment_container = 0x7f0a06c7;

    public static final int ypay_container = 0x7f0a06ec;

    private id() {}
  }
}
