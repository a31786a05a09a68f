/*
 * Binds the fragment_refund layout, whose root is a NestedScrollView containing a toolbar, text
 * fields for content, name and phone, text views for money and order text, a radio group with
 * three radio buttons, and a submit view. inflate creates the tree and passes it to bind; bind can
 * also be called on an existing tree. bind resolves every id before building the binding, so all
 * eleven public fields are non-null once construction succeeds.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class FragmentRefundBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final EditText content;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final TextView moneyTxt;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView orderTxt;

  @NonNull
  public final EditText phone;

  /**
   * rd1, rd2 and rd3 are bound as separate fields next to group. bind checks only that each id
   * exists somewhere under the root, not which parent holds it.
   */
  @NonNull
  public final RadioButton rd1;

  @NonNull
  public final RadioButton rd2;

  @NonNull
  public final RadioButton rd3;

  @NonNull
  public final TextView submit;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRefundBinding(@NonNull NestedScrollView root, @NonNull EditText content,
      @NonNull RadioGroup group, @NonNull TextView moneyTxt, @NonNull EditText name,
      @NonNull TextView orderTxt, @NonNull EditText phone, @NonNull RadioButton rd1,
      @NonNull RadioButton rd2, @NonNull RadioButton rd3, @NonNull TextView submit,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.content = content;
    this.group = group;
    this.moneyTxt = moneyTxt;
    this.name = name;
    this.orderTxt = orderTxt;
    this.phone = phone;
    this.rd1 = rd1;
    this.rd2 = rd2;
    this.rd3 = rd3;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so the returned view is this layout's root
    // rather than the parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Eleven ids are checked in declaration order, content first and toolbar last. For a tree
      // lacking both name and phone, the exception names name, because the block exits at the
      // first miss.
      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.money_txt;
      TextView moneyTxt = rootView.findViewById(id);
      if (moneyTxt == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_txt;
      TextView orderTxt = rootView.findViewById(id);
      if (orderTxt == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rd1;
      RadioButton rd1 = rootView.findViewById(id);
      if (rd1 == null) {
        break missingId;
      }

      id = R.id.rd2;
      RadioButton rd2 = rootView.findViewById(id);
      if (rd2 == null) {
        break missingId;
      }

      id = R.id.rd3;
      RadioButton rd3 = rootView.findViewById(id);
      if (rd3 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Children are found at any
      // depth, so how they are nested inside it does not matter here.
      return new FragmentRefundBinding((NestedScrollView) rootView, content, group, moneyTxt, name,
          orderTxt, phone, rd1, rd2, rd3, submit, toolbar);
    }
    // Reached only through a break, so id then holds the first id that could not be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
