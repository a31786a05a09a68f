/*
 * Binds the detail item layout from king_item_detail into a holder for its root ConstraintLayout,
 * two image views and two text views. bind looks the four children up in a fixed order and stops
 * at the first missing one, throwing a NullPointerException that names it. Only when all four are
 * found is the root cast and the holder built. inflate creates the view tree and hands it to bind.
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
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

/**
 * {@code bind} or {@code inflate} used to bind a new {@link DetailItemBinding
 * View} from the given {@link ViewGroup} root view.
 */
@SuppressWarnings("ALL")
public final class DetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView detailIcon;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView unusedMusic;

  private DetailItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView detailIcon, @NonNull final AppCompatImageView playIcon,
      @NonNull final AppCompatTextView title, @NonNull final AppCompatTextView unusedMusic) {
    this.root = root;
    this.detailIcon = detailIcon;
    this.playIcon = playIcon;
    this.title = title;
    this.unusedMusic = unusedMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailItemBinding bind(@NonNull View view) {
    // id always holds the last ID looked up, so the error names the first missing view: if
    // iv_detail and iv_play are found but tv_title is not, id is R.id.tv_title when the message is
    // built.
    int id;
    id = R.id.iv_detail;
    final AppCompatImageView detailIcon = view.findViewById(id);
      if (detailIcon != null) {
      id = R.id.iv_play;
      final AppCompatImageView playIcon = view.findViewById(id);
      if (playIcon != null) {
        id = R.id.tv_title;
        final AppCompatTextView title = view.findViewById(id);
        if (title != null) {
          id = R.id.tv_unuse_music;
          final AppCompatTextView unusedMusic = view.findViewById(id);
          if (unusedMusic != null) {
            return new DetailItemBinding((ConstraintLayout) view, detailIcon, playIcon, title,
                unusedMusic);
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout parameters for that
    // parent; it is added only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.king_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
