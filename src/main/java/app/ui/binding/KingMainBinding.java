/*
 * Binds the fragment_king_main layout, a ConstraintLayout root with a FrameLayout and a RadioGroup
 * child, so callers can use both without findViewById. inflate creates the tree and calls bind,
 * which requires both ids and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class KingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout hwMainPager;

  @NonNull
  public final RadioGroup rgBottom;

  private KingMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout hwMainPager,
      @NonNull RadioGroup rgBottom) {
    this.rootView = rootView;
    this.hwMainPager = hwMainPager;
    this.rgBottom = rgBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout params; the root is attached by the addView
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_king_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KingMainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.hw_main_pager;
      FrameLayout hwMainPager = rootView.findViewById(id);
      if (hwMainPager == null) {
        break missingId;
      }

      id = R.id.rgBottom;
      RadioGroup rgBottom = rootView.findViewById(id);
      if (rgBottom == null) {
        break missingId;
      }

      // Success requires both hw_main_pager and rgBottom inside the root, and the root itself must
      // be a ConstraintLayout.
      return new KingMainBinding((ConstraintLayout) rootView, hwMainPager, rgBottom);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
