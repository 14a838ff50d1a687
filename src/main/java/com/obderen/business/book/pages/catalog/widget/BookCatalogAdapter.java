/*
 * Chapter list adapter for a book catalog that highlights one row and can flip the list order in
 * place. mPosition is always a row index into the data as currently displayed, and
 * setChapterPosition and getChapterPosition translate between that and indexes in the original
 * order using isReverse. reverseCatalog reverses the backing list and mirrors mPosition together,
 * so the highlight stays on the same chapter. convert colors the row matching mPosition and shows
 * either the VIP tag or the lock for chapters whose pay status is 1, depending on the user's VIP
 * status.
 */
package com.obderen.business.book.pages.catalog.widget;

import android.view.View;
import android.widget.TextView;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.user.GlobalUserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.component.text.utils.TextPagerUtils;

import java.util.Collections;
import java.util.List;

public class BookCatalogAdapter extends BaseQuickAdapter<BookChapterEntity, BaseViewHolder>
        implements LoadMoreModule {

    /** 是否翻转 */
    private boolean isReverse;

    /** 当前所在的章节 */
    public int mPosition = 0;

    /** 字体颜色 */
    private int fontColor = 0xFF333333;

    public BookCatalogAdapter(List<BookChapterEntity> data) {
        super(R.layout.item_book_chapter_directory, data);
    }

    public boolean isReverse() {
        return isReverse;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Takes a chapter index in the original order and highlights its row, mirrored when the list
     * is reversed. Returns true only when the row actually changes.
     */
    public boolean setChapterPosition(int position) {
        // Example: with 10 chapters reversed, chapter 2 maps to row 10 - 1 - 2 = 7.
        if (isReverse) position = getData().size() - 1 - position;
        boolean result = (mPosition != position);
        mPosition = position;
        return result;
    }

    public int getChapterPosition() {
        int position = mPosition;
        if (isReverse) {
            // Inverse of the mapping in setChapterPosition: with 10 chapters reversed, row 7 gives
            // chapter 2.
            return getData().size() - position - 1;
        }

        return position;
    }

    /**
     * Takes a displayed row index, stored without conversion; the full refresh clears the old
     * highlight and draws the new one.
     */
    public void onClickPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public boolean reverseCatalog() {
        List<BookChapterEntity> chapterList = getData();
        // An empty list is left unflipped and false tells the caller to skip its sort animation.
        if (chapterList.isEmpty()) {
            return false;
        }

        isReverse = !isReverse;
        // Mirrors the highlight along with the list: with 5 chapters, row 1 becomes row 3.
        mPosition = chapterList.size() - 1 - mPosition;
        Collections.reverse(chapterList);
        notifyDataSetChanged();

        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookChapterEntity item) {
        // The row index is looked up from the item so it can be compared with mPosition, which is
        // also a displayed row index.
        int position = getItemPosition(item);

        TextView title = helper.getView(R.id.tv_book_catalog_chapter_name);
        title.setText(item.chapter_name);

        int greenColor = getContext().getResources().getColor(R.color.colorPrimary);
        int selectedColor = position == mPosition ? greenColor : fontColor;
        title.setTextColor(selectedColor);

        View vipTag = helper.getView(R.id.tv_book_catalog_vip);
        vipTag.setVisibility(item.getPayStatus() == 1 && GlobalUserManager.instance().isVip() ? View.VISIBLE : View.GONE);

        View lockTag = helper.getView(R.id.iv_book_catalog_chapter_lock);
        lockTag.setVisibility(item.getPayStatus() == 1 && !GlobalUserManager.instance().isVip() ? View.VISIBLE : View.GONE);

        View divider = helper.getView(R.id.v_book_catalog_divider);
        // The divider uses the current font color at 0.38 alpha, so setTextColor recolors dividers
        // too.
        divider.setBackgroundColor(TextPagerUtils.getAlphaColor(fontColor, 0.38f));
    }

    public void setTextColor(int textColor) {
        this.fontColor = textColor;
        notifyDataSetChanged();
    }

}
