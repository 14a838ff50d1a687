/*
 * Upgrade notice data with checks for showing and cancelling the prompt, plus formatted version
 * strings.
 */
package com.cytaren.mixins.entity;

public class UpgradeEntity {

    public String id;
    public String title;
    public String content;
    public String version;
    public int force_upgrade;
    public String app_url;

    public boolean isShowUpgrade() {
        // The prompt is shown only when force_upgrade is above 0 and app_url starts with http,
        // which also matches https.
        if (force_upgrade > 0) {
            return app_url != null && app_url.startsWith("http");
        }
        return false;
    }

    public boolean isCancelUpgrade() {
        // Only force_upgrade 1 blocks cancelling; 0, 2 and other values allow it.
        return force_upgrade != 1;
    }

    public String getVersionTitle() {
        return String.format("发现最新版本V%s", version);
    }

    public String getVersionContent() {
        return String.format("最新版本V%s   ", version);
    }

    public String getUpgradeContent() {
        return content;
    }

    public String getDownloadUrl() {
        return app_url;
    }

    public UpgradeEntity testUpgrade() {
        // Overwrites this instance's own fields and returns the same object. force_upgrade 2
        // together with the http URL makes the prompt both shown and cancellable.
        UpgradeEntity entity = this;
        entity.version = "1.0.0";
        entity.title = "应用升级";
        entity.content = "1.优化后台处理程序解决部分BUG\n2.更好的支持手机操作系统，提升体验度\n3.解决部分手机闪退问题";
        entity.app_url = "http://downloads.example/apk/app.apk";
        entity.force_upgrade = 2;
        return entity;
    }
}
