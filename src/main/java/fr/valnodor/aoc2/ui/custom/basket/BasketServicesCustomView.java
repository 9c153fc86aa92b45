/*
 * Shows one basket service as a row: each constructor inflates the layout and binds the image,
 * text and separator views. `setData` then loads the service image with Glide and, when content is
 * present, shows it after `HtmlUtils` formatting, while `showSeparator` toggles the divider on its
 * own.
 */
package fr.valnodor.aoc2.ui.custom.basket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.data.model.basket.BasketService;
import fr.valnodor.aoc2.databinding.BasketServiceItemBinding;
import fr.valnodor.aoc2.utils.HtmlUtils;

public class BasketServicesCustomView extends LinearLayout {

    private TextView tvReinsuranceContent;
    private ImageView reinsuranceImg;
    private View separator ;

    public BasketServicesCustomView(Context context) {
        super(context);
        init(context);
    }

    public BasketServicesCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasketServicesCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {

        Context context = mContext;
        BasketServiceItemBinding binding = BasketServiceItemBinding.inflate(LayoutInflater.from(context), this, true);
        reinsuranceImg = binding.basketServicesImg;
        tvReinsuranceContent = binding.basketServicesTextItem;
        separator = binding.vBasketServiceSeparator;
    }

    public void setData(BasketService basketService){
        Glide.with(this).load(basketService.getServiceImage()).fitCenter().into(reinsuranceImg);
        String data = basketService.getServiceContent();
        // Null content leaves the text view unchanged, so a view bound again keeps the earlier
        // service's text.
        if (data != null) {
            tvReinsuranceContent.setText(HtmlUtils.formatCustomBasketFields(getContext(),data));
        }

    }

    public void showSeparator(boolean showSeparator) {
        // GONE removes the divider's space from the layout instead of just hiding it.
        separator.setVisibility(showSeparator ? VISIBLE : GONE);
    }
}
