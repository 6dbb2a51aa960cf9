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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for ypay_item_bank_delegate, in the form the build generates for a layout.
 */
public final class YpayItemBankDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ypayItemBankContainerRoot;

  @NonNull
  public final ImageView ypayItemBankLogo;

  @NonNull
  public final TextView ypayItemBankSubtitle;

  @NonNull
  public final TextView ypayItemBankTitle;

  private YpayItemBankDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ypayItemBankContainerRoot, @NonNull ImageView ypayItemBankLogo,
      @NonNull TextView ypayItemBankSubtitle, @NonNull TextView ypayItemBankTitle) {
    this.rootView = rootView;
    this.ypayItemBankContainerRoot = ypayItemBankContainerRoot;
    this.ypayItemBankLogo = ypayItemBankLogo;
    this.ypayItemBankSubtitle = ypayItemBankSubtitle;
    this.ypayItemBankTitle = ypayItemBankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_bank_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBankDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout ypayItemBankContainerRoot = (LinearLayout) rootView;

      id = R.id.ypayItemBankLogo;
      ImageView ypayItemBankLogo = rootView.findViewById(id);
      if (ypayItemBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayItemBankSubtitle;
      TextView ypayItemBankSubtitle = rootView.findViewById(id);
      if (ypayItemBankSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayItemBankTitle;
      TextView ypayItemBankTitle = rootView.findViewById(id);
      if (ypayItemBankTitle == null) {
        break missingId;
      }

      return new YpayItemBankDelegateBinding((LinearLayout) rootView, ypayItemBankContainerRoot,
          ypayItemBankLogo, ypayItemBankSubtitle, ypayItemBankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
