/*
 * Inflates or wraps the fragment_open_record layout and holds typed references to its
 * pull-to-refresh container, record list and empty-state text, all under a LinearLayoutCompat
 * root. Callers either call inflate, which builds the view tree and then runs bind, or call bind
 * directly on a tree they already have. Both paths end in bind, which looks up each child by id
 * and fails fast when one is absent, so a returned binding never holds a null view.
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

public final class FragmentOpenRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvOpenRecord;

  @NonNull
  public final AppCompatTextView tvEmptyRecord;

  private FragmentOpenRecordBinding(@NonNull LinearLayoutCompat root,
      @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvOpenRecord,
      @NonNull AppCompatTextView tvEmptyRecord) {
    this.root = root;
    this.refreshView = refreshView;
    this.rvOpenRecord = rvOpenRecord;
    this.tvEmptyRecord = tvEmptyRecord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout parameters
    // while still returning the layout's own root. Passing true would return the parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_open_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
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

      id = R.id.tv_empty_record;
      AppCompatTextView tvEmptyRecord = rootView.findViewById(id);
      if (tvEmptyRecord == null) {
        break missingId;
      }

      return new FragmentOpenRecordBinding((LinearLayoutCompat) rootView, refreshView, rvOpenRecord,
          tvEmptyRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
