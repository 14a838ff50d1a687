/*
 * Grid adapter for the bookshelf, holding two item types: a book cell and an empty cell that leads
 * to the store. Each BookShelfEntity's delete flag marks whether it is selected. The shared
 * BookMixins singleton decides whether editor mode is on. A long press enters editor mode. In
 * editor mode a tap toggles selection and reports it to BookMixins. BookMixins in turn calls the
 * two onEditor methods to reset or bulk-sync the flags, and getSelectBookIds collects the flagged
 * ids for deletion.
 */
package com.obderen.business.book.pages.shelf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.cytaren.base.rxbus.RxEvent;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.shelf.model.BookShelfEntity;
import com.obderen.business.book.pages.shelf.widget.BookMixins;
import com.obderen.business.book.widget.book.BookThumbnailRecord;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookShelfAdapter extends BaseMultiItemQuickAdapter<BookShelfEntity, BaseViewHolder> implements LoadMoreModule {
    public BookShelfAdapter(List<BookShelfEntity> data) {
        super(data);
        // Type 0 is a normal book cell and type 1 the empty placeholder; convert branches on the
        // same two values.
        addItemType(0, R.layout.item_book_shelf_content);
        addItemType(1, R.layout.item_book_shelf_empty);
    }

    /**
     * Collects the ids of every entity whose delete flag is set, in list order, and returns an
     * empty list when none are selected.
     */
    public List<String> getSelectBookIds() {
        List<String> selectBookList = new ArrayList<>();
        for (BookShelfEntity bookShelfEntity : getData()) {
            if (bookShelfEntity.isDelete()) {
                selectBookList.add(bookShelfEntity.getBookId());
            }
        }
        return selectBookList;
    }

    /**
     * Clears every selection whether editor mode is turning on or off, so no selection survives a
     * mode switch. The argument is not used.
     */
    public void onEditorModeChanged(boolean isEditorMode) {
        for (BookShelfEntity bookShelfEntity : getData()) {
            bookShelfEntity.setDelete(false);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Only the two extremes are synced: zero selected clears every flag and all selected sets
     * every flag. A partial count such as 2 of 5 leaves the flags as they are. A total of zero
     * replaces the data with null.
     */
    public void onEditorCountChanged(int selectCount, int totalCount) {
        if (totalCount == 0) {
            setNewInstance(null);
        } else if (selectCount == 0 || selectCount == totalCount) {
            boolean isDelete = selectCount == totalCount;
            for (BookShelfEntity bookShelfEntity : getData()) {
                bookShelfEntity.setDelete(isDelete);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfEntity bookEntity) {
        if (bookEntity == null) {
            return;
        }
        // The empty placeholder cell only gets a store link; none of the editor views are bound
        // for it.
        if (bookEntity.getItemType() == 1) {
            helper.getView(R.id.v_book_thumbnail_shelf).setOnClickListener(v -> {
                gotoStore();
            });
        } else {
            // Read at bind time to decide the initial visibility of the selector and shadow. The
            // click listener reads the mode again when tapped, so a mode change before a rebind is
            // still honoured.
            boolean isEditorMode = BookMixins.getInstance().isEditorMode();
            BookThumbnailRecord thumbnailRecord = helper.getView(R.id.v_book_thumbnail_shelf);
            ImageView avatarView = helper.getView(R.id.iv_book_editor_selector);
            View shadowView = helper.getView(R.id.v_book_cover_shadow);
            thumbnailRecord.setEventId("BOOKRACK_COLLECT_BOOK")
                    .setBookEntity(bookEntity);
            helper.setVisible(R.id.iv_book_new, bookEntity.isNew());
            helper.setVisible(R.id.iv_book_vip, bookEntity.isVip());
            avatarView.setSelected(bookEntity.isDelete());
            avatarView.setVisibility(isEditorMode ? View.VISIBLE : View.GONE);
            shadowView.setVisibility(isEditorMode ? View.VISIBLE : View.GONE);
            thumbnailRecord.setOnClickListener(v -> {
                if (BookMixins.getInstance().isEditorMode()) {
                    // Flips the flag on the entity itself so getSelectBookIds sees it, then
                    // mirrors the new state on the selector icon.
                    bookEntity.setDelete(!bookEntity.isDelete());
                    avatarView.setSelected(bookEntity.isDelete());
                    // Reports the new selection state to BookMixins so it can update its selected
                    // count.
                    BookMixins.getInstance().setSelectCount(bookEntity.isDelete);
                } else {
                    thumbnailRecord.onClickBookThumbnail(bookEntity);
                }
            });
            if (bookEntity.isNew()) {
                // New books show their author value through the thumbnail's status label.
                thumbnailRecord.setBookStatus(bookEntity.getBookAuthor());
            }
            thumbnailRecord.setOnLongClickListener(v -> {
                if (!BookMixins.getInstance().isEditorMode()) {
                    Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    BookMixins.getInstance().showEditorMode(getContext());
                }
                // Returning false leaves the long press unconsumed for the framework's normal
                // click handling.
                return false;
            });
        }
    }

    private void gotoStore() {
        if (!BookMixins.getInstance().isEditorMode()) {
            // Posts event code 110 on the EventBus, and only when editor mode is off, so taps on
            // the placeholder do nothing while editing.
            EventBus.getDefault().post(new RxEvent(110));
        }
    }

    /**
     * Left empty; the fragment calls it on every pull-to-refresh.
     */
    public void resetExposureVisit() {
    }
}
