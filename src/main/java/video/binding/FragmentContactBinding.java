/*
 * Keeps typed references to nine views of the fragment_contact layout, whose root is a
 * NestedScrollView. inflate creates the layout and passes its root to bind. bind fetches content,
 * copy, group, phone, rd1, rd2, rd3, submit and toolbar in that order and builds an instance only
 * when all nine are present. The first absent view stops the search, and its resource name goes
 * into a NullPointerException, so ids after it are never checked.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final EditText phone;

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

  private FragmentContactBinding(@NonNull NestedScrollView root, @NonNull EditText content,
      @NonNull ImageView copy, @NonNull RadioGroup group, @NonNull EditText phone,
      @NonNull RadioButton rd1, @NonNull RadioButton rd2, @NonNull RadioButton rd3,
      @NonNull TextView submit, @NonNull Toolbar toolbar) {
    this.root = root;
    this.content = content;
    this.copy = copy;
    this.group = group;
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

  /**
   * Equivalent to inflate(inflater, null, false). The root is neither given parent layout params
   * nor added to any parent; the caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // The three radio buttons are found by id in the whole tree, not through group, so bind does
      // not check that they sit inside that RadioGroup.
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

      // Example: if only submit is missing, the first seven lookups pass, id ends as R.id.submit,
      // toolbar is never searched and the return below is skipped.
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

      // The root cast runs only after every lookup succeeds and fails with ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentContactBinding((NestedScrollView) rootView, content, copy, group, phone,
          rd1, rd2, rd3, submit, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
