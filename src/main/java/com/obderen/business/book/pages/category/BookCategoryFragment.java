/*
 * Builds the category page: it fetches the whole category table, then creates two
 * BookCatalogFragment tabs, one for channel 100 and one for channel 200, and hands each its
 * categories before the pager shows them. While the request runs the content layout shows its
 * loading view; a failure switches to its error view, and retrying from there repeats the request.
 * Tab clicks move the pager through onClickItemTab, and ViewPagerHelper makes the indicator follow
 * swipes.
 */
package com.obderen.business.book.pages.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cytaren.base.delegate.BaseFragmentPagerAdapter;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.widget.tab.CommonNavigator;
import com.cytaren.widget.tab.TabNavigatorAdapter;
import com.cytaren.widget.utils.ViewPagerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentCategoryBinding;
import com.obderen.business.book.pages.category.model.BookCategoryData;
import com.obderen.business.book.pages.category.model.CategoryBookData;
import com.obderen.business.book.pages.category.model.CategorySortData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CreatePresenter(CategoryPresenter.class)
public class BookCategoryFragment extends BaseFragment<CategoryPresenter> implements CategoryView, TabNavigatorAdapter.OnClickItemTabListener {

    private FragmentCategoryBinding mBinding;
    private BaseFragmentPagerAdapter mPagerAdapter;
    private int mReadTaste;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
    }

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, null);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();
        // 点击搜索事件
        mBinding.ivCategorySearch.setOnClickListener(v -> ARoute.getInstance().gotoSearch(getActivity(), "BOOK_CATEGORY"));
        // 点击加载事件
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> getCategoryData());

    }

    @Override
    public void onLoadFragmentData() {
        // Sends a new category request every time it runs, unlike the catalog tabs, which guard
        // their first load with a null check.
        getCategoryData();
    }

    /**
     * 获取分类数据
     */
    private void getCategoryData() {
        showFetchView();
        getPresenter().getCategoryData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The pager adapter only exists once category data has arrived; before that, visibility
        // changes are not passed on.
        if (mPagerAdapter != null) {
            mPagerAdapter.setResumedToUser(super.isResumedToUser());
        }
    }

    @Override
    public void onResumedToUser() {
        super.onResumedToUser();
    }

    /**
     * 当前选中的页面
     */
    private void setCurrentItem(int index) {
        mBinding.vpCategoryContainer.setCurrentItem(index);
    }

    @Override
    public void onClickItemTab(int index) {
        setCurrentItem(index);
    }

    /**
     * 页面加载
     */
    @Override
    public void showFetchView() {
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void hideFetchView() {
        mBinding.uiContentLayout.hideDecorView();
    }


    /**
     * Sorts each parsed entry into a tab by its parentId, dropping entries with any other parent.
     * The items are added before the pager is attached, which BookCatalogFragment needs, since it
     * builds its chip row from them on first load. Every successful response creates new tab
     * fragments and a new pager adapter.
     */
    @Override
    public void showCategoryData(String data) {
        hideFetchView();
        //处理数据
        List<String> titles = new ArrayList<>();
        titles.add("男频");
        titles.add("女频");
        // These channel ids must match the parentId values tested below, and tab order follows the
        // titles list.
        BookCatalogFragment maleCatalog = BookCatalogFragment.create("100");
        BookCatalogFragment femaleCatalog = BookCatalogFragment.create("200");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(maleCatalog);
        fragments.add(femaleCatalog);

        // Expects a JSON object whose values are BookCategoryData; keys are ignored, and chip
        // order follows the map's iteration order.
        Map<String, BookCategoryData> map = new Gson().fromJson(data, new TypeToken<Map<String, BookCategoryData>>() {
        }.getType());
        for (Map.Entry<String, BookCategoryData> entry : map.entrySet()) {
            BookCategoryData item = entry.getValue();
            if (TextUtils.equals("100", item.getParentId())) {
                maleCatalog.addCategoryItem(new CategorySortData(item.getCategoryId(), item.getCategoryName()));
            } else if (TextUtils.equals("200", item.getParentId())) {
                femaleCatalog.addCategoryItem(new CategorySortData(item.getCategoryId(), item.getCategoryName()));
            }
        }

        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        mPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        mBinding.vpCategoryContainer.setAdapter(mPagerAdapter);

        // Passing this fragment as the listener routes tab clicks to onClickItemTab.
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(titles, BookCategoryFragment.this);
        adapter.setIndicatorWidth(getResources().getDimension(R.dimen.dp_20));
        adapter.setIndicatorHeight(getResources().getDimension(R.dimen.dp_4));

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(adapter);

        mBinding.tabCategoryIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mBinding.tabCategoryIndicator, mBinding.vpCategoryContainer);
        onChannelChanged();
    }

    @Override
    public void showCategoryBooks(ArrayList<CategoryBookData> categoryBooks) {

    }

    /**
     * The error view's retry listener calls getCategoryData again.
     */
    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    private void onChannelChanged() {
    }
}
