/*
 * Maps the king_fragment_home layout to a binding object with final references to its four image
 * views, two RecyclerViews and three text views under a ConstraintLayout root. The path is
 * inflate, which builds the view tree from the layout, then bind, which fetches each child by id
 * and fails fast on the first absent one. Callers get the tree back through getRoot and use the
 * fields directly; the binding adds no behaviour to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivHappyTitle;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final AppCompatTextView tvBottom1;

  @NonNull
  public final AppCompatTextView tvBottom2;

  @NonNull
  public final AppCompatTextView tvBottom3;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatImageView ivHappyTitle,
      @NonNull AppCompatImageView ivTop, @NonNull RecyclerView rvCalendar,
      @NonNull RecyclerView rvSeries, @NonNull AppCompatTextView tvBottom1,
      @NonNull AppCompatTextView tvBottom2, @NonNull AppCompatTextView tvBottom3) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivEmpty = ivEmpty;
    this.ivHappyTitle = ivHappyTitle;
    this.ivTop = ivTop;
    this.rvCalendar = rvCalendar;
    this.rvSeries = rvSeries;
    this.tvBottom1 = tvBottom1;
    this.tvBottom2 = tvBottom2;
    this.tvBottom3 = tvBottom3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for when there is no container; layout_ attributes on the root need a
    // parent to take effect, so they are dropped here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; attachment, if wanted, is the explicit addView
    // below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.king_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    // All nine lookups sit in one labeled block so a single error path after it serves every
    // missing view.
    missingId: {
      id = R.id.iv_add;
      AppCompatImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_happy_title;
      AppCompatImageView ivHappyTitle = rootView.findViewById(id);
      if (ivHappyTitle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The RecyclerView fields are only found here; adapters and layout managers are not set by
      // this class.
      id = R.id.rv_calendar;
      RecyclerView rvCalendar = rootView.findViewById(id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rv_series;
      RecyclerView rvSeries = rootView.findViewById(id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.tv_bottom1;
      AppCompatTextView tvBottom1 = rootView.findViewById(id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom2;
      AppCompatTextView tvBottom2 = rootView.findViewById(id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom3;
      AppCompatTextView tvBottom3 = rootView.findViewById(id);
      if (tvBottom3 == null) {
        break missingId;
      }

      // The root cast assumes king_fragment_home's top element is a ConstraintLayout; another root
      // type throws ClassCastException here.
      return new HomeBinding((ConstraintLayout) rootView, ivAdd, ivEmpty, ivHappyTitle, ivTop,
          rvCalendar, rvSeries, tvBottom1, tvBottom2, tvBottom3);
    }
    // Example: if rv_series is missing, the block exits with id equal to R.id.rv_series and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
