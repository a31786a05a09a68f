/*
 * Wraps the fragment_king_mine layout, whose root is a NestedScrollView, in a binding with final
 * references to four image views, three ConstraintLayout containers, three text views and the
 * scroll view itself. inflate builds the tree and calls bind, which resolves ten child ids in
 * order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zm.module_king.R;

public final class KingMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView barView;

  @NonNull
  public final ImageView contactUsArrowRight;

  @NonNull
  public final ConstraintLayout hwMineAbout;

  @NonNull
  public final ConstraintLayout hwMineClearCache;

  @NonNull
  public final ConstraintLayout hwMineLineUs;

  @NonNull
  public final ImageView imageHeadImage;

  @NonNull
  public final ImageView imageHeadImageBg;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtUsername;

  private KingMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView barView,
      @NonNull ImageView contactUsArrowRight, @NonNull ConstraintLayout hwMineAbout,
      @NonNull ConstraintLayout hwMineClearCache, @NonNull ConstraintLayout hwMineLineUs,
      @NonNull ImageView imageHeadImage, @NonNull ImageView imageHeadImageBg,
      @NonNull TextView invitationCode, @NonNull TextView qqText,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.barView = barView;
    this.contactUsArrowRight = contactUsArrowRight;
    this.hwMineAbout = hwMineAbout;
    this.hwMineClearCache = hwMineClearCache;
    this.hwMineLineUs = hwMineLineUs;
    this.imageHeadImage = imageHeadImage;
    this.imageHeadImageBg = imageHeadImageBg;
    this.invitationCode = invitationCode;
    this.qqText = qqText;
    this.scrollView = scrollView;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KingMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root parentless.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of this layout's root, so
    // the flag stays false and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_king_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KingMineBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    // Lookups run in the order of the fields; the first null ends the block with id set to the
    // failing resource.
    missingId: {
      id = R.id.bar_view;
      ImageView barView = rootView.findViewById(id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.contact_us_arrow_right;
      ImageView contactUsArrowRight = rootView.findViewById(id);
      if (contactUsArrowRight == null) {
        break missingId;
      }

      // The three hw_mine views are typed as ConstraintLayout, so a different view type under
      // these ids would fail the assignment with ClassCastException.
      id = R.id.hw_mine_about;
      ConstraintLayout hwMineAbout = rootView.findViewById(id);
      if (hwMineAbout == null) {
        break missingId;
      }

      id = R.id.hw_mine_clear_cache;
      ConstraintLayout hwMineClearCache = rootView.findViewById(id);
      if (hwMineClearCache == null) {
        break missingId;
      }

      id = R.id.hw_mine_line_us;
      ConstraintLayout hwMineLineUs = rootView.findViewById(id);
      if (hwMineLineUs == null) {
        break missingId;
      }

      id = R.id.image_head_image;
      ImageView imageHeadImage = rootView.findViewById(id);
      if (imageHeadImage == null) {
        break missingId;
      }

      id = R.id.image_head_image_bg;
      ImageView imageHeadImageBg = rootView.findViewById(id);
      if (imageHeadImageBg == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      TextView invitationCode = rootView.findViewById(id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      // The scroll view is the root itself, so no lookup or null check applies; if the root is not
      // a NestedScrollView this cast throws ClassCastException before txt_username is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.txt_username;
      TextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      // scrollView and the root argument are the same reference, passed twice to fill both fields.
      return new KingMineBinding((NestedScrollView) rootView, barView, contactUsArrowRight,
          hwMineAbout, hwMineClearCache, hwMineLineUs, imageHeadImage, imageHeadImageBg,
          invitationCode, qqText, scrollView, txtUsername);
    }
    // Reports only the first missing id; later ids are never checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
