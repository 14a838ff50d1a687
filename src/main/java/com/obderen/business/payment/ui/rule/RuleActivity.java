package com.obderen.business.payment.ui.rule;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityRuleBinding;

import java.util.List;

/**
 * Gift rule page (route /GiftRulePage): lists each gift with its price in coins. Pull to refresh
 * or the error view reloads the list.
 */
@CreatePresenter(RulePresenter.class)
public class RuleActivity extends BaseActivity<RulePresenter> implements RuleView {

    private ActivityRuleBinding mBinding;
    private RuleAdapter mAdapter;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rule);
    }

    @Override
    protected String getPageCode() {
        return "GIFT_RULE_PAGE";
    }

    @Override
    protected void initDataBindingContent() {
        // The list goes under the scaffold's loading, error and empty views.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new RuleAdapter());
        mBinding.uiContentLayout.addView(recyclerView, 0);

        mBinding.uiContentLayout.showLoadingView();
        getPresenter().fetchRuleList();
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();
        mBinding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        mBinding.refreshLayout.setOnRefreshListener(layout -> getPresenter().fetchRuleList());
        mBinding.uiContentLayout.setOnErrorRetryListener(view -> {
            mBinding.uiContentLayout.showLoadingView();
            getPresenter().fetchRuleList();
        });
    }

    @Override
    public void showRuleList(List<RuleData> ruleList) {
        finishRefresh();
        mAdapter.setNewInstance(ruleList);
        if (ruleList.isEmpty()) {
            mBinding.uiContentLayout.showEmptyView();
        } else {
            mBinding.uiContentLayout.hideDecorView();
        }
    }

    @Override
    public boolean showRequestFail(int requestCode, int code, String msg) {
        finishRefresh();
        mBinding.uiContentLayout.showErrorView();
        return false;
    }

    private void finishRefresh() {
        if (mBinding.refreshLayout.isRefreshing()) {
            mBinding.refreshLayout.finishRefresh(0);
        }
    }

    static class RuleAdapter extends BaseQuickAdapter<RuleData, BaseViewHolder> {

        RuleAdapter() {
            super(android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, RuleData item) {
            holder.setText(android.R.id.text1, item.getName())
                    .setText(android.R.id.text2, item.getCoin());
        }
    }
}
