/*
 * Binds the pay-success dialog layout, R.layout.dialog_pay_success, giving the caller a close
 * image and four text views (money_txt, to_make, tv_member_info, tv_validate_desc) under a
 * LinearLayout root. The caller either inflates through one of the two inflate overloads or passes
 * an existing tree to bind. In both paths bind is the single place where ids are checked, and
 * construction happens only after all five views are found.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView moneyTxt;

  @NonNull
  public final TextView toMake;

  @NonNull
  public final TextView tvMemberInfo;

  @NonNull
  public final TextView tvValidateDesc;

  private DialogPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView moneyTxt, @NonNull TextView toMake, @NonNull TextView tvMemberInfo,
      @NonNull TextView tvValidateDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.moneyTxt = moneyTxt;
    this.toMake = toMake;
    this.tvMemberInfo = tvMemberInfo;
    this.tvValidateDesc = tvValidateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    // When attachToParent is true, the root is added as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in field order: iv_close, money_txt, to_make, tv_member_info,
    // tv_validate_desc. Only the first missing view is reported, so a layout missing two views
    // needs two runs to reveal both.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.money_txt;
      TextView moneyTxt = rootView.findViewById(id);
      if (moneyTxt == null) {
        break missingId;
      }

      id = R.id.to_make;
      TextView toMake = rootView.findViewById(id);
      if (toMake == null) {
        break missingId;
      }

      id = R.id.tv_member_info;
      TextView tvMemberInfo = rootView.findViewById(id);
      if (tvMemberInfo == null) {
        break missingId;
      }

      id = R.id.tv_validate_desc;
      TextView tvValidateDesc = rootView.findViewById(id);
      if (tvValidateDesc == null) {
        break missingId;
      }

      return new DialogPaySuccessBinding((LinearLayout) rootView, ivClose, moneyTxt, toMake,
          tvMemberInfo, tvValidateDesc);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id in
    // this module's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
