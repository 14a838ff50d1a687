/*
 * Turns counts into short display text using the 万 unit. Every method applies the same three
 * tiers. Below 10,000 the number is shown as is; from 10,000 to 999,999 it is divided by 10,000
 * and cut to one decimal; from 1,000,000 up it is divided by 10,000 and cut to a whole number. The
 * String[] variants return the number and the unit as separate entries, with an empty unit in the
 * lowest tier. Both formatters are shared statics whose rounding mode is set to DOWN again on each
 * call.
 */
package com.obderen.business.book.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class RuleUtils {
    private final static int QIAN = 1000;
    private final static int WAN = 10000;
    private final static int BAIWAN = 1000000;
    /**
     * Pattern "0.0" always shows one decimal, so 10,000 gives "1.0万", not "1万"; dfB's "0" drops
     * every decimal.
     */
    private static DecimalFormat df = new DecimalFormat("0.0");
    private static DecimalFormat dfB = new DecimalFormat("0");

    public static String bookWordsRule(long wordsNum) {
        float getNum = wordsNum * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            // Values in this tier are below 1,000,000, which a float holds exactly, so the long
            // cast loses nothing. Dividing by 10,000 always gives a terminating decimal, so divide
            // cannot throw here. Example: 12,345 becomes 1.2345, cut down to "1.2万".
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return df.format(f) + "万";
        } else if (getNum >= BAIWAN) {
            // Example: 2,345,678 / 10,000 = 234.5678, which dfB cuts down to "234万".
            float f = getNum / WAN;
            return dfB.format(f) + "万";
        } else {
            // Negative counts also land here and come back unchanged.
            return String.valueOf(wordsNum);
        }
    }

    public static String bookCommentRule(int wordsNum) {
        float getNum = wordsNum * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return df.format(f) + "万";
        } else if (getNum >= BAIWAN) {
            float f = getNum / WAN;
            return dfB.format(f) + "万";
        } else {
            return String.valueOf(wordsNum);
        }
    }

    /**
     * 阅读数格式化
     */
    public static String[] bookReader(String wordsNum) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, and
        // for values beyond int range.
        float getNum = Integer.parseInt(wordsNum) * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return new String[]{df.format(f), "万"};
        } else if (getNum >= BAIWAN) {
            float f = getNum / WAN;
            return new String[]{dfB.format(f), "万"};
        } else {
            // Returns the input string itself, not the parsed number, so "0123" stays "0123".
            return new String[]{String.valueOf(wordsNum), ""};
        }
    }

    /**
     * 字数格式化
     */
    public static String[] bookWords(String wordsNum) {
        float getNum = Integer.parseInt(wordsNum) * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return new String[]{df.format(f), "万"};
        } else if (getNum >= BAIWAN) {
            float f = getNum / WAN;
            return new String[]{dfB.format(f), "万"};
        } else {
            return new String[]{String.valueOf(wordsNum), ""};
        }
    }

    /**
     * 赞赏数格式化
     */
    public static String[] bookZan(String wordsNum) {
        float getNum = Integer.parseInt(wordsNum) * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return new String[]{df.format(f), "万"};
        } else if (getNum >= BAIWAN) {
            float f = getNum / WAN;
            return new String[]{dfB.format(f), "万"};
        } else {
            return new String[]{String.valueOf(wordsNum), ""};
        }
    }

    public static String bookCircleRule(int wordsNum) {
        float getNum = wordsNum * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return df.format(f) + "万";
        } else if (getNum >= BAIWAN) {
            float f = getNum / WAN;
            return dfB.format(f) + "万";
        } else {
            return String.valueOf(wordsNum);
        }
    }

    /**
     * 人气收藏规则
     */
    public static String bookHeat(int wordsNum) {
        float getNum = wordsNum * 1.0f;
        df.setRoundingMode(RoundingMode.DOWN);
        dfB.setRoundingMode(RoundingMode.DOWN);
        if (getNum >= WAN && getNum < BAIWAN) {
            BigDecimal f = BigDecimal.valueOf((long) getNum).divide(BigDecimal.valueOf(WAN));
            return df.format(f) + "万";
        } else if (getNum >= BAIWAN) {
            float f = getNum / WAN;
            return dfB.format(f) + "万";
        } else {
            return String.valueOf(wordsNum);
        }
    }

}
