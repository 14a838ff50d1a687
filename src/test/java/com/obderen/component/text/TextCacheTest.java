package com.obderen.component.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.BookRecordEntity;
import com.obderen.component.text.pager.Pages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.BufferedReader;
import java.io.File;

import testsupport.AppTestRunner;
import testsupport.Flow;

/** The chapter/record cache rules (text.md §9.2). */
@RunWith(AppTestRunner.class)
public class TextCacheTest {

    private final TextLib lib = TextLib.getInstance();

    @Before
    public void setUp() {
        Pages.freshEngine(Flow.app());
    }

    static File file(String book, String key) {
        return new File(Flow.app().getExternalCacheDir(), "text_cache/" + book + "/" + key + ".suffix");
    }

    @Test
    public void chapterRoundTripsThroughItsFileAndAnExpiredFileIsDropped() throws Exception {
        assertNull(TextLib.getInstance().fetchAsyncBookChapter("b9", "c1", 0));
        TextLib.getInstance().updateAsyncBookChapter("b9", "c1", "第一行\n第二行");
        assertTrue(file("b9", "c1").isFile());
        assertEquals("第一行第二行", lib.fetchAsyncBookChapter("b9", "c1", 0)); // lines joined without a separator
        try (BufferedReader reader = lib.fetchAsyncBookChapterReader("b9", "c1", 0)) {
            assertEquals("第一行", reader.readLine()); // the reader keeps the lines
            assertEquals("第二行", reader.readLine());
        }
        BookChapterEntity chapter = new BookChapterEntity();
        chapter.book_id = "b9";
        chapter.chapter_id = "c1";
        assertTrue(lib.hasChapterFile(chapter));
        assertTrue(file("b9", "c1").setLastModified(System.currentTimeMillis() - 2 * 86400000L)); // older than a day
        assertFalse(lib.hasChapterFile(chapter));
        assertFalse(file("b9", "c1").exists());
    }

    @Test
    public void readingRecordKeepsChapterIdIndexAndPage() {
        assertNull(lib.fetchAsyncBookRecord("b9", BookRecordEntity.class));
        BookRecordEntity record = new BookRecordEntity();
        BookEntity book = new BookEntity();
        book.setBookId("b9");
        record.copyData(book);
        record.saveTextRecorder("c3", 2, 4);
        BookRecordEntity back = lib.fetchAsyncBookRecord("b9", BookRecordEntity.class);
        assertEquals("c3", back.getChapterId());
        assertEquals(2, back.getChapterIndex());
        assertEquals(4, back.getPageIndex());
    }
}
