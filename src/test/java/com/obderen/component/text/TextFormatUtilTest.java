package com.obderen.component.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obderen.component.text.utils.TextFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import testsupport.AppTestRunner;

/** The text and number format rules (text.md §9.1). */
@RunWith(AppTestRunner.class)
public class TextFormatUtilTest {

    @Test
    public void textIsMadeFullWidthStrippedOfHtmlAndSplitIntoIndentedParagraphs() {
        assertEquals("Hello，　world！　1.5　xyz~", TextFormatUtil.formatFullChar("Hello, world! 1.5 (x)<b>y</b>&nbsp;z~"));
        assertEquals("　　第一段内容\n　　第二段，abc！\n", TextFormatUtil.formatTextContent("  第一段 内容 \n\n第二段,abc!\r\n   \n"));
        assertEquals("简介一\n二，2\n", TextFormatUtil.formatTextSummary(" 简介 一\n\n二,2 "));
        assertEquals("ab cd", TextFormatUtil.deleteHtmlElement("<p>a&amp;b (c)/d</p>"));
        assertEquals("", TextFormatUtil.deleteHtmlElement(null));
        assertEquals("abc", TextFormatUtil.trimText(" a b\tc "));
        assertTrue(TextFormatUtil.isSpace(' ') && TextFormatUtil.isSpace('　') && TextFormatUtil.isAllSpace('　'));
        assertFalse(TextFormatUtil.isAllSpace(' '));
    }

    @Test
    public void numbersAndDurationsAreFormatted() {
        assertEquals("25.00%", TextFormatUtil.formatDecimalPercent(3, 12, "0.00"));
        assertEquals("∞%", TextFormatUtil.formatDecimalPercent(1, 0, "0.00"));
        assertEquals("1.2万", TextFormatUtil.formatDecimalMillion("12345"));
        assertEquals("9999", TextFormatUtil.formatDecimalMillion("9999"));
        assertEquals("abc", TextFormatUtil.formatDecimalMillion("abc"));
        assertEquals("1,234,567", TextFormatUtil.formatComma(1234567));
        assertEquals("01:02:05", TextFormatUtil.formatSecondDate(3725L));
    }

    @Test
    public void datesAreComparedAndReformattedAndBadInputIsKept() {
        assertEquals(65, TextFormatUtil.getDistanceSecond("2024-01-01 00:00:00", "2024-01-01 00:01:05"));
        assertEquals(65, TextFormatUtil.getDistanceSecond("2024-01-01 00:01:05", "2024-01-01 00:00:00"));
        assertEquals(0, TextFormatUtil.getDistanceSecond("bad", "2024-01-01 00:00:00"));
        assertTrue(TextFormatUtil.inFormatDays("2024-01-01", "2024-01-03", 3));
        assertFalse(TextFormatUtil.inFormatDays("2024-01-01", "2024-01-04", 3));
        assertEquals("03-05 14:07", TextFormatUtil.formatDate("2024-03-05 14:07:09", TextFormatUtil.MD_HM_DATE_PATTERN));
        assertEquals("bad", TextFormatUtil.formatDate("bad", "MM-dd"));
    }
}
