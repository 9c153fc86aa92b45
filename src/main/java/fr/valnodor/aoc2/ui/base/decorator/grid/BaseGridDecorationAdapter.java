package fr.valnodor.aoc2.ui.base.decorator.grid;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base that a BaseGridItemDecoration casts to, so a grid using that decoration must use a
 * subclass of it.
 */
public abstract class BaseGridDecorationAdapter extends RecyclerView.Adapter implements GridDecoratorItemAdjustment {
    /**
     * @param position to get number of full spans before it
     * @return nb of spans to adjust
     */
    @Override
    public abstract int getNbFullSpansBeforePosition(int position);
}
