package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.valnodor.aoc2.R;

/**
 * This class is used as a generated data binding class.
 * It contains references to four views within the current
 * layout and provides bindings to them.
 */
public final class OrderConfirmedLayoutBinding implements ViewBinding {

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
     *   val binding = OrderConfirmedLayoutBinding.inflate(layoutInflater)
     *   setContentView(binding.root)
     * }
     * ```
     *
     * Usage in a fragment:
     * ```kotlin
     * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     *   // Inflate the layout for this fragment
     *   return OrderConfirmedLayoutBinding.inflate(inflater, container, false).root
     * }
     * ```
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton backToHomeBtn;

    @NonNull
    public final AppCompatTextView confirmationLabel;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView orderNoLabel;

    /**
     * Called only from bind() once all four children have been found.
     */
    private OrderConfirmedLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton backToHomeBtn, @NonNull AppCompatTextView confirmationLabel,
            @NonNull View divider, @NonNull AppCompatTextView orderNoLabel) {
        this.rootView = rootView;
        this.backToHomeBtn = backToHomeBtn;
        this.confirmationLabel = confirmationLabel;
        this.divider = divider;
        this.orderNoLabel = orderNoLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderConfirmedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the flag below controls whether it is added.
        View root = inflater.inflate(R.layout.order_confirmed_layout, parent, false);
        // attachToParent true with a null parent throws in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderConfirmedLayoutBinding bind(@NonNull View rootView) {
        // Tracks the current lookup ID so the throw names the missing view.
        int id;
        // Lookups run in constructor order; the first null breaks out to the error.
        missingId: {
            id = R.id.backToHomeBtn;
            MaterialButton backToHomeBtn = ViewBindings.findChildViewById(rootView, id);
            if (backToHomeBtn == null) {
                break missingId;
            }

            id = R.id.confirmation_label;
            AppCompatTextView confirmationLabel = ViewBindings.findChildViewById(rootView, id);
            if (confirmationLabel == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.orderNoLabel;
            AppCompatTextView orderNoLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderNoLabel == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new OrderConfirmedLayoutBinding((RelativeLayout) rootView, backToHomeBtn,
                    confirmationLabel, divider, orderNoLabel);
        }
        // Turns the failing ID into a readable name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
