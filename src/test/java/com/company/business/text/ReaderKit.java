package com.company.business.text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obderen.business.book.R;
import com.obderen.business.book.pages.reader.BookPagerActivity;
import com.obderen.component.text.pager.Pages;
import com.obderen.component.text.pager.TextPager;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import testsupport.Flow;

/** Shared steps of the reader tests. */
final class ReaderKit {
    private ReaderKit() {}

    /** The intent the route /BookReaderPage builds (RouteDelegate copies the String arguments). */
    static Intent intent(String bookId, String chapterId) {
        return new Intent(Flow.app(), BookPagerActivity.class).putExtra("book_id", bookId)
                .putExtra("chapter_id", chapterId).putExtra("chapter_from_cache", "1");
    }

    private static ActivityController<BookPagerActivity> controller;

    /** Starts the reader as the system would; close() ends it the same way. */
    static BookPagerActivity open(String bookId, String chapterId) {
        controller = Flow.start(intent(bookId, chapterId));
        Flow.waitFor("reader", () -> true);
        return controller.get();
    }

    /** The reader on screen (a new instance after the app re-creates it). */
    static BookPagerActivity current() {
        return controller.get();
    }

    static void close() {
        controller.pause().stop().destroy();
        Flow.waitFor("reader closed", () -> true);
    }

    /** True when the colours differ by at most 8 per channel (page bitmaps are RGB 565). */
    static boolean sameColor(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 8 && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8;
    }

    static TextPager pager(Activity reader) {
        return reader.findViewById(R.id.v_book_page);
    }

    /** Waits until the page on screen is a loaded page of the given chapter index. */
    static void waitChapter(Activity reader, int chapterIndex) {
        TextPager pager = pager(reader);
        Flow.waitFor("chapter " + chapterIndex, () -> Pages.state(pager) == 2
                && Pages.loader(pager).getCurTextChapterIndex() == chapterIndex);
    }

    /** A tap (down + up without moving) at a fraction of the view's size. */
    static void tap(View view, float fx, float fy) {
        tapAt(view, view.getWidth() * fx, view.getHeight() * fy);
    }

    static void tapAt(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(view);
    }

    /** Touches a seek bar at the spot of the given progress, as a finger would. */
    static void seekTo(android.widget.SeekBar bar, int progress) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Flow.waitFor("seek", () -> true);
    }

    /** A vertical drag, drawing the view after each move as the screen would. */
    static void drag(View view, float fromY, float toY) {
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() * fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = view.getHeight() * (fromY + (toY - fromY) * i / 10f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            draw(view);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, view.getHeight() * toY, 0));
        settle(view);
    }

    /** Lets a started page animation run to its end. */
    static void settle(View view) {
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            draw(view);
        }
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void png(Activity activity, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String texts(Dialog dialog) {
        return String.join("|", Flow.texts(dialog.getWindow().getDecorView()));
    }
}
