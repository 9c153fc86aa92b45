/*
 * Wraps the beauty_banner_item layout, whose root is a FrameLayout, in an object that holds direct
 * references to its button, image and description text. Both inflate methods end in bind, and bind
 * can also be called on a view inflated elsewhere. bind looks up every required child by id before
 * building the object. If a child is absent it throws NullPointerException, so a returned binding
 * never holds a missing view.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

public final class BeautyBannerItemBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reachable only through getRoot; the public fields below are its
   * descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBeautyBanner;

  @NonNull
  public final ImageView ivBeautyBanner;

  @NonNull
  public final TextView tvBeautyBannerDescription;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private BeautyBannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnBeautyBanner, @NonNull ImageView ivBeautyBanner,
      @NonNull TextView tvBeautyBannerDescription) {
    this.rootView = rootView;
    this.btnBeautyBanner = btnBeautyBanner;
    this.ivBeautyBanner = ivBeautyBanner;
    this.tvBeautyBannerDescription = tvBeautyBannerDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attaching happens below only on request. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.beauty_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_beauty_banner;
      MaterialButton btnBeautyBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBeautyBanner == null) {
        break missingId;
      }

      id = R.id.iv_beauty_banner;
      ImageView ivBeautyBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyBanner == null) {
        break missingId;
      }

      id = R.id.tv_beauty_banner_description;
      TextView tvBeautyBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyBannerDescription == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new BeautyBannerItemBinding((FrameLayout) rootView, btnBeautyBanner, ivBeautyBanner,
          tvBeautyBannerDescription);
    }
    // Example: if the button is found but iv_beauty_banner is not, id still holds
    // R.id.iv_beauty_banner, so the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
