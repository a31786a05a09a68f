/*
 * Binds the video_item_ad layout: a ConstraintLayout root holding one required FrameLayout with id
 * frame_ad. inflate creates the view and calls bind. bind finds frame_ad, casts the root and
 * stores both; if frame_ad is absent, it throws a NullPointerException naming the id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoItemAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout frameAd;

  private VideoItemAdBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameAd) {
    this.root = root;
    this.frameAd = frameAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches the root, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemAdBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.frame_ad;
      // frame_ad is also looked up in dialog_unlock. Since the search starts at rootView, each
      // binding gets the view from its own tree.
      FrameLayout frameAd = rootView.findViewById(id);
      if (frameAd == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new VideoItemAdBinding((ConstraintLayout) rootView, frameAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
