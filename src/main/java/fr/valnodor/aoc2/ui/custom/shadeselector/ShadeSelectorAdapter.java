/*
 * Binds a list of ShadeItem objects to RecyclerView rows, picking one of two item layouts from the
 * layoutType given at construction: big cells with a name label for GRID, small rows otherwise.
 * setShadeItems replaces the list and redraws every row. Each holder's bind reads the item at its
 * position and shows either an image loaded with Glide from the shade URL or a solid color swatch,
 * plus the selection, unavailable and flag overlays. bind stores the position as a view tag, and a
 * tap reads that tag back to hand the item and position to the ShadeClickedListener.
 */
package fr.valnodor.aoc2.ui.custom.shadeselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.BigItemShadeSelectorBinding;
import fr.valnodor.aoc2.databinding.SmallItemShadeSelectorBinding;

import java.util.List;

/**
 * The recycler view adapter used in the Shade Selector component
 * to display and populate all Shades item.
 */
public class ShadeSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives every tap on a swatch or image; ShadeSelector passes itself here.
     */
    private final ShadeClickedListener shadeClickedListener;
    /**
     * Final, so every row in this adapter uses the same holder type for its whole life.
     */
    private final int layoutType;

    /**
     * Held by reference, not copied, so selected flags changed by the caller show up once that
     * caller notifies the adapter.
     */
    private List<ShadeItem> shadeItems;

    interface ShadeClickedListener {
        void onShadeClicked(ShadeItem shadeItem,int newSelectedIndex);
    }

    public ShadeSelectorAdapter(ShadeClickedListener shadeClickedListener, int layoutType) {
        this.shadeClickedListener = shadeClickedListener;
        this.layoutType = layoutType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Any layoutType other than GRID, HORIZONTAL included, gets the small layout.
      if (layoutType == ShadeSelector.GRID) {
        BigItemShadeSelectorBinding bigItemShadeSelectorBinding = BigItemShadeSelectorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BigShadeViewHolder(bigItemShadeSelectorBinding);
      } else {
        SmallItemShadeSelectorBinding smallItemShadeSelectorBinding = SmallItemShadeSelectorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SmallShadeViewHolder(smallItemShadeSelectorBinding);
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches because the same layoutType chose the holder class in
        // onCreateViewHolder.
        if (layoutType == ShadeSelector.GRID) {
            ((BigShadeViewHolder)holder).bind(position);
        } else {
          ((SmallShadeViewHolder)holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list means nothing has been set yet, which shows as an empty view.
        if (shadeItems != null) {
            return shadeItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the id hash widened to long; with stable ids on, RecyclerView uses it to match
        // rows across a full refresh, so items whose ids hash equal share an id.
        return shadeItems.get(position).getUniqueId();
    }

    public void setShadeItems(List<ShadeItem> shadeItems) {
        this.shadeItems = shadeItems;
        // Full refresh without diffing: every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Row for the horizontal list; unlike the grid cell it has no name label.
     */
    class SmallShadeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View shadeColor;
    private final ImageView shadeImage;
    private final View shadeSelected;
    private final View shadeUnavailable;
    private final View shadeHasTag;

        SmallShadeViewHolder(SmallItemShadeSelectorBinding binding) {
            super(binding.getRoot());

        shadeColor = binding.vShadeColor;
        shadeImage = binding.ivShadeImage;
        shadeSelected = binding.vShadeSelected;
        shadeUnavailable = binding.vShadeUnavailable;
        shadeHasTag = binding.tvShadeHasTag;

            // Both the swatch and the image take clicks, since bind shows only one of them per
            // row.
            shadeColor.setOnClickListener(this);
            shadeImage.setOnClickListener(this);
        }

        public void bind(int position) {
        ShadeItem shadeItem = shadeItems.get(position);
        String imageUrl = shadeItem.getShadeUrl();
        // A null or empty URL falls back to the color swatch. The position tag goes on whichever
        // view is shown, since that is the one a tap can reach.
        if(imageUrl != null && imageUrl.length() > 0) {
          shadeImage.setTag(R.id.iv_shade_image, position);
          Glide.with(itemView.getContext()).load(imageUrl).into(shadeImage);
          shadeColor.setVisibility(View.GONE);
          shadeImage.setVisibility(View.VISIBLE);
        } else {
          // Force full opacity on the RGB color
          shadeColor.setBackgroundColor(0xff000000 | shadeItem.getShadeColor());
          shadeColor.setTag(R.id.iv_shade_image, position);
          shadeColor.setVisibility(View.VISIBLE);
          shadeImage.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the check mark's space, so the row's layout is the same
        // whether selected or not.
        shadeSelected.setVisibility(shadeItem.isSelected() ?  View.VISIBLE : View.INVISIBLE);
        shadeUnavailable.setVisibility(shadeItem.isAvailable() ?  View.GONE : View.VISIBLE);
        shadeHasTag.setVisibility(shadeItem.hasFlag() ?  View.VISIBLE : View.GONE);
      }

        @Override
        public void onClick(View v) {
          // The position comes from the tag written by the last bind, not from the holder's
          // adapter position.
          int position = (int) v.getTag(R.id.iv_shade_image);
          shadeClickedListener.onShadeClicked(shadeItems.get(position), position);
        }
    }

    /**
     * Grid cell: the same swatch, image and overlay logic as the small row, plus a name label.
     */
    class BigShadeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View shadeColor;
    private final ImageView shadeImage;
    private final View shadeSelected;
    private final View shadeUnavailable;
    private final View shadeHasTag;
    private final TextView shadeName;

        BigShadeViewHolder(BigItemShadeSelectorBinding binding) {
            super(binding.getRoot());

        shadeColor = binding.vShadeColor;
        shadeImage = binding.ivShadeImage;
        shadeSelected = binding.vShadeSelected;
        shadeUnavailable = binding.vShadeUnavailable;
        shadeHasTag = binding.tvShadeHasTag;
        shadeName = binding.tvShadeName;

            shadeColor.setOnClickListener(this);
            shadeImage.setOnClickListener(this);
        }

        public void bind(int position) {
          ShadeItem shadeItem = shadeItems.get(position);
          String imageUrl = shadeItem.getShadeUrl();
          if(imageUrl != null && imageUrl.length() > 0) {
            shadeImage.setTag(R.id.iv_shade_image, position);
            Glide.with(itemView.getContext()).load(imageUrl).into(shadeImage);
            shadeColor.setVisibility(View.GONE);
            shadeImage.setVisibility(View.VISIBLE);
          } else {
            // Force full opacity on the RGB color
            shadeColor.setBackgroundColor(0xff000000 | shadeItem.getShadeColor());
            shadeColor.setTag(R.id.iv_shade_image, position);
            shadeColor.setVisibility(View.VISIBLE);
            shadeImage.setVisibility(View.GONE);
          }
          // A null name clears the label, so a recycled cell does not keep the previous item's
          // text.
          if (shadeItem.getShadeName() != null) {
            shadeName.setText(shadeItem.getShadeName());
          } else {
            shadeName.setText("");
          }
          shadeSelected.setVisibility(shadeItem.isSelected() ?  View.VISIBLE : View.INVISIBLE);
          shadeUnavailable.setVisibility(shadeItem.isAvailable() ?  View.GONE : View.VISIBLE);
          shadeHasTag.setVisibility(shadeItem.hasFlag() ?  View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
          // Same tag lookup as in the small row; the tag is only set in bind.
          int position = (int) v.getTag(R.id.iv_shade_image);
          shadeClickedListener.onShadeClicked(shadeItems.get(position), position);
        }
    }
}
