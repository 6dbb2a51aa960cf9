package com.yandex.pay.inapps.feature.splitview;

public final class R {
  private R() {    
  }

  public static final class drawable {
    public static final int ypay_bg_split_delimeter = 2131231792;

    public static final int ypay_bg_split_progress_step = 2131231793;

    public static final int ypay_ic_plus = 2131231881;

    private drawable() {    
    }
  }

  public static final class id {
    public static final int ypayAmount = 2131363258;

    public static final int ypayAnnotation = 2131363259;

    public static final int ypayAnnotationTags = 2131363260;

    public static final int ypayBottomBarrier = 2131363279;

    public static final int ypayControllersBarrier = 2131363354;

    public static final int ypayDelimiter = 2131363358;

    public static final int ypayExpandDescription = 2131363367;

    public static final int ypayItemBackground = 2131363403;

    public static final int ypayItemTitleText = 2131363411;

    public static final int ypayPaymentIncreasedHint = 2131363437;

    public static final int ypayProgressDate = 2131363449;

    public static final int ypayProgressIndicator = 2131363450;

    public static final int ypayProgressView = 2131363451;

    public static final int ypaySplitInfo = 2131363480;

    public static final int ypaySplitItemRadio = 2131363481;

    public static final int ypaySplitLogo = 2131363482;

    public static final int ypaySplitPlans = 2131363483;

    public static final int ypaySplitPlansBackground = 2131363484;

    public static final int ypaySplitSwitch = 2131363485;

    public static final int ypaySplitTitle = 2131363486;

    public static final int ypaySplitTitleSubtitle = 2131363487;

    public static final int ypaySplitViewDiscountTitle = 2131363488;

    private id() {    
    }
  }

  public static final class layout {
    public static final int ypay_view_split = 2131558971;

    public static final int ypay_view_split_item = 2131558972;

    public static final int ypay_view_split_progress_item = 2131558973;

    public static final int ypay_view_split_result = 2131558974;

    private layout() {    
    }
  }
}
