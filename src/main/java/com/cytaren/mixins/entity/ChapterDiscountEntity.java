/*
 * A discount rate for purchases between a minimum and a maximum chapter count.
 */
package com.cytaren.mixins.entity;

public class ChapterDiscountEntity {

    //最小章节折扣购买章节数
    public int minChapterCount;

    //最大章节折扣购买章节数
    public int maxChapterCount;

    //折扣
    public double discount;
}
