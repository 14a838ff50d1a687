/*
 * Holds the paints, spacing and page geometry a text pager uses, and breaks a chapter's text into
 * pages of measured lines. The constructor creates the paints first, then reads font size,
 * spacing, padding, theme and animation from the TextLib singleton. Spacing must be set after font
 * size because the gaps are scaled from mTextSize. Layout reads mWidth and mHeight, which stay
 * zero until onSizeChanged runs. calculateTextPages reads the chapter one line at a time, wraps
 * each paragraph with breakText, and starts a new TextPage whenever the next line would pass the
 * bottom bound.
 */
package com.obderen.component.text.pager;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.obderen.component.text.TextLib;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.common.TextSpacing;
import com.obderen.component.text.model.TextLine;
import com.obderen.component.text.model.TextPage;

import java.io.BufferedReader;
import java.util.ArrayList;

import static android.graphics.Paint.Align.LEFT;
import static android.graphics.Paint.Style.FILL_AND_STROKE;
import static com.obderen.component.text.utils.TextFileUtil.close;
import static com.obderen.component.text.utils.TextFormatUtil.formatFullChar;
import static com.obderen.component.text.utils.TextPagerUtils.dp2px;
import static com.obderen.component.text.utils.TextPagerUtils.getColor;

public class TextPagerMeasure
{
    /**
     * View width and height in pixels; every layout bound below is derived from them.
     */
    protected int mWidth;
    protected int mHeight;
    protected int mBatteryLevel;
    /**
     * Pixels kept free at the bottom; both the status baseline and the text end Y subtract it.
     */
    protected int mBottomSafetyArea;

    // Paint
    protected Paint mPagerPaint;
    protected Paint mStatusPaint;
    protected TextPaint mTextPaint;
    protected TextPaint mCaptionPaint;

    // Theme
    protected Rect mTextPagerRect;
    protected Bitmap mTextPagerBitmap;
    protected Bitmap mTextCoverBitmap;
    /**
     * Resolved colour value rather than a resource id, since setTextPagerTheme passes it through
     * getColor.
     */
    protected int mTextPagerColor;

    // Text
    protected int mTextSize;
    /**
     * Body line and paragraph gaps in pixels, scaled from mTextSize by setTextSpacing.
     */
    protected int mTextInterval;
    protected int mTextParagraph;
    protected int mCaptionSize;
    protected int mCaptionInterval;
    protected int mCaptionParagraph;

    // Measure
    protected int mHorizontalPadding;
    protected int mVerticalPadding;
    /**
     * Central area of the view; taps inside it count as overlay toggles.
     */
    protected RectF mTextOverlayRect;

    // Animation
    protected TextPagerAnimation mTextAnimation;
    /**
     * True only after onSizeChanged received a positive width and height.
     */
    private boolean isMeasurePrepared;

    TextPagerMeasure()
    {
        // The paints must exist before initMeasure runs, because its setters write size and colour
        // onto them.
        initPaint();
        initMeasure();
    }

    /**
     * 初始化画笔
     */
    protected void initPaint()
    {
        mPagerPaint = new Paint();
        mPagerPaint.setFilterBitmap(true);

        mStatusPaint = new Paint();
        mStatusPaint.setAntiAlias(true);
        mStatusPaint.setDither(true);
        mStatusPaint.setTextAlign(LEFT);
        mStatusPaint.setTextSize(dp2px(10));
        mStatusPaint.setSubpixelText(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        mCaptionPaint = new TextPaint();
        mCaptionPaint.setAntiAlias(true);
        mCaptionPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCaptionPaint.setStyle(FILL_AND_STROKE);
    }

    /**
     * 初始化测量
     */
    protected void initMeasure()
    {
        TextLib textLib = TextLib.getInstance();
        // Font size comes before spacing because setTextSpacing multiplies the current mTextSize.
        setFontSize(textLib.getTextSize());
        setTextSpacing(textLib.getLineSpacing());
        setTextPadding(textLib.getHorizontalSpace(), textLib.getVerticalSpace());
        setTextPagerTheme(textLib.getTextTheme());
        setTextPagerAnimation(textLib.getAnimationType());
    }

    /**
     * 设置底部安全区域
     */
    public void setBottomSafetyArea(float bottomInterval)
    {
        // The cast drops the fraction, so 24.9 becomes 24.
        mBottomSafetyArea = (int) bottomInterval;
    }

    /**
     * 修改宽高
     */
    public void onSizeChanged(int width, int height)
    {
        // Recomputed on every call, so a later zero size marks the measure as not prepared again.
        isMeasurePrepared = width > 0 && height > 0;
        mWidth = width;
        mHeight = height;
        mTextPagerRect = new Rect(0, 0, width, height);
        // Middle third of the width and middle two thirds of the height; for 1080 by 1920 this
        // gives left 360, top 320, right 720, bottom 1600.
        mTextOverlayRect = new RectF(width / 3f, height / 6f, width * 2 / 3f, height * 5 / 6f);
    }

    /**
     * 设置文字主题
     */
    protected void setTextPagerTheme(TextPagerTheme textTheme)
    {
        // Theme values are colour resource ids resolved through the library context, and one font
        // colour is shared by the status, caption and body paints.
        int fontColor = getColor(textTheme.getFontColor());
        mTextPagerColor = getColor(textTheme.getPageColor());
        mTextPagerBitmap = textTheme.getPageBitmap();
        mStatusPaint.setColor(fontColor);
        mCaptionPaint.setColor(fontColor);
        mTextPaint.setColor(fontColor);
    }

    /**
     * 设置翻页动画
     */
    public void setTextPagerAnimation(TextPagerAnimation animationType)
    {
        mTextAnimation = animationType;
    }

    /**
     * 设置边际内边距
     */
    protected void setTextPadding(int hSpace, int vSpace)
    {
        mHorizontalPadding = hSpace;
        mVerticalPadding = vSpace;
    }

    /**
     * 设置字体大小
     */
    protected void setFontSize(int fontSize)
    {
        mTextSize = fontSize;
        // Captions are two dp larger than body text, and setTextSpacing derives the caption gap
        // from this size.
        mCaptionSize = fontSize + dp2px(2);
        mTextPaint.setTextSize(mTextSize);
        mCaptionPaint.setTextSize(mCaptionSize);
    }

    /**
     * 设置字体间距
     */
    protected void setTextSpacing(TextSpacing spacing)
    {
        // Example: size 48 with line spacing 0.5 gives a 24 pixel gap, and the cast truncates any
        // fraction.
        mTextInterval = (int) (mTextSize * spacing.getLineSpacing());
        mTextParagraph = (int) (mTextSize * spacing.getParagraphSpacing());

        // The caption gap is half the caption size, and the caption paragraph gap is a fixed 40 dp
        // whatever the spacing setting.
        mCaptionInterval = mCaptionSize / 2;
        mCaptionParagraph = dp2px(40);
    }

    /**
     * 设置电池电量
     */
    protected void setBatteryLevel(int batteryLevel)
    {
        mBatteryLevel = batteryLevel;
    }

    /**
     * 测量是否完成
     */
    public boolean isPrepared()
    {
        return isMeasurePrepared;
    }

    /**
     * 获取头部基线Y
     */
    public float getTopBaselineY(Paint paint)
    {
        // Subtracting descent puts the lowest point of the glyphs on the top padding line.
        return mVerticalPadding - paint.getFontMetrics().descent;
    }

    /**
     * 获取底部状态基线Y
     */
    public float getBottomBaselineY(Paint paint)
    {
        // Ascent is negative, so subtracting it lowers the baseline by the glyph height and puts
        // the top of the text half a padding above the safe area.
        return mHeight - mBottomSafetyArea - mVerticalPadding / 2f - paint.getFontMetrics().ascent;
    }

    /**
     * Returns the pages in order, led by a cover page of type 2 for chapter 0 when covers are
     * enabled. The reader is closed in every case. After an exception the pages built so far are
     * returned, without the lines still waiting to be flushed.
     */
    public ArrayList<TextPage> calculateTextPages(int chapterIndex, String chapterTitle, BufferedReader reader)
    {
        ArrayList<TextPage> textPages = new ArrayList<>();
        ArrayList<TextLine> textLines = new ArrayList<>();
        if (chapterIndex == 0 && TextLib.getInstance().isShowCoverPage())
        {
            textPages.add(new TextPage().setType(2));
        }
        // Counts source paragraphs, with the title as paragraph 0, so every wrapped line of one
        // paragraph shares an index; skipped blank lines don't advance it.
        int lineIndex = 0;
        int measureWidth = getMeasureTextWidth();
        float measureTopY = getMeasureTextStartY();
        float measureBottomY = getMeasureTextEndY();
        // Y of the next line; it advances by the line height plus the gap after each placed line.
        float firstLineY = measureTopY;
        // the chapter title, if any, is laid out first as a caption paragraph
        boolean isParagraph = !TextUtils.isEmpty(chapterTitle);
        // The first pass lays out the title, and every later pass reads a new line.
        String lineString = chapterTitle, showString;
        int paragraphSpace, lineSpace, printCount;
        TextPaint textPaint;
        try
        {
            // The loop ends only when readLine returns null or an exception escapes.
            while (true)
            {
                if (!isParagraph)
                {
                    lineString = reader.readLine();
                    if (lineString == null)
                    {
                        calculateTextPagesFinal(textPages, chapterTitle, textLines);
                        break;
                    }
                }
                if (isParagraph)
                {
                    textPaint = mCaptionPaint;
                    lineSpace = mCaptionInterval;
                    paragraphSpace = mCaptionParagraph;
                    // The title loses all whitespace and gets neither the indent prefix nor a
                    // trailing newline.
                    lineString = lineString.replaceAll("\\s", "");
                    // The caption paragraph gap is added before the title, which pushes it below
                    // the top bound.
                    firstLineY += paragraphSpace;
                } else
                {
                    textPaint = mTextPaint;
                    lineSpace = mTextInterval;
                    paragraphSpace = mTextParagraph;
                    lineString = lineString.replaceAll("\\s", "");
                    // Lines that are empty after whitespace removal produce no TextLine and don't
                    // advance lineIndex.
                    if ("".equals(lineString))
                    {
                        continue;
                    }
                    // The appended newline ends up as a final one-character chunk, which is
                    // consumed without making a line.
                    lineString = "　　" + formatFullChar(lineString) + "\n";
                }
                while (lineString.length() > 0)
                {
                    // Page break when the next line's height would cross the bottom bound. The
                    // non-empty check lets a page always take at least one line, so a line taller
                    // than the area cannot trigger breaks forever. After the break, the same chunk
                    // is retried on the new page.
                    if (firstLineY + textPaint.getTextSize() > measureBottomY && !textLines.isEmpty())
                    {
                        textPages.add(new TextPage(textPages.size(), chapterTitle, textLines));
                        textLines.clear();
                        firstLineY = measureTopY + mTextInterval;
                        continue;
                    }
                    // breakText returns how many leading characters fit in measureWidth, and the
                    // minimum of 1 keeps the loop advancing when a single character is wider than
                    // the area.
                    printCount = Math.max(1, textPaint.breakText(lineString, true, measureWidth, null));
                    showString = lineString.substring(0, printCount);
                    if (!"\n".equals(showString))
                    {
                        TextLine textLine = new TextLine(lineIndex, showString, isParagraph);
                        textLine.measure(mHorizontalPadding, firstLineY, textPaint);
                        textLines.add(textLine);
                        // With size 48 and a 24 pixel gap, consecutive lines start 72 pixels
                        // apart.
                        firstLineY += (lineSpace + textPaint.getTextSize());
                    }
                    lineString = lineString.substring(printCount);
                }
                if (isParagraph)
                {
                    isParagraph = false;
                }
                lineIndex++;
                // The last placed line already added lineSpace, so this swaps it for the paragraph
                // gap; a gap of 24 and a paragraph space of 36 add 12 more.
                firstLineY += (paragraphSpace - lineSpace);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            close(reader);
        }
        return textPages;
    }

    protected void calculateTextPagesFinal(ArrayList<TextPage> textPages, String chapterTitle, ArrayList<TextLine> textLines)
    {
        // Flushes the final partial page; a chapter with no text yields only the cover page, if
        // there is one.
        if (textLines.size() > 0)
        {
            textPages.add(new TextPage(textPages.size(), chapterTitle, textLines));
        }
    }

    /**
     * 流式测量文字实际宽度
     */
    protected int getMeasureTextWidth()
    {
        // Example: width 1080 with padding 40 leaves 1000 pixels per line.
        return mWidth - mHorizontalPadding * 2;
    }

    /**
     * 流式测量内容起始Y
     */
    protected float getMeasureTextStartY()
    {
        // Scroll mode uses the full height with no padding, so content starts at 0.
        if (TextLib.getInstance().getAnimationType() == TextPagerAnimation.SCROLL)
        {
            return 0;
        } else
        {
            // The font's top metric is negative, so subtracting it adds the tallest glyph's height
            // to the padding.
            return mVerticalPadding - mTextPaint.getFontMetrics().top;
        }
    }

    /**
     * 流式测量内容结束Y
     */
    protected float getMeasureTextEndY()
    {
        if (TextLib.getInstance().getAnimationType() == TextPagerAnimation.SCROLL)
        {
            return mHeight;
        } else
        {
            // Paged mode subtracts the padding, the same top-metric term and the bottom safe area
            // from the height.
            return mHeight - mVerticalPadding - mTextPaint.getFontMetrics().top - mBottomSafetyArea;
        }
    }

    /**
     * 判断是否捕获单击事件
     */
    public boolean isToggleOverlayEvent(MotionEvent event)
    {
        // Before the first onSizeChanged the rectangle is null, so no event counts as a toggle.
        return mTextOverlayRect != null && mTextOverlayRect.contains(event.getX(), event.getY());
    }
}
