/*
 * Binds the fragment_wonderful_man layout, holding a bottom navigation view, a FrameLayout, and a
 * contact icon inside its own RelativeLayout. bind looks up four views by ID (contact_icon,
 * contact_layout, hw_bottom_navigation, hw_main_pager) and throws with the first one missing. Only
 * then is the root cast to ConstraintLayout. It is stored both as the private root and as the
 * public content field.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jl.module_video.R;

public final class WonderfulManBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final RelativeLayout contactLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private WonderfulManBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout content,
      @NonNull ImageView contactIcon, @NonNull RelativeLayout contactLayout,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.content = content;
    this.contactIcon = contactIcon;
    this.contactLayout = contactLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WonderfulManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WonderfulManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root is returned; addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_wonderful_man, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WonderfulManBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_icon;
      ImageView contactIcon = rootView.findViewById(id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      RelativeLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      // Two fields take IDs unlike their names: bottomNavigationView comes from
      // hw_bottom_navigation and fragmentContainer from hw_main_pager, so search the layout by ID,
      // not by field name, when renaming.
      id = R.id.hw_bottom_navigation;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.hw_main_pager;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every ID was found; content and getRoot then return this same
      // object.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new WonderfulManBinding(content, bottomNavigationView, content,
          contactIcon, contactLayout, fragmentContainer);
    }
    // id holds whichever lookup failed; e.g. with contact_icon present but contact_layout absent,
    // the message names contact_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
