/*
 * Gives typed access to the views of the item_home_rank layout: inflate builds the view tree and
 * hands its root to bind, which looks up five required children by id and passes them with the
 * root to the private constructor. An instance is only created once every child has been found, so
 * its public fields are never null afterwards. If a child is missing, bind throws a
 * NullPointerException naming that id instead.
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

public final class ItemHomeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView episodesTv;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivItemRecord;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  private ItemHomeRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView episodesTv, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivItemRecord, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.episodesTv = episodesTv;
    this.ivCheck = ivCheck;
    this.ivItemRecord = ivItemRecord;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // for that parent while attaching stays in this method. Because addView is called directly,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each lookup sets id before its null check, so a break leaves id at the child that failed.
    // For example, if episodes_tv is found but iv_check is not, the message names iv_check and the
    // later ids are never searched.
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

      id = R.id.tv_rank;
      AppCompatTextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not itself a ConstraintLayout.
      return new ItemHomeRankBinding((ConstraintLayout) rootView, episodesTv, ivCheck,
          ivItemRecord, tvName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
