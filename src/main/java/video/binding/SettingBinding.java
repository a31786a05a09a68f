/*
 * Binds the fragment_setting layout: its account row, the contact, deregister, logout, privacy and
 * agreement buttons, the toolbar and the version label. inflate builds the tree and passes it to
 * bind, which finds nine views by ID one after another. The first view that is absent stops the
 * lookups, and its resource name goes into a NullPointerException. The root is cast to
 * LinearLayout only once every lookup has succeeded, and the binding keeps no other state.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnDeregisterAccount;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnUserAgreement;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull RelativeLayout accountLayout, @NonNull TextView btnContact,
      @NonNull TextView btnDeregisterAccount, @NonNull TextView btnLogout,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnUserAgreement,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.account = account;
    this.accountLayout = accountLayout;
    this.btnContact = btnContact;
    this.btnDeregisterAccount = btnDeregisterAccount;
    this.btnLogout = btnLogout;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUserAgreement = btnUserAgreement;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the layout root is returned; addView then attaches it, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order from account to tv_app_version; findViewById searches the root
      // and all its descendants, so each ID only has to be somewhere in the tree.
      id = R.id.account;
      TextView account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_layout;
      RelativeLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      // btnContact is found under an ID whose name differs from the field name, so renaming that
      // ID in the layout means changing this line.
      id = R.id.btn_contact_qq;
      TextView btnContact = rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_deregister_account;
      TextView btnDeregisterAccount = rootView.findViewById(id);
      if (btnDeregisterAccount == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_user_agreement;
      TextView btnUserAgreement = rootView.findViewById(id);
      if (btnUserAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all nine views
      // were found.
      return new SettingBinding((LinearLayout) rootView, account, accountLayout, btnContact,
          btnDeregisterAccount, btnLogout, btnPrivacyPolicy, btnUserAgreement, toolbar,
          tvAppVersion);
    }
    // id still names the lookup that failed, e.g. btn_logout when the four before it were found,
    // and getResourceName turns it into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
