package com.obderen.business.launcher.pages.link;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cytaren.base.utils.ActivityStackAgent;
import com.cytaren.mixins.common.ASupplier;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.launcher.pages.main.MainActivity;
import com.obderen.business.launcher.pages.splash.SplashActivity;

public class LinkActivity extends BaseActivity {

    private static final String TAG = "LinkActivity";

    @Override
    protected void setDataBindingContent() {
    }

    @Override
    protected void initDataBindingContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity closes only when the link was handed on; a link that was not handled leaves
        // it open. The isFinishing check keeps finish from being called a second time.
        if (onIntentPrepared(getIntent()) && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reused instances get each new link through here and follow the same close rule as
        // onCreate.
        if (onIntentPrepared(intent) && !isFinishing()) {
            finish();
        }
    }

    /**
     * Returns true only when the link was dispatched. A null intent, missing data, no recognised
     * parameter or any thrown exception gives false.
     */
    private boolean onIntentPrepared(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        try {
            logUri(uri);
            // book_id is checked before json, so a link carrying both opens the book.
            String bookId = uri.getQueryParameter("book_id");
            if (!TextUtils.isEmpty(bookId)) {
                // chapter_id may be absent, and null is passed on as is.
                String chapterId = uri.getQueryParameter("chapter_id");
                return toShareBook(bookId, chapterId);
            }

            String json = uri.getQueryParameter("json");
            if (!TextUtils.isEmpty(json)) {
                return toPushMessage(json);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private boolean toPushMessage(String json) {
        return true;
    }

    /**
     * If MainActivity is already on the stack, pages above it are popped and the reader opens from
     * there. Otherwise the book is parked in ASupplier and the app starts from the splash, and
     * MainPresenter.onSupplierHandler later reads it back through getShareBook.
     */
    private boolean toShareBook(String bookId, String chapterId) {
        if (ActivityStackAgent.getInstance().containActivity(MainActivity.class.getSimpleName())) {
            ARoute.getInstance().popPage(MainActivity.class);
            ARoute.getInstance().gotoBookReader(this, bookId, chapterId);

        } else {
            BookEntity bookEntity = new BookEntity();
            bookEntity.setBookId(bookId);
            bookEntity.setChapterId(chapterId);
            ASupplier.getInstance().setShareBook(bookEntity);

            startActivity(new Intent(this, SplashActivity.class));
        }
        return true;
    }

    /**
     * Logged at error level so the incoming link always shows in the log.
     */
    private void logUri(Uri uri) {
        Log.e(TAG, "url: " + uri.toString());
        Log.e(TAG, "scheme: " + uri.getScheme());
        Log.e(TAG, "host: " + uri.getHost());
        Log.e(TAG, "path: " + uri.getPath());
        Log.e(TAG, "query: " + uri.getQuery());
    }
}
