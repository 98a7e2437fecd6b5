/*
 * Gives typed access to the sixteen views of the cloud_install_game_dialog layout: search bar,
 * title, loading indicator, refresh container and list. Both inflate overloads build the tree and
 * send its root to bind. bind resolves each view by id in a fixed order and passes them to the
 * private constructor. Instances hold only these final references. A missing id, or a root that is
 * not an RFrameLayout, makes bind throw instead of returning an incomplete binding.
 */
package com.ld.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.R;
import com.ld.game.widget.CusRecyclerView;
import com.ruffian.library.widget.RFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CloudInstallGameDialogBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot with the narrower RFrameLayout type.
   */
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView installTv;

  /**
   * Filled from the id ll_container, so the field name and the id spelling must be kept in step by
   * hand.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CusRecyclerView rv;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Only bind calls this, after checking each view, so callers may rely on every field being
   * non-null.
   */
  private CloudInstallGameDialogBinding(@NonNull RFrameLayout rootView, @NonNull ImageView clear,
      @NonNull ImageView close, @NonNull LinearLayout contentLayout, @NonNull TextView contentTv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView hint, @NonNull TextView installTv,
      @NonNull LinearLayout llContainer, @NonNull ProgressBar loading,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CusRecyclerView rv,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView searchTv,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.clear = clear;
    this.close = close;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.emptyLayout = emptyLayout;
    this.hint = hint;
    this.installTv = installTv;
    this.llContainer = llContainer;
    this.loading = loading;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against a container and
   * the view stays detached.
   */
  @NonNull
  public static CloudInstallGameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudInstallGameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because attaching would make inflate return the parent
    // and bind would then search and cast the wrong view; parent is still used to build layout
    // parameters.
    View root = inflater.inflate(R.layout.cloud_install_game_dialog, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated from this layout by any means, and resolves every view before
   * creating the binding.
   */
  @NonNull
  public static CloudInstallGameDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, skipping the return.
    // Because the checks run in order, a layout missing both searchEdit and titleLayout reports
    // only searchEdit.
    missingId: {
      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.installTv;
      TextView installTv = rootView.findViewById(id);
      if (installTv == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      CusRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the root cast throws ClassCastException if
      // the layout's top element is not an RFrameLayout.
      return new CloudInstallGameDialogBinding((RFrameLayout) rootView, clear, close, contentLayout,
          contentTv, emptyLayout, hint, installTv, llContainer, loading, refreshLayout, rv,
          searchEdit, searchIcon, searchLayout, searchTv, titleLayout);
    }
    // Converts the failing numeric id into its resource name, for example one ending in id/rv, so
    // the message can be read without looking the number up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with that name, so a layout change that removes or renames a
    // view shows up at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
