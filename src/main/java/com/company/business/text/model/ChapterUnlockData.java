/*
 * Holds a chapter's text together with the user account that comes with it, exposed through plain
 * getters over public fields.
 */
package com.company.business.text.model;

import com.cytaren.mixins.database.entity.UserAccount;

public class ChapterUnlockData {

    public String content;//章节内容
    public UserAccount user_account;

    public String getChapterContent() {
        return content;
    }

    public UserAccount getUserAccount() {
        return user_account;
    }
}
