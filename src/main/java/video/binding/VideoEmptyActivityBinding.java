/*
 * Wraps R.layout.video_empty_activity, whose single bound view is the LinearLayout root itself.
 * bind performs no id lookups, so it cannot fail because a child is missing.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoEmptyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emptyLayout refers to the same object as rootView, so changes made through emptyLayout or
   * getRoot() affect one view.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  private VideoEmptyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEmptyActivityBinding bind(@NonNull View rootView) {
    // An explicit null guard takes the place of per-id checks. Passing null throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout emptyLayout = (LinearLayout) rootView;

    return new VideoEmptyActivityBinding((LinearLayout) rootView, emptyLayout);
  }
}
