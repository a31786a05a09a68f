/*
 * Holds typed references to thirteen views of the video_fragment_home layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes the root to bind, and bind can also be
 * called on a view inflated elsewhere. bind resolves every id in the fixed order written below,
 * not in layout order, and stops at the first one that cannot be found. It throws a
 * NullPointerException carrying that id's resource name, so a failure reports one missing view
 * even when several are absent. Only when all thirteen are found is the root cast and the binding
 * built. All references are final, so one instance always points at one view tree.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jl.module_video.R;

public final class VideoFragmentHomeBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView continueVideo;

  @NonNull
  public final ImageView dislogCloseImg;

  @NonNull
  public final TextView lastJs;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final ConstraintLayout notifityBottom;

  @NonNull
  public final ConstraintLayout notifityDialog;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoBgImg;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private constructor reached only from bind, after every argument has been found; the parameter
   * order must match the return statement in bind.
   */
  private VideoFragmentHomeBinding(@NonNull ConstraintLayout root, @NonNull ImageView bottomBg,
      @NonNull ImageView closeImg, @NonNull TextView continueVideo,
      @NonNull ImageView dislogCloseImg, @NonNull TextView lastJs,
      @NonNull LinearLayoutCompat llSearch, @NonNull ConstraintLayout notifityBottom,
      @NonNull ConstraintLayout notifityDialog, @NonNull TabLayout tabLayout,
      @NonNull TextView title, @NonNull ImageView videoBgImg, @NonNull ImageView videoImg,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.bottomBg = bottomBg;
    this.closeImg = closeImg;
    this.continueVideo = continueVideo;
    this.dislogCloseImg = dislogCloseImg;
    this.lastJs = lastJs;
    this.llSearch = llSearch;
    this.notifityBottom = notifityBottom;
    this.notifityDialog = notifityDialog;
    this.tabLayout = tabLayout;
    this.title = title;
    this.videoBgImg = videoBgImg;
    this.videoImg = videoImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * One-argument form: no parent is given, so the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static VideoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; the actual attach happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_bg;
      ImageView bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.continue_video;
      TextView continueVideo = rootView.findViewById(id);
      if (continueVideo == null) {
        break missingId;
      }

      // Example: if both dislog_close_img and view_pager are absent, the break happens here first,
      // so the message names only dislog_close_img and view_pager is never checked.
      id = R.id.dislog_close_img;
      ImageView dislogCloseImg = rootView.findViewById(id);
      if (dislogCloseImg == null) {
        break missingId;
      }

      id = R.id.last_js;
      TextView lastJs = rootView.findViewById(id);
      if (lastJs == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayoutCompat llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      // notifity_bottom and notifity_dialog share the root's ConstraintLayout type but are found
      // by their own ids, so each is a separate lookup that can fail on its own.
      id = R.id.notifity_bottom;
      ConstraintLayout notifityBottom = rootView.findViewById(id);
      if (notifityBottom == null) {
        break missingId;
      }

      id = R.id.notifity_dialog;
      ConstraintLayout notifityDialog = rootView.findViewById(id);
      if (notifityDialog == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_bg_img;
      ImageView videoBgImg = rootView.findViewById(id);
      if (videoBgImg == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = rootView.findViewById(id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new VideoFragmentHomeBinding((ConstraintLayout) rootView, bottomBg, closeImg,
          continueVideo, dislogCloseImg, lastJs, llSearch, notifityBottom, notifityDialog, tabLayout,
          title, videoBgImg, videoImg, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
