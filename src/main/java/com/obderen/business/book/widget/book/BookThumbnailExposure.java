package com.obderen.business.book.widget.book;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.exposure.MobExposureCallback;
import com.cytaren.mixins.report.exposure.MobExposureData;

/**
 * Book card that reports an exposure event to its callback (usually a MobExposureScheduled, which
 * drops repeats within one visit) each time it is shown in a window with its current content.
 */
public class BookThumbnailExposure extends BookThumbnail {

    private MobExposureCallback mExposureCallback;
    private boolean isExposed;

    public BookThumbnailExposure(@NonNull Context context) {
        super(context);
    }

    public BookThumbnailExposure(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookThumbnailExposure(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnExposureCallback(MobExposureCallback callback) {
        mExposureCallback = callback;
    }

    @Override
    public void setBookEntity(BookEntity bookEntity) {
        super.setBookEntity(bookEntity);
        // New content on a recycled card counts as a new exposure.
        isExposed = false;
        reportExposure();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isExposed = false;
        reportExposure();
    }

    private void reportExposure() {
        if (isExposed || mExposureCallback == null || !isAttachedToWindow()) return;
        isExposed = true;
        MobExposureData data = new MobExposureData();
        data.moduleId = mModuleId;
        data.moduleName = mModuleName;
        data.bookId = mBookEntity != null ? mBookEntity.getBookId() : null;
        mExposureCallback.onReceiveExposureEvent(data);
    }
}
