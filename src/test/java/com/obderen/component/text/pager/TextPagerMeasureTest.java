package com.obderen.component.text.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obderen.component.text.model.TextLine;
import com.obderen.component.text.model.TextPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import testsupport.AppTestRunner;
import testsupport.Flow;

/**
 * Pagination rules (text.md §9.3). Legacy graphics measure 1 px a character and never wrap, so page
 * breaks depend only on the sizes: text 20 px, line step 40 px, paragraph step 50 px, caption 22 px,
 * paddings 15/38 px.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TextPagerMeasureTest {

    private TextPagerMeasure measure;

    @Before
    public void setUp() {
        Pages.freshEngine(Flow.app());
        measure = new TextPagerMeasure();
        measure.onSizeChanged(600, 1000);
    }

    static BufferedReader paragraphs(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= count; i++) sb.append(" 段 ").append(i).append("\n\n"); // blank lines between
        return new BufferedReader(new StringReader(sb.toString()));
    }

    @Test
    public void titleThenIndentedParagraphsFillPagesAndBreakAtTheBottomEdge() {
        List<TextPage> pages = measure.calculateTextPages(3, "第 一 章", paragraphs(40));
        assertEquals(3, pages.size());
        List<TextLine> first = pages.get(0).getTextLines();
        assertEquals(18, first.size()); // caption + 17 paragraphs
        assertTrue(first.get(0).isCaptionMode());
        assertEquals("第一章", first.get(0).getText());
        assertEquals(78f, first.get(0).getY(), 0f);
        assertEquals("　　段1\n", first.get(1).getText()); // whitespace dropped, indent, paragraph end
        assertEquals(140f, first.get(1).getY(), 0f);
        assertEquals(940f, first.get(17).getY(), 0f);
        assertEquals(18, pages.get(1).getTextLines().size());
        assertEquals(58f, pages.get(1).getTextLines().get(0).getY(), 0f);
        assertEquals(5, pages.get(2).getTextLines().size());
        assertEquals(2, pages.get(2).getPosition());
        assertEquals("第 一 章", pages.get(2).getCaptionName());
    }

    @Test
    public void firstChapterStartsWithTheCoverAndTheBannerAreaShortensPages() {
        measure.setBottomSafetyArea(100);
        List<TextPage> pages = measure.calculateTextPages(0, "", paragraphs(20));
        assertEquals(TextPage.COVER_TYPE, pages.get(0).getType());
        assertTrue(pages.get(0).getTextLines().isEmpty());
        assertEquals(1, pages.get(1).getPosition());
        assertEquals(38f, pages.get(1).getTextLines().get(0).getY(), 0f);
        assertEquals(17, pages.get(1).getTextLines().size()); // 38..838 before the 862 px edge
        assertEquals(3, pages.get(2).getTextLines().size());
    }
}
