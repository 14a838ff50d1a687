/*
 * One rendered page: its lines, caption name, position, a type tag and optional tap rectangles
 * keyed by action id. A hit test on a MotionEvent maps a tap to an action id. copy and release let
 * one page object be reused for another page's content.
 */
package com.obderen.component.text.model;

import android.graphics.RectF;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class TextPage {

    /**
     * Type tags stored with setType. A MARKED_TYPE page is the one skipAndFlipPage reports as
     * true.
     */
    public final static int LOAD_TYPE = 1;
    public final static int COVER_TYPE = 2;
    public final static int MARKED_TYPE = 3;

    public final static int SUMMARY_EVENT = 10;

    private int type;
    // 当前位置
    private int position;
    private String captionName;
    private List<TextLine> textLines;
    private SparseArray<RectF> textActions;

    public TextPage() {
        textLines = new ArrayList<>();
    }

    public TextPage(int position, String captionName, List<TextLine> lines) {
        this.position = position;
        this.captionName = captionName;
        // The given list is copied into a new ArrayList, so later changes to the caller's list do
        // not affect the page.
        this.textLines = new ArrayList<>(lines);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Adds one when there is no cover page. For example, position 0 reads as 1 without a cover and
     * 0 with one.
     */
    public int getPositionText(boolean hasCoverPage) {
        return hasCoverPage ? position : (position + 1);
    }

    public String getCaptionName() {
        return captionName;
    }

    public List<TextLine> getTextLines() {
        return textLines;
    }

    public TextPage setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public boolean skipAndFlipPage() {
        return type == MARKED_TYPE;
    }

    /**
     * The map is created on first use, so a page with no actions keeps it null.
     */
    public void addOverlayAction(int key, RectF rectF) {
        if (this.textActions == null) {
            this.textActions = new SparseArray<>();
        }
        this.textActions.put(key, rectF);
    }

    /**
     * Keys are checked in ascending order, and the first rectangle containing the event's x and y
     * wins. Returns -1 if there are no actions or none is hit.
     */
    public int getOverlayAction(MotionEvent eventPoint) {
        if (this.textActions != null) {
            int action;
            RectF textAction;
            for (int i = 0; i < this.textActions.size(); i++) {
                action = this.textActions.keyAt(i);
                textAction = this.textActions.valueAt(i);
                System.out.println("Key: " + action + ", Value: " + textAction);
                if (textAction.contains(eventPoint.getX(), eventPoint.getY())) {
                    return action;
                }
            }
        }
        return -1;
    }

    /**
     * Clamps the position to the last valid index. Position 5 with chapterSize 3 becomes 2. With
     * chapterSize 0 it becomes -1.
     */
    public int correctionPosition(int chapterSize) {
        if (this.position >= chapterSize) {
            this.position = chapterSize - 1;
        }
        return this.position;
    }

    /**
     * Lines and actions are taken by reference, not copied. Both pages then share one list and one
     * map, so release on either clears the other's lines.
     */
    public void copy(TextPage textPage) {
        this.type = textPage.type;
        this.position = textPage.position;
        this.captionName = textPage.captionName;
        this.textLines = textPage.textLines;
        this.textActions = textPage.textActions;
    }

    /**
     * Clears the shared line list in place rather than replacing it.
     */
    public void release() {
        this.captionName = "";
        this.textLines.clear();
        this.textActions = null;
    }
}
