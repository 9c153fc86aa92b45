/*
 * Holds typed references to the views of the omnibus_price_history_modal layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which is the only place an instance is built:
 * bind looks up each required child by ID in a fixed order and either passes all nineteen views,
 * root included, to the private constructor or throws as soon as one lookup comes back null. The
 * instance is just a set of final references taken once at bind time, so a caller that later swaps
 * or removes a view in the hierarchy still sees the old reference here.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

/**
 * This class is used as a generated data binding class.
 * It contains references to eighteen views within the current
 * layout and provides bindings to them.
 */
public final class OmnibusPriceHistoryModalBinding implements ViewBinding {

    /**
     * Root view of the generated binding. This may be used to get access to the
     * root layout of the associated layout file, or to attach the views to a container.
     * This root view is of the type {@link android.view.ViewGroup}, meaning it could
     * directly be inflated, inserted inside another ViewGroup, or otherwise used like
     * any other root view.
     *
     * Usage in an activity:
     * ```kotlin
     * override fun onCreate(savedInstanceState: Bundle) {
     *   super.onCreate(savedInstanceState)
     *   val binding = OmnibusPriceHistoryModalBinding.inflate(layoutInflater)
     *   setContentView(binding.root)
     * }
     * ```
     *
     * Usage in a fragment:
     * ```kotlin
     * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     *   // Inflate the layout for this fragment
     *   return OmnibusPriceHistoryModalBinding.inflate(inflater, container, false).root
     * }
     * ```
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCloseModal;

    /**
     * Declared as a ConstraintLayout Flow helper, not a LinearLayout; bind assigns the lookup
     * result to this type, so a view of another class under this ID fails with a cast error
     * instead of the missing-view error.
     */
    @NonNull
    public final Flow llModalOriginalPrice;

    @NonNull
    public final LinearLayout llPriorPrice;

    @NonNull
    public final LinearLayout llProductPricesContainer;

    @NonNull
    public final AppCompatTextView modalDETvLegalMentions;

    @NonNull
    public final AppCompatTextView modalPricePerUnit;

    @NonNull
    public final AppCompatTextView modalTvActualPrice;

    @NonNull
    public final AppCompatTextView modalTvLegalMentionLink;

    @NonNull
    public final AppCompatTextView modalTvOriginalPriceDescription;

    @NonNull
    public final AppCompatTextView modalTvOriginalPriceDiscount;

    @NonNull
    public final AppCompatTextView modalTvOriginalPriceValue;

    @NonNull
    public final AppCompatTextView modalTvPriorPriceDescription;

    @NonNull
    public final AppCompatTextView modalTvPriorPriceDiscount;

    @NonNull
    public final AppCompatTextView modalTvPriorPriceValue;

    @NonNull
    public final AppCompatTextView tvLegalMentionOne;

    @NonNull
    public final AppCompatTextView tvLegalMentionThree;

    @NonNull
    public final AppCompatTextView tvLegalMentionTwo;

    @NonNull
    public final AppCompatTextView tvPriceHistory;

    /**
     * Private, so the only way to get an instance is through bind or inflate; the arguments are
     * stored without checks because bind has already rejected every null lookup before calling
     * this.
     */
    private OmnibusPriceHistoryModalBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCloseModal, @NonNull Flow llModalOriginalPrice,
            @NonNull LinearLayout llPriorPrice, @NonNull LinearLayout llProductPricesContainer,
            @NonNull AppCompatTextView modalDETvLegalMentions,
            @NonNull AppCompatTextView modalPricePerUnit,
            @NonNull AppCompatTextView modalTvActualPrice,
            @NonNull AppCompatTextView modalTvLegalMentionLink,
            @NonNull AppCompatTextView modalTvOriginalPriceDescription,
            @NonNull AppCompatTextView modalTvOriginalPriceDiscount,
            @NonNull AppCompatTextView modalTvOriginalPriceValue,
            @NonNull AppCompatTextView modalTvPriorPriceDescription,
            @NonNull AppCompatTextView modalTvPriorPriceDiscount,
            @NonNull AppCompatTextView modalTvPriorPriceValue,
            @NonNull AppCompatTextView tvLegalMentionOne,
            @NonNull AppCompatTextView tvLegalMentionThree,
            @NonNull AppCompatTextView tvLegalMentionTwo, @NonNull AppCompatTextView tvPriceHistory) {
        this.rootView = rootView;
        this.ivCloseModal = ivCloseModal;
        this.llModalOriginalPrice = llModalOriginalPrice;
        this.llPriorPrice = llPriorPrice;
        this.llProductPricesContainer = llProductPricesContainer;
        this.modalDETvLegalMentions = modalDETvLegalMentions;
        this.modalPricePerUnit = modalPricePerUnit;
        this.modalTvActualPrice = modalTvActualPrice;
        this.modalTvLegalMentionLink = modalTvLegalMentionLink;
        this.modalTvOriginalPriceDescription = modalTvOriginalPriceDescription;
        this.modalTvOriginalPriceDiscount = modalTvOriginalPriceDiscount;
        this.modalTvOriginalPriceValue = modalTvOriginalPriceValue;
        this.modalTvPriorPriceDescription = modalTvPriorPriceDescription;
        this.modalTvPriorPriceDiscount = modalTvPriorPriceDiscount;
        this.modalTvPriorPriceValue = modalTvPriorPriceValue;
        this.tvLegalMentionOne = tvLegalMentionOne;
        this.tvLegalMentionThree = tvLegalMentionThree;
        this.tvLegalMentionTwo = tvLegalMentionTwo;
        this.tvPriceHistory = tvPriceHistory;
    }

    /**
     * Returns the same LinearLayout object that bind received, so this is the view to hand to
     * setContentView or to add to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
     * against, and nothing is attached; callers that need those parameters should use the
     * three-argument overload.
     */
    @NonNull
    public static OmnibusPriceHistoryModalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OmnibusPriceHistoryModalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so inflation can build matching layout parameters, while
        // attachToRoot stays false and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.omnibus_price_history_modal, parent, false);
        // attachToParent set to true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned object refers to the same views that
        // are now in the parent.
        return bind(root);
    }

    /**
     * Works on any already inflated view of this layout, for example one created by a RecyclerView
     * adapter or an include, and never inflates anything itself.
     */
    @NonNull
    public static OmnibusPriceHistoryModalBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup currently being tried, so after a break it names the
        // view that was missing rather than the last one that succeeded.
        int id;
        // Every failed lookup jumps out of this labeled block to the error code below; falling off
        // its end is impossible because the block ends in a return.
        missingId: {
            // Lookups run in declaration order and stop at the first miss, so if both
            // iv_close_modal and tv_price_history are absent, only iv_close_modal is reported.
            id = R.id.iv_close_modal;
            AppCompatImageView ivCloseModal = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseModal == null) {
                break missingId;
            }

            id = R.id.ll_modal_original_price;
            Flow llModalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (llModalOriginalPrice == null) {
                break missingId;
            }

            id = R.id.ll_prior_price;
            LinearLayout llPriorPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPriorPrice == null) {
                break missingId;
            }

            id = R.id.ll_product_prices_container;
            LinearLayout llProductPricesContainer = ViewBindings.findChildViewById(rootView, id);
            if (llProductPricesContainer == null) {
                break missingId;
            }

            // The ID uses mixed case and underscores, and the field name keeps the DE part as it
            // stands; the resource name must match the layout exactly or this lookup returns null.
            id = R.id.modal_DE_tv_legalMentions;
            AppCompatTextView modalDETvLegalMentions = ViewBindings.findChildViewById(rootView, id);
            if (modalDETvLegalMentions == null) {
                break missingId;
            }

            id = R.id.modal_price_per_unit;
            AppCompatTextView modalPricePerUnit = ViewBindings.findChildViewById(rootView, id);
            if (modalPricePerUnit == null) {
                break missingId;
            }

            id = R.id.modal_tv_actual_price;
            AppCompatTextView modalTvActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (modalTvActualPrice == null) {
                break missingId;
            }

            id = R.id.modal_tv_legal_mention_link;
            AppCompatTextView modalTvLegalMentionLink = ViewBindings.findChildViewById(rootView, id);
            if (modalTvLegalMentionLink == null) {
                break missingId;
            }

            id = R.id.modal_tv_original_price_description;
            AppCompatTextView modalTvOriginalPriceDescription = ViewBindings.findChildViewById(rootView, id);
            if (modalTvOriginalPriceDescription == null) {
                break missingId;
            }

            id = R.id.modal_tv_original_price_discount;
            AppCompatTextView modalTvOriginalPriceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (modalTvOriginalPriceDiscount == null) {
                break missingId;
            }

            id = R.id.modal_tv_original_price_value;
            AppCompatTextView modalTvOriginalPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (modalTvOriginalPriceValue == null) {
                break missingId;
            }

            id = R.id.modal_tv_prior_price_description;
            AppCompatTextView modalTvPriorPriceDescription = ViewBindings.findChildViewById(rootView, id);
            if (modalTvPriorPriceDescription == null) {
                break missingId;
            }

            id = R.id.modal_tv_prior_price_discount;
            AppCompatTextView modalTvPriorPriceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (modalTvPriorPriceDiscount == null) {
                break missingId;
            }

            id = R.id.modal_tv_prior_price_value;
            AppCompatTextView modalTvPriorPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (modalTvPriorPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_legal_mention_one;
            AppCompatTextView tvLegalMentionOne = ViewBindings.findChildViewById(rootView, id);
            if (tvLegalMentionOne == null) {
                break missingId;
            }

            id = R.id.tv_legal_mention_three;
            AppCompatTextView tvLegalMentionThree = ViewBindings.findChildViewById(rootView, id);
            if (tvLegalMentionThree == null) {
                break missingId;
            }

            id = R.id.tv_legal_mention_two;
            AppCompatTextView tvLegalMentionTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvLegalMentionTwo == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all eighteen child views were
            // found.
            id = R.id.tv_price_history;
            AppCompatTextView tvPriceHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceHistory == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed, so a root that is not a
            // LinearLayout surfaces as a cast error here rather than as a missing-ID error.
            return new OmnibusPriceHistoryModalBinding((LinearLayout) rootView, ivCloseModal,
                    llModalOriginalPrice, llPriorPrice, llProductPricesContainer,
                    modalDETvLegalMentions, modalPricePerUnit, modalTvActualPrice,
                    modalTvLegalMentionLink, modalTvOriginalPriceDescription,
                    modalTvOriginalPriceDiscount, modalTvOriginalPriceValue,
                    modalTvPriorPriceDescription, modalTvPriorPriceDiscount, modalTvPriorPriceValue,
                    tvLegalMentionOne, tvLegalMentionThree, tvLegalMentionTwo, tvPriceHistory);
        }
        // getResourceName turns the numeric ID back into its package:type/entry form, so a missing
        // tv_price_history produces a message ending in id/tv_price_history.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some
        // fields unset, which is what lets every field be declared non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
