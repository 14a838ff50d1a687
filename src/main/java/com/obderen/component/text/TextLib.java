/*
 * Holds one process-wide set of reader settings (brightness, dark mode, theme, page animation,
 * line spacing, paddings, text size) in a TextConfiguration cache, reading persisted values from
 * the "text_config_v1" preferences on first use and writing changes back synchronously. Setters
 * for theme, animation, spacing and size pass the new value to every registered
 * OnTextChangedListener, and a broadcast receiver forwards battery and minute-tick events to the
 * same listeners. The rest wraps TextFileUtil to store and load per-book chapter records, catalogs
 * and chapter text as JSON or raw strings. init must run first: until then mBaseContext is null,
 * so getContext returns null and any preference access throws.
 */
package com.obderen.component.text;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obderen.component.text.callback.OnTextChangedListener;
import com.obderen.component.text.common.TextConfiguration;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.common.TextSpacing;
import com.obderen.component.text.model.TextImpl;
import com.obderen.component.text.pager.TextPagerAnimation;
import com.obderen.component.text.pager.TextPagerRecorder;
import com.obderen.component.text.utils.TextFileUtil;
import com.obderen.component.text.utils.TextPagerUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 阅读器配置SDK
 */
public class TextLib {

    /**
     * Getters treat 0 (brightness, paddings, text size), -1 (dark mode) or null (theme, animation,
     * spacing) as not yet loaded and then fill the field from preferences or a default.
     */
    private final TextConfiguration mConfiguration = new TextConfiguration();
    /**
     * The add method skips null but not duplicates, so a listener added twice is notified twice;
     * remove takes out one occurrence per call.
     */
    private final List<OnTextChangedListener> mOnTextPageChangedListeners = new ArrayList<>();
    private Context mBaseContext;
    private static volatile TextLib sInstance;

    /**
     * Double-checked locking on a volatile field means at most one instance is created even if
     * threads race on the first call.
     */
    public static TextLib getInstance() {
        if (sInstance == null) {
            synchronized (TextLib.class) {
                if (sInstance == null) {
                    sInstance = new TextLib();
                }
            }
        }
        return sInstance;
    }


    /**
     * 初始化SDK
     *
     * @param context  应用上下文
     * @param appId  AppId
     * @param appKey app key
     */
    public void init(final Context context, String appId, String appKey) {
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed in here.
        mBaseContext = context.getApplicationContext();
        mConfiguration.appId = appId;
        mConfiguration.appKey = appKey;
    }

    /**
     * Returns null when init has not run yet.
     */
    public static Context getContext() {
        return TextLib.getInstance().mBaseContext;
    }

    /**
     * @return {int} 获取屏幕亮度的值(范围0~100)
     */
    public int getBrightness() {
        // A stored brightness of 0 is indistinguishable from unset, so it is re-read on each call;
        // the default depends on dark mode, 30 when dark and 75 otherwise, so isDarkMode may
        // itself load from preferences here.
        if (mConfiguration.brightness == 0) {
            mConfiguration.brightness = (int) getValue("textBrightness", isDarkMode() ? 30 : 75);
        }
        return mConfiguration.brightness;
    }

    /**
     * @param activity   当前界面实例
     * @param brightness 亮度值(范围0~100)
     */
    public void setBrightness(Activity activity, int brightness) {
        // Preferences are written only when the value changes; the window is always set.
        if (mConfiguration.brightness != brightness) {
            // 记录亮度值
            mConfiguration.brightness = brightness;
            // Autoboxed to Integer, so putValue takes its putInt branch, matching the Integer
            // default used when reading "textBrightness".
            putValue("textBrightness", brightness);
        }
        // The window is set on every call, so the stored value also applies when the reader opens.
        if (activity != null) {
            // 设置屏幕亮度
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Maps 0–100 to the window's 0.0–1.0 scale: 75 gives 0.75, -5 gives 0, 140 gives 1.
            lp.screenBrightness = brightness < 0 ? 0 : (brightness > 100 ? 1f : (brightness / 100f));
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * @param darkMode 是否开启黑暗模式(true/false)
     */
    public void setDarkMode(boolean darkMode) {
        // Dark mode is cached as the int 1 or 0 and persisted only when the new value differs from
        // the cached one.
        if (mConfiguration.darkMode != (darkMode ? 1 : 0)) {
            mConfiguration.darkMode = darkMode ? 1 : 0;
            putValue("darkMode", darkMode ? 1 : 0);
        }
    }

    /**
     * @return 是否开启黑暗模式(true/false)
     */
    public boolean isDarkMode() {
        // First call reads "darkMode" with default 0, so a fresh install starts in light mode.
        if (mConfiguration.darkMode == -1) {
            mConfiguration.darkMode = (int) getValue("darkMode", 0);
        }
        return mConfiguration.darkMode == 1;
    }

    /**
     * @param pagerTheme 主题风格
     */
    public void setTextTheme(TextPagerTheme pagerTheme) {
        // Listeners are told before the field is updated, so a listener calling getTextTheme
        // during the callback still sees the old theme, unlike setAnimationType and
        // setTextSpacing.
        onPageStyleChanged(pagerTheme);
        // 存储配置
        mConfiguration.textTheme = pagerTheme;
        // Themes are persisted by ordinal, so reordering TextPagerTheme constants changes which
        // theme a saved value selects.
        putValue("textTheme", pagerTheme.ordinal());
    }

    /**
     * @return 主题风格
     */
    public TextPagerTheme getTextTheme() {
        if (mConfiguration.textTheme == null) {
            // The stored index goes straight into values(), so it must still be a valid ordinal of
            // the current enum; KRAFT is the default.
            int index = (int) getValue("textTheme", TextPagerTheme.KRAFT.ordinal());
            mConfiguration.textTheme = TextPagerTheme.values()[index];
        }
        return mConfiguration.textTheme;
    }

    /**
     * @param textAnimation 动画类型
     */
    public void setAnimationType(TextPagerAnimation textAnimation) {
        // 存储配置
        mConfiguration.textAnimation = textAnimation;
        // Stored before notifying, so listeners reading getAnimationType see the new animation.
        putValue("textAnimation", textAnimation.ordinal());
        onPageFlipChanged(textAnimation);
    }

    /**
     * @return 动画类型
     */
    public TextPagerAnimation getAnimationType() {
        if (mConfiguration.textAnimation == null) {
            // COVER is the fallback when nothing was stored.
            int index = (int) getValue("textAnimation", TextPagerAnimation.COVER.ordinal());
            mConfiguration.textAnimation = TextPagerAnimation.values()[index];
        }
        return mConfiguration.textAnimation;
    }

    /**
     * @param animationSpeed 设置阅读器动画的速度
     */
    public void setAnimationSpeed(int animationSpeed) {
        // Scales the speed linearly: speed 2 gives 600. This value is held in memory only and is
        // never written to preferences.
        mConfiguration.textAnimationDuration = animationSpeed * 300;
    }

    /**
     * @return 阅读动画的执行时间
     */
    public int getAnimationDuration() {
        return mConfiguration.textAnimationDuration;
    }

    /**
     * @param lineSpace 行距的LineSpacing类型
     */
    public void setTextSpacing(TextSpacing lineSpace) {
        // 存储配置
        mConfiguration.textSpacing = lineSpace;
        // Persisted by ordinal like the theme, then listeners are notified with the new spacing
        // already cached.
        putValue("textSpacing", lineSpace.ordinal());
        onLineSpaceChanged(lineSpace);
    }

    /**
     * @return 获取行距类型
     */
    public TextSpacing getLineSpacing() {
        if (mConfiguration.textSpacing == null) {
            int index = (int) getValue("textSpacing", TextSpacing.DEFAULT.ordinal());
            // DEFAULT spacing applies when nothing was stored.
            mConfiguration.textSpacing = TextSpacing.values()[index];
        }
        return mConfiguration.textSpacing;
    }

    /**
     * @param horizontalSpace 水平间距，不设置则使用默认值
     */
    public void setHorizontalSpace(int horizontalSpace) {
        // Not persisted; passing 0 makes getHorizontalSpace fall back to its default again.
        mConfiguration.horizontalPadding = horizontalSpace;
    }

    /**
     * @return 获取水平间距
     */
    public int getHorizontalSpace() {
        if (mConfiguration.horizontalPadding == 0) {
            // Default of 15 dp, converted to pixels.
            mConfiguration.horizontalPadding = TextPagerUtils.dp2px(15);
        }
        return mConfiguration.horizontalPadding;
    }

    /**
     * @param verticalSpace 垂直间距，不设置则使用默认值
     */
    public void setVerticalSpace(int verticalSpace) {
        mConfiguration.verticalPadding = verticalSpace;
    }

    /**
     * @return 获取垂直间距
     */
    public int getVerticalSpace() {
        if (mConfiguration.verticalPadding == 0) {
            // Default of 38 dp, converted to pixels.
            mConfiguration.verticalPadding = TextPagerUtils.dp2px(38);
        }
        return mConfiguration.verticalPadding;
    }

    /**
     * @param textSize 文字大小
     */
    public void setTextFontSize(int textSize) {
        // 保存文字大小
        mConfiguration.textSize = textSize;
        // Saved as an Integer and then pushed to listeners through onTextSizeChanged.
        putValue("textSize", textSize);
        onTextSizeChanged(textSize);
    }

    /**
     * @return 获取文字大小
     */
    public int getTextSize() {
        if (mConfiguration.textSize == 0) {
            // Default is 20 dp converted to pixels, so stored sizes are expected in the same pixel
            // unit.
            mConfiguration.textSize = (int) getValue("textSize", TextPagerUtils.dp2px(20));
        }
        return mConfiguration.textSize;
    }

    /**
     * @param pagerAnimationFactor 翻页时动画的系数
     */
    public void setAnimationSpeedFactor(float pagerAnimationFactor) {
    }

    /**
     * 配置"是否分享"功能
     *
     * @param isEnabled "是否分享"功能
     */
    public void setShareEnable(boolean isEnabled) {
    }

    /**
     * 配置默认的字体样式
     *
     * @param defaultTypeface 默认的字体样式
     */
    public void setDefaultTypeface(Typeface defaultTypeface) {
    }

    /**
     * 配置是否显示封面页
     *
     * @param showCoverPage 是否显示封面页
     */
    public void setShowCoverPage(boolean showCoverPage) {
        // Kept in memory only, so it resets when the process restarts.
        mConfiguration.showCoverPage = showCoverPage;
    }

    /**
     * @return 是否显示封面-目录页
     */
    public boolean isShowCoverPage() {
        return mConfiguration.showCoverPage;
    }

    /**
     * @param showTime 是否显示时间(true/false)
     */
    public void setShowTime(boolean showTime) {
    }


    /**
     * @param showPageNumber 是否显示页码/页标
     */
    public void setShowPageNumber(boolean showPageNumber) {
    }

    /**
     * @param showBattery 是否显示电量百分比(true/false)
     */
    public void setShowBattery(boolean showBattery) {
    }

    /**
     * @param pageStyleList 自定义配置主题风格
     */
    public void setTextTheme(List pageStyleList) {
    }

    public SharedPreferences getSharedPreferences() {
        // Every setting shares this one private preferences file.
        return mBaseContext.getSharedPreferences("text_config_v1", Context.MODE_PRIVATE);
    }

    public void putValue(String key, Object val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The runtime type picks the editor method; a value of any other type or null is written
        // as nothing, though commit still runs.
        if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
        } else if (val instanceof String) {
            editor.putString(key, (String) val);
        }
        // commit writes synchronously on the calling thread; its success flag is not checked.
        editor.commit();
    }

    public Object getValue(String key, Object val) {
        SharedPreferences preferences = getSharedPreferences();
        // The default's type picks the getter, so callers must pass a default of the same type as
        // was stored (Integer for all keys here) or SharedPreferences throws ClassCastException.
        if (val instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) val);
        } else if (val instanceof Integer) {
            return preferences.getInt(key, (Integer) val);
        } else if (val instanceof Float) {
            return preferences.getFloat(key, (Float) val);
        } else if (val instanceof Long) {
            return preferences.getLong(key, (Long) val);
        } else if (val instanceof String) {
            return preferences.getString(key, (String) val);
        }
        // A null or unrecognised default comes back unchanged without reading preferences.
        return val;
    }

    /**
     * 添加页面改变的回调
     *
     * @param onTextChangedListener OnTextChangedListener实例
     */
    public void addOnPageChangedListener(OnTextChangedListener onTextChangedListener) {
        if (onTextChangedListener != null) {
            mOnTextPageChangedListeners.add(onTextChangedListener);
        }
    }

    /**
     * 移除页面改变的回调
     *
     * @param onTextChangedListener OnTextChangedListener实例
     */
    public void removeOnPageChangedListener(OnTextChangedListener onTextChangedListener) {
        if (onTextChangedListener != null) {
            mOnTextPageChangedListeners.remove(onTextChangedListener);
        }
    }

    private void onPageFlipChanged(TextPagerAnimation flipType) {
        // Listeners are called in the order they were added, on the caller's thread.
        for (int i = 0; i < mOnTextPageChangedListeners.size(); i++) {
            mOnTextPageChangedListeners.get(i).onTextAnimationChanged(flipType);
        }
    }

    private void onPageStyleChanged(TextPagerTheme pageStyle) {
        for (int i = 0; i < mOnTextPageChangedListeners.size(); i++) {
            mOnTextPageChangedListeners.get(i).onTextThemeChanged(pageStyle);
        }
    }

    private void onLineSpaceChanged(TextSpacing lineSpace) {
        for (int i = 0; i < mOnTextPageChangedListeners.size(); i++) {
            mOnTextPageChangedListeners.get(i).onTextSpacingChanged(lineSpace);
        }
    }

    private void onTextSizeChanged(int textSize) {
        for (int i = 0; i < mOnTextPageChangedListeners.size(); i++) {
            mOnTextPageChangedListeners.get(i).onTextSizeChanged(textSize);
        }
    }

    /**
     * 注册阅读器广播(电量/时间), 注意需要在{@link Activity#onDestroy()}方法中取消注册 {@link Context#unregisterReceiver(BroadcastReceiver)}
     */
    public BroadcastReceiver registerReaderReceiver(Context context) {
        BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on the main thread; it dispatches through the singleton rather than a
                // captured reference.
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // Passes the raw "level" extra, 0 if absent, without dividing by the "scale"
                    // extra.
                    int level = intent.getIntExtra("level", 0);
                    TextLib.getInstance().onBatteryChanged(level);
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    TextLib.getInstance().onTimeChanged();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery level at once; ACTION_TIME_TICK then arrives once a minute.
        context.registerReceiver(timeBatteryReceiver, intentFilter);
        // The caller owns this receiver and must unregister it, or the registering context leaks.
        return timeBatteryReceiver;
    }

    /**
     * 时间变化
     */
    private void onTimeChanged() {
        for (int i = 0; i < mOnTextPageChangedListeners.size(); i++) {
            mOnTextPageChangedListeners.get(i).onTimeChanged();
        }
    }


    /**
     * 电量改变
     */
    private void onBatteryChanged(int level) {
        for (int i = 0; i < mOnTextPageChangedListeners.size(); i++) {
            mOnTextPageChangedListeners.get(i).onBatteryChanged(level);
        }
    }

    /**
     * 查询章节缓存记录
     *
     * @param tClass      结果值类型class
     * @param <T>         结果值类型
     * @param textBookKey 键
     * @return 查询结果, 无缓存时返回null
     */
    public <T extends TextPagerRecorder> T fetchAsyncBookRecord(String textBookKey, Class<T> tClass) {
        // 执行读取
        String content = TextFileUtil.getTextContent(textBookKey, "chapter_record", 0, true);
        // A null or empty read counts as no record and yields null instead of a parse error.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // fastjson maps the stored JSON onto the caller's TextPagerRecorder subclass.
        return JSON.parseObject(content, tClass);
    }

    /**
     * 更新图书章节记录缓存
     *
     * @param bookRecord 缓存结构
     */
    public void updateAsyncBookRecord(TextPagerRecorder bookRecord) {
        String jsonVal = JSONObject.toJSONString(bookRecord);
        // Written under the record's own book id, so fetchAsyncBookRecord must be called with that
        // same id to find it.
        TextFileUtil.writeTextFile(bookRecord.getBookId(), "chapter_record", jsonVal);
    }

    /**
     * 更新章节目录缓存
     *
     * @param textBookKey      图书唯一标识
     * @param chapterCatalogue 章节目录列表
     */
    public void updateAsyncBookCatalog(String textBookKey, ArrayList<? extends TextImpl> chapterCatalogue) {
        // The list is stored as a JSON array under "chapter_catalog", which fetchAsyncBookCatalog
        // parses back into the caller's type.
        TextFileUtil.writeTextFile(textBookKey, "chapter_catalog", JSONObject.toJSONString(chapterCatalogue));
    }

    /**
     * 查询章节目录
     *
     * @param textBookKey         图书ID
     * @param chapterExpirationAt 过期截止时间
     * @param clazz               类型
     */
    public <T extends TextImpl> List<T> fetchAsyncBookCatalog(String textBookKey, long chapterExpirationAt, Class<T> clazz) {
        // The expiration time is handed to TextFileUtil, which decides whether cached content
        // still counts.
        String content = TextFileUtil.getTextContent(textBookKey, "chapter_catalog", chapterExpirationAt, true);
        // Null when nothing usable was read, so callers must treat null as a cache miss, not as an
        // empty list.
        return TextUtils.isEmpty(content) ? null : JSON.parseArray(content, clazz);
    }

    /**
     * 更新图书章节内容缓存
     *
     * @param bookId  图书ID
     * @param chapter 缓存节点
     * @param content 缓存内容
     */
    public void updateAsyncBookChapter(String bookId, String chapter, String content) {
        // The chapter key takes the same name slot that record and catalog writes use for
        // "chapter_record" and "chapter_catalog", so a chapter with either key would share that
        // entry.
        TextFileUtil.writeTextFile(bookId, chapter, content);
    }

    /**
     * 查询章节内容缓存
     *
     * @param bookId              图书ID
     * @param chapter             章节主键
     * @param chapterExpirationAt 过期截止时间
     */
    public String fetchAsyncBookChapter(String bookId, String chapter, long chapterExpirationAt) {
        // Reads the whole chapter into one String; fetchAsyncBookChapterReader is the streaming
        // alternative for the same entry.
        return TextFileUtil.getTextContent(bookId, chapter, chapterExpirationAt, true);
    }

    /**
     * 查询章节内容缓存
     *
     * @param bookId              图书ID
     * @param chapter             章节主键
     * @param chapterExpirationAt 过期截止时间
     */
    public BufferedReader fetchAsyncBookChapterReader(String bookId, String chapter, long chapterExpirationAt) throws FileNotFoundException {
        // The caller must close the returned reader.
        return TextFileUtil.getTextBufferedReader(bookId, chapter, chapterExpirationAt);
    }

    /**
     * 校验章节是否存在缓存
     *
     * @param catalog 章节目录
     */
    public boolean hasChapterFile(TextImpl catalog) {
        // Checks the same book id, chapter id and expiration triple that fetchAsyncBookChapter
        // reads with.
        return TextFileUtil.isExists(catalog.getBookId(), catalog.getChapterId(), catalog.getExpirationAt());
    }

}
