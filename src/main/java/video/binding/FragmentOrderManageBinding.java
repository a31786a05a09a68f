/*
 * Holds typed references to the fragment_order_manage layout's tab strip, toolbar and view pager
 * under a LinearLayout root, so callers can wire the tabs to the pager without repeated lookups.
 * Both inflate overloads build the tree and pass it to bind. bind resolves the three ids in a
 * fixed order and throws on the first one that is absent.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jl.module_video.R;

public final class FragmentOrderManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout tlCharge;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vpCharge;

  private FragmentOrderManageBinding(@NonNull LinearLayout root, @NonNull TabLayout tlCharge,
      @NonNull Toolbar toolbar, @NonNull ViewPager vpCharge) {
    this.root = root;
    this.tlCharge = tlCharge;
    this.toolbar = toolbar;
    this.vpCharge = vpCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens below, so the returned view
    // is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_order_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.tl_charge;
      TabLayout tlCharge = rootView.findViewById(id);
      if (tlCharge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_charge;
      ViewPager vpCharge = rootView.findViewById(id);
      if (vpCharge == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type gives a
      // ClassCastException even when every child was found.
      return new FragmentOrderManageBinding((LinearLayout) rootView, tlCharge, toolbar, vpCharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
