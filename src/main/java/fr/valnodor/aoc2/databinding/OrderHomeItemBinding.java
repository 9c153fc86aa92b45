package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.ui.custom.orderView.CustomOrderView;

/**
 * This class is used as a generated data binding class.
 * It contains references to one view within the current
 * layout and provides bindings to them.
 */
public final class OrderHomeItemBinding implements ViewBinding {

    /**
     * Root view of the generated binding. This may be used to get access to the
     * root layout of the associated layout file, or to attach the views to a container.
     *
     * Usage in an activity:
     * ```kotlin
     * override fun onCreate(savedInstanceState: Bundle) {
     *   super.onCreate(savedInstanceState)
     *   val binding = OrderHomeItemBinding.inflate(layoutInflater)
     *   setContentView(binding.root)
     * }
     * ```
     *
     * Usage in a fragment:
     * ```kotlin
     * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     *   // Inflate the layout for this fragment
     *   return OrderHomeItemBinding.inflate(inflater, container, false).root
     * }
     * ```
     */
    @NonNull
    private final CustomOrderView rootView;

    @NonNull
    public final CustomOrderView orderView;

    /**
     * rootView and orderView are the same object, because bind() passes the root for both.
     */
    private OrderHomeItemBinding(@NonNull CustomOrderView rootView,
            @NonNull CustomOrderView orderView) {
        this.rootView = rootView;
        this.orderView = orderView;
    }

    @Override
    @NonNull
    public CustomOrderView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderHomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching happens only through the flag below.
        View root = inflater.inflate(R.layout.order_home_item, parent, false);
        // A true flag with a null parent throws in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderHomeItemBinding bind(@NonNull View rootView) {
        // No child lookups take place here, so an explicit null check on the root is the only
        // validation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // orderView is the root itself, so the layout root must be a CustomOrderView or this cast
        // throws ClassCastException.
        CustomOrderView orderView = (CustomOrderView) rootView;

        return new OrderHomeItemBinding((CustomOrderView) rootView, orderView);
    }
}
