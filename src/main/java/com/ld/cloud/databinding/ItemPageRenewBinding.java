package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for R.layout.item_page_renew: 8 view(s) found by id under a LinearLayout root.
 */
public final class ItemPageRenewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv0;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final RTextView tvRenew;

  private ItemPageRenewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView, @NonNull ImageView imageCheck, @NonNull LinearLayout llContainer, @NonNull RecyclerView rv, @NonNull RecyclerView rv0, @NonNull TextView tvBuy, @NonNull TextView tvNum, @NonNull RTextView tvRenew) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imageCheck = imageCheck;
    this.llContainer = llContainer;
    this.rv = rv;
    this.rv0 = rv0;
    this.tvBuy = tvBuy;
    this.tvNum = tvNum;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_page_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageRenewBinding bind(@NonNull View rootView) {
    // Records the id checked last, so the exception names the view not found.
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = rootView.findViewById(id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv0;
      RecyclerView rv0 = rootView.findViewById(id);
      if (rv0 == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      RTextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      return new ItemPageRenewBinding((LinearLayout) rootView, emptyView, imageCheck, llContainer, rv, rv0, tvBuy, tvNum, tvRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
