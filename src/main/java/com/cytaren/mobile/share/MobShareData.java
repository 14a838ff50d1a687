/*
 * Serializable read-only view of shared content: title, description, icon, link URL and target
 * platform name.
 */
package com.cytaren.mobile.share;

import java.io.Serializable;

public interface MobShareData extends Serializable{
	public String getTitle();
	public String getDescription();
	public String getIcon();
	public String getUrl();
	public String getPlatformName();
}
