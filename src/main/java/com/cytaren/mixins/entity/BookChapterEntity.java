/*
 * A chapter of a book with its content, price and status flags, implementing TextImpl so the text
 * component can page it. The constructor marks the charge flag as unknown (-1). isChapterPayIn,
 * isChapterFlipEnable and getErrorMessage combine price, status and error code into reader
 * decisions. getErrorMessage checks the same two cases as the flip test, in the same order.
 */
package com.cytaren.mixins.entity;

import com.cytaren.mixins.database.entity.UserAccount;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.model.TextImpl;

public class BookChapterEntity implements TextImpl {
    public String book_id;
    public String book_name;
    public String book_cover;
    public String chapter_id;
    public String chapter_name;
    public String chapter_content;
    public String chapter_words;
    public int sort;

    public int chapter_price;
    public int enable_status;
    public int pay_status;
    public int is_charge;

    public UserAccount user_account;

    private int error_code;
    private String error_message;

    private int chapterType;

    public BookChapterEntity() {
        // is_charge starts at -1 rather than 0, so a chapter whose charge flag never arrives is
        // still treated as chargeable by isChapterPayIn when it has a price.
        pay_status = 0;
        is_charge = -1;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BookChapterEntity setType(int type) {
        this.chapterType = type;
        return this;
    }

    @Override
    public String getBookId() {
        return book_id;
    }

    @Override
    public String getBookName() {
        return book_name;
    }

    public String getBookCover() {
        return book_cover;
    }

    @Override
    public String getChapterId() {
        return chapter_id;
    }

    @Override
    public String getChapterName() {
        return chapter_name;
    }

    @Override
    public String getChapterContent() {
        return chapter_content;
    }

    @Override
    public long getExpirationAt() {
        // Always 86,400,000 ms (24 hours) before the current time, so the returned expiry is
        // already in the past on every call.
        return System.currentTimeMillis() - 86400000;
    }

    @Override
    public int getSort() {
        return sort;
    }

    public boolean isChapterPayIn() {
        // All three conditions must hold: the charge flag is not 0 (-1 counts), the price is above
        // 0, and TextLib holds no chapter file. For example, is_charge -1 with price 20 and no
        // local file gives true, while the same chapter with a downloaded file gives false.
        return is_charge != 0 && chapter_price > 0 && !TextLib.getInstance().hasChapterFile(this);
    }

    public boolean isChapterFlipEnable() {
        // True for enable_status 1 or error_code 1301; any other combination gives false.
        return enable_status == 1 || error_code == 1301;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapter_price = chapterPrice;
    }

    public int getChapterPrice() {
        return chapter_price;
    }

    public void setEnableStatus(int enableStatus) {
        this.enable_status = enableStatus;
    }

    public int getEnableStatus() {
        return enable_status;
    }

    public void setPayStatus(int payStatus) {
        this.pay_status = payStatus;
    }

    public int getPayStatus() {
        return pay_status;
    }

    public void setIsCharge(int isCharge) {
        this.is_charge = isCharge;
    }

    public int getIsCharge() {
        return is_charge;
    }

    public UserAccount getUserAccount() {
        return user_account;
    }

    public void setErrorCode(int errorCode) {
        this.error_code = errorCode;
    }

    public int getErrorCode() {
        return error_code;
    }

    public void setErrorMessage(String errorMessage) {
        this.error_message = errorMessage;
    }

    public String getErrorMessage() {
        // enable_status 1 takes priority over error_code 1301, and only when neither matches is
        // the stored error_message returned, which may be null.
        if (enable_status == 1) {
            return "非常抱歉，系统已屏蔽本章节内容，请您继续阅读其他章节...";
        } else if (error_code == 1301) {
            return "章节内容不存在，请您继续阅读其他章节...";
        } else {
            return error_message;
        }
    }

    @Override
    public String toString() {
        return "BookChapterEntity{" +
                "book_id='" + book_id + '\'' +
                ", book_name='" + book_name + '\'' +
                ", book_cover='" + book_cover + '\'' +
                ", chapter_id='" + chapter_id + '\'' +
                ", chapter_name='" + chapter_name + '\'' +
                ", chapter_content='" + chapter_content + '\'' +
                ", chapter_words='" + chapter_words + '\'' +
                ", sort='" + sort + '\'' +
                ", chapter_price='" + chapter_price + '\'' +
                ", enable_status='" + enable_status + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", is_charge='" + is_charge + '\'' +
                '}';
    }
}
