/*
 * Shared editor-mode state for the shelf. A lazily created singleton tracks whether editing is on,
 * the total number of editable books and how many are selected, and sends every change to the
 * registered IMixinsCallback listeners. setTotalCount must come before showEditorMode, since a
 * total of 0 refuses editor mode with a toast. Selection toggles then update the count, and
 * confirming the delete dialog notifies onEditorDeleted.
 */
package com.obderen.business.book.pages.shelf.widget;

import android.content.Context;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.widget.dialog.UIDialog;

import java.util.ArrayList;
import java.util.List;

public class BookMixins {

    private static BookMixins sInstance;
    private final List<IMixinsCallback> mMixinsCallbacks = new ArrayList<>();
    private boolean isEditorMode;
    private int totalCount, selectCount;

    public static BookMixins getInstance() {
        if (sInstance == null) {
            synchronized (BookMixins.class) {
                if (sInstance == null) {
                    sInstance = new BookMixins();
                }
            }
        }
        return sInstance;
    }

    public void setSelectCount(boolean isSelect) {
        // Each toggle moves the count by exactly one, so callers must report each select and each
        // unselect once.
        selectCount = isSelect ? selectCount + 1 : selectCount - 1;
        changeEditorCount();
    }

    public void setTotalCount(int totalCount) {
        // A new total resets the selection to 0 without notifying listeners.
        this.selectCount = 0;
        this.totalCount = totalCount;
    }

    public boolean isEditorMode() {
        return isEditorMode;
    }

    public void showEditorMode(Context context) {
        if (isEditorMode) return;
        if (totalCount == 0) {
            ToastUtils.showToast(context, "当前没有可编辑书籍");
        } else changeEditorMode(true);
    }

    public void hideEditorMode() {
        if (isEditorMode) {
            this.selectCount = 0;
            changeEditorMode(false);
        }
    }

    public void changeEditorCountMode() {
        // Select-all toggle: with a total of 5, a count of 5 becomes 0 and any other count becomes
        // 5.
        selectCount = selectCount == totalCount ? 0 : totalCount;
        changeEditorCount();
    }

    public void deleteSelectBook(final Context context) {
        new UIDialog.Builder(context)
                .setTitle("确认删除")
                .setMessage(String.format("确认删除选中的%s本书", selectCount))
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    onEditorDeleted();
                })
                .show();
    }

    public void addBookMixinsCallback(IMixinsCallback bookMixinsCallback) {
        // Null and duplicate registrations are ignored, so re-attaching a view does not double its
        // callbacks.
        if (bookMixinsCallback != null && !mMixinsCallbacks.contains(bookMixinsCallback))
            mMixinsCallbacks.add(bookMixinsCallback);
    }

    public void removeBookMixinsCallback(IMixinsCallback bookMixinsCallback) {
        if (bookMixinsCallback != null) mMixinsCallbacks.remove(bookMixinsCallback);
    }

    private void changeEditorMode(boolean isEditorMode) {
        this.isEditorMode = isEditorMode;
        for (int i = 0; i < mMixinsCallbacks.size(); i++) {
            mMixinsCallbacks.get(i).onEditorModeChanged(isEditorMode);
        }
    }

    public void changeEditorCount() {
        for (int i = 0; i < mMixinsCallbacks.size(); i++) {
            mMixinsCallbacks.get(i).onEditorCountChanged(selectCount, totalCount);
        }
    }

    private void onEditorDeleted() {
        for (int i = 0; i < mMixinsCallbacks.size(); i++) {
            mMixinsCallbacks.get(i).onEditorDeleted();
        }
    }
}
