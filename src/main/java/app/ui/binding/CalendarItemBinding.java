/*
 * Binds the calendar item layout: inflate builds it from king_item_calendar, and bind finds the
 * day and week-in-day text views and keeps them with the root in final fields. The root view is
 * stored twice, as root and as container, and both refer to the same ConstraintLayout. A missing
 * child stops binding with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

/**
 * {@code bind} or {@code inflate} used to bind a new {@link CalendarItemBinding
 * View} from the given {@link ViewGroup} root view.
 */
@SuppressWarnings("ALL")
public final class CalendarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView weekInDay;

  private CalendarItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout container, @NonNull final AppCompatTextView day,
      @NonNull final AppCompatTextView weekInDay) {
    this.root = root;
    this.container = container;
    this.day = day;
    this.weekInDay = weekInDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View view) {
    // This cast runs before any lookup, so a layout whose root is not a ConstraintLayout fails
    // here with a ClassCastException.
    final ConstraintLayout container = (ConstraintLayout) view;

    // id is used only to name tv_day in the error thrown at the end when that view is absent.
    final int id = R.id.tv_day;
    final AppCompatTextView day = view.findViewById(R.id.tv_day);
    if (day != null) {
      final int id2 = R.id.tv_weekinday;
      final AppCompatTextView weekInDay = view.findViewById(id2);
      if (weekInDay != null) {

      return new CalendarItemBinding((ConstraintLayout) view, container, day, weekInDay);
      } else {
        final String resourceName = view.getResources().getResourceName(id2);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the child gets layout parameters for that
    // parent, and it is added by hand only when asked; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.king_item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
