/*
 * Wraps the inflated store-list layout so callers reach its recycler view and its three included
 * sub-layouts through typed final fields instead of repeated id lookups. Both inflate overloads
 * build the view tree from R.layout.fragment_store_list and pass its top view to bind. bind finds
 * every required child, wraps the included ones in their own bindings, and only then calls the
 * private constructor. A binding therefore exists only when all four children were found, so its
 * fields are set once and are never null.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

public final class FragmentStoreListBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to ConstraintLayout, so a layout
   * whose top view has another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoreOopsNoShopsBinding inStoreOopsNoShops;

  @NonNull
  public final StoreSearchMessageBinding inStoreSearchMessage;

  @NonNull
  public final WaitWhiteOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout;

  @NonNull
  public final RecyclerView rvStoreList;

  private FragmentStoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreOopsNoShopsBinding inStoreOopsNoShops,
      @NonNull StoreSearchMessageBinding inStoreSearchMessage,
      @NonNull WaitWhiteOverlayBlackSpinnerLayoutBinding inWaitWhiteOverlayBlackSpinnerLayout,
      @NonNull RecyclerView rvStoreList) {
    this.rootView = rootView;
    this.inStoreOopsNoShops = inStoreOopsNoShops;
    this.inStoreSearchMessage = inStoreSearchMessage;
    this.inWaitWhiteOverlayBlackSpinnerLayout = inWaitWhiteOverlayBlackSpinnerLayout;
    this.rvStoreList = rvStoreList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view itself, because with attachToRoot true the
   * inflater returns the parent instead of the layout's top view, which bind needs. Parent is
   * still passed so the layout's params are resolved against it. When attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first missing view in lookup order; the code after the block turns that id into the
    // error message.
    missingId: {
      id = R.id.in_store_oops_no_shops;
      View inStoreOopsNoShops = ViewBindings.findChildViewById(rootView, id);
      if (inStoreOopsNoShops == null) {
        break missingId;
      }
      // The included layout gets its own binding, whose bind can throw in turn for a child missing
      // inside it.
      StoreOopsNoShopsBinding binding_inStoreOopsNoShops = StoreOopsNoShopsBinding.bind(inStoreOopsNoShops);

      id = R.id.in_store_search_message;
      View inStoreSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (inStoreSearchMessage == null) {
        break missingId;
      }
      StoreSearchMessageBinding binding_inStoreSearchMessage = StoreSearchMessageBinding.bind(inStoreSearchMessage);

      id = R.id.in_wait_white_overlay_black_spinner_layout;
      View inWaitWhiteOverlayBlackSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (inWaitWhiteOverlayBlackSpinnerLayout == null) {
        break missingId;
      }
      WaitWhiteOverlayBlackSpinnerLayoutBinding binding_inWaitWhiteOverlayBlackSpinnerLayout = WaitWhiteOverlayBlackSpinnerLayoutBinding.bind(inWaitWhiteOverlayBlackSpinnerLayout);

      id = R.id.rv_store_list;
      RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreList == null) {
        break missingId;
      }

      return new FragmentStoreListBinding((ConstraintLayout) rootView, binding_inStoreOopsNoShops,
          binding_inStoreSearchMessage, binding_inWaitWhiteOverlayBlackSpinnerLayout, rvStoreList);
    }
    // getResourceName returns the package:type/entry form, so a missing list gives a message
    // ending in id/rv_store_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
