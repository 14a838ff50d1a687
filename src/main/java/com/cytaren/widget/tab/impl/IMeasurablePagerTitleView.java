/*
 * Title view that also reports the pixel edges of its drawn content.
 */
package com.cytaren.widget.tab.impl;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
