/*
 * Holds typed references to the contact dialog's close icon, copy text and copy2 container, taken
 * from R.layout.dialog_contact. Either inflate overload creates the tree and calls bind. bind
 * checks the three ids in order and either returns the holder or throws, naming the first absent
 * id.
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
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView copy;

  @NonNull
  public final RelativeLayout copy2;

  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView copy, @NonNull RelativeLayout copy2) {
    this.rootView = rootView;
    this.close = close;
    this.copy = copy;
    this.copy2 = copy2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflation is detached, so the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The view is added to parent before bind runs, so passing
    // true with a null parent fails at addView and nothing is bound.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy2;
      RelativeLayout copy2 = rootView.findViewById(id);
      if (copy2 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The close, copy and copy2 views may sit at any depth
      // under it, because findViewById searches the whole subtree.
      return new DialogContactBinding((LinearLayout) rootView, close, copy, copy2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
