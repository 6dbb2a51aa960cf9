package com.yandex.pay.inapps.feature.nfc.impl;

public final class R {
  private R() {    
  }

  public static final class id {
    public static final int nfc_scanner_graph = 2131362947;

    public static final int ypay_back_button = 2131363518;

    public static final int ypay_disabled_layout = 2131363584;

    public static final int ypay_enable_button = 2131363587;

    public static final int ypay_enabled_layout = 2131363588;

    public static final int ypay_enter_manually = 2131363589;

    public static final int ypay_progress_image = 2131363631;

    public static final int ypay_progress_subtitle = 2131363632;

    public static final int ypay_progress_title = 2131363633;

    public static final int ypay_scan_image = 2131363639;

    public static final int ypay_nfc_scanner_graph = 2131363610;

    public static final int ypay_nfcscannerfragment = 2131363611;

    private id() {    
    }
  }

  public static final class layout {
    public static final int ypay_fragment_nfc_scan = 2131558879;

    public static final int ypay_fragment_nfc_scan_disabled = 2131558880;

    public static final int ypay_fragment_nfc_scan_enable = 2131558881;

    private layout() {    
    }
  }

  public static final class navigation {
    public static final int ypay_nfc_scanner_graph = 2131820551;

    private navigation() {    
    }
  }
}
