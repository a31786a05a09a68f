/*
 * Wraps the bottom-sheet contact layout, R.layout.dialog_contact_bottom_sheet, exposing close,
 * copy and copy2 fields like the plain contact binding but as a separate type. inflate builds the
 * tree and delegates to bind, which resolves each id against the root and stores the results.
 * After construction the instance keeps only references and does no further lookups.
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

public final class DialogContactBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView copy;

  @NonNull
  public final RelativeLayout copy2;

  private DialogContactBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView copy, @NonNull RelativeLayout copy2) {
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
  public static DialogContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Sharing ids with dialog_contact causes no clash, because every lookup in bind is scoped to
    // this root.
    View root = inflater.inflate(R.layout.dialog_contact_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On the first null the block is left with id still naming that view, and the code after the
    // block reports it.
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

      return new DialogContactBottomSheetBinding((LinearLayout) rootView, close, copy, copy2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
