/*
 * Binds the fragment_renew_record layout, holding its refresh container, record list and
 * empty-record label. inflate builds the tree, and bind looks up the three views in a fixed order.
 * The first view not found ends the labeled block, and its ID is named in the thrown
 * NullPointerException. The root is cast to LinearLayoutCompat only after all three are found.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jl.module_video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RenewRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvOpenRecord;

  @NonNull
  public final AppCompatTextView tvEmptyRecord;

  private RenewRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvOpenRecord,
      @NonNull AppCompatTextView tvEmptyRecord) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvOpenRecord = rvOpenRecord;
    this.tvEmptyRecord = tvEmptyRecord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; a given parent only supplies
    // layout params until addView attaches the root to it.
    View root = inflater.inflate(R.layout.fragment_renew_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run refresh_view, rv_open_record, tv_empty_record; if the first two are both
      // absent, only refresh_view is reported.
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

      id = R.id.tv_empty_record;
      AppCompatTextView tvEmptyRecord = rootView.findViewById(id);
      if (tvEmptyRecord == null) {
        break missingId;
      }

      return new RenewRecordBinding((LinearLayoutCompat) rootView, refreshView, rvOpenRecord,
          tvEmptyRecord);
    }
    // id holds the ID of the lookup that failed, so the message names that view rather than the
    // last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
