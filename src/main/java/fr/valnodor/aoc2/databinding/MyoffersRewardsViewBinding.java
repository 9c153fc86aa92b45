package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.spinnertextbutton.CustomSpinnerTextButton;

/**
 * This class is used as a generated data binding class.
 * It contains references to nine views within the current
 * layout and provides bindings to them.
 */
public final class MyoffersRewardsViewBinding implements ViewBinding {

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
     *   val binding = MyoffersRewardsViewBinding.inflate(layoutInflater)
     *   setContentView(binding.root)
     * }
     * ```
     *
     * Usage in a fragment:
     * ```kotlin
     * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     *   // Inflate the layout for this fragment
     *   return MyoffersRewardsViewBinding.inflate(inflater, container, false).root
     * }
     * ```
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomSpinnerTextButton btnRewardConfirmation;

    @NonNull
    public final MaterialButton btnRewardRemove;

    @NonNull
    public final LinearLayout buttonHolder;

    @NonNull
    public final View buttonHolderShadow;

    @NonNull
    public final ConstraintLayout clRewards;

    @NonNull
    public final ImageView ivRewardClose;

    @NonNull
    public final RecyclerView rvRewardsList;

    @NonNull
    public final TextView tvRewardsSubtitle;

    @NonNull
    public final TextView tvRewardsTitle;

    /**
     * Every field is assigned exactly once here, and only bind() calls this constructor, after it
     * has confirmed that each view exists.
     */
    private MyoffersRewardsViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomSpinnerTextButton btnRewardConfirmation,
            @NonNull MaterialButton btnRewardRemove, @NonNull LinearLayout buttonHolder,
            @NonNull View buttonHolderShadow, @NonNull ConstraintLayout clRewards,
            @NonNull ImageView ivRewardClose, @NonNull RecyclerView rvRewardsList,
            @NonNull TextView tvRewardsSubtitle, @NonNull TextView tvRewardsTitle) {
        this.rootView = rootView;
        this.btnRewardConfirmation = btnRewardConfirmation;
        this.btnRewardRemove = btnRewardRemove;
        this.buttonHolder = buttonHolder;
        this.buttonHolderShadow = buttonHolderShadow;
        this.clRewards = clRewards;
        this.ivRewardClose = ivRewardClose;
        this.rvRewardsList = rvRewardsList;
        this.tvRewardsSubtitle = tvRewardsSubtitle;
        this.tvRewardsTitle = tvRewardsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyoffersRewardsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyoffersRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the returned root is never added by the
        // inflater itself; the flag below does the adding instead.
        View root = inflater.inflate(R.layout.myoffers_rewards_view, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyoffersRewardsViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break it names the first view
        // that was not found.
        int id;
        // Lookups run in field order, and the first one that returns null leaves this block, so
        // later views are never searched.
        missingId: {
            id = R.id.btn_reward_confirmation;
            CustomSpinnerTextButton btnRewardConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardConfirmation == null) {
                break missingId;
            }

            id = R.id.btn_reward_remove;
            MaterialButton btnRewardRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRewardRemove == null) {
                break missingId;
            }

            id = R.id.button_holder;
            LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.button_holder_shadow;
            View buttonHolderShadow = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolderShadow == null) {
                break missingId;
            }

            // clRewards is the root itself and not a child lookup, so it has no ID check; the cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout clRewards = (ConstraintLayout) rootView;

            id = R.id.iv_reward_close;
            ImageView ivRewardClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRewardClose == null) {
                break missingId;
            }

            id = R.id.rv_rewards_list;
            RecyclerView rvRewardsList = ViewBindings.findChildViewById(rootView, id);
            if (rvRewardsList == null) {
                break missingId;
            }

            id = R.id.tv_rewards_subtitle;
            TextView tvRewardsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardsSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_rewards_title;
            TextView tvRewardsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardsTitle == null) {
                break missingId;
            }

            // Reached only when every child lookup returned a view, which is why every field can
            // be marked non-null.
            return new MyoffersRewardsViewBinding((ConstraintLayout) rootView, btnRewardConfirmation,
                    btnRewardRemove, buttonHolder, buttonHolderShadow, clRewards, ivRewardClose,
                    rvRewardsList, tvRewardsSubtitle, tvRewardsTitle);
        }
        // getResourceName throws Resources.NotFoundException if the ID cannot be resolved, so the
        // exception thrown depends on that lookup succeeding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
