/*
 * Wraps the add_promo_code layout for view binding, holding its root ConstraintLayout and four
 * required child views as final fields. inflate builds the view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and builds the wrapper only after all of them are
 * found. The first lookup that returns null stops the search, and that view's id is reported in a
 * NullPointerException. getRoot returns the top-level layout so callers can place it on screen.
 */
package fr.valnodor.aoc2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.valnodor.aoc2.R;

public final class AddPromoCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton promoCodeAddButton;

    @NonNull
    public final TextInputEditText promoCodeEditText;

    @NonNull
    public final TextView promoCodeTitleTextView;

    @NonNull
    public final TextInputLayout textInputLayout;

    private AddPromoCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton promoCodeAddButton, @NonNull TextInputEditText promoCodeEditText,
            @NonNull TextView promoCodeTitleTextView, @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.promoCodeAddButton = promoCodeAddButton;
        this.promoCodeEditText = promoCodeEditText;
        this.promoCodeTitleTextView = promoCodeTitleTextView;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the inflated root and not
        // the parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.add_promo_code, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, which means a true attachToParent with a
            // null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPromoCodeBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so after a break it names the first view
        // that could not be found.
        int id;
        missingId: {
            id = R.id.promo_code_add_button;
            // A null result means no descendant of rootView carries this id, and the search goes
            // no further.
            MaterialButton promoCodeAddButton = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeAddButton == null) {
                break missingId;
            }

            id = R.id.promo_code_edit_text;
            TextInputEditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeEditText == null) {
                break missingId;
            }

            id = R.id.promo_code_title_text_view;
            TextView promoCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeTitleTextView == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new AddPromoCodeBinding((ConstraintLayout) rootView, promoCodeAddButton,
                    promoCodeEditText, promoCodeTitleTextView, textInputLayout);
        }
        // This is reached only through a break. If promo_code_title_text_view is absent, the first
        // two lookups succeed and id stays at R.id.promo_code_title_text_view, whose full resource
        // name then goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
