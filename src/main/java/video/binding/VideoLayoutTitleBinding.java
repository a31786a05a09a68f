/*
 * Wraps the video_layout_title layout, whose root is itself the toolbar. No child lookup is done,
 * and getRoot and toolbar return the same Toolbar instance.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

import java.util.Objects;

public final class VideoLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final Toolbar toolbar;

  private VideoLayoutTitleBinding(@NonNull Toolbar root, @NonNull Toolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static VideoLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutTitleBinding bind(@NonNull View rootView) {
    // There is no findViewById here that could fail, so this explicit check gives a null argument
    // its own message instead of the usual missing-view error.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a Toolbar throws ClassCastException here.
    Toolbar toolbar = (Toolbar) rootView;
    return new VideoLayoutTitleBinding((Toolbar) rootView, toolbar);
  }
}
