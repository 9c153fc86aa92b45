/*
 * Shows one product image full screen, with a close icon and no end icon in the toolbar. onCreate
 * inflates the layout, binds a placeholder view model to the coordinator, and passes the base
 * activity's params string to setImageSource. Glide downloads that address as a bitmap, and the
 * bitmap goes into the zoomable image view.
 */
package fr.valnodor.aoc2.ui.productdetails;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.ActivityProductImageFullScreenBinding;
import fr.valnodor.aoc2.ui.base.activity.BaseDummyActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity;

import org.koin.android.compat.ViewModelCompat;

public class ProductDetailsImageFullScreenActivity extends BaseWithToolbarActivity<BaseDummyActivityViewModelImpl> {
    private ActivityProductImageFullScreenBinding activityProductImageFullScreenBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setImageSource runs, because the Glide callback writes
        // into it.
        activityProductImageFullScreenBinding = ActivityProductImageFullScreenBinding.inflate(getLayoutInflater());
        View view = activityProductImageFullScreenBinding.getRoot();
        setContentView(view);
        // The view model carries no screen logic, but bindCoordinator and the base class still
        // need one.
        viewModel = ViewModelCompat.getViewModel(this, BaseDummyActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        hideToolbarTitleKey();
        setToolbarStartIcon(R.drawable.ic_close_window_white);
        toolbarShowStartIcon(true);
        toolbarShowEndIcon(false);
        // params is used directly as the address Glide loads.
        setImageSource(params);
        setObservers();
    }

    /**
     * Loads the image as a Bitmap rather than a Drawable, because the zoomable view accepts an
     * ImageSource built from a bitmap. The load is tied to this activity's lifecycle through
     * Glide.with(this).
     */
    public void setImageSource(String image) {
        Glide.with(this)
                .asBitmap()
                .load(image)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        // Runs once the decoded bitmap is ready. Nothing is drawn on failure, so
                        // the view stays empty.
                        activityProductImageFullScreenBinding.ivImageFullScreen.setImage(ImageSource.bitmap(resource));
                    }
                });
    }

    protected void setObservers() {
        super.setObservers();
    }
}
