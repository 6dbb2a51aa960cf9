package com.yandex.pay.inapps.feature.auth.impl.loginsdk;

public final class R {
  private R() {    
  }

  public static final class array {
    public static final int yandexpay_authsdk_scopes = 2130903045;

    private array() {    
    }
  }

  public static final class id {
    public static final int authorize_graph = 2131361929;

    public static final int ypay_authfragment = 2131363514;

    public static final int ypay_authorize_graph = 2131363515;

    public static final int ypay_boxloaderview = 2131363531;

    private id() {    
    }
  }

  public static final class layout {
    public static final int ypay_fragment_checkout_auth = 2131558869;

    private layout() {    
    }
  }

  public static final class navigation {
    public static final int ypay_authorize_graph = 2131820544;

    private navigation() {    
    }
  }
}
