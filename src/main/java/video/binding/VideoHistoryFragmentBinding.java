/*
 * Keeps typed references to eleven views of the video_history_fragment layout under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind finds each
 * view by id in the order written and builds the binding only when every lookup succeeds. The
 * first absent id ends the search with a NullPointerException naming it, so ids after it are not
 * checked. The root is cast last, and every field is set once by the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoHistoryFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns this same view typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView goToZj;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final TextView myZj;

  @NonNull
  public final FrameLayout nullLayout;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final AppCompatTextView tvAllSelected;

  @NonNull
  public final AppCompatTextView tvDelete;

  private VideoHistoryFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImg,
      @NonNull ConstraintLayout clBottom, @NonNull TextView editTv, @NonNull TextView goToZj,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView mineIcon, @NonNull TextView myZj,
      @NonNull FrameLayout nullLayout, @NonNull RecyclerView rvHome,
      @NonNull AppCompatTextView tvAllSelected, @NonNull AppCompatTextView tvDelete) {
    this.root = root;
    this.bgImg = bgImg;
    this.clBottom = clBottom;
    this.editTv = editTv;
    this.goToZj = goToZj;
    this.mainLayout = mainLayout;
    this.mineIcon = mineIcon;
    this.myZj = myZj;
    this.nullLayout = nullLayout;
    this.rvHome = rvHome;
    this.tvAllSelected = tvAllSelected;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHistoryFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      // Ids here do not all follow one naming pattern, and field names do not always mirror them
      // (goToZj comes from goto_zj), so a renamed id must be changed on its own line.
      id = R.id.editTv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.goto_zj;
      TextView goToZj = rootView.findViewById(id);
      if (goToZj == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mine_icon;
      ImageView mineIcon = rootView.findViewById(id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.my_zj;
      TextView myZj = rootView.findViewById(id);
      if (myZj == null) {
        break missingId;
      }

      // Example: if null_layout is missing, the seven lookups before it succeed, id holds
      // R.id.null_layout, and rv_home and the two later text views are never searched.
      id = R.id.null_layout;
      FrameLayout nullLayout = rootView.findViewById(id);
      if (nullLayout == null) {
        break missingId;
      }

      // The id rv_home is also used in video_fragment_list. Each lookup starts at its own
      // rootView, so every binding finds the view in its own tree.
      id = R.id.rv_home;
      RecyclerView rvHome = rootView.findViewById(id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.tv_all_selected;
      AppCompatTextView tvAllSelected = rootView.findViewById(id);
      if (tvAllSelected == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new VideoHistoryFragmentBinding((ConstraintLayout) rootView, bgImg, clBottom, editTv,
          goToZj, mainLayout, mineIcon, myZj, nullLayout, rvHome, tvAllSelected, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
