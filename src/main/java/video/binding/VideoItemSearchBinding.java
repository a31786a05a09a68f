/*
 * Binds the video_item_search layout, a ConstraintLayout root with an episodes text, an image and
 * a name text. inflate builds the tree and defers to bind, which searches by id and throws if any
 * of the three views is missing. The episodes_tv and tv_name ids also appear in the home item
 * binding, but each binding resolves them against its own root, so the two never mix views.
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

public final class VideoItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView episodesTv;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final AppCompatTextView tvName;

  private VideoItemSearchBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView episodesTv, @NonNull AppCompatImageView ivItemSearch,
      @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.episodesTv = episodesTv;
    this.ivItemSearch = ivItemSearch;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false keeps the returned view as this layout's
    // root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.video_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.episodes_tv;
      AppCompatTextView episodesTv = rootView.findViewById(id);
      if (episodesTv == null) {
        break missingId;
      }

      // With episodes_tv present but iv_item_search absent, the block exits here and the exception
      // names iv_item_search; tv_name is never checked.
      id = R.id.iv_item_search;
      AppCompatImageView ivItemSearch = rootView.findViewById(id);
      if (ivItemSearch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new VideoItemSearchBinding((ConstraintLayout) rootView, episodesTv, ivItemSearch,
          tvName);
    }
    // Converts the numeric id to its resource name, so the message reads as a named id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
