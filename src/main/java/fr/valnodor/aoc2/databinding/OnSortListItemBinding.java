package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.valnodor.aoc2.R;

/**
 * This class is used as a generated data binding class.
 * It contains references to two views within the current
 * layout and provides bindings to them.
 */
public final class OnSortListItemBinding implements ViewBinding {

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
     *   val binding = OnSortListItemBinding.inflate(layoutInflater)
     *   setContentView(binding.root)
     * }
     * ```
     *
     * Usage in a fragment:
     * ```kotlin
     * override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
     *   // Inflate the layout for this fragment
     *   return OnSortListItemBinding.inflate(inflater, container, false).root
     * }
     * ```
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView sortLabelItem;

    @NonNull
    public final ImageView sortOptionSelected;

    private OnSortListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView sortLabelItem, @NonNull ImageView sortOptionSelected) {
        this.rootView = rootView;
        this.sortLabelItem = sortLabelItem;
        this.sortOptionSelected = sortOptionSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnSortListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnSortListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching happens below only when
        // requested.
        View root = inflater.inflate(R.layout.on_sort_list_item, parent, false);
        // A true flag requires a non-null parent; a null one fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnSortListItemBinding bind(@NonNull View rootView) {
        // Records which lookup is running, so a failure reports the right view.
        int id;
        // Two lookups in order; the first null leaves the block and skips the rest.
        missingId: {
            id = R.id.sort_label_item;
            TextView sortLabelItem = ViewBindings.findChildViewById(rootView, id);
            if (sortLabelItem == null) {
                break missingId;
            }

            id = R.id.sort_option_selected;
            ImageView sortOptionSelected = ViewBindings.findChildViewById(rootView, id);
            if (sortOptionSelected == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new OnSortListItemBinding((ConstraintLayout) rootView, sortLabelItem,
                    sortOptionSelected);
        }
        // Builds the message from the resource name of the missing ID, e.g. "Missing required view
        // with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
