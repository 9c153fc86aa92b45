/*
 * A service card for a ServiceFolder. setServiceDetailFolder writes the folder's service name as
 * the title and, when present, the nested detail's description. The button reports the stored
 * folder through StoresServiceThumbnailListener. The views are looked up once in init and kept in
 * fields.
 */
package fr.valnodor.aoc2.ui.custom.services.thumbnailservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.data.stores.remote.ServiceFolder;
import fr.valnodor.aoc2.databinding.CustomStoresServiceThumbnailViewBinding;

public class StoresServiceThumbnailView extends ConstraintLayout implements View.OnClickListener {
    private CustomStoresServiceThumbnailViewBinding binding;
    private StoresServiceThumbnailListener storesServiceThumbnailListener;
    /**
     * Folder last passed to setServiceDetailFolder and handed back by onClick; null before that.
     */
    private ServiceFolder serviceDetail;
    private Button btnDiscoverService;
    private TextView serviceTitleTv;
    private TextView serviceDescriptionTv;

    public StoresServiceThumbnailView(Context context) {
        super(context);
        init(context, null);
    }

    public StoresServiceThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StoresServiceThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setServiceThumbnailListener(StoresServiceThumbnailListener storesServiceThumbnailListener) {
        this.storesServiceThumbnailListener = storesServiceThumbnailListener;
    }

    public void setServiceDetailFolder(ServiceFolder serviceDetailFolder) {
        this.serviceDetail = serviceDetailFolder;
        serviceTitleTv.setText(serviceDetailFolder.getServiceName());
        // With no nested CServiceDetail the description is left as it was, so a reused card keeps
        // its previous text.
        if (serviceDetail.getCServiceDetail()!=null){
            serviceDescriptionTv.setText(serviceDetail.getCServiceDetail().getDescription());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (storesServiceThumbnailListener != null) {
            storesServiceThumbnailListener.onButtonClicked(serviceDetail);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates with getContext, which returns the context handed to super, so it is the same
        // as the context argument.
        binding = CustomStoresServiceThumbnailViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        serviceTitleTv = binding.tvServiceThumbnailTitle;
        serviceDescriptionTv = binding.tvServiceShortDescription;
        btnDiscoverService = binding.btStoreServiceCustomView;
        // The click listener is set once here, so a click before any folder is set reports null.
        btnDiscoverService.setOnClickListener(this);
    }

    public interface StoresServiceThumbnailListener {
        void onButtonClicked(ServiceFolder detailFolder);
    }
}
