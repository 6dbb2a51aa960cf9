package com.yandex.pay.inapps.core.widgets;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int ypay_background_color = 0x7f0405ca;

    public static final int ypay_background_drawable = 0x7f0405cb;

    public static final int ypay_radius = 0x7f0405d1;

    public static final int ypay_selected_border_color = 0x7f0405d2;

    public static final int ypay_text = 0x7f0405d3;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ypay_bg_checkbox_checked = 0x7f080419;

    public static final int ypay_bg_checkbox_unchecked = 0x7f08041a;

    public static final int ypay_bg_switch_thumb = 0x7f080432;

    public static final int ypay_bg_switch_track = 0x7f080433;

    public static final int ypay_bg_tooltip = 0x7f080434;

    public static final int ypay_ic_tooltip_pointer = 0x7f08049b;
  }

  public static final class id {
    private id() {}

    public static final int PlusButton = 0x7f0a000d;

    public static final int icon = 0x7f0a0202;

    public static final int limitInfo = 0x7f0a0320;

    public static final int recyclerView = 0x7f0a04cd;

    public static final int trialToggle = 0x7f0a0576;

    public static final int yPayAccruedPointsTitle = 0x7f0a05a9;

    public static final int yPayAccruedPointsTitle2 = 0x7f0a05aa;

    public static final int yPayCashbackLinearLayoutHeader = 0x7f0a05ab;

    public static final int yPayCashbackLinearLayoutHeader2 = 0x7f0a05ac;

    public static final int yPayContainerPlusButton = 0x7f0a05ad;

    public static final int yPaySeparator = 0x7f0a05af;

    public static final int yPayTitleText = 0x7f0a05b3;

    public static final int ypayBankShimmerDivider1 = 0x7f0a05ca;

    public static final int ypayBankShimmerDivider2 = 0x7f0a05cb;

    public static final int ypayBankShimmerDivider3 = 0x7f0a05cc;

    public static final int ypayBankShimmerDivider4 = 0x7f0a05cd;

    public static final int ypayCardContainerMain = 0x7f0a05d8;

    public static final int ypayCardInfo = 0x7f0a05db;

    public static final int ypayCardLogo = 0x7f0a05df;

    public static final int ypayCardNetworkLast4 = 0x7f0a05e0;

    public static final int ypayCardSmallData = 0x7f0a05e2;

    public static final int ypayCarouselCardCashback = 0x7f0a05e3;

    public static final int ypayCarouselCardLogo = 0x7f0a05e4;

    public static final int ypayCarouselCardName = 0x7f0a05e5;

    public static final int ypayCarouselCardNetworkWithLast4 = 0x7f0a05e6;

    public static final int ypayCarouselItemCardImageBankLogo = 0x7f0a05e7;

    public static final int ypayCarouselItemCardTextBankName = 0x7f0a05e8;

    public static final int ypayCarouselItemCardTextCardInfo = 0x7f0a05e9;

    public static final int ypayCarouselItemLoginImageArrow = 0x7f0a05ea;

    public static final int ypayCarouselItemLoginImageAvatar = 0x7f0a05eb;

    public static final int ypayCarouselItemLoginTextLogin = 0x7f0a05ec;

    public static final int ypayCarouselItemNewCardImage = 0x7f0a05ed;

    public static final int ypayCarouselItemNewCardSubtitle = 0x7f0a05ee;

    public static final int ypayCarouselItemNewCardText = 0x7f0a05ef;

    public static final int ypayCarouselItemNewSbpImage = 0x7f0a05f0;

    public static final int ypayCarouselItemNewSbpText = 0x7f0a05f1;

    public static final int ypayCarouselItemNewSbpTextSubtitle = 0x7f0a05f2;

    public static final int ypayCarouselItemPayCardImageBankLogo = 0x7f0a05f3;

    public static final int ypayCarouselItemPayCardTextBankName = 0x7f0a05f4;

    public static final int ypayCarouselItemPayCardTextCardInfo = 0x7f0a05f5;

    public static final int ypayCarouselItemSbpImageBankLogo = 0x7f0a05f6;

    public static final int ypayCarouselItemSbpImageLogo = 0x7f0a05f7;

    public static final int ypayCarouselItemSbpTextBankName = 0x7f0a05f8;

    public static final int ypayCarouselItemSbpTextSubtitle = 0x7f0a05f9;

    public static final int ypayCarouselNewCardCashback = 0x7f0a05fa;

    public static final int ypayCarouselNewPaymentTokenCashback = 0x7f0a05fb;

    public static final int ypayCarouselNewPaymentTokenData = 0x7f0a05fc;

    public static final int ypayCarouselNewPaymentTokenLogo = 0x7f0a05fd;

    public static final int ypayCarouselNewPaymentTokenTitle = 0x7f0a05fe;

    public static final int ypayCarouselSbp = 0x7f0a05ff;

    public static final int ypayCarouselSbpBankName = 0x7f0a0600;

    public static final int ypayCarouselSbpCashback = 0x7f0a0601;

    public static final int ypayCarouselSbpContainerMain = 0x7f0a0602;

    public static final int ypayCarouselSbpContent = 0x7f0a0603;

    public static final int ypayCarouselSbpLogo = 0x7f0a0604;

    public static final int ypayCarouselSbpTokenData = 0x7f0a0605;

    public static final int ypayCashbackBadge = 0x7f0a060d;

    public static final int ypayCashbackLimitBox = 0x7f0a060e;

    public static final int ypayInappItemContainer = 0x7f0a062d;

    public static final int ypayInappssBackgroundSelectionBorder = 0x7f0a0645;

    public static final int ypayInappssBackgroundView = 0x7f0a0646;

    public static final int ypayItemBankArrow = 0x7f0a064c;

    public static final int ypayItemBankContainerRoot = 0x7f0a064d;

    public static final int ypayItemBankLogo = 0x7f0a064e;

    public static final int ypayItemBankSubtitle = 0x7f0a064f;

    public static final int ypayItemBankTitle = 0x7f0a0650;

    public static final int ypayItemCardContent = 0x7f0a0651;

    public static final int ypayItemPayCardContent = 0x7f0a0652;

    public static final int ypayLinearlayout = 0x7f0a0655;

    public static final int ypayPlusCardContainerMain = 0x7f0a0673;

    public static final int ypayPlusNewCardData = 0x7f0a0674;

    public static final int ypayRadioAccessoryState = 0x7f0a067c;

    public static final int ypayRecyclerBankList = 0x7f0a067d;

    public static final int ypaySbpTokenBadgeCashback = 0x7f0a0688;

    public static final int ypaySbpTokenLogo = 0x7f0a0689;

    public static final int ypaySbpTokenRadioAccessory = 0x7f0a068a;

    public static final int ypaySbpTokenSubtitle = 0x7f0a068b;

    public static final int ypaySbpTokenTitle = 0x7f0a068c;

    public static final int ypaySeparator = 0x7f0a068d;

    public static final int ypaySplitDiscountText = 0x7f0a0694;

    public static final int ypaySplitImageContainerRoot = 0x7f0a0695;

    public static final int ypaySplitImageLeftEar = 0x7f0a0696;

    public static final int ypaySplitImageRightEar = 0x7f0a0697;

    public static final int ypayTextBankLetter = 0x7f0a06a3;

    public static final int ypayTextview = 0x7f0a06aa;

    public static final int ypayTooltipPointer = 0x7f0a06ab;

    public static final int ypayTooltipText = 0x7f0a06ac;

    public static final int ypayViewBankShimmerLogo = 0x7f0a06b0;

    public static final int ypayViewBankShimmerText = 0x7f0a06b1;

    public static final int ypay_badge_image = 0x7f0a06bf;

    public static final int ypay_badge_main_container = 0x7f0a06c0;

    public static final int ypay_badge_text = 0x7f0a06c1;

    public static final int ypay_container_mainbutton = 0x7f0a06ee;

    public static final int ypay_image_arrow_navigation = 0x7f0a070c;

    public static final int ypay_image_plus = 0x7f0a070d;

    public static final int ypay_plus_point_return_why = 0x7f0a072d;

    public static final int ypay_plus_points_return = 0x7f0a072e;

    public static final int ypay_title_return = 0x7f0a075e;

    public static final int ypay_title_subtext = 0x7f0a075f;

    public static final int ypay_title_text = 0x7f0a0760;
  }

  public static final class layout {
    private layout() {}

    public static final int ypay_badge_plus_points = 0x7f0d01c5;

    public static final int ypay_base_bank_payment_token_delegate = 0x7f0d01c6;

    public static final int ypay_base_card_delegate = 0x7f0d01c7;

    public static final int ypay_carousel_bank_payment_token_delegate = 0x7f0d01c8;

    public static final int ypay_carousel_card_delegate = 0x7f0d01c9;

    public static final int ypay_carousel_new_bank_payment_token_delegate = 0x7f0d01ca;

    public static final int ypay_carousel_new_card_delegate = 0x7f0d01cb;

    public static final int ypay_item_bank_delegate = 0x7f0d01ec;

    public static final int ypay_item_bank_shimmer_delegate = 0x7f0d01ed;

    public static final int ypay_item_banks_by_letter_delegate = 0x7f0d01ee;

    public static final int ypay_item_carousel_content_card = 0x7f0d01ef;

    public static final int ypay_item_carousel_content_login = 0x7f0d01f0;

    public static final int ypay_item_carousel_content_new_card = 0x7f0d01f1;

    public static final int ypay_item_carousel_content_new_sbp = 0x7f0d01f2;

    public static final int ypay_item_carousel_content_pay_card = 0x7f0d01f3;

    public static final int ypay_item_carousel_content_sbp = 0x7f0d01f4;

    public static final int ypay_item_cashback_paycard_info = 0x7f0d01fd;

    public static final int ypay_item_cashback_plus_card_info = 0x7f0d01fe;

    public static final int ypay_item_payment_methods_binded_sbp = 0x7f0d020d;

    public static final int ypay_item_payment_methods_card = 0x7f0d020e;

    public static final int ypay_item_payment_methods_login = 0x7f0d020f;

    public static final int ypay_item_payment_methods_new_card = 0x7f0d0210;

    public static final int ypay_item_payment_methods_new_sbp = 0x7f0d0211;

    public static final int ypay_item_payment_methods_pay_card = 0x7f0d0212;

    public static final int ypay_payment_methods_carousel = 0x7f0d0225;

    public static final int ypay_start_plus_button = 0x7f0d0226;

    public static final int ypay_view_bank_shimmer = 0x7f0d0227;

    public static final int ypay_view_basement_plus = 0x7f0d0228;

    public static final int ypay_view_main_button = 0x7f0d0236;

    public static final int ypay_view_payment_methods_selectable_item = 0x7f0d0238;

    public static final int ypay_view_tooltip = 0x7f0d0240;

    public static final int ypay_view_trial_plus = 0x7f0d0241;

    public static final int ypay_view_user_split_discount = 0x7f0d0242;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] PaymentMethodSelectableView = { 0x7f0405ca, 0x7f0405cb, 0x7f0405d2 };

    public static final int PaymentMethodSelectableView_ypay_background_color = 0;

    public static final int PaymentMethodSelectableView_ypay_background_drawable = 1;

    public static final int PaymentMethodSelectableView_ypay_selected_border_color = 2;

    public static final int[] TooltipView = { 0x7f0405d1, 0x7f0405d3 };

    public static final int TooltipView_ypay_radius = 0;

    public static final int TooltipView_ypay_text = 1;
  }
}
