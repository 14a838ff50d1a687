/*
 * Three line-spacing presets. Each pairs a line-spacing value with a paragraph-spacing value.
 */
package com.obderen.component.text.common;

/**
 * desc   : 行间距
 */
public enum TextSpacing {

    /**
     * In every preset the paragraph value is 0.5 above the line value, for example COMPACT 0.75
     * and 1.25.
     */
    COMPACT(0.75f, 1.25f),  // 紧凑
    DEFAULT(1f, 1.5f),    // 默认
    RELAX(1.5f, 2f);  // 宽松。

    // 行间距
    private final float lineSpacing;
    // 段落间距
    private final float paragraphSpacing;

    TextSpacing(float lineSpacing, float paragraphSpacing) {
        this.lineSpacing = lineSpacing;
        this.paragraphSpacing = paragraphSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public float getParagraphSpacing() {
        return paragraphSpacing;
    }
}
