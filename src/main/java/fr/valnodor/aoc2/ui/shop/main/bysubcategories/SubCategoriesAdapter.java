/*
 * Shows an optional banner followed by a tree of sub-categories, flattened into one list that a
 * RecyclerView can scroll. A sub-category with children is shown as an expandable section header.
 * One without children is a plain text row. Tapping a header inserts its direct children right
 * after it, or removes them after first collapsing any expanded descendants, and notifies the
 * exact ranges that changed. Banner and leaf taps go to the listener. The holders share the
 * mutable itemsToDisplay list and lastSectionExpand, so the margins a row gets depend on the rows
 * bound before it.
 */
package fr.valnodor.aoc2.ui.shop.main.bysubcategories;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.categories.local.LocalBanner;
import fr.valnodor.aoc2.data.subcategories.local.LocalSubCategory;
import fr.valnodor.aoc2.databinding.SubCategoryItemBannerBinding;
import fr.valnodor.aoc2.databinding.SubCategoryItemSectionBinding;
import fr.valnodor.aoc2.databinding.SubCategoryItemTextBinding;
import fr.valnodor.aoc2.utils.StringData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a mix of LocalBanner and LocalSubCategory objects, so every view type is chosen by
 * inspecting the element at a position.
 */
class SubCategoriesAdapter extends RecyclerView.Adapter {

    static final int VIEW_TYPE_BANNER = 1;
    static final int VIEW_TYPE_ITEM = 2;
    static final int VIEW_TYPE_SECTION = 3;

    private final Context context;
    private final OnSubCategoryClickListener onSubCategoryClickListener;

    /**
     * Stays null until setBanner or setSubCategories first runs, and getItemCount reports 0 until
     * then.
     */
    private List<Object> itemsToDisplay;
    /**
     * Set when an expanded section header is bound and cleared when the last of its direct
     * children is bound, so that child gets the wider bottom margin that closes the section.
     */
    private LocalSubCategory lastSectionExpand;

    private final int startEndMargin;
    private final int noDepthTopEndMargin;
    private final int topEndMargin;
    private final int marginDepth;

    /**
     * Reads the margin dimensions once as pixel sizes, so binding does no resource lookups.
     */
    SubCategoriesAdapter(Context context, OnSubCategoryClickListener onSubCategoryClickListener) {
        this.onSubCategoryClickListener = onSubCategoryClickListener;
        this.context = context;
        Resources r = context.getResources();
        startEndMargin = r.getDimensionPixelSize(R.dimen.margin_normal_x3);
        noDepthTopEndMargin = r.getDimensionPixelSize(R.dimen.margin_normal_x2_5);
        topEndMargin = r.getDimensionPixelSize(R.dimen.margin_normal_half);
        marginDepth = r.getDimensionPixelSize(R.dimen.margin_sub_category_depth);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BANNER) {
            SubCategoryItemBannerBinding view = SubCategoryItemBannerBinding.inflate(LayoutInflater.from(context), parent, false);
            return new BannerViewHolder(view);
        } else if(viewType == VIEW_TYPE_SECTION) {
            SubCategoryItemSectionBinding view = SubCategoryItemSectionBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SubCategorySectionViewHolder(view);
        } else {
            SubCategoryItemTextBinding view = SubCategoryItemTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new SubCategoryItemViewHolder(view);
        }
    }

    /**
     * Every element must be a LocalBanner or a LocalSubCategory, since anything else fails the
     * cast. A sub-category counts as a section whenever its children count is above zero, whether
     * or not it is expanded.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemsToDisplay.get(position) instanceof LocalBanner) {
            return VIEW_TYPE_BANNER;
        } else {
            if (((LocalSubCategory) itemsToDisplay.get(position)).getSubCategoriesCount() > 0) {
                return VIEW_TYPE_SECTION;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Works out the type again from the position, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        int type = getItemViewType(position);

        switch (type) {
            case VIEW_TYPE_BANNER:
                ((BannerViewHolder) holder).bind((LocalBanner) itemsToDisplay.get(position), position);
                break;
            case VIEW_TYPE_ITEM:
                ((SubCategoryItemViewHolder) holder).bind((LocalSubCategory) itemsToDisplay.get(position), position);
                break;
            case VIEW_TYPE_SECTION:
                ((SubCategorySectionViewHolder) holder).bind((LocalSubCategory) itemsToDisplay.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemsToDisplay != null ? itemsToDisplay.size() : 0;
    }

    /**
     * Appends to any rows already present, after a banner if one was added first, and redraws the
     * whole list.
     */
    public void setSubCategories(List<LocalSubCategory> subCategoriesList) {
        if(itemsToDisplay == null){
            this.itemsToDisplay = new ArrayList<>();
        }
        this.itemsToDisplay.addAll(subCategoriesList);
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 when rows already exist, so the banner stays first whichever setter runs
     * first. The first-ever call instead builds the list with the banner alone.
     */
    public void setBanner(LocalBanner localBanner) {
        if(itemsToDisplay == null){
            this.itemsToDisplay = new ArrayList<>();
            itemsToDisplay.add(localBanner);
            notifyDataSetChanged();
        }else {
            itemsToDisplay.add(0, localBanner);
            notifyItemInserted(0);
        }
    }

    /**
     * Loads the banner image through Glide and reports the deep link of the banner it was last
     * bound to when tapped.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LocalBanner banner;
        final ImageView imageView;

        BannerViewHolder(SubCategoryItemBannerBinding binding) {
            super(binding.getRoot());
            imageView = binding.ivBanner;
            imageView.setOnClickListener(this);
        }

        void bind(LocalBanner localBanner, int position) {
            banner = localBanner;
            Glide.with(itemView.getContext())
                    .load(localBanner.getBannerUrl())
                    .into(imageView);
        }

        @Override
        public void onClick(View v) {
            // Relies on bind having run first, since banner is only assigned there.
            onSubCategoryClickListener.onSubCategoryBannedClicked(banner.getBannerDeepLink());
        }
    }

    /**
     * Binds a leaf row: its text, its indentation by depth, and its tag, which onClick reads back.
     */
    class SubCategoryItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ConstraintLayout constraintLayout;
        final TextView textView;

        SubCategoryItemViewHolder(SubCategoryItemTextBinding binding) {
            super(binding.getRoot());
            textView = binding.tvText;
            constraintLayout = binding.clSubCategoryItemText;
            binding.getRoot().setOnClickListener(this);
        }

        void bind(LocalSubCategory localSubCategory, int position) {

            // A positive extra element is turned into text by StringData instead of using the
            // sub-category name.
            if (localSubCategory.getExtraElement() > 0) {
                final StringData s = new StringData(localSubCategory.getExtraElement());
                textView.setText(s.toString(context));
            }else{
                textView.setText(localSubCategory.getName());
            }

            // Holders are recycled, so the typeface is reset here in case a bold style was set on
            // this view before.
            textView.setTypeface(null, Typeface.NORMAL);

            ViewGroup.MarginLayoutParams tvParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            ViewGroup.MarginLayoutParams clParams = (ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();

            int depth = localSubCategory.getSubCategoryDepth();

            // Nested rows get tight vertical margins. The row that is, by reference, the last
            // entry of the open section's child list gets the wider bottom margin and clears
            // lastSectionExpand.
            if (depth > 0) {
                if(lastSectionExpand != null && !lastSectionExpand.isCollapsed()){
                    List<LocalSubCategory> subs = lastSectionExpand.getSubCategories();
                    if(subs.get(subs.size()-1) == localSubCategory){
                        tvParams.setMargins(startEndMargin, topEndMargin, startEndMargin, noDepthTopEndMargin);
                        lastSectionExpand = null;
                    }else {
                        tvParams.setMargins(startEndMargin, topEndMargin, startEndMargin, topEndMargin);
                    }
                }else {
                    tvParams.setMargins(startEndMargin, topEndMargin, startEndMargin, topEndMargin);
                }
                // Indents by depth. For example, with startEndMargin 48 px and marginDepth 16 px,
                // a depth-2 row starts 48*2+16 = 112 px in.
                clParams.setMarginStart((startEndMargin * depth) + marginDepth);
            } else {
                tvParams.setMargins(startEndMargin, noDepthTopEndMargin, startEndMargin, noDepthTopEndMargin);
                clParams.setMarginStart(0);
            }

            // The layout params were changed in place, so a new layout pass is requested to apply
            // them.
            textView.requestLayout();
            constraintLayout.requestLayout();

            constraintLayout.setTag(localSubCategory);
        }

        @Override
        public void onClick(View v) {
            if(onSubCategoryClickListener != null) {
                LocalSubCategory localSubCategory = (LocalSubCategory) v.getTag();
                onSubCategoryClickListener.onSubCategoryClicked(localSubCategory);
            }
        }
    }

    /**
     * Binds an expandable header and toggles its children in itemsToDisplay when it is tapped.
     */
    class SubCategorySectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView subCategorySectionIcon;
        final TextView subCategorySectionTitle;
        final ConstraintLayout constraintLayout;

        SubCategorySectionViewHolder(SubCategoryItemSectionBinding binding) {
            super(binding.getRoot());
            subCategorySectionTitle = binding.tvSectionName;
            constraintLayout = binding.clSubCategorySection;
            subCategorySectionIcon = binding.ivSectionActionIcon;
            binding.getRoot().setOnClickListener(this);
        }

        void bind(LocalSubCategory localSubCategory, int position) {

            int depth = localSubCategory.getSubCategoryDepth();
            ViewGroup.MarginLayoutParams tvParams = (ViewGroup.MarginLayoutParams) subCategorySectionTitle.getLayoutParams();
            ViewGroup.MarginLayoutParams clParams = (ViewGroup.MarginLayoutParams) constraintLayout.getLayoutParams();

            if (localSubCategory.getExtraElement() > 0) {
                final StringData s = new StringData(localSubCategory.getExtraElement());
                subCategorySectionTitle.setText(s.toString(context));
            }else{
                subCategorySectionTitle.setText(localSubCategory.getName());
            }

            // Collapsed headers show a normal title and an unrotated arrow. Expanded ones show a
            // bold title and become lastSectionExpand, which the margin logic below reads.
            if(localSubCategory.isCollapsed()){
                subCategorySectionTitle.setTypeface(null, Typeface.NORMAL);
                subCategorySectionIcon.animate().rotation(0).start();
            }else{
                subCategorySectionTitle.setTypeface(null, Typeface.BOLD);
                // Turns the arrow to -180 degrees on every bind of an expanded section, so
                // rebinding the same section leaves it in place.
                subCategorySectionIcon.animate().rotation(-180).start();
                lastSectionExpand = localSubCategory;
            }

            if (depth > 0) {
                if(lastSectionExpand != null && !lastSectionExpand.isCollapsed()){
                    List<LocalSubCategory> subs = lastSectionExpand.getSubCategories();
                    if(subs.get(subs.size()-1) == localSubCategory){
                        tvParams.setMargins(startEndMargin, topEndMargin, startEndMargin, noDepthTopEndMargin);
                        lastSectionExpand = null;
                    }else {
                        tvParams.setMargins(startEndMargin, topEndMargin, startEndMargin, topEndMargin);
                    }
                }else {
                    // A nested header with no open section to close gets no end margin on its
                    // title.
                    tvParams.setMargins(startEndMargin, topEndMargin, 0, topEndMargin);
                }
                clParams.setMarginStart((startEndMargin * depth) + marginDepth);
            } else {
                tvParams.setMargins(startEndMargin, noDepthTopEndMargin, startEndMargin, noDepthTopEndMargin);
                clParams.setMarginStart(0);
            }

            subCategorySectionTitle.requestLayout();
            constraintLayout.requestLayout();

            constraintLayout.setTag(localSubCategory);
        }

        @Override
        public void onClick(View v) {
            // The position is found with indexOf, so it depends on LocalSubCategory equality and
            // on the header still being in the list.
            LocalSubCategory subCategory = (LocalSubCategory) v.getTag();
            List<LocalSubCategory> subs = subCategory.getSubCategories();
            int index = itemsToDisplay.indexOf(subCategory);

            if(subCategory.isCollapsed()){
                // Expanding inserts only the direct children, and they keep whatever collapsed
                // state they had before.
                itemsToDisplay.addAll(index + 1, subs);
                subCategory.setCollapsed(false);
                notifyItemRangeInserted(index + 1, subs.size());
            }else{
                collapse(subCategory, subs, index);
            }
            // Rebinds the header itself so its arrow and typeface reflect the new state.
            notifyItemChanged(index);
        }

        /**
         * Collapses depth first. Expanded descendants lose their rows before this level's rows go.
         * Example: a header at 3 whose child at 4 is expanded with 3 children first removes rows
         * 5–7, then removes rows 4–5.
         */
        private void collapse(@NonNull LocalSubCategory subCategory, @NonNull List<LocalSubCategory> subs, int index) {
            for(LocalSubCategory sub : subs){
                if(!sub.isCollapsed() && sub.getSubCategoriesCount() > 0){
                    // The range notified for the nested collapse starts at the row after the
                    // nested header's position.
                    int subIndex = itemsToDisplay.indexOf(sub);
                    collapse(sub, sub.getSubCategories(), subIndex);
                }
            }
            // removeAll matches by equality, so every element equal to a direct child is taken out
            // of the list.
            itemsToDisplay.removeAll(subs);
            subCategory.setCollapsed(true);
            notifyItemRangeRemoved(index+1, subs.size());
        }
    }
}
