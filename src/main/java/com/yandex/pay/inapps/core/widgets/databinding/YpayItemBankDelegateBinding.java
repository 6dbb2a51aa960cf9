/*
 * Holds typed references to the four views of the bank row layout. inflate() builds the layout and
 * hands it to bind(). bind() looks up the logo, subtitle and title by id and keeps the root as a
 * LinearLayout.
 */
package com.yandex.pay.inapps.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yandex.pay.inapps.core.widgets.R;
import java.lang.Override;

/**
 * View binding for ypay_item_bank_delegate, written by hand in place of the generated one; the
 * root is the row's container.
 */
public final class YpayItemBankDelegateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout ypayItemBankContainerRoot;

  @NonNull
  public final ImageView ypayItemBankLogo;

  @NonNull
  public final TextView ypayItemBankSubtitle;

  @NonNull
  public final TextView ypayItemBankTitle;

  private YpayItemBankDelegateBinding(@NonNull LinearLayout ypayItemBankContainerRoot,
      @NonNull ImageView ypayItemBankLogo, @NonNull TextView ypayItemBankSubtitle,
      @NonNull TextView ypayItemBankTitle) {
    this.ypayItemBankContainerRoot = ypayItemBankContainerRoot;
    this.ypayItemBankLogo = ypayItemBankLogo;
    this.ypayItemBankSubtitle = ypayItemBankSubtitle;
    this.ypayItemBankTitle = ypayItemBankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind, so callers can add it to a parent or use it as
    // a list row.
    return ypayItemBankContainerRoot;
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create layout params for the root.
    return bind(inflater.inflate(R.layout.ypay_item_bank_delegate, parent, false));
  }

  @NonNull
  public static YpayItemBankDelegateBinding bind(@NonNull View rootView) {
    // The root cast fails with ClassCastException if the layout's root is not a LinearLayout. The
    // lookups are passed in constructor order: logo, subtitle, title.
    return new YpayItemBankDelegateBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.ypayItemBankLogo), rootView.findViewById(R.id.ypayItemBankSubtitle),
        rootView.findViewById(R.id.ypayItemBankTitle));
  }
}
