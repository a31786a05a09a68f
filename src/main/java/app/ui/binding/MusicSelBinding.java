/*
 * Binds the music-selection screen from king_fragment_music_sel: a back icon image view and a
 * RecyclerView for the detail list under a ConstraintLayout root. bind checks iv_back and then
 * rv_detail, and inflate produces the tree and delegates to bind. The fields are final and set
 * once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

/**
 * {@code bind} or {@code inflate} used to bind a new {@link MusicSelBinding
 * View} from the given {@link ViewGroup} root view.
 */
@SuppressWarnings("ALL")
public final class MusicSelBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  private final ConstraintLayout root;

  private MusicSelBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView backIcon, @NonNull final RecyclerView detailList) {
    this.root = root;
    this.backIcon = backIcon;
    this.detailList = detailList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicSelBinding bind(@NonNull View view) {
    // id tracks the current lookup, so a failure reports iv_back when the back icon is absent and
    // rv_detail when only the list is.
    int id;
    id = R.id.iv_back;
    final AppCompatImageView backIcon = view.findViewById(id);
      if (backIcon != null) {
      id = R.id.rv_detail;
      final RecyclerView detailList = view.findViewById(id);
      if (detailList != null) {
        // The root is cast only after both children are found, so a missing child is reported
        // before a wrong root type would be.
        return new MusicSelBinding((ConstraintLayout) view, backIcon, detailList);
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static MusicSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.king_fragment_music_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
