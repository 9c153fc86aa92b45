/*
 * A FrameLayout that shows shade swatches in a RecyclerView, laid out either as a horizontal row
 * or as a three-column grid chosen by a styled attribute. init reads the attributes, inflates the
 * matching layout, connects a ShadeSelectorAdapter and can build color items from a
 * comma-separated attribute. Callers supply items through setShades and mark the chosen one with
 * setSelectedShadeByIndex, which keeps currentSelectedIndex in step with each item's selected
 * flag. Taps come back from the adapter through onShadeClicked and are passed to the registered
 * ShadeSelectorAdapterListener only for unselected items, so the selector itself never changes the
 * selection on a tap.
 */
package fr.valnodor.aoc2.ui.custom.shadeselector;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.CustomShadeSelectorGridBinding;
import fr.valnodor.aoc2.databinding.CustomShadeSelectorHorizontalBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The Shade Selector component is used to let the user choose a shade on the Product Details screen.
 *
 * It has two modes: horizontal list and grid.
 */
public class ShadeSelector extends FrameLayout implements ShadeSelectorAdapter.ShadeClickedListener {

    /**
     * Values of the layout-type attribute; the adapter compares its own layoutType against GRID to
     * choose the big or small item layout.
     */
    public static final int HORIZONTAL     = 0;
    public static final int GRID                 = 1;
    private static final int NB_COLUMNS          = 3;
    private               ShadeSelectorAdapterListener shadeSelectorAdapterListener;
    private ShadeSelectorAdapter adapter;
    private RecyclerView rvShades;
    /**
     * Position in shades of the item showing the check mark, or -1 for none; first read from the
     * styled attribute, then moved by setSelectedShadeByIndex.
     */
    private int currentSelectedIndex = -1;
    /**
     * Gap between grid items; when the attribute leaves it at 0, defineGridsItemsSpacing computes
     * it from the parent width.
     */
    private int spacingInPixels;
    private float singleShadeSizeInPixels = 0;
    private int viewWidthInPixels = 0;
    private List<ShadeItem> shades;


  public ShadeSelector(Context context) {
    super(context);
    init(context, null);
  }

  public ShadeSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ShadeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only the view with the grid id recomputes spacing, and only once its width is known and has
    // changed.
    if (getId() == R.id.ss_grid_shade_selector && w > 0  && w != oldw) {
      defineParentWidth();
      defineSingleShadeWidth();
      defineGridsItemsSpacing();
      rvShades.addItemDecoration(new ShadeSelectorSpacingItemDecoration(spacingInPixels, NB_COLUMNS));
      if (shades != null) {
        // Posted so the adapter is refreshed after this size-change callback returns rather than
        // inside it.
        post(() -> {
          populateList(shades);
        });
      }
    }
  }

  public void setShadeSelectorAdapterListener(ShadeSelectorAdapterListener shadeSelectorAdapterListener) {
    this.shadeSelectorAdapterListener = shadeSelectorAdapterListener;
  }

  public void setShades(List<ShadeItem> shades) {
    this.shades = shades;
    populateList(shades);
  }

  /**
   * Clears and redraws the previously tracked item before marking the new one, so the old check
   * mark disappears. selectedIndex must be a valid position in shades; with no list this does
   * nothing.
   */
  public void setSelectedShadeByIndex(int selectedIndex) {
    if (shades == null) {
      return;
    }
    if (currentSelectedIndex != -1) {
      shades.get(currentSelectedIndex).setSelected(false);
      adapter.notifyItemChanged(currentSelectedIndex);
    }
    shades.get(selectedIndex).setSelected(true);
    adapter.notifyItemChanged(selectedIndex);
    currentSelectedIndex = selectedIndex;
  }

  /**
   * Forgets the tracked position without clearing any item's flag, so the next
   * setSelectedShadeByIndex will not unselect the old item.
   */
  public void resetCurrentSelectedIndex() {
      currentSelectedIndex = -1;
  }

  @Override
  public void onShadeClicked(ShadeItem shadeItem, int newSelectedIndex) {
    // Tapping the shade that is already selected is ignored.
    if (shadeItem.isSelected()) {
      return;
    } else {
      if (shadeSelectorAdapterListener != null) {
        shadeSelectorAdapterListener.onShadeSelected(shadeItem, newSelectedIndex);
      }
    }
  }

  public interface ShadeSelectorAdapterListener {
    void onShadeSelected(ShadeItem shadeItem, int newSelectedIndex);
  }


  private void init(Context context, AttributeSet attrs) {
    // No default style or style resource is given, so any attribute not set in XML takes the
    // fallback passed to its getter below.
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShadeSelector, 0, 0);
    String shadesListString = null;
    int shadeSelectorType = HORIZONTAL;
    try {
      // Styleable indices: 4 = shade values list, 3 = selected index, 1 = layout type, 0 = items spacing
      shadesListString = attributes.getString(4);
      currentSelectedIndex = attributes.getInt(3, -1);
      shadeSelectorType = attributes.getInt(1, HORIZONTAL);
      spacingInPixels = attributes.getDimensionPixelSize(0, 0);
    } finally {
      attributes.recycle();
    }

    if (shadeSelectorType == HORIZONTAL) {
      CustomShadeSelectorHorizontalBinding customBinding = CustomShadeSelectorHorizontalBinding.inflate(LayoutInflater.from(context), this, true);
      rvShades = customBinding.rvShadeSelector;
    } else if (shadeSelectorType == GRID) {
      CustomShadeSelectorGridBinding customBinding = CustomShadeSelectorGridBinding.inflate(LayoutInflater.from(context), this, true);
      rvShades = customBinding.rvShadeSelector;
    }

    adapter = new ShadeSelectorAdapter(this, shadeSelectorType);
    // Stable ids come from ShadeItem.getUniqueId, the hash of each item's id.
    adapter.setHasStableIds(true);
    rvShades.setHasFixedSize(true);
    rvShades.setAdapter(adapter);

    if (shadeSelectorType == HORIZONTAL) {
      rvShades.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    } else if (shadeSelectorType == GRID) {
      rvShades.setLayoutManager(new GridLayoutManager(getContext(), NB_COLUMNS));
    }

    // Only entries starting with '#' become items, read as hex RGB. shadePosition counts every
    // entry, skipped ones included, so the selected index refers to positions in the attribute
    // list. Example: "#FF0000, #00FF00" gives 0xFF0000 and 0x00FF00.
    if (shadesListString != null) {
      String[] shadesStringArray = shadesListString.split(",");
      shades = new ArrayList<>();
      int shadePosition = 0;
      for (String shadeString: shadesStringArray) {
        if (shadeString.trim().charAt(0) == '#') {
          // The substring is taken from the trimmed entry, so surrounding spaces are ignored.
          // These items also have a null id, which the constructor cannot hash.
          shades.add(new ShadeItem(null, shadePosition == currentSelectedIndex ? true : false, Integer.parseInt(shadeString.trim().substring(1), 16)));
        }
        shadePosition++;
      }
    }
  }

  /**
   * The adapter redraws every row before the scroll to the selection is queued.
   */
  private void populateList(List<ShadeItem> shades) {
    adapter.setShadeItems(shades);
    performSmoothScrollToCurrentSelection();
  }

  /**
   * The grid spacing is based on the width the parent offers, not on this view's own width.
   */
  private void defineParentWidth() {
    View parentView = (View) getParent();
    viewWidthInPixels = parentView.getWidth();
  }

  private void defineSingleShadeWidth() {
    singleShadeSizeInPixels = getResources().getDimensionPixelSize(R.dimen.big_shade_selector_size);
  }

  private void defineGridsItemsSpacing() {
    if (spacingInPixels == 0) {
      // Spreads the leftover width into NB_COLUMNS + 1 equal gaps, outer edges included. Example:
      // parent 1000 px, shade 200 px gives (1000 - 600) / 4 = 100 px.
      spacingInPixels = (int) ((viewWidthInPixels - (singleShadeSizeInPixels * NB_COLUMNS)) / (NB_COLUMNS + 1));
    }
  }

  /**
   * Posted so the scroll runs after pending layout; -1 means there is no selection and nothing
   * scrolls.
   */
  public void performSmoothScrollToCurrentSelection() {
      post(()->{
          if(currentSelectedIndex != -1){
            rvShades.smoothScrollToPosition(currentSelectedIndex);
          }
      });
  }
}
