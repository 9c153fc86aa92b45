/*
 * Base for a removable chip that shows one selected filter value next to a button that clears it.
 * Each constructor calls the abstract init, in which subclasses inflate their layout and fill the
 * protected view fields. Because init runs inside this constructor, subclass fields filled there
 * must have no initialisers, or those initialisers would reset them afterwards. setData stores the
 * value, tags the view with it and calls setSpecificData so the subclass can render it.
 */
package fr.valnodor.aoc2.ui.custom.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.data.productslist.filter.local.LocalRefinementValue;

public abstract class SelectedFilterItem extends ConstraintLayout implements View.OnClickListener {


    protected ImageButton invalidateFilterBtn;
    protected ConstraintLayout container;
    protected LocalRefinementValue refinementValue;


    protected OnSelectedFilterItemListener onSelectedFilterItemListener;

    public SelectedFilterItem(Context context) {
        super(context);
        init(context, null);
    }

    public SelectedFilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectedFilterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected abstract void init(Context context, AttributeSet attrs);

    public void setOnSelectedFilterItemListener(OnSelectedFilterItemListener onSelectedFilterItemListener) {
        this.onSelectedFilterItemListener = onSelectedFilterItemListener;
    }

    public void setData(LocalRefinementValue refinementValue){
        this.refinementValue = refinementValue;
        // With this tag, code that holds only the view can recover the value it shows.
        this.setTag(refinementValue);
        setSpecificData();
    }

    protected abstract void setSpecificData();


    @Override
    public void onClick(View v) {
        // Reports the value stored by setData or by a subclass constructor.
        // onSelectedFilterItemListener must be set before the first click.
        onSelectedFilterItemListener.onInvalidateFilterBtnClicked(refinementValue);
    }

    public interface OnSelectedFilterItemListener{
        void onInvalidateFilterBtnClicked(LocalRefinementValue selectedItemTag);
    }
}
