package com.yandex.pay.inapps.core.design;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ypay_ic_bank_gray_circle = 0x7f080440;

    private drawable() {}
  }
}
