/*
 * View binding for the custom scanner layout. bind finds the scanner border image, the included
 * toolbar, the barcode view and the status text by id. It also treats the root itself as the shop
 * container. The result is built only when every lookup succeeds; otherwise a NullPointerException
 * names the first missing id.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import fr.valnodor.aoc2.R;

public final class ActivityCustomScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scannerBorder;

  @NonNull
  public final ConstraintLayout shopContainer;

  @NonNull
  public final MainWhiteToolbarBinding toolbar;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  @NonNull
  public final TextView zxingStatusView;

  private ActivityCustomScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scannerBorder, @NonNull ConstraintLayout shopContainer,
      @NonNull MainWhiteToolbarBinding toolbar,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner, @NonNull TextView zxingStatusView) {
    this.rootView = rootView;
    this.scannerBorder = scannerBorder;
    this.shopContainer = shopContainer;
    this.toolbar = toolbar;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
    this.zxingStatusView = zxingStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent is used only for layout params until the root is
    // added below.
    View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id set to the
    // missing view.
    missingId: {
      id = R.id.scanner_border;
      ImageView scannerBorder = ViewBindings.findChildViewById(rootView, id);
      if (scannerBorder == null) {
        break missingId;
      }

      // The container is the root view itself rather than a looked-up child, so it can never be
      // missing. rootView and shopContainer point to the same object.
      ConstraintLayout shopContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an include, so it is wrapped in its own binding, which checks the include's
      // children in turn.
      MainWhiteToolbarBinding binding_toolbar = MainWhiteToolbarBinding.bind(toolbar);

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Lookups run in a fixed order. When several views are missing, the error names the first
      // one reached.
      id = R.id.zxing_status_view;
      TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for shopContainer; a
      // non-ConstraintLayout root fails with ClassCastException.
      return new ActivityCustomScannerBinding((ConstraintLayout) rootView, scannerBorder,
          shopContainer, binding_toolbar, zxingBarcodeScanner, zxingStatusView);
    }
    // getResourceName turns the id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
