package com.obderen.component.mob.common.share;

import java.io.Serializable;

/**
 * Describes one web-link share. The handler reads the url, title, description and icon, but not
 * getPlatformName.
 */
public interface MobShareData extends Serializable {

    String getPlatformName();
    /**
     * 获取分享URL
     *
     * @return {@link String}
     */
    String getUrl();

    /**
     * 获取分享图标
     *
     * @return {@link String}
     */
    String getIcon();

    /**
     * 获取分享标题
     *
     * @return {@link String}
     */
    String getTitle();

    /**
     * 获取分享描述
     *
     * @return {@link String}
     */
    String getDescription();

}
