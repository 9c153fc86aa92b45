/*
 * A service card with an image, a name and a button, filled from one CServiceDetail by
 * setServiceDetail. The image loads through Glide only when the detail's large background URL is
 * valid. The button label depends on both a booking URL in the detail and an appointment-display
 * setting from shared preferences obtained through Koin. A click on the button hands the stored
 * detail back to the listener.
 */
package fr.valnodor.aoc2.ui.custom.services.thumbnailservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.stores.remote.CServiceDetail;
import fr.valnodor.aoc2.databinding.CustomServiceThumbnailViewBinding;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.ui.custom.squareimage.SquareImageView;

import org.koin.java.KoinJavaComponent;

public class ServiceThumbnailView extends ConstraintLayout implements View.OnClickListener {
    private CustomServiceThumbnailViewBinding binding;
    private ServiceThumbnailListener serviceThumbnailListener;
    /**
     * Kept so onClick can return the detail shown; null until setServiceDetail runs.
     */
    private CServiceDetail serviceDetail;

    public ServiceThumbnailView(Context context) {
        super(context);
        init(context, null);
    }

    public ServiceThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ServiceThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setServiceThumbnailListener(ServiceThumbnailListener serviceThumbnailListener) {
        this.serviceThumbnailListener = serviceThumbnailListener;
    }

    public void setServiceDetail(CServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
        SquareImageView tvServiceThumbnailImage = binding.tvServiceThumbnailImage;
        TextView tvServiceThumbnailName = binding.tvServiceThumbnailName;
        Button btServiceThumbnailAppointment = binding.btServiceThumbnailAppointment;

        String imageUrl = serviceDetail.getCBackgroundImageLarge();
        // A null or invalid URL skips loading, so the image view keeps whatever it showed before.
        if (URLUtil.isValidUrl(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .into(tvServiceThumbnailImage);
        }

        int textServiceReference;
        // The preferences are resolved from Koin on each call to setServiceDetail rather than kept
        // in a field.
        Aoc2SharedPreferences aoc2SharedPreferences = (Aoc2SharedPreferences) KoinJavaComponent.inject(Aoc2SharedPreferences.class).getValue();
        // The booking label needs both conditions; a booking URL with appointments hidden still
        // gives the see-more label.
        if (serviceDetail.getBookingServicesUrl() != null && aoc2SharedPreferences.isAppointmentDisplayed()) {
            textServiceReference = R.string.book_service_short;
        } else {
            textServiceReference = R.string.service_see_more;
        }

        tvServiceThumbnailName.setText(serviceDetail.getName());
        btServiceThumbnailAppointment.setText(textServiceReference);
        btServiceThumbnailAppointment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks with no listener are ignored; before setServiceDetail the detail passed on is
        // null.
        if (serviceThumbnailListener != null) {
            serviceThumbnailListener.onServiceDetailButtonClicked(serviceDetail);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = CustomServiceThumbnailViewBinding.inflate(layoutInflater, this, true);
    }

    public interface ServiceThumbnailListener {
        void onServiceDetailButtonClicked(CServiceDetail serviceDetail);
    }
}
