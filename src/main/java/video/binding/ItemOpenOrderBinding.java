/*
 * Maps the item_open_order layout onto fourteen typed child fields under a ConstraintLayout root.
 * inflate creates the tree and delegates to bind, which searches the root for each child in a
 * fixed order. bind builds the instance only when all fourteen are present; otherwise it throws a
 * NullPointerException with the resource name of the first one missing. The fields are final and
 * assigned once in the private constructor, so callers can read them right after creation.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class ItemOpenOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final ImageView copyEmail;

  @NonNull
  public final RelativeLayout copyLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payMethod;

  @NonNull
  public final TextView payMethodTip;

  @NonNull
  public final TextView payOrder;

  @NonNull
  public final TextView payOrderTip;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView payTimeTip;

  @NonNull
  public final RelativeLayout top;

  private ItemOpenOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copy,
      @NonNull ImageView copyEmail, @NonNull RelativeLayout copyLayout, @NonNull TextView email,
      @NonNull LinearLayout emailLayout, @NonNull View line, @NonNull TextView name,
      @NonNull TextView payMethod, @NonNull TextView payMethodTip, @NonNull TextView payOrder,
      @NonNull TextView payOrderTip, @NonNull TextView payTime, @NonNull TextView payTimeTip,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.copy = copy;
    this.copyEmail = copyEmail;
    this.copyLayout = copyLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.line = line;
    this.name = name;
    this.payMethod = payMethod;
    this.payMethodTip = payMethodTip;
    this.payOrder = payOrder;
    this.payOrderTip = payOrderTip;
    this.payTime = payTime;
    this.payTimeTip = payTimeTip;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned detached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params be built for that parent.
    // Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_open_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenOrderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in declaration order and each one sets id first, so the reported id is the
    // earliest missing child. If copy and copy_email exist but copy_layout does not, the message
    // ends with copy_layout's resource name and nothing after it is searched.
    missingId: {
      id = R.id.copy;
      ImageView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_email;
      ImageView copyEmail = rootView.findViewById(id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.copy_layout;
      // The result of findViewById is cast to RelativeLayout at this assignment. A view of another
      // class with this id therefore throws ClassCastException instead of taking the missing-view
      // path.
      RelativeLayout copyLayout = rootView.findViewById(id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_method;
      TextView payMethod = rootView.findViewById(id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.pay_method_tip;
      TextView payMethodTip = rootView.findViewById(id);
      if (payMethodTip == null) {
        break missingId;
      }

      id = R.id.pay_order;
      TextView payOrder = rootView.findViewById(id);
      if (payOrder == null) {
        break missingId;
      }

      id = R.id.pay_order_tip;
      TextView payOrderTip = rootView.findViewById(id);
      if (payOrderTip == null) {
        break missingId;
      }

      id = R.id.pay_time;
      TextView payTime = rootView.findViewById(id);
      if (payTime == null) {
        break missingId;
      }

      id = R.id.pay_time_tip;
      TextView payTimeTip = rootView.findViewById(id);
      if (payTimeTip == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Arguments must follow the
      // constructor's parameter order, because many neighbouring parameters share the TextView
      // type and a swap would still compile.
      return new ItemOpenOrderBinding((ConstraintLayout) rootView, copy, copyEmail, copyLayout,
          email, emailLayout, line, name, payMethod, payMethodTip, payOrder, payOrderTip, payTime,
          payTimeTip, top);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
