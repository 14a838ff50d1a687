package com.obderen.business.launcher;

import android.app.Application;

import com.company.business.launcher.R;
import com.company.component.fetch.FetchPluginInjector;
import com.cytaren.base.delegate.ApplicationDelegateView;
import com.cytaren.base.utils.ActivityStackAgent;
import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.fetch.engine.FetchEngineConfiguration;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.common.ApiConstant;
import com.cytaren.mixins.fetch.HttpRequestInterceptor;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.route.mixins.ARouteMixins;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.MobLib;
import com.cytaren.mobile.engine.MobKit;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.platform.MobPlatform;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.launcher.fetch.FetchInterceptor;
import com.obderen.business.launcher.pages.main.CategoryFragment;
import com.obderen.business.launcher.pages.main.StoreFragment;
import com.obderen.business.launcher.pages.main.TabSpecProvider;
import com.obderen.business.launcher.route.RouteDelegate;
import com.obderen.business.user.pages.mine.UserFragment;
import com.obderen.business.web.WebAgent;
import com.obderen.component.text.TextLib;
import com.tencent.mmkv.MMKV;

/**
 * 应用入口：进程启动时的各项初始化。需要用户同意隐私政策后才能做的初始化放在
 * {@link #onAppPrivacyGranted()}，由启动页在用户同意后调用。
 */
public class ReaderApplication extends Application implements ApplicationDelegateView {

    /**
     * The backend base URL is a setting, so runs and tests can point the app at another server.
     */
    public static final String BASE_URL_PROPERTY = "reader.base.url";

    /**
     * Placeholder platform keys; the real ones come with a release build.
     */
    private static final String UMENG_APP_ID = "000000000000000000000000";
    private static final String UMENG_APP_KEY = "00000000000000000000000000000000";
    private static final String QQ_APP_ID = "000000000";
    private static final String QQ_APP_KEY = "0000000000000000";
    private static final String WEIXIN_APP_ID = "wx0000000000000000";
    private static final String WEIXIN_APP_KEY = "00000000000000000000000000000000";
    private static final String TEXT_APP_ID = "000000";
    private static final String TEXT_APP_KEY = "000000";

    @Override
    public void onCreate() {
        super.onCreate();
        // 本地存储
        MMKV.initialize(this);
        PreferencesUtils.init(this);
        // 页面栈
        ActivityStackAgent.getInstance().register(this);

        // 网络
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, ApiConstant.BASE_URL);
        FetchEngineConfiguration configuration = new FetchEngineConfiguration(baseUrl)
                .addInterceptor(new HttpRequestInterceptor(false));
        FetchRetrofitEngine.getInstance().init(this, configuration);

        ARoute.getInstance().init(this);
        TextLib.getInstance().init(this, TEXT_APP_ID, TEXT_APP_KEY);

        // 三方平台预初始化（不采集信息）
        MobPlatform.configure(MOB_PLATFORM.UMENG, UMENG_APP_ID, UMENG_APP_KEY);
        MobPlatform.configure(MOB_PLATFORM.QQ, QQ_APP_ID, QQ_APP_KEY);
        MobPlatform.configure(MOB_PLATFORM.QZONE, QQ_APP_ID, QQ_APP_KEY);
        MobPlatform.configure(MOB_PLATFORM.WEIXIN, WEIXIN_APP_ID, WEIXIN_APP_KEY);
        MobKit.initConfigure(this);
        MobKit.UMConfigure().preInit(this, MobKit.appConfigure().getChannelId(this), true);

        // 路由与Flutter
        ARouteMixins.setupOptions(this, new RouteDelegate());
        FetchPluginInjector.getInstance().setPluginInterceptor(new FetchInterceptor());

        // 首页tab
        TabSpecProvider.getInstance().setTabSpecInterface(provider -> provider
                .newTabSpec(TabSpecProvider.BOOK_STORE, "书城", R.drawable.ic_tab_store_launcher,
                        StoreFragment.obtain(GlobalUserManager.instance().getSex()))
                .newTabSpec(TabSpecProvider.BOOK_CATEGORY, "分类", R.drawable.ic_tab_category_launcher,
                        CategoryFragment.obtain())
                .newTabSpec(TabSpecProvider.BOOK_SHELF, "书架", R.drawable.ic_tab_shelf_launcher,
                        new BookShelfFragment())
                .newTabSpec(TabSpecProvider.USER_PROFILE, "我的", R.drawable.ic_tab_mine_launcher,
                        new UserFragment()));

        // Consent given on an earlier run still has to start the consent-gated services.
        if (PreferencesUtils.getBoolean("app_privacy_state", false)) {
            onAppPrivacyGranted();
        }
    }

    /**
     * 用户同意隐私政策后的初始化
     */
    @Override
    public void onAppPrivacyGranted() {
        // The analytics SDK starts collecting only once the consent has been submitted to it.
        MobKit.UMConfigure().submitPolicyGranted(this);
        MobKit.UMConfigure().init(this, MobKit.appConfigure().getChannelId(this));
        WebAgent.getInstance().init(this);
        MobLib.instance().initJLib(this);
    }
}
