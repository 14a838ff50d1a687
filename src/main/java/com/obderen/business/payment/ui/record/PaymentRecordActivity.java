/*
 * Shows a two-page pager of record fragments (action 0 and action 1) with a tab strip bound to it.
 * Tab clicks go through setCurrentItem and swipes go through the page listener, and both keep
 * mTabPosition equal to the page on screen. The intent extra "page_action" picks the opening page
 * once setup is done.
 */
package com.obderen.business.payment.ui.record;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cytaren.base.delegate.BaseFragmentPagerAdapter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.widget.tab.CommonNavigator;
import com.cytaren.widget.tab.TabNavigatorAdapter;
import com.cytaren.widget.utils.ViewPagerHelper;
import com.obderen.business.payment.R;
import com.obderen.business.payment.databinding.ActivityPaymentRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordActivity extends BaseActivity {

    private ActivityPaymentRecordBinding mBinding;
    private List<String> mPageTabs = new ArrayList<>();
    private List<Fragment> mPageFragments = new ArrayList<>();
    /**
     * Index of the page last shown. It starts at 0 to match the pager's first page.
     */
    private int mTabPosition = 0;

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_record, null);
    }

    @Override
    protected void initDataBindingContent() {
        super.initDataBindingContent();

        mPageTabs.add("充值记录");
        mPageTabs.add("消费记录");

        // Action 0 makes the fragment load recharge records and action 1 purchase records, as
        // chosen in PaymentRecordFragment.
        mPageFragments.add(PaymentRecordFragment.obtain(0));
        mPageFragments.add(PaymentRecordFragment.obtain(1));

        mBinding.vpRecordContainer.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mPageTabs, mPageFragments));
        TabNavigatorAdapter mTabAdapter = new TabNavigatorAdapter(mPageTabs, this::setCurrentItem);
        mTabAdapter.setIndicatorSelectedColor(0xFF666666, 0xFFEF4B0C);
        mTabAdapter.setIndicatorWidth(getResources().getDimension(R.dimen.dp_20));
        mTabAdapter.setIndicatorHeight(getResources().getDimension(R.dimen.dp_4));

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(mTabAdapter);

        mBinding.tabRecordIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mBinding.tabRecordIndicator, mBinding.vpRecordContainer);
        // A swipe moves the pager without a tab click, so the last position follows the pager.
        mBinding.vpRecordContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabPosition = position;
            }
        });
        // Any nonzero extra opens the second page, so 2 or -1 also open it. An extra of 0 leaves
        // mTabPosition at 0, so the call does nothing and the pager stays on its first page.
        setCurrentItem(getIntent().getIntExtra("page_action", 0) == 0 ? 0 : 1);
    }

    /**
     * Moves the pager only when the index differs from mTabPosition, so clicking the tab already
     * shown does not move the pager.
     */
    private void setCurrentItem(int position) {
        if (mTabPosition != position) {
            mTabPosition = position;
            mBinding.vpRecordContainer.setCurrentItem(position);
        }
    }

}
