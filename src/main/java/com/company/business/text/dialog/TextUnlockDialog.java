/*
 * Bottom-anchored, non-cancellable dialog that offers to unlock a paid chapter, showing its price,
 * the user's balance, an auto-unlock toggle and one button whose label switches between unlocking
 * and going to top up. Callers build it with a TextUnlockCallback, then fill it through
 * setBookChapterData and, if needed, setRechargeType. Each user action in it is reported back
 * through the callback, and only the close icon dismisses the dialog itself.
 */
package com.company.business.text.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mixins.widget.CheckImageButton;
import com.company.business.text.R;

/**
 * 解锁章节弹窗
 */
public class TextUnlockDialog extends Dialog{

    /**
     * Set only by setBookChapterData with non-null data and handed to onTextUnlock, so it is null
     * until such a call.
     */
    private BookChapterEntity mBookChapter; //书籍章节数据
    private TextUnlockCallback mBookChapterUnlockCallback;

    private TextView tvBookChapterPrice; //单章价格
    private TextView tvBookChapterBalance; //余额
    private CheckImageButton cbBookChapterUnlock; //自动解锁
    private TextView btnBookChapterUnlock; //解锁,跳转充值

    public TextUnlockDialog(@NonNull Context context, TextUnlockCallback bookChapterUnlockCallback) {
        super(context, R.style.BottomDialog);
        // The layout must be in place before initView, whose findViewById calls look up views
        // inside it.
        super.setContentView(R.layout.dialog_text_unlock);
        this.mBookChapterUnlockCallback = bookChapterUnlockCallback;

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // The back key and outside taps cannot close it, so the close icon is the only way out and
        // it also reports onTextUnlockClose.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }

    private void initView() {
        tvBookChapterPrice = findViewById(R.id.tv_book_chapter_unlock_price);
        tvBookChapterBalance = findViewById(R.id.tv_book_chapter_unlock_balance);
        cbBookChapterUnlock = findViewById(R.id.cb_book_chapter_unlock_auto);
        btnBookChapterUnlock = findViewById(R.id.btn_book_chapter_unlock);

        findViewById(R.id.iv_book_unlock_close).setOnClickListener(v -> {
            dismiss();
            if (mBookChapterUnlockCallback != null) mBookChapterUnlockCallback.onTextUnlockClose();
        });
        // Tapping anywhere on the row flips the box, and the change reaches the callback through
        // the listener set just below.
        findViewById(R.id.ll_book_chapter_unlock_auto).setOnClickListener(v -> {
            cbBookChapterUnlock.toggle();
        });
        cbBookChapterUnlock.setOnCheckedChangeListener((checkButton, checked) -> {
            if(mBookChapterUnlockCallback != null) mBookChapterUnlockCallback.onTextUnlockAutoChanged(checked);
        });
        btnBookChapterUnlock.setOnClickListener(v -> {
            if (mBookChapterUnlockCallback != null) mBookChapterUnlockCallback.onTextUnlock(mBookChapter);
        });
    }

    /**
     * 设置充值类型
     * @param isRecharge true:充值可解锁
     */
    public void setRechargeType(boolean isRecharge) {
        // Whichever of this method and setBookChapterData runs last decides the button label.
        btnBookChapterUnlock.setText(isRecharge ? "余额不足，去充值" : "立即解锁");
    }

    public void setBookChapterData(BookChapterEntity chapterData, boolean autoScribe) {
        // The checkbox state is applied even when chapterData is null; the price, balance and
        // label then keep their old values.
        cbBookChapterUnlock.setChecked(autoScribe);
        if (chapterData != null) {
            mBookChapter = chapterData;
            // getIsCharge() == 2 selects the top-up label; any other value shows the unlock label.
            btnBookChapterUnlock.setText(chapterData.getIsCharge() == 2 ? "余额不足，去充值" : "立即解锁");
            // A price of 30 formats as "单章价格：30书币/阅读券"; a price of 0 or below shows "--" instead.
            tvBookChapterPrice.setText(String.format("单章价格：%s书币/阅读券",
                chapterData.getChapterPrice() > 0 ? chapterData.getChapterPrice() : "--"));

            // The balance is read from GlobalUserManager once per call and is not refreshed while
            // the dialog stays open.
            tvBookChapterBalance.setText(String.format("余额：%s", GlobalUserManager.instance().getBalance()));
        }
    }

    /**
     * 书籍章节解锁弹窗的回调
     */
    public interface TextUnlockCallback {

        /**
         * 关闭弹窗
         */
        void onTextUnlockClose();

        /**
         * Receives the checkbox's new state whenever it changes, whether from the row tap or the
         * box itself.
         */
        void onTextUnlockAutoChanged(boolean checked);

        /**
         * Receives the chapter last set through setBookChapterData, or null if none was set.
         */
        void onTextUnlock(BookChapterEntity chapterEntity);
    }
}
