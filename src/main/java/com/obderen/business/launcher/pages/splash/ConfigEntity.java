/*
 * Maps the global configuration response into startup flags and books. Each switch counts as on
 * only for the value 1, or "1" for the string flag. A null settings block turns all three settings
 * switches off.
 */
package com.obderen.business.launcher.pages.splash;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.UpgradeEntity;

public class ConfigEntity {
    /**
     * 首次进入的页面
     */
    public int first_entry_page = 0;
    /**
     * 是否开启灰色模式
     */
    public String is_gray;
    /**
     * 开关设置
     */
    public Settings settings;
    /**
     * 版本更新的信息
     */
    public UpgradeEntity upgrade;

    public UpgradeEntity getUpgrade() {
        return upgrade;
    }

    public int getFirstEntryPage() {
        return first_entry_page;
    }


    public boolean isGrayMode() {
        // Null or any value other than "1" gives false, because equals is called on the literal
        // and not on the field.
        return "1".equals(is_gray);
    }

    public boolean getOpenNotice() {
        // A null settings block reads as off, and inside Settings each switch defaults to 0, which
        // is also off.
        return null == settings ? false : 1 == settings.open_notice;
    }

    public boolean getOpenRecentRecommend() {
        return null == settings ? false : 1 == settings.open_recommend;
    }

    public BookEntity scene_restore_info;

    public BookEntity getRestoreBook() {
        return scene_restore_info;
    }

    public BookEntity recent_read_book;

    public BookEntity getRecentBook() {
        return recent_read_book;
    }

    public boolean getOpenRecentRead() {
        return null == settings ? false : 1 == settings.open_recent_read;
    }

    /**
     * 功能开关
     */
    public static class Settings {
        /**
         * 是否开启通知 1:开启
         */
        public int open_notice = 0;
        /**
         * 是否开启推荐 1:开启
         */
        public int open_recommend = 0;
        /**
         * 是否开启最近阅读 1:开启
         */
        public int open_recent_read = 0;

    }
}
