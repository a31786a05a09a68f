/*
 * Binds the fragment_phone_login layout, a ConstraintLayout screen with an app bar, toolbar,
 * title, image, phone and code inputs, send-code and login buttons, a checkbox with agreement
 * text, two plain View elements and a loading bar. Callers get a binding from inflate, which
 * creates the tree and hands it to bind, or from bind on a tree they already have. bind resolves
 * thirteen child ids one after another. It keeps the id being tried in a shared local, so the
 * failure message names exactly the first view that was not found.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jl.module_video.R;

public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView buttonLogin;

  @NonNull
  public final TextView buttonSendCode;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etInputSafe;

  @NonNull
  public final ImageView imgPhone;

  /**
   * Typed only as View, so any widget class in the layout that carries this id satisfies the
   * lookup.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAgreementDesc;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPhoneLoginBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull TextView buttonLogin, @NonNull TextView buttonSendCode, @NonNull CheckBox checkbox,
      @NonNull EditText etInputPhone, @NonNull EditText etInputSafe, @NonNull ImageView imgPhone,
      @NonNull View line0, @NonNull View line1, @NonNull ProgressBar progressbarLoading,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAgreementDesc) {
    this.root = root;
    this.appBar = appBar;
    this.buttonLogin = buttonLogin;
    this.buttonSendCode = buttonSendCode;
    this.checkbox = checkbox;
    this.etInputPhone = etInputPhone;
    this.etInputSafe = etInputSafe;
    this.imgPhone = imgPhone;
    this.line0 = line0;
    this.line1 = line1;
    this.progressbarLoading = progressbarLoading;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.tvAgreementDesc = tvAgreementDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root its layout parameters but
    // returns the layout's own root, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one reached is
      // reported; app_bar is checked before button_login, and so on down the list.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_login;
      // findViewById searches the root and all its descendants and returns the first match, so an
      // id reused deeper in the tree can satisfy this lookup.
      TextView buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_send_code;
      TextView buttonSendCode = rootView.findViewById(id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.et_input_safe;
      EditText etInputSafe = rootView.findViewById(id);
      if (etInputSafe == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = rootView.findViewById(id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = rootView.findViewById(id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agreement_desc;
      AppCompatTextView tvAgreementDesc = rootView.findViewById(id);
      if (tvAgreementDesc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a layout whose top element is
      // another type throws ClassCastException after all thirteen lookups have passed.
      return new FragmentPhoneLoginBinding((ConstraintLayout) rootView, appBar, buttonLogin,
          buttonSendCode, checkbox, etInputPhone, etInputSafe, imgPhone, line0, line1,
          progressbarLoading, textTitle, toolbar, tvAgreementDesc);
    }
    // Turns the numeric id into its resource name for the message. For example, if et_input_safe
    // is absent, id still holds R.id.et_input_safe, and that name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
