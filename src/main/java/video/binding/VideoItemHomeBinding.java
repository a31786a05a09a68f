/*
 * Binds the video_item_home layout, a ConstraintLayout holding two text views and two image views.
 * The two-argument inflate passes the parent with attachToParent false, which gives the view its
 * parent's layout parameters without adding it and leaves the attach to the caller. bind checks
 * the four ids in order and throws for the first one that is missing.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoItemHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView episodesTv;

  /**
   * ivCheck and ivItemRecord are both AppCompatImageView, so swapping their ids in the layout
   * would still bind without error; only the id decides which field gets which view.
   */
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivItemRecord;

  @NonNull
  public final AppCompatTextView tvName;

  private VideoItemHomeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView episodesTv, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivItemRecord, @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.episodesTv = episodesTv;
    this.ivCheck = ivCheck;
    this.ivItemRecord = ivItemRecord;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used during inflation; the view is added below only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.video_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.episodes_tv;
      AppCompatTextView episodesTv = rootView.findViewById(id);
      if (episodesTv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_record;
      AppCompatImageView ivItemRecord = rootView.findViewById(id);
      if (ivItemRecord == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field in the new binding is
      // non-null.
      return new VideoItemHomeBinding((ConstraintLayout) rootView, episodesTv, ivCheck,
          ivItemRecord, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
