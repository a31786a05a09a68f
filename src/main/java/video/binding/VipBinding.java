/*
 * Binds the fragment_vip layout, holding twenty-eight views under a RelativeLayout root: three
 * check boxes, four image views, an ExoPlayer PlayerView, two RelativeLayouts, three LinearLayouts
 * and fifteen text views. inflate builds the tree and calls bind, which looks up every view by ID
 * in the same order as the fields. bind builds the binding only when all twenty-eight are found.
 * The first missing ID stops the lookups and is reported in a NullPointerException. A layout edit
 * that drops or renames any of these IDs therefore fails at bind time, not at first use.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jl.module_video.R;

public final class VipBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is found under the snake-case form of its name, e.g. coverBg under cover_bg and
   * tvAgreementDesc under tv_agreement_desc.
   */
  @NonNull
  public final CheckBox aliPay;

  @NonNull
  public final RelativeLayout aliPayBg;

  @NonNull
  public final TextView btnPayVip;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView coverBg;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView label;

  /**
   * money, name, price, type and unit each come in members numbered 1 to 3, and bind checks one
   * name group fully before the next, so if money3 and name1 are both missing, the error names
   * money3.
   */
  @NonNull
  public final TextView money1;

  @NonNull
  public final TextView money2;

  @NonNull
  public final TextView money3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView tvAgreementDesc;

  @NonNull
  public final LinearLayout type1;

  @NonNull
  public final LinearLayout type2;

  @NonNull
  public final LinearLayout type3;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit2;

  @NonNull
  public final TextView unit3;

  /**
   * Must be a PlayerView from ExoPlayer's UI library; a view of another class at video_view fails
   * the typed lookup in bind.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final CheckBox wechat;

  @NonNull
  public final RelativeLayout wechatBg;

  /**
   * Private, so instances come only from bind; it stores the references without checking them,
   * relying on bind having found all twenty-eight.
   */
  private VipBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox aliPay,
      @NonNull RelativeLayout aliPayBg, @NonNull TextView btnPayVip, @NonNull CheckBox checkbox,
      @NonNull ImageView coverBg, @NonNull ImageView icBack, @NonNull ImageView icClose,
      @NonNull TextView label, @NonNull TextView money1, @NonNull TextView money2,
      @NonNull TextView money3, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull TextView name3, @NonNull ImageView picture, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull TextView price3, @NonNull TextView tvAgreementDesc,
      @NonNull LinearLayout type1, @NonNull LinearLayout type2, @NonNull LinearLayout type3,
      @NonNull TextView unit1, @NonNull TextView unit2, @NonNull TextView unit3,
      @NonNull PlayerView videoView, @NonNull CheckBox wechat, @NonNull RelativeLayout wechatBg) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.aliPayBg = aliPayBg;
    this.btnPayVip = btnPayVip;
    this.checkbox = checkbox;
    this.coverBg = coverBg;
    this.icBack = icBack;
    this.icClose = icClose;
    this.label = label;
    this.money1 = money1;
    this.money2 = money2;
    this.money3 = money3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.picture = picture;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.tvAgreementDesc = tvAgreementDesc;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.unit1 = unit1;
    this.unit2 = unit2;
    this.unit3 = unit3;
    this.videoView = videoView;
    this.wechat = wechat;
    this.wechatBg = wechatBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the layout root comes back; a given parent only supplies layout
    // params, and attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw, with id still holding the failed view's ID.
    missingId: {
      id = R.id.alipay;
      // findViewById returns the view typed as the local variable, so a view of another class at
      // this ID throws ClassCastException here rather than the missing-ID error.
      CheckBox aliPay = rootView.findViewById(id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.alipay_bg;
      RelativeLayout aliPayBg = rootView.findViewById(id);
      if (aliPayBg == null) {
        break missingId;
      }

      id = R.id.btn_pay_vip;
      TextView btnPayVip = rootView.findViewById(id);
      if (btnPayVip == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      ImageView coverBg = rootView.findViewById(id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.money1;
      TextView money1 = rootView.findViewById(id);
      if (money1 == null) {
        break missingId;
      }

      id = R.id.money2;
      TextView money2 = rootView.findViewById(id);
      if (money2 == null) {
        break missingId;
      }

      id = R.id.money3;
      TextView money3 = rootView.findViewById(id);
      if (money3 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = rootView.findViewById(id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = rootView.findViewById(id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.tv_agreement_desc;
      TextView tvAgreementDesc = rootView.findViewById(id);
      if (tvAgreementDesc == null) {
        break missingId;
      }

      id = R.id.type1;
      LinearLayout type1 = rootView.findViewById(id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      LinearLayout type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      LinearLayout type3 = rootView.findViewById(id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.unit1;
      TextView unit1 = rootView.findViewById(id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit2;
      TextView unit2 = rootView.findViewById(id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.unit3;
      TextView unit3 = rootView.findViewById(id);
      if (unit3 == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.wechat;
      CheckBox wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wechat_bg;
      RelativeLayout wechatBg = rootView.findViewById(id);
      if (wechatBg == null) {
        break missingId;
      }

      // The root is cast only after all twenty-eight lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new VipBinding((RelativeLayout) rootView, aliPay, aliPayBg, btnPayVip, checkbox,
          coverBg, icBack, icClose, label, money1, money2, money3, name1, name2, name3, picture,
          price1, price2, price3, tvAgreementDesc, type1, type2, type3, unit1, unit2, unit3,
          videoView, wechat, wechatBg);
    }
    // getResourceName turns the failing ID into its full resource name, so a missing price2 yields
    // a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
