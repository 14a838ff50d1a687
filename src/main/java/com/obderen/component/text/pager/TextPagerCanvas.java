/*
 * Draws reader pages onto a bitmap: the page background, the header and footer status text with a
 * battery icon and clock, the laid-out text lines, centered state messages and a book cover page.
 * Every size, paint, bitmap and setting comes from the TextPagerMeasure given to the constructor,
 * and methods that change paint settings work on copies, so the shared paints keep their state
 * between calls. The cover page lays out its parts top to bottom by advancing one Y cursor, and it
 * records the tap area of its "more" label on the TextPage as an overlay action.
 */
package com.obderen.component.text.pager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.obderen.component.text.model.TextLine;
import com.obderen.component.text.model.TextPage;
import com.obderen.component.text.utils.TextFormatUtil;
import com.obderen.component.text.utils.TextPagerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public class TextPagerCanvas extends Canvas {

    /**
     * Shared layout source holding the page size, paddings, paints, background and cover bitmaps,
     * battery level and page animation mode.
     */
    private final TextPagerMeasure mTextMeasure;

    /**
     * Bottom of the last line drawn by the most recent drawTextContent call; it keeps that value
     * until the next call.
     */
    private float lastLineBottomY;

    /**
     * The bitmap becomes this canvas's target, so every draw call below paints into it.
     */
    public TextPagerCanvas(Bitmap bitmap, TextPagerMeasure textMeasure) {
        super(bitmap);

        this.mTextMeasure = textMeasure;
    }

    /**
     * @description: 绘制封面页面
     */
    public void drawTextCover(TextPagerRecorder textPagerRecorder, TextPage textPage) {
        // The cover bitmap may be null, in which case an outlined rounded rectangle is drawn in
        // its place.
        Bitmap bitmap = mTextMeasure.mTextCoverBitmap;
        int startX = mTextMeasure.mHorizontalPadding;
        // The vertical inset also uses the horizontal padding, so the frame is inset equally on
        // all four sides.
        int startY = mTextMeasure.mHorizontalPadding;
        int endX = mTextMeasure.mWidth - mTextMeasure.mHorizontalPadding;
        int endY = mTextMeasure.mHeight - mTextMeasure.mHorizontalPadding;
        int gap5dp = TextPagerUtils.dp2px(5);
        int coverWidth = TextPagerUtils.dp2px(105);
        int coverHeight = TextPagerUtils.dp2px(137);
        Paint paint = new Paint(mTextMeasure.mStatusPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAlpha(166);

        // Four 5dp-thick strips form the frame, each stopping 5dp short of the neighbouring edges,
        // which leaves the corners open.
        drawRoundRect(startX, startY + gap5dp, startX + gap5dp, endY - gap5dp, 1, 1, paint);
        drawRoundRect(endX - gap5dp, startY + gap5dp, endX, endY - gap5dp, 1, 1, paint);
        drawRoundRect(startX + gap5dp, startY, endX - gap5dp, startY + gap5dp, 1, 1, paint);
        drawRoundRect(startX + gap5dp, endY, endX - gap5dp, endY - gap5dp, 1, 1, paint);

        float coverStartY = startY + TextPagerUtils.dp2px(50);
        float coverEndY = coverStartY + coverHeight;
        // A 105x137dp cover box is centered horizontally and placed 50dp below the top of the
        // frame.
        RectF coverRectF = new RectF(mTextMeasure.mWidth / 2F - (float) coverWidth / 2, coverStartY, mTextMeasure.mWidth / 2F + (float) coverWidth / 2, coverEndY);
        if (bitmap != null) {
            drawBitmap(bitmap, null, coverRectF, new Paint(mTextMeasure.mPagerPaint));
        } else {
            drawRoundRect(coverRectF.left, coverRectF.top, coverRectF.right, coverRectF.bottom, 5, 5, paint);
        }

        // Y cursor for the stacked cover elements: the book name sits 36dp below the cover, and
        // each element that is drawn pushes the cursor further down.
        float bookNameOffsetY = coverEndY + TextPagerUtils.dp2px(36);
        TextPaint textPaint;
        if (!TextUtils.isEmpty(textPagerRecorder.getBookName())) {
            textPaint = new TextPaint(mTextMeasure.mTextPaint);
            textPaint.setTextSize(TextPagerUtils.dp2px(17));
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(0.7F);
            drawCenterText(textPagerRecorder.getBookName(), textPaint, bookNameOffsetY);

            bookNameOffsetY += (float) TextPagerUtils.dp2px(31);
        }

        if (!TextUtils.isEmpty(textPagerRecorder.getBookAuthor())) {
            StringBuilder summary = new StringBuilder();
            if (!TextUtils.isEmpty(textPagerRecorder.getBookAuthor())) {
                summary.append(textPagerRecorder.getBookAuthor());
            }

            // The middle dot is added only when author text precedes it.
            summary.append(summary.length() > 0 ? "·" : "");
            // A finish state of 1 picks the completed label; any other value picks the ongoing
            // label, followed by the word count.
            summary.append(textPagerRecorder.getFinishState() == 1 ? "已完结" : "连载中").append("·").append(textPagerRecorder.getBookWordsLength());

            textPaint = new TextPaint(mTextMeasure.mTextPaint);
            textPaint.setTextSize(TextPagerUtils.dp2px(13));
            textPaint.setAlpha(200);
            drawCenterText(summary.toString(), textPaint, bookNameOffsetY);

            bookNameOffsetY += (float) TextPagerUtils.dp2px(52);
        }

        String text = textPagerRecorder.getSummary();
        // The summary is formatted before the emptiness check, so the check applies to the
        // formatted text.
        text = TextFormatUtil.formatTextSummary(text);

        if (!TextUtils.isEmpty(text)) {
            int startLineX = mTextMeasure.mHorizontalPadding + TextPagerUtils.dp2px(20);
            paint.setAlpha(100);
            drawLine(startLineX, bookNameOffsetY, mTextMeasure.mWidth - startLineX, bookNameOffsetY, paint);

            bookNameOffsetY += (float) TextPagerUtils.dp2px(31);
            textPaint = new TextPaint(mTextMeasure.mTextPaint);
            textPaint.setTextSize(TextPagerUtils.dp2px(17));
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(0.7F);
            drawText("简介", startLineX, bookNameOffsetY, textPaint);
            bookNameOffsetY += (float) TextPagerUtils.dp2px(31);

            TextPaint btnPaint = new TextPaint(mTextMeasure.mTextPaint);
            btnPaint.setTextSize(TextPagerUtils.dp2px(15));
            btnPaint.setTypeface(Typeface.DEFAULT);
            btnPaint.setAlpha(200);

            boolean isMore = false;
            // Wrap width: the page width minus both paddings minus 40dp, which is the 20dp summary
            // inset taken on each side.
            int l = mTextMeasure.mWidth - mTextMeasure.mHorizontalPadding * 2 - TextPagerUtils.dp2px(40);
            // number of characters that fill 80% of a line; a sixth line at least this long gets the "more" button
            int breakTextIndexMax = btnPaint.breakText(getMaxLineText(), true, (float) (l) * 0.8F, null);

            // The summary is read one source line at a time and wrapped into at most six drawn
            // rows.
            BufferedReader br = new BufferedReader(new StringReader(text));
            String line;
            int i = 0;
            try {
                // Reading stops when the text runs out or once the "more" flag is set.
                while (((line = br.readLine()) != null) && !isMore) {
                    // Six rows are already drawn and another source line remains, so the text is
                    // cut off here.
                    if (i >= 6) {
                        isMore = true;
                    } else {
                        // Blank source lines are skipped and use no row.
                        if ("".equals(line)) {
                            continue;
                        }
                        // Each source line is split into rows that each fit the wrap width; i
                        // counts rows across all source lines, not per line.
                        while (line.length() > 0 && i < 6) {
                            int breakTextIndex = btnPaint.breakText(line, true, (float) l, null);
                            // On the sixth row, if the row holds at least the 80% count, it is
                            // shortened by two characters to leave room for "more". For example,
                            // with an 80% count of 20 and 24 characters that fit, 22 are drawn.
                            if (i == 5 && breakTextIndex >= breakTextIndexMax) {
                                breakTextIndex -= 2;
                                isMore = true;
                            }
                            // Rows are 25dp apart; the first row stays on the cursor set after the
                            // heading.
                            if (i > 0) {
                                bookNameOffsetY += (float) TextPagerUtils.dp2px(25);
                            }
                            String drawText = line.substring(0, breakTextIndex);
                            line = line.substring(breakTextIndex);
                            drawText(drawText, startLineX, bookNameOffsetY, btnPaint);
                            i++;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // "More" shares the baseline of the last summary row, 68dp from the right edge. Its
            // tap rectangle reaches 10dp left and up and 38dp right and 25dp down, and it is
            // registered on the page under action 10.
            if (isMore) {
                btnPaint.setColor(0xFFEF4B0C);
                btnPaint.setTextSize(TextPagerUtils.dp2px(15));
                float moreStartX = mTextMeasure.mWidth - TextPagerUtils.dp2px(68);
                drawText("更多", moreStartX, bookNameOffsetY, btnPaint);
                RectF moreRectF = new RectF(moreStartX - TextPagerUtils.dp2px(10), bookNameOffsetY - TextPagerUtils.dp2px(10), moreStartX + TextPagerUtils.dp2px(38), bookNameOffsetY + TextPagerUtils.dp2px(25));
                textPage.addOverlayAction(10, moreRectF);
            }
        }

        bookNameOffsetY = endY - TextPagerUtils.dp2px(16);
        TextPaint copyrightPaint = new TextPaint(mTextMeasure.mTextPaint);
        copyrightPaint.setTextSize(TextPagerUtils.dp2px(11));
        copyrightPaint.setAlpha(200);
        drawCenterText("版权所有·侵权必究", copyrightPaint, bookNameOffsetY);
    }

    public void drawTextBackground() {
        // Scroll mode fills the page with a flat color; every other mode draws the background
        // bitmap.
        if (mTextMeasure.mTextAnimation == TextPagerAnimation.SCROLL) {
            drawColor(mTextMeasure.mTextPagerColor);
        } else {
            drawTextBackgroundBitmap();
        }
    }

    public void drawTextBackgroundBitmap() {
        // 绘制背景图片
        drawBitmap(mTextMeasure.mTextPagerBitmap, null, mTextMeasure.mTextPagerRect, mTextMeasure.mPagerPaint);
    }

    public void drawTextLabel(final String bookName, final String chapterName, final String percent) {
        // 计算文字显示的起始位置
        int startX = mTextMeasure.mHorizontalPadding;
        // The header puts the chapter name at the left and the book name at the right; the footer
        // puts the percent at the left and the battery and clock at the right.
        int endX = mTextMeasure.mWidth - mTextMeasure.mHorizontalPadding;
        // 绘制页眉
        final Paint statusPaint = mTextMeasure.mStatusPaint;
        // 获取状态栏文字 baseline
        float topStatusTextY = mTextMeasure.getTopBaselineY(statusPaint);
        float bottomStatusTextY = mTextMeasure.getBottomBaselineY(statusPaint);
        // 初始化文字坐标，绘制文字
        if (!TextUtils.isEmpty(bookName)) {
            // Starting at endX minus the text width makes the book name end exactly at the right
            // padding.
            drawText(bookName, endX - statusPaint.measureText(bookName), topStatusTextY, statusPaint);
        }
        if (!TextUtils.isEmpty(chapterName)) {
            drawText(chapterName, startX, topStatusTextY, statusPaint);
        }
        // 绘制页脚
        if (!TextUtils.isEmpty(percent)) {
            drawText(percent, startX, bottomStatusTextY, statusPaint);
        }
        drawTextBattery(statusPaint, mTextMeasure.mBatteryLevel, bottomStatusTextY);
    }

    public void drawTextState(int state) {
        // 居中绘制
        String text;

        switch (state) {
            case 5:
                text = "正在排版请等待...";
                break;
            case 1:
                text = "正在拼命加载中...";
                break;
            case 7:
                text = "目录列表为空";
                break;
            case 6:
                text = "文件解析错误";
                break;
            case 3:
                text = "加载失败，请稍后重试！";
                break;
            case 4:
                text = "文章内容为空";
                break;
            // Codes not listed above, such as 0 or 2, show the unknown-error message.
            default:
                text = "未知错误！";
                break;
        }

        float x = (mTextMeasure.mWidth - mTextMeasure.mTextPaint.measureText(text)) / 2;
        // The font's top is negative, so this centers the glyph box vertically. For example, a
        // height of 1000, top -40 and bottom 10 give a baseline of 515, and the box spans 475 to
        // 525, centered on 500.
        float y = (mTextMeasure.mHeight - mTextMeasure.mTextPaint.getFontMetrics().top - mTextMeasure.mTextPaint.getFontMetrics().bottom) / 2;
        drawText(text, x, y, mTextMeasure.mTextPaint);
    }

    /**
     * @description: 绘制内容
     */
    public void drawTextContent(TextPage textPage) {
        // Lines are drawn at positions computed earlier; caption lines use the caption paint.
        for (int i = 0; i < textPage.getTextLines().size(); i++) {
            TextLine line = textPage.getTextLines().get(i);
            drawText(line.getText(), line.getX(), line.getY(), line.isCaptionMode() ? mTextMeasure.mCaptionPaint : mTextMeasure.mTextPaint);
            lastLineBottomY = line.getBottom();
        }
    }

    /**
     * @description: 绘制居中文字
     */
    protected void drawCenterText(String text, TextPaint textPaint, float offsetY) {
        float offsetX = (mTextMeasure.mWidth - textPaint.measureText(text)) / 2;
        drawText(text, offsetX, offsetY, textPaint);
    }

    /**
     * @description: 绘制电池
     */
    protected void drawTextBattery(Paint strokePaint, int level, float textDrawY) {
        // Right edge of the content area; the battery cap, body and clock are placed leftward from
        // here.
        int width = mTextMeasure.mWidth - mTextMeasure.mHorizontalPadding;
        // The battery height follows the font's ascent and descent, inset 2px at the top and
        // bottom.
        float top = textDrawY + strokePaint.getFontMetrics().ascent + 1F + 1F;
        float bottom = textDrawY + strokePaint.getFontMetrics().descent - 1F - 1F;

        // 画电池正极
        float gap = TextPagerUtils.dp2px(1) + 3F;
        RectF capsRect = new RectF(width - gap, top + gap, width, bottom - gap);
        Paint capsPaint = new Paint(strokePaint);
        capsPaint.setDither(true);
        capsPaint.setStyle(Paint.Style.FILL);
        drawRect(capsRect, capsPaint);

        // 画电池边框
        RectF boxRect =
                new RectF(capsRect.left - strokePaint.measureText("100"), top, capsRect.left, bottom);
        capsPaint.setStyle(Paint.Style.STROKE);
        capsPaint.setStrokeWidth(1);
        drawRect(boxRect, capsPaint);

        // 画电池电量
        float levelWidth = ((boxRect.width() - 2) - 1F) * (level / 100.0F);
        RectF levelRect =
                new RectF(
                        boxRect.left + 1 + 1, top + 1F + 1F, boxRect.left + 1 + 1 + levelWidth, bottom - 1 - 1);

        capsPaint.setStyle(Paint.Style.FILL);

        drawRect(levelRect, capsPaint);

        // 画当前时间
        String currentTime = TextFormatUtil.getCurrentDate("HH:mm");
        // The clock ends 5dp to the left of the battery body.
        drawText(
                currentTime,
                boxRect.left - strokePaint.measureText(currentTime) - TextPagerUtils.dp2px(5F),
                textDrawY,
                strokePaint);
    }

    protected void drawTextPercent(Paint paint, int currentChapterNo, int totalChapterNo) {
        // The percent is drawn only when both chapter counts are positive.
        boolean isChapterListPrepare = currentChapterNo > 0 & totalChapterNo > 0;
        if (isChapterListPrepare) {
            // 当前页面的进度百分比
            String percent =
                    TextFormatUtil.formatDecimalPercent(currentChapterNo, totalChapterNo, "0.00");
            float x = mTextMeasure.mWidth / 2 - paint.measureText(percent) / 2;
            // The ascent is negative, so subtracting it puts the top of the text at half the
            // vertical padding above the bottom edge.
            float y = mTextMeasure.mHeight - mTextMeasure.mVerticalPadding / 2 - paint.getFontMetrics().ascent;
            drawText(percent, x, y, paint);
        }
    }

    /**
     * Long reference text, used only for measuring how many characters fill 80% of a summary row.
     */
    private String getMaxLineText() {
        return "版权所有·侵权必究" + "|"
                + "版权所有·侵权必究" + "|"
                + "版权所有·侵权必究" + "|"
                + "版权所有·侵权必究" + "|"
                + "版权所有·侵权必究"
                ;
    }
}
