package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.valnodor.aoc2.R;

/**
 * This class is used as a generated data binding class.
 * It contains references to three views within the current
 * layout and provides bindings to them.
 */
public final class OrderLoadingLayoutBinding implements ViewBinding {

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
     *   val binding = OrderLoadingLayoutBinding.inflate(layoutInflater)
     *   setContentView(binding.root)
     * }
     * ```
     *
     * Usage in a fragment:
     * ```kotlin
     * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     *   // Inflate the layout for this fragment
     *   return OrderLoadingLayoutBinding.inflate(inflater, container, false).root
     * }
     * ```
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final LinearLayoutCompat dialogRootview;

    @NonNull
    public final LottieAnimationView splashAnimationView;

    /**
     * dialogRootview and rootView are the same object; bind() passes the root for both.
     */
    private OrderLoadingLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView description,
            @NonNull LinearLayoutCompat dialogRootview,
            @NonNull LottieAnimationView splashAnimationView) {
        this.rootView = rootView;
        this.description = description;
        this.dialogRootview = dialogRootview;
        this.splashAnimationView = splashAnimationView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the flag decides whether it is added to parent.
        View root = inflater.inflate(R.layout.order_loading_layout, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderLoadingLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so a failure names the missing child.
        int id;
        missingId: {
            id = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // dialogRootview is the root, not a child, so it has no ID lookup; the cast fails if
            // the root is not a LinearLayoutCompat.
            LinearLayoutCompat dialogRootview = (LinearLayoutCompat) rootView;

            id = R.id.splashAnimationView;
            LottieAnimationView splashAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (splashAnimationView == null) {
                break missingId;
            }

            return new OrderLoadingLayoutBinding((LinearLayoutCompat) rootView, description,
                    dialogRootview, splashAnimationView);
        }
        // Reached only after a lookup returned null; the name comes from that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
