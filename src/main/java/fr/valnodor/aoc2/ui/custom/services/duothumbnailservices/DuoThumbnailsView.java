/*
 * Shows two ServiceThumbnailView cards from an inflated binding and fills them through
 * setServicesDetail, giving both cards the same listener. The second card is optional: when its
 * detail is null, it is made invisible rather than gone, so it still keeps its place in the
 * layout.
 */
package fr.valnodor.aoc2.ui.custom.services.duothumbnailservices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.data.stores.remote.CServiceDetail;
import fr.valnodor.aoc2.databinding.CustomDuoServiceThumbnailsViewBinding;
import fr.valnodor.aoc2.ui.custom.services.thumbnailservice.ServiceThumbnailView;

public class DuoThumbnailsView extends ConstraintLayout {
    private CustomDuoServiceThumbnailsViewBinding binding;

    public DuoThumbnailsView(Context context) {
        super(context);
        init(context, null);
    }

    public DuoThumbnailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DuoThumbnailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The first detail goes straight to setServiceDetail, which reads from it, so it must not be
     * null.
     */
    public void setServicesDetail(CServiceDetail firstServiceDetail,
                                  CServiceDetail secondServiceDetail,
                                  ServiceThumbnailView.ServiceThumbnailListener serviceThumbnailListener) {
        ServiceThumbnailView btvBasketThumbnail1 = binding.btvBasketThumbnail1;
        ServiceThumbnailView btvBasketThumbnail2 = binding.btvBasketThumbnail2;

        btvBasketThumbnail1.setServiceDetail(firstServiceDetail);
        btvBasketThumbnail1.setServiceThumbnailListener(serviceThumbnailListener);

        if (secondServiceDetail != null) {
            btvBasketThumbnail2.setServiceDetail(secondServiceDetail);
            btvBasketThumbnail2.setServiceThumbnailListener(serviceThumbnailListener);
            btvBasketThumbnail2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the second slot's space, so the first card is laid out as if both
            // were present.
            btvBasketThumbnail2.setVisibility(View.INVISIBLE);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches to this view, so the binding exists before any call to setServicesDetail.
        binding = CustomDuoServiceThumbnailsViewBinding.inflate(layoutInflater, this, true);
    }
}
