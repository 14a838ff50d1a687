/*
 * Grid adapter for recharge products that remembers one selected product by id and redraws every
 * row to move the highlight. Each row shows the price, an optional label and the coin text built
 * by RechargeData.
 */
package com.obderen.business.payment.ui.recharge;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.payment.R;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeData, BaseViewHolder> implements LoadMoreModule {

    /**
     * Compared against item ids, so 0 highlights nothing unless a product has id 0.
     */
    public int selectedId = 0;

    public RechargeAdapter(List<RechargeData> data) {
        super(R.layout.item_recharge, data);
    }

    public RechargeData notifySelectedItem(int position) {
        RechargeData rechargeData = getItem(position);
        // A null item leaves the selection as it was and is still returned to the caller.
        if (rechargeData != null) {
            selectedId = rechargeData.getId();
            notifyDataSetChanged();
        }
        return rechargeData;
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeData item) {
        holder.getView(R.id.v_recharge_selector).setSelected(selectedId == item.getId());
        // The price is divided by 100 as a double, so 990 shows as "￥9.9" and 1000 as "￥10.0".
        holder.setText(R.id.tv_recharge_price, "￥" + item.getPrice() / 100);
        if (TextUtils.isEmpty(item.getLabelName())) {
            holder.setVisible(R.id.tv_recharge_label, false);
        } else {
            holder.setVisible(R.id.tv_recharge_label, true);
            holder.setText(R.id.tv_recharge_label, item.getLabelName());
        }
        holder.setText(R.id.tv_recharge_value, item.getCoin());
    }
}
