/*
 * Gives typed access to the king_fragment_attention layout, whose root is a ConstraintLayout
 * holding one edit field, three image views and six text views. The inflate overloads inflate that
 * layout and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks ten ids in a fixed order and constructs the binding only if every lookup returns a view,
 * so all public fields are non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class AttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etPlay;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayBg;

  @NonNull
  public final AppCompatTextView tvBeginShow;

  @NonNull
  public final AppCompatTextView tvMin;

  @NonNull
  public final AppCompatTextView tvSetMusic;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTimeShow;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AttentionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etPlay,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPlayBg, @NonNull AppCompatTextView tvBeginShow,
      @NonNull AppCompatTextView tvMin, @NonNull AppCompatTextView tvSetMusic,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTimeShow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etPlay = etPlay;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivPlayBg = ivPlayBg;
    this.tvBeginShow = tvBeginShow;
    this.tvMin = tvMin;
    this.tvSetMusic = tvSetMusic;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeShow = tvTimeShow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when a parent is given it only supplies layout params, and
    // the optional attach follows below.
    View root = inflater.inflate(R.layout.king_fragment_attention, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet this branch dereferences it, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id pointing at the view that
    // was not found; for example if iv_play is absent, et_play and iv_back were already found and
    // iv_play is reported.
    missingId: {
      id = R.id.et_play;
      AppCompatEditText etPlay = rootView.findViewById(id);
      if (etPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_bg;
      AppCompatImageView ivPlayBg = rootView.findViewById(id);
      if (ivPlayBg == null) {
        break missingId;
      }

      id = R.id.tv_begin_show;
      AppCompatTextView tvBeginShow = rootView.findViewById(id);
      if (tvBeginShow == null) {
        break missingId;
      }

      id = R.id.tv_min;
      AppCompatTextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_set_music;
      AppCompatTextView tvSetMusic = rootView.findViewById(id);
      if (tvSetMusic == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_show;
      AppCompatTextView tvTimeShow = rootView.findViewById(id);
      if (tvTimeShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order, since several
      // parameters share the AppCompatTextView type and a swap would still compile.
      return new AttentionBinding((ConstraintLayout) rootView, etPlay, ivBack, ivPlay, ivPlayBg,
          tvBeginShow, tvMin, tvSetMusic, tvSubTitle, tvTimeShow, tvTitle);
    }
    // Only the first missing id is reported, since the lookups stop at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
