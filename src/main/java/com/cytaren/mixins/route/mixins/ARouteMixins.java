/*
 * Sets up the FlutterBoost engine and offers fluent builders for opening native or Flutter pages.
 * setupOptions must run first. Its engine callback registers three platform view factories by id
 * and adds three plugins, so Flutter pages can only create those views or use those plugins after
 * it fires. build returns a NativeBuilder that pushes a native route through the FlutterBoost
 * plugin or its delegate, while flutter returns a FlutterBuilder that opens a page with
 * FlutterBoost.open. parseResultExtras turns the serialized payload of a result Intent back into a
 * map.
 */
package com.cytaren.mixins.route.mixins;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.company.business.hybrid.HybridPlugin;
import com.company.business.mobile.MobilePlugin;
import com.company.component.fetch.FetchPlugin;
import com.cytaren.fetch.utils.FetchLogger;
import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.idlefish.flutterboost.Messages;
import com.idlefish.flutterboost.containers.FlutterBoostView;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ARouteMixins {

    private static boolean initialization = false;

    // 初始化FlutterBoost 插件

    public static void setupOptions(Application application, FlutterBoostDelegate delegate) {

        // Engine shell arguments, turned into a String array for the options builder.
        List<String> args = new ArrayList();

        // Sends Flutter engine trace events to Android systrace.
        args.add("--trace-systrace");

        args.add("--user-authorization-code=YOUR_AUTHORIZATION_CODE");

        FlutterBoostSetupOptions options = new FlutterBoostSetupOptions.Builder()

                .shellArgs(args.toArray(new String[0]))

                .build();

        // 初始化

        FlutterBoost.instance().setup(application, delegate, engine -> {

            // Runs once the engine exists. The view type ids registered below must match the ids
            // the Flutter side uses when it asks for a platform view.
            initialization = true;

            //注册flutter端使用的平台视图和原生的平台视图

            engine.getPlatformViewsController().getRegistry().registerViewFactory("<simple-text-view>", new TextViewFactory());

            engine.getPlatformViewsController().getRegistry().registerViewFactory("<runball-surface>", new RunBallViewFactory());

            engine.getPlatformViewsController().getRegistry().registerViewFactory("<color-rectangle>", new GlSurfaceFactory());

            // Attaches the plugins to the engine passed into this callback.
            engine.getPlugins().add(new FetchPlugin());

            engine.getPlugins().add(new MobilePlugin());

            engine.getPlugins().add(new HybridPlugin());

            FetchLogger.e("FlutterBoostPlugin- Register the platform view");

        }, options);

    }

    /**
     * Starts a native route: the page name is stored on the builder, arguments are added with put,
     * and navigation sends it.
     */
    public static NativeBuilder build(String page) {
        NativeBuilder builder = new NativeBuilder();
        builder.setPageName(page);
        return builder;
    }

    /**
     * Starts a Flutter route in the same way, chaining put calls before navigation.
     */
    public static FlutterBuilder flutter(String page) {
        FlutterBuilder builder = new FlutterBuilder();
        builder.setPageName(page);
        return builder;
    }

    /**
     * Builds an embeddable Flutter view on the cached engine with a transparent, texture-rendered
     * surface. The page is passed both as the route url and as the "url" entry of its parameters.
     */
    public FlutterBoostView createFlutterBoostView(Activity activity, String page, FlutterBoostView.Callback callback) {

        Map<String,Object> params = new HashMap<>();

        params.put("url", page);

        return FlutterBoostView.withCachedEngine().transparencyMode(TransparencyMode.transparent).renderMode(RenderMode.texture).url(page).urlParams(params).build(activity,callback);

    }


    /**
     * Returns null when the intent is null or carries no "ActivityResult" extra. Otherwise the
     * Serializable is written to JSON and parsed back with fastjson, giving a JSONObject map.
     */
    public static Map<String,Object> parseResultExtras(Intent intent){

        if(intent == null){

            return null;

        }else{

            Serializable serializable = intent.getSerializableExtra("ActivityResult");
            if(serializable == null){
                return null;
            }
            else {
                String json = JSONObject.toJSONString(serializable);
                return JSONObject.parseObject(json);
            }

        }

    }

    public final static class NativeBuilder extends Messages.CommonParams {

        private Map<Object, Object> params;

        /**
         * The map is created on the first put and handed to setArguments only then, so later puts
         * land in the same map. With no put, the arguments stay as the base class left them.
         */
        public NativeBuilder put(String key, Object value) {
            if (this.params == null) {
                this.params = new HashMap<>();
                this.setArguments(this.params);
            }
            this.params.put(key, value);
            return this;
        }

        /**
         * Sends the route through the delegate with a request code. The Object-keyed arguments map
         * is cast to String keys through a wildcard map, which is unchecked.
         */
        @SuppressWarnings("unchecked")
        public void navigation(int requestCode) {
            FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                    .pageName(getPageName()).arguments((Map<String, Object>) (Map<?, ?>) getArguments()).requestCode(requestCode).build());
        }

        /**
         * Without a request code, the builder itself is passed to the plugin's pushNativeRoute.
         */
        public void navigation() {
            FlutterBoost.instance().getPlugin().pushNativeRoute(this);
        }
    }

    public final static class FlutterBuilder extends FlutterBoostRouteOptions.Builder {

        private Map<String, Object> params;

        public FlutterBuilder setPageName(String pageName) {
            this.pageName(pageName);
            return this;
        }

        public FlutterBuilder setOpaque(boolean opaque) {
            this.opaque(opaque);
            return this;
        }

        public FlutterBuilder put(String key, Object value) {
            this.ensureParams();
            this.params.put(key, value);
            return this;
        }

        /**
         * Creates the map once and registers it as the route arguments, so later puts change the
         * registered map.
         */
        private void ensureParams() {
            if (this.params == null) {
                this.params = new HashMap<>();
                this.arguments(this.params);
            }
        }

        /**
         * Sets the request code first, then opens the route the same way as the no-argument form.
         */
        public void navigation(int requestCode) {
            requestCode(requestCode);
            navigation();
        }

        public void navigation() {
            // Called even when nothing was put, so the opened route always gets a non-null
            // arguments map.
            ensureParams();
            FlutterBoostRouteOptions options = this.build();
            FlutterBoost.instance().open(options);
        }
    }
}
