/*
 * Configured link contract: a type code that ARoute.gotoRouteLink dispatches on, plus id, name,
 * URL and target.
 */
package com.cytaren.mixins.route;

public interface ARouteLink {
    int LINK_BOOK_TYPE = 1;
    int LINK_ACTIVITY_TYPE = 2;
    int LINK_URL_TYPE = 3;
    int LINK_BOOK_LIST = 4;
    int LINK_BOOK_READER = 5;

    int getLinkType();

    String getLinkId();

    String getLinkName();

    String getLinkUrl();

    String getLinkTarget();
}
