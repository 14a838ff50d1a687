/*
 * Renders each CategorySortData as a label chip and marks the one at the selected position, which
 * starts at 0, with the selected state and background. Selection is stored by BaseRecycleAdapter;
 * convertView reads getSelectPosition on every bind, so a chip's look only changes when it is
 * rebound.
 */
package com.obderen.business.book.pages.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.widget.adapter.BaseRecycleAdapter;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.category.model.CategorySortData;

import java.util.List;

public class BookCatalogSortAdapter extends BaseRecycleAdapter<CategorySortData, BookCatalogSortAdapter.SortViewHolder> {

    public BookCatalogSortAdapter(List<CategorySortData> categoryList) {
        setData(categoryList);
        setSelectPosition(0);
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(View.inflate(parent.getContext(), R.layout.item_category_status_label, null));
    }

    @Override
    protected void convertView(SortViewHolder holder, int position, CategorySortData data) {
        boolean selected = getSelectPosition() == position;
        holder.tvCategoryName.setText(data.getName());
        // Both the selected state and the background are set, so both change whenever the
        // selection moves.
        holder.tvCategoryName.setSelected(selected);
        holder.tvCategoryName.setBackgroundResource(selected ? R.drawable.bg_book_category_label_selected : R.drawable.bg_book_category_label_unselect);
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategoryName;

        private SortViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
