/*
 * Binds one LocalStore to an inflated store-item layout: setStore fills the title, distance,
 * address, open/closed status, exceptional openings and closures, available services and an
 * optional attention message. Each constructor inflates the layout into this view and caches the
 * child views in fields before any setStore call can use them. The status section, both
 * exceptional-day sections and the services list read a StoreUtils.OverviewData or the store's
 * service lists. Each section hides its own views when it has nothing to show. The shared
 * exceptional-days title depends on the two booleans returned by the opening and closing helpers.
 */
package fr.valnodor.aoc2.ui.custom.storepopin;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.newstores.local.LocalStore;
import fr.valnodor.aoc2.data.newstores.remote.ExceptionalClosingDaysByStore;
import fr.valnodor.aoc2.data.stores.remote.ExceptionalOpeningDatesByStore;
import fr.valnodor.aoc2.databinding.CustomStoreItemViewBinding;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.utils.LocaleUtils;
import fr.valnodor.aoc2.utils.StoreUtils;
import fr.valnodor.aoc2.utils.StringUtils;

import java.util.List;
import java.util.Locale;

import java9.util.StringJoiner;

/**
 * Custom view to show a store individual item
 */
public class StoreItemCustomView extends ConstraintLayout {

    /**
     * Refreshed from the current configuration on each setStore call and used to lowercase the
     * store name before its words are capitalized.
     */
    Locale locale;
    private TextView tvStoreTitle;
    private TextView tvDistance;
    private TextView tvAddress;
    private TextView tvOpenUntil;
    private TextView tvExceptionalOpening;
    private TextView tvExceptionalClosures;
    private TextView tvAvailableServices;
    private TextView tvAvailableServicesTitle;
    private TextView tvOpeningAndClosuresTitle;
    private TextView tvAttentionMessage;
    private ImageView openCloseIconIndicator;

    ImageView ivArrowGoToStore;
    LinearLayout llIndicatorDay;

    public StoreItemCustomView(Context context) {
        super(context);
        init(context, null);
    }

    public StoreItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StoreItemCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setStore(LocalStore storeToDisplay) {
        // Android N and later expose a locale list, so its first entry is taken; older versions
        // only offer the single configuration locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getContext().getResources().getConfiguration().locale;
        }
        // A null store leaves every child view as it was.
        if (storeToDisplay != null) {
            //Store title
            tvStoreTitle.setText(StringUtils.capitalizeAllFirstLetter(storeToDisplay.getName().toLowerCase(locale)));
            //Store distance
            if (storeToDisplay.getDistance() != null) {
                tvDistance.setText(storeToDisplay.getDistance());
            }
            //Store address
            if (storeToDisplay.getAddress() != null) {
                tvAddress.setText(storeToDisplay.getAddress());
            }
            //Open until
            StoreUtils.OverviewData overviewStoreData = storeToDisplay.getOverviewStoreData();
            // Status comes first, then the two exceptional sections, whose return values feed the
            // shared title below.
            displayIfOpenOrClosed(overviewStoreData);
            boolean isExceptionalOpeningDisplayed = displayExceptionalOpeningDays(overviewStoreData);
            boolean isExceptionalClosingsDisplayed = displayExceptionalClosingDays(overviewStoreData);
            //Set opening/closures title visible or not
            if (!isExceptionalOpeningDisplayed && !isExceptionalClosingsDisplayed) {
                // The title hides only when both sections are hidden; for example, an opening
                // message with no closing message still shows it.
                tvOpeningAndClosuresTitle.setVisibility(GONE);
            } else {
                tvOpeningAndClosuresTitle.setVisibility(VISIBLE);
            }
            //Available services
            displayAvailableServices(storeToDisplay);
            //Attention message
            if (storeToDisplay.getAttentionMessage() != null && MarketConfig.isITMarket()) {
                // The message is shown only for the market checked by MarketConfig.isITMarket()
                // and is rendered from HTML markup; any other case hides the view.
                tvAttentionMessage.setText(Html.fromHtml(storeToDisplay.getAttentionMessage()));
                tvAttentionMessage.setVisibility(VISIBLE);
            } else {
                tvAttentionMessage.setVisibility(GONE);
            }
        }
    }

    private void displayIfOpenOrClosed(StoreUtils.OverviewData overviewData) {
        // The status text is resolved against this view's context; the indicator is the green
        // circle when open and the red circle otherwise.
        tvOpenUntil.setText(overviewData.getOpenCloseDesc().toString(getContext()));
        if (overviewData.isOpen()) {
            openCloseIconIndicator.setImageResource(R.drawable.ic_green_circle);
        } else {
            openCloseIconIndicator.setImageResource(R.drawable.ic_red_circle);
        }
    }

    //Return true if the message is set to be displayed, false if not
    private boolean displayExceptionalClosingDays(StoreUtils.OverviewData overviewData) {
        ExceptionalClosingDaysByStore exceptionalClosed = overviewData.exceptionalClosed;
        // Only the presence of a message gates the section; the displayed text is built by
        // StoreUtils from the whole overview data, not from the message alone.
        if ((exceptionalClosed != null ? exceptionalClosed.getMessage() : null) != null) {
            tvExceptionalClosures.setText(StoreUtils.getExceptionalClosingDaysToDisplay(getContext(), overviewData));
            tvExceptionalClosures.setVisibility(VISIBLE);
            return true;
        } else {
            tvExceptionalClosures.setVisibility(GONE);
            return false;
        }
    }

    //Return true if the message is set to be displayed, false if not
    private boolean displayExceptionalOpeningDays(StoreUtils.OverviewData overviewData) {
        ExceptionalOpeningDatesByStore exceptionalOpen = overviewData.exceptionalOpen;
        // Same gate as the closing section, keyed on the exceptional opening message.
        if ((exceptionalOpen != null ? exceptionalOpen.getMessage() : null) != null) {
            tvExceptionalOpening.setText(StoreUtils.getExceptionalOpeningDaysToDisplay(getContext(), overviewData));
            tvExceptionalOpening.setVisibility(VISIBLE);
            return true;
        } else {
            tvExceptionalOpening.setVisibility(GONE);
            return false;
        }
    }

    private void displayAvailableServices(LocalStore storeToDisplay) {
        String availableServices = buildStoreServicesString(storeToDisplay.getBookableServices(), storeToDisplay.getOtherServices());
        // An empty joined string hides both the services title and the list, so the title never
        // shows without entries.
        if (availableServices.length() != 0) {
            tvAvailableServices.setText(availableServices);
            tvAvailableServicesTitle.setVisibility(VISIBLE);
            tvAvailableServices.setVisibility(VISIBLE);
        } else {
            tvAvailableServices.setVisibility(GONE);
            tvAvailableServicesTitle.setVisibility(GONE);
        }
    }

    /**
     * Joins non-null, non-blank entries with a comma and space, bookable services first; for
     * example ["Pickup", " ", null] and ["Repair"] give "Pickup, Repair". No usable entries yield
     * an empty string.
     */
    private String buildStoreServicesString(List<String> bookableServices, List<String> otherServices) {
        StringJoiner stringBuilder = new StringJoiner(", ");
        if (bookableServices != null) {
            for (String cat : bookableServices) {
                if (cat != null && !cat.isBlank()) {
                    stringBuilder.add(cat);
                }
            }
        }

        if (otherServices != null) {
            for (String subCat : otherServices) {
                if (subCat != null && !subCat.isBlank()) {
                    stringBuilder.add(subCat);
                }
            }
        }
        // Trimming only strips whitespace at the ends of the joined result; for example a first
        // entry " Pickup" becomes "Pickup", while spaces inside later entries stay.
        return stringBuilder.toString().trim();
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this view makes the layout's contents children of this ConstraintLayout;
        // the attribute set is not read here.
        CustomStoreItemViewBinding binding = CustomStoreItemViewBinding.inflate(LayoutInflater.from(context), this, true);

        tvStoreTitle = binding.tvStoreTitle;
        tvDistance = binding.tvDistance;
        tvAddress = binding.tvAddress;
        tvOpenUntil = binding.tvOpenUntil;
        tvExceptionalOpening = binding.tvExceptionalOpening;
        tvExceptionalClosures = binding.tvExceptionalClosures;
        tvAvailableServices = binding.tvAvailableServices;
        tvAvailableServicesTitle = binding.availableServicesTitleTv;
        tvOpeningAndClosuresTitle = binding.exceptionalOpeningsAndClosuresTitleTv;
        tvAttentionMessage = binding.tvAttentionMessage;
        openCloseIconIndicator = binding.openCloseIconIndicator;
        ivArrowGoToStore = binding.ivArrowGoToStore;
        llIndicatorDay = binding.llIndicatorDayLayout;

        // The arrow and the day indicator row get an explicit direction from LocaleUtils.isRtL()
        // instead of inheriting it from the parent.
        if (LocaleUtils.isRtL()) {
            ivArrowGoToStore.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llIndicatorDay.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            ivArrowGoToStore.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llIndicatorDay.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}
