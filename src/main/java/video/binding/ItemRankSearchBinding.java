/*
 * Binds the item_rank_search layout: inflate creates the view tree, and bind resolves five
 * required children by id. It returns an instance only when all five are found and otherwise
 * throws a NullPointerException naming the first missing id. It searches the same ids with the
 * same view types as the home rank binding, but inflates a different layout resource.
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

public final class ItemRankSearchBinding implements ViewBinding {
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

  private ItemRankSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRankSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater make layout params for that parent. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rank_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is set before each search, so a break leaves it at the child that was not found. With
    // episodes_tv, iv_check and iv_item_record present but tv_name missing, the message names
    // tv_name and tv_rank is never searched.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRankSearchBinding((ConstraintLayout) rootView, episodesTv, ivCheck,
          ivItemRecord, tvName, tvRank);
    }
    // Converts the int id into its resource name, so the exception message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
