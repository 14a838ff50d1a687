package com.obderen.business.launcher.pages.main;

import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.ActivityStackAgent;
import com.cytaren.base.utils.ActivityThemeManager;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mobile.engine.MobKit;
import com.company.business.launcher.R;
import com.company.business.launcher.databinding.ActivityMainBinding;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.obderen.business.book.widget.popup.GlobalPopupDialog;
import com.obderen.business.launcher.pages.promote.PromoteTextDialogActivity;
import com.obderen.component.text.TextLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * class describe：应用主页面
 */
@CreatePresenter(MainPresenter.class)
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, EventListener {

    private ActivityMainBinding mBinding;

    private Fragment currentFragment;
    private List<TabSpecProvider.TabSpec> mTabSpecs;
    private ListenerRemover mFlutterListenerRemover;
    private ListenerRemover mTaskListenerRemover;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
    }

    @Override
    protected boolean isGrayMode() {
        return ASupplier.getInstance().isGrayMode();
    }

    @Override
    public boolean isImmersionTransparent() {
        return true;
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    protected void initDataBindingContent() {
        ActivityThemeManager.getInstance().changeDarkMode(this, TextLib.getInstance().isDarkMode());

        // All three registrations are undone in onDestroy. Keep them paired there.
        EventBus.getDefault().register(this);
        // The route names must match the cases in onEvent.
        mFlutterListenerRemover = ARoute.getInstance().addEventListener("/EventToBookStore", this);
        mTaskListenerRemover = ARoute.getInstance().addEventListener("/EventToUserTask", this);

        // 初始化tab栏
        setTabFragment();
    }

    private void gotoBookStore() {
        ARoute.getInstance().popPage(MainActivity.class);
        // The tab switch runs 200 ms after popping the pages above this activity.
        new Handler().postDelayed(() -> setCurrentTab(TabSpecProvider.BOOK_STORE), 200);
    }

    private void gotoBookShelf() {
        ARoute.getInstance().popPage(MainActivity.class);
        new Handler().postDelayed(() -> setCurrentTab(TabSpecProvider.BOOK_SHELF), 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobKit.UMConfigure().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobKit.UMConfigure().onPause(this);
    }

    /**
     * 初始化所有Tab的fragment
     */
    private void setTabFragment() {
        // The first call makes the provider fill its list through TabSpecInterface.
        // Fragments belong to one Activity, so every main screen builds its own tab fragments.
        TabSpecProvider.getInstance().mTabSpecs.clear();
        List<TabSpecProvider.TabSpec> tabSpecs = mTabSpecs = new ArrayList<>(TabSpecProvider.getInstance().getTabSpecs());
        for (int i = 0; i < tabSpecs.size(); i++) {
            TabSpecProvider.TabSpec tabSpec = tabSpecs.get(i);
            mBinding.tabLayout.addTab(tabSpec.icon, tabSpec.text);
        }

        mBinding.tabLayout.setTabSelectionListener((position, prevPosition) -> {
            setCurrentTab(position);
            return false;
        });

        // Opens on the book store, then lets the presenter choose between resuming a book and
        // showing the popups.
        setCurrentTab(TabSpecProvider.BOOK_STORE);
        getPresenter().onSupplierHandler(TabSpecProvider.BOOK_STORE);
        getPresenter().fetchPromoteTextData(bookEntity -> {
            if (bookEntity != null) {
                PromoteTextDialogActivity.showPromoteDialog(this, bookEntity);
            }
        });
    }

    private void setCurrentTab(String tabTag) {
        setCurrentTab(TabSpecProvider.getInstance().getTabSpecsIndex(tabTag));
    }

    /**
     * position must index getTabSpecs(). A tag-based call that finds no tag falls back to 0.
     * fetchBookRecommend does nothing until the presenter has enabled it.
     */
    private void setCurrentTab(int position) {
        // 切换bottom tab
        mBinding.tabLayout.setCurrentTab(position);

        // 切换body content
        TabSpecProvider.TabSpec tabSpec = mTabSpecs.get(position);
        showFragment(tabSpec.fragment);

        // 拉取推荐
        getPresenter().fetchBookRecommend(tabSpec.tag);
    }

    /**
     * Each fragment is added once and afterwards only hidden and shown, so its state survives tab
     * changes. Asking for the current fragment again does nothing.
     */
    private void showFragment(Fragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (currentFragment != newFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = newFragment;
            if (!newFragment.isAdded()) {
                transaction.add(R.id.content_container, newFragment)
                        .show(newFragment)
                        .commit();
            } else {
                transaction.show(newFragment).commit();
            }
        }
    }

    /*
     * 连续点击返回按钮退出App逻辑
     */
    private long mLastBackMills;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, presses 1.5 s apart terminate the app,
        // while presses 3 s apart just show the toast again.
        if (System.currentTimeMillis() - mLastBackMills > 2000) {
            mLastBackMills = System.currentTimeMillis();
            ToastUtils.showToast(this, "再点一次退出");

        } else {
            ActivityStackAgent.getInstance().onAppTerminated(this);
        }
    }

    /**
     * The removers are nulled after use, so a repeated call does not remove them twice.
     */
    @Override
    protected void onDestroy() {
        if (mFlutterListenerRemover != null) {
            mFlutterListenerRemover.remove();
            mFlutterListenerRemover = null;
        }
        if (mTaskListenerRemover != null) {
            mTaskListenerRemover.remove();
            mTaskListenerRemover = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onReceiveEventMessage(int eventCode, Object eventData) {
        // Only code 202 is acted on, and false is returned for every code.
        if (eventCode == 202) {
            setMineTabUnread(eventData);
        }
        return false;
    }

    private void setMineTabUnread(Object eventData) {
        if (eventData instanceof Boolean) {
        }
    }

    @Override
    public void onEvent(String eventName, Map<Object, Object> data) {
        // Event names other than these two are ignored.
        switch (eventName) {
            case "/EventToBookStore":
                gotoBookStore();
                break;

            case "/EventToUserTask":
                gotoTask(data);
                break;
        }

    }

    private void gotoTask(Map<Object, Object> data) {
        // data must be non-null. A missing type becomes "" and matches no case.
        Object object = data.get("type");
        String type = object == null ? "" : String.valueOf(object);
        switch (type) {
            case "BOOK_SHELF":
                gotoBookShelf();
                break;

            case "USER_INFO":
                ARoute.getInstance().gotoUserInfo(this);
                break;

            case "USER_PREFERENCE":
                ARoute.getInstance().gotoGuidePage(this, false);
                break;

            case "STORE_RATINGS":
                MobKit.deviceConfigure().launchAppDetail(this, getPackageName(), "");
                break;

            case "WATCH_AD":
                break;
        }
    }

    //----------------------------------------------- Main View ----------------------------------

    /**
     * 底部菜单栏跳转监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent rxEvent) {
        int eventCode = rxEvent.getEventCode();
        switch (eventCode) {
            // Bus codes map to tabs: 110 is the store, 100 the shelf and 130 the category.
            case 110:
                setCurrentTab(TabSpecProvider.BOOK_STORE);
                break;

            case 100:
                setCurrentTab(TabSpecProvider.BOOK_SHELF);
                break;

            case 130:
                setCurrentTab(TabSpecProvider.BOOK_CATEGORY);
                break;
        }
    }

    @Override
    public void showBookRecent(BookEntity bookEntity) {
        mBinding.uiBookRecent.showBookRecent(bookEntity);
    }

    @Override
    public void showBookPopup(List<BookEntity> recommendList) {
        GlobalPopupDialog popupDialog = new GlobalPopupDialog(this);
        popupDialog.setRecommendData(recommendList);
        popupDialog.show();
    }
}
