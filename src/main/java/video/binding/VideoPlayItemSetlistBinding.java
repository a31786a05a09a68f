/*
 * Binds the video_play_item_setlist layout, a LinearLayoutCompat holding one AppCompatTextView.
 * inflate builds the tree and calls bind. bind resolves the single tv_set_list id and either
 * returns a binding or throws with that id's name.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

public final class VideoPlayItemSetlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tvSetList;

  private VideoPlayItemSetlistBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView tvSetList) {
    this.root = root;
    this.tvSetList = tvSetList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayItemSetlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayItemSetlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than the parent, which the
    // cast in bind relies on. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.video_play_item_setlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayItemSetlistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // With a single lookup, the only id the exception can ever name is tv_set_list.
      id = R.id.tv_set_list;
      AppCompatTextView tvSetList = rootView.findViewById(id);
      if (tvSetList == null) {
        break missingId;
      }

      // The root's type is checked only here, after the text view was found.
      return new VideoPlayItemSetlistBinding((LinearLayoutCompat) rootView, tvSetList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
