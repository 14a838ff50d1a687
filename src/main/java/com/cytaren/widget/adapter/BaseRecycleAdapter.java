/*
 * Generic RecyclerView adapter that holds a list of items and tracks one selected position, which
 * starts at -1 for none. onBindViewHolder gets each item through the bounds-checked getItem and
 * skips null items. For every other item, the subclass fills the holder in convertView and a click
 * handler is attached. On a click, the listener decides: returning true moves the selection to the
 * clicked row and refreshes both the new row and the old one. The data methods send no change
 * notifications, so callers must notify the adapter themselves.
 */
package com.cytaren.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: [ RecyclerView 通用Adapter]</p>
 */
public abstract class BaseRecycleAdapter<DATA, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    
    @FunctionalInterface
    public interface OnClickItemListener<DATA> {
        /**
         * Returning true makes the clicked position the selected one; returning false leaves the
         * selection as it was.
         */
        boolean onItemClick(BaseRecycleAdapter<?, ?> adapter, int position, DATA data);
    }
    
    private List<DATA> mData;
    private OnClickItemListener<DATA> mOnClickItemListener;
    private int mSelectPosition = -1;//记录被选中的position
    
    public BaseRecycleAdapter(List<DATA> datas) {
        // Keeps the caller's list itself, so later changes to that list show through getData and
        // getItemCount.
        this.mData = datas;
    }
    
    public BaseRecycleAdapter() {
        this(null);
    }
    
    public void setOnItemClickListener(OnClickItemListener<DATA> listener) {
        this.mOnClickItemListener = listener;
    }
    
    public List<DATA> getData() {
        return mData;
    }
    
    public void setData(List<DATA> datas) {
        this.mData = datas;
    }
    
    public void addItem(DATA data) {
        // Creates the list on first add, so an adapter built with no data can still grow.
        if (null == this.mData) {
            this.mData = new ArrayList<>();
        }
        this.mData.add(data);
    }
    
    public void clearData() {
        if (null != this.mData) {
            this.mData.clear();
        }
    }
    
    public DATA getItem(int position) {
        // Returns null instead of throwing when the list is missing or the index is out of range,
        // for example -1 when nothing is selected.
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }
    
    public DATA getSelectItem() {
        return getItem(mSelectPosition);
    }
    
    /**
     * 设置其他方式选中的位置
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }
    
    //获取当前选中的位置，默认不选中
    public int getSelectPosition() {
        return mSelectPosition;
    }
    
    @Override
    public void onBindViewHolder(VH holder, int position) {
        DATA data = getItem(position);
        // A null item is not bound, so the holder keeps whatever it showed before.
        if (data != null) {
            convertView(holder, position, data);
            bindViewClickListener(holder, position, data);
        }
    }
    
    abstract protected void convertView(VH holder, int position, DATA data);
    
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }
    
    protected void bindViewClickListener(VH holder, final int position, DATA data) {
        // The position is read from the holder at click time, not taken from the last bind.
        holder.itemView.setOnClickListener((v) -> {
            int currentPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an adapter position, so the click
            // is dropped.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (mOnClickItemListener != null) {
                // The data passed here is the item captured at bind time, while the position is
                // the current one.
                if (mOnClickItemListener.onItemClick(this, currentPosition, data)) {
                    int oldSelectPosition = mSelectPosition;
                    mSelectPosition = currentPosition;
                    notifyItemChanged(currentPosition);
                    // Both rows are rebound so convertView can redraw their selection state;
                    // clicking the selected row again notifies that row twice.
                    notifyItemChanged(oldSelectPosition);
                }
            }
        });
    }
    
}
