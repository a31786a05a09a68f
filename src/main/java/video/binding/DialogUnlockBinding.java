/*
 * Gives typed, direct access to the views of the dialog_unlock layout, so callers do not repeat
 * findViewById. Either inflate overload builds the layout and passes its root to bind. bind looks
 * up seven required child views by id in a fixed order, casts the root to LinearLayoutCompat and
 * hands everything to the private constructor. A caller can also call bind on a view that is
 * already inflated. If any id is absent, bind throws instead of returning a partly filled binding.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;

import component.AroundMoveFrameLayout;

public final class DialogUnlockBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrowed LinearLayoutCompat type; it is the
   * same object that bind received.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AroundMoveFrameLayout amflAd;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llSeead;

  @NonNull
  public final AppCompatTextView tvOpenvip;

  @NonNull
  public final AppCompatTextView tvSeead;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument. All fields
   * are final and are never replaced afterwards.
   */
  private DialogUnlockBinding(@NonNull LinearLayoutCompat root,
      @NonNull AroundMoveFrameLayout amflAd, @NonNull FrameLayout frameAd,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llSeead,
      @NonNull AppCompatTextView tvOpenvip, @NonNull AppCompatTextView tvSeead,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.amflAd = amflAd;
    this.frameAd = frameAd;
    this.ivClose = ivClose;
    this.llSeead = llSeead;
    this.tvOpenvip = tvOpenvip;
    this.tvSeead = tvSeead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no parent to build layout params from,
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      // Example: if only tv_openvip is absent, the first four lookups succeed, id stays at
      // R.id.tv_openvip, and the message ends with that id's full resource name.
      id = R.id.amfl_ad;
      AroundMoveFrameLayout amflAd = rootView.findViewById(id);
      if (amflAd == null) {
        break missingId;
      }

      id = R.id.frame_ad;
      FrameLayout frameAd = rootView.findViewById(id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_seead;
      LinearLayoutCompat llSeead = rootView.findViewById(id);
      if (llSeead == null) {
        break missingId;
      }

      id = R.id.tv_openvip;
      AppCompatTextView tvOpenvip = rootView.findViewById(id);
      if (tvOpenvip == null) {
        break missingId;
      }

      id = R.id.tv_seead;
      AppCompatTextView tvSeead = rootView.findViewById(id);
      if (tvSeead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, and it throws ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new DialogUnlockBinding((LinearLayoutCompat) rootView, amflAd, frameAd, ivClose,
          llSeead, tvOpenvip, tvSeead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
