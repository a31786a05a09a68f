/*
 * Wraps the fragment_message layout: a LinearLayoutCompat root holding a SmartRefreshLayout, a
 * RecyclerView, a Toolbar and a text view, each reached by id. inflate produces the view tree and
 * delegates to bind. bind resolves refresh_view, rv_open_record, toolbar and tv_empty_record in
 * that order and throws a NullPointerException naming the first one that is absent. Callers read
 * the bound views as public final fields.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot with its narrowed type; it is the same view that was passed to bind, not a
   * separate lookup.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvOpenRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmptyRecord;

  private FragmentMessageBinding(@NonNull LinearLayoutCompat root,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvOpenRecord,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvEmptyRecord) {
    this.root = root;
    this.refreshView = refreshView;
    this.rvOpenRecord = rvOpenRecord;
    this.toolbar = toolbar;
    this.tvEmptyRecord = tvEmptyRecord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build fitting layout params; the
    // addView call below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_open_record;
      RecyclerView rvOpenRecord = rootView.findViewById(id);
      if (rvOpenRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_empty_record is checked last, so if only it is absent, the other three are found first
      // and the message carries its resource name.
      id = R.id.tv_empty_record;
      AppCompatTextView tvEmptyRecord = rootView.findViewById(id);
      if (tvEmptyRecord == null) {
        break missingId;
      }

      // Cast after all lookups: a root that is not a LinearLayoutCompat throws ClassCastException
      // rather than the missing-id message.
      return new FragmentMessageBinding((LinearLayoutCompat) rootView, refreshView, rvOpenRecord,
          toolbar, tvEmptyRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
