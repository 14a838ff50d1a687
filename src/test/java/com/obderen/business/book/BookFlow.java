package com.obderen.business.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytaren.mixins.entity.BookEntity;
import com.obderen.business.book.pages.book.detail.BookDetailActivity;
import com.obderen.business.book.pages.shelf.BookShelfFragment;
import com.obderen.business.launcher.pages.main.TabSpecProvider;
import com.obderen.business.launcher.route.RouteFlutterActivity;

import testsupport.Flow;

/** Small drivers shared by the book tests. */
final class BookFlow {
    private BookFlow() {}

    static BookShelfFragment shelfTab() {
        return (BookShelfFragment) TabSpecProvider.getInstance().getTabSpec(TabSpecProvider.BOOK_SHELF).fragment;
    }

    /** Book detail opened with an entity that holds only the book id, as a list item hands it on. */
    static Activity detail(String bookId) {
        BookEntity book = new BookEntity();
        book.setBookId(bookId);
        return Flow.launch(new Intent(Flow.app(), BookDetailActivity.class).putExtra("page_extras", book));
    }

    /** A Flutter page as the host that pushes native routes, as the app's Flutter pages do. */
    static Activity flutterHost(String page) {
        return Flow.launch(new Intent(Flow.app(), RouteFlutterActivity.class).putExtra("page_url", page));
    }

    /** The nearest view at or above the one showing the text that takes long clicks. */
    static void longClick(View root, String text) {
        Flow.waitFor("'" + text + "' shown", () -> Flow.text(root, text) != null);
        View v = Flow.text(root, text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
