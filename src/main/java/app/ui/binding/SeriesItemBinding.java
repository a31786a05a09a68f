/*
 * Binds the series item layout from king_item_series, whose root is a LinearLayoutCompat holding
 * name and series text views. inflate builds the view and passes it to bind, which finds tv_name
 * and then tv_series and keeps them with the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

/**
 * {@code bind} or {@code inflate} used to bind a new {@link SeriesItemBinding
 * View} from the given {@link ViewGroup} root view.
 */
@SuppressWarnings("ALL")
public final class SeriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView series;

  private SeriesItemBinding(@NonNull final LinearLayoutCompat root,
      @NonNull final AppCompatTextView name, @NonNull final AppCompatTextView series) {
    this.root = root;
    this.name = name;
    this.series = series;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static SeriesItemBinding bind(@NonNull View view) {
    // id names whichever lookup failed: when tv_name is found but tv_series is not, the
    // NullPointerException message carries the tv_series resource name.
    int id;
    id = R.id.tv_name;
    final AppCompatTextView name = view.findViewById(id);
      if (name != null) {
      id = R.id.tv_series;
      final AppCompatTextView series = view.findViewById(id);
      if (series != null) {
        // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat, even
        // with both children present.
        return new SeriesItemBinding((LinearLayoutCompat) view, name, series);
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards, so passing true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.king_item_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
