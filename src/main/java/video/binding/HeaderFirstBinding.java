/*
 * Binds the header_fragment_first layout: inflate builds the view tree and hands it to bind, which
 * finds the banner, ranking list and ranking label by ID. If all are found, bind returns a binding
 * that holds them; if not, it throws naming the first ID not found. The root LinearLayout fills
 * both the private root and the public content field, so the two are the same object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jl.module_video.R;

public final class HeaderFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerHome;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView ranking;

  @NonNull
  public final TextView rankingTv;

  private HeaderFirstBinding(@NonNull LinearLayout rootView, @NonNull BGABanner bannerHome,
      @NonNull LinearLayout content, @NonNull RecyclerView ranking, @NonNull TextView rankingTv) {
    this.rootView = rootView;
    this.bannerHome = bannerHome;
    this.content = content;
    this.ranking = ranking;
    this.rankingTv = rankingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while a
    // given parent still supplies layout params; attachToParent true then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.header_fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFirstBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's ID, so the throw
    // below reports exactly that one.
    missingId: {
      id = R.id.banner_home;
      BGABanner bannerHome = rootView.findViewById(id);
      if (bannerHome == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root of another type throws
      // ClassCastException before the ranking views are checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ranking;
      RecyclerView ranking = rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.ranking_tv;
      TextView rankingTv = rootView.findViewById(id);
      if (rankingTv == null) {
        break missingId;
      }

      return new HeaderFirstBinding(content, bannerHome, content, ranking,
          rankingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
