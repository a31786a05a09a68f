/*
 * Binds R.layout.dialog_delete_tips, whose ConstraintLayout root holds a second ConstraintLayout,
 * body_dialog, plus the tv_know and tv_tips text views. inflate delegates to bind after optional
 * attachment. bind requires all three ids and returns a holder whose fields never change.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class DialogDeleteTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested container is separate from rootView. It is found by id, so it must be a view with
   * that id inside the root's tree.
   */
  @NonNull
  public final ConstraintLayout bodyDialog;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTips;

  private DialogDeleteTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyDialog, @NonNull TextView tvKnow,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bodyDialog = bodyDialog;
    this.tvKnow = tvKnow;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching separately gives the root layout params from that parent.
    // With the one-argument inflate the parent is null, so the root's layout_ attributes from XML
    // are not applied.
    View root = inflater.inflate(R.layout.dialog_delete_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body_dialog;
      ConstraintLayout bodyDialog = rootView.findViewById(id);
      if (bodyDialog == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the return type of getRoot. Any other root type
      // throws ClassCastException.
      return new DialogDeleteTipsBinding((ConstraintLayout) rootView, bodyDialog, tvKnow, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
