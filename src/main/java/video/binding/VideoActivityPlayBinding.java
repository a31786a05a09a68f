/*
 * Binds the video play screen layout, R.layout.video_activity_play, whose CoordinatorLayout root
 * holds a fragment container, two RecyclerViews, like and expand icons, and a bottom bar with its
 * title. inflate creates the tree, and bind resolves nine ids in a fixed order, stopping at the
 * first absent one and throwing with its name. Once built, the binding is a set of final
 * references that the screen reads. It holds no adapters, fragments or listeners; callers attach
 * those through the fields.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoActivityPlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayoutCompat llBottom;

  /**
   * rv_set_episode and rv_set_list are two separate lists. Each needs its own adapter and layout
   * manager from the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView rvSetEpisode;

  @NonNull
  public final RecyclerView rvSetList;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final ImageView zjIcon;

  private VideoActivityPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView ivExpand,
      @NonNull ImageView ivLike, @NonNull LinearLayoutCompat llBottom,
      @NonNull RecyclerView rvSetEpisode, @NonNull RecyclerView rvSetList,
      @NonNull AppCompatTextView tvBottomTitle, @NonNull TextView tvLike,
      @NonNull ImageView zjIcon) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivExpand = ivExpand;
    this.ivLike = ivLike;
    this.llBottom = llBottom;
    this.rvSetEpisode = rvSetEpisode;
    this.rvSetList = rvSetList;
    this.tvBottomTitle = tvBottomTitle;
    this.tvLike = tvLike;
    this.zjIcon = zjIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each of the nine lookups is guarded. For example, a layout with every view except tv_like
    // finds seven views, then exits at tv_like, so zj_icon is never searched and nothing is
    // returned.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      // The declared types must match the XML. Assigning the result to AppCompatImageView or
      // LinearLayoutCompat casts it, so a plain ImageView under iv_expand throws
      // ClassCastException here rather than being reported as missing.
      AppCompatImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_set_episode;
      RecyclerView rvSetEpisode = rootView.findViewById(id);
      if (rvSetEpisode == null) {
        break missingId;
      }

      id = R.id.rv_set_list;
      RecyclerView rvSetList = rootView.findViewById(id);
      if (rvSetList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      AppCompatTextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.zj_icon;
      ImageView zjIcon = rootView.findViewById(id);
      if (zjIcon == null) {
        break missingId;
      }

      // The root is cast only at this point, so a wrong root type is detected only after all nine
      // ids have been found.
      return new VideoActivityPlayBinding((CoordinatorLayout) rootView, fragmentContainer, ivExpand,
          ivLike, llBottom, rvSetEpisode, rvSetList, tvBottomTitle, tvLike, zjIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
