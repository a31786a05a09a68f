/*
 * Binds the video_play_item layout, a ConstraintLayout holding a lock image and a text view.
 * inflate produces the tree, and bind checks the two child ids in order, throwing with the name of
 * the first missing id. The container field is not looked up: it is the root itself, so container
 * and getRoot always refer to one object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoPlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView jsLock;

  @NonNull
  public final TextView jsTv;

  /**
   * Same instance as root; exposed as a public field, while root is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  private VideoPlayItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView jsLock,
      @NonNull TextView jsTv, @NonNull ConstraintLayout container) {
    this.root = root;
    this.jsLock = jsLock;
    this.jsTv = jsTv;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The attach, if wanted, comes next, so bind
    // still receives the item root.
    View root = inflater.inflate(R.layout.video_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.js_lock;
      ImageView jsLock = rootView.findViewById(id);
      if (jsLock == null) {
        break missingId;
      }

      id = R.id.js_tv;
      TextView jsTv = rootView.findViewById(id);
      if (jsTv == null) {
        break missingId;
      }

      // No id check is needed because the root view is the container; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new VideoPlayItemBinding((ConstraintLayout) rootView, jsLock, jsTv, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
