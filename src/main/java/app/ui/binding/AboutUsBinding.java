/*
 * Holds typed references to the views of the fragment_about_us layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the inflate overloads, which
 * end in bind, or pass an already inflated root to bind directly. bind looks up eight child views
 * by id in field order and stores them in final fields, so a returned binding never holds a null
 * view; the first id that is absent aborts with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView nameToolbar;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textUserAgreement;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyCopyright;

  @NonNull
  public final TextView tvVersion;

  private AboutUsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView nameToolbar, @NonNull TextView textPrivacyPolicy,
      @NonNull TextView textUserAgreement, @NonNull Toolbar toolbar, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyCopyright, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.nameToolbar = nameToolbar;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textUserAgreement = textUserAgreement;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
    this.tvCompanyCopyright = tvCompanyCopyright;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params are generated for the root, but attaching is left
    // to the check below; a null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.name_toolbar;
      TextView nameToolbar = rootView.findViewById(id);
      if (nameToolbar == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = rootView.findViewById(id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_user_agreement;
      TextView textUserAgreement = rootView.findViewById(id);
      if (textUserAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_copyright;
      TextView tvCompanyCopyright = rootView.findViewById(id);
      if (tvCompanyCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, for
      // example when bind is called on a child view.
      return new AboutUsBinding((CoordinatorLayout) rootView, ivIcon, nameToolbar,
          textPrivacyPolicy, textUserAgreement, toolbar, tvCompany, tvCompanyCopyright, tvVersion);
    }
    // Here id still holds the last value assigned, which is the lookup that failed, so the message
    // names, for instance, the iv_icon resource when the first check breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
