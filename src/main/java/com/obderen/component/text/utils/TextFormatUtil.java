/*
 * Static helpers for dates, numbers and reader text. The date helpers build a new SimpleDateFormat
 * with the default locale on each call, fall back to the full date-time pattern when the pattern
 * is null, and return 0 or the input text when parsing fails. The number helpers wrap
 * DecimalFormat. The text helpers strip whitespace, drop HTML-like markup and shift ASCII symbols
 * through formatFullChar; formatTextContent also prefixes each kept line for paragraph layout.
 */
package com.obderen.component.text.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TextFormatUtil
{
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String YY_MD_PATTERN = "yyyy-MM-dd";
    public static final String HM_DATE_PATTERN = "HH:mm";
    public static final String MD_HM_DATE_PATTERN = "MM-dd HH:mm";

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.getDefault());
    /**
     * 24*60*60*1000 is computed in int and fits: 86,400,000.
     */
    public static final long DAY_MILLS = 24 * 60 * 60 * 1000;


    public static String getCurrentDate(String datePattern)
    {
        SimpleDateFormat dateFormat = createDateFormat(datePattern);
        return dateFormat.format(new Date());
    }

    public static String formatDate(long timeMills, String datePattern)
    {
        SimpleDateFormat dateFormat = createDateFormat(datePattern);
        Date date = new Date(timeMills);
        return dateFormat.format(date);
    }

    /**
     * Input must match DEFAULT_DATE_PATTERN; when parsing fails the text is returned unchanged.
     */
    public static String formatDate(String timeText, String datePattern)
    {
        try
        {
            SimpleDateFormat defaultFormat = createDateFormat(DEFAULT_DATE_PATTERN);
            Date date = defaultFormat.parse(timeText);
            SimpleDateFormat dateFormat = createDateFormat(datePattern);
            return dateFormat.format(date);
        } catch (ParseException e)
        {
            e.printStackTrace();
            return timeText;
        }


    }

    /**
     * Returns epoch milliseconds, or 0 when parsing fails.
     */
    public static long formatTime(String timeString, String datePattern)
    {
        SimpleDateFormat dateFormat = createDateFormat(datePattern);
        try
        {
            return dateFormat.parse(timeString).getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Example: 3725 gives 62 minutes 5 seconds, then 1 hour 2 minutes, printed as 01:02:05; hours
     * above 99 print more than two digits.
     */
    public static String formatSecondDate(Long second)
    {
        int seconds = second.intValue();
        int minute = 0;
        int hour = 0;
        if (seconds >= 60)
        {
            minute = seconds / 60;
            seconds %= 60;
        }
        if (minute >= 60)
        {
            hour = minute / 60;
            minute %= 60;
        }
        return String.format("%s:%s:%s", hour < 10 ? "0" + hour : hour, minute < 10 ? "0" + minute : minute, seconds < 10 ? "0" + seconds : seconds);
    }

    /**
     * Both dates are parsed as yyyy-MM-dd and compared strictly: dates two days apart give true
     * for daySpace 3 and false for daySpace 2. An unparsable date makes the distance 0, which is
     * true for any positive daySpace.
     */
    public static boolean inFormatDays(String currentDate, String targetDate, int daySpace)
    {
        long differenceSeconds = getDistanceSecond(currentDate, targetDate, YY_MD_PATTERN);
        // DAY_MILLS is long, so the multiplication runs in long.
        return differenceSeconds * 1000 < daySpace * DAY_MILLS;
    }

    public static long getDistanceSecond(String currentDate, String targetDate)
    {
        return getDistanceSecond(currentDate, targetDate, DEFAULT_DATE_PATTERN);
    }

    private static long getDistanceSecond(String currentDate, String targetDate, String datePattern)
    {
        SimpleDateFormat dateFormat = createDateFormat(datePattern);
        try
        {
            Date startTime = dateFormat.parse(currentDate);
            Date endTime = dateFormat.parse(targetDate);
            // The absolute value makes the argument order irrelevant.
            long second = Math.abs(startTime.getTime() - endTime.getTime()) / 1000;
            return second;
        } catch (ParseException e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    private static SimpleDateFormat createDateFormat(String datePattern)
    {
        if (datePattern == null)
        {
            datePattern = DEFAULT_DATE_PATTERN;
        }
        return new SimpleDateFormat(datePattern, Locale.getDefault());
    }

    public static String formatComma(double number)
    {
        // Example: 1234567 becomes 1,234,567, using the default locale's grouping symbol.
        return formatDecimal(number, ",###");
    }

    public static String formatDecimal(double number, String expression)
    {
        return new DecimalFormat(expression).format(number);
    }

    /**
     * On empty or unparsable input this returns the pattern argument itself, not the number.
     */
    public static String formatDecimal(String number, String orig)
    {
        if (!TextUtils.isEmpty(number))
        {
            try
            {
                return formatDecimal(Double.parseDouble(number), orig);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return orig;
    }

    /**
     * Example: position 1, size 3 and pattern 0.0 give 33.3%.
     */
    public static String formatDecimalPercent(float position, int size, String expression)
    {
        float value = position / size * 100f;
        return formatDecimal(value, expression) + "%";
    }

    /**
     * Values under 10000 come back as the original text; larger ones are divided by 10000 and
     * shown with one decimal plus a suffix, so 125000 gives 12.5 followed by the suffix.
     */
    public static String formatDecimalMillion(String number)
    {
        if (!TextUtils.isEmpty(number))
        {
            try
            {
                double result = Double.parseDouble(number);
                if (result < 10000)
                {
                    return number;
                } else
                {
                    return formatDecimal(result / 10000d, "0.0") + "万";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                return number;
            }
        }
        return number;
    }

    public static String formatTextContent(String textContent)
    {
        if (TextUtils.isEmpty(textContent))
        {
            return "";
        }
        // Lines that are blank after trimming are dropped, and each kept line gets the same
        // two-character prefix the pager adds.
        List<String> textArray = Arrays.asList(textContent.split("\n"));
        int size = textArray.size();
        StringBuilder formatContent = new StringBuilder();
        for (int i = 0; i < size; ++i)
        {
            String tempString = trimText(textArray.get(i));
            if (!TextUtils.isEmpty(tempString))
            {
                tempString = formatFullChar(tempString);
                formatContent.append("　　").append(tempString).append("\n");
            }

        }
        return formatContent.toString();
    }

    public static String formatTextSummary(String summary)
    {
        if (TextUtils.isEmpty(summary))
        {
            return "";
        }
        List<String> stringArray = Arrays.asList(summary.split("\n"));
        int size = stringArray.size();
        StringBuilder formatContent = new StringBuilder();
        for (int i = 0; i < size; ++i)
        {
            String tempString = trimText(stringArray.get(i));
            if (!TextUtils.isEmpty(tempString))
            {
                tempString = formatFullChar(tempString);
                formatContent.append(tempString).append("\n");
            }
        }
        return formatContent.toString();
    }

    /**
     * Markup is removed first. ASCII letters, digits and '.' are kept, a plain space becomes char
     * 12288, and other characters from 33 to 125 are shifted up by 65248, so ',' (44) becomes
     * 65292. All other characters pass through unchanged.
     */
    public static String formatFullChar(String ch)
    {
        ch = deleteHtmlElement(ch);
        char c[] = ch.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] == '.' || (c[i] >= '0' && c[i] <= '9') || (c[i] >= 'A' && c[i] <= 'Z') || (c[i] >= 'a' && c[i] <= 'z'))
            {
                continue;
            }
            if (c[i] == ' ')
            {
                c[i] = (char) 12288;
            } else if (c[i] > ' ' && c[i] < '~')
            {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public static String trimText(String text)
    {
        if (TextUtils.isEmpty(text))
        {
            return "";
        }
        // Java's \s matches only ASCII whitespace, so char 12288 survives this trim.
        return text.replaceAll("\\s", "");
    }

    public static boolean isAllSpace(int c)
    {
        return c == 12288;
    }

    public static boolean isSpace(int c)
    {
        return c == ' ' || c == 12288;
    }

    public static String deleteHtmlElement(String content)
    {
        if (!TextUtils.isEmpty(content))
        {
            // Removes entity references such as &amp;, then anything between angle brackets, then
            // every remaining '(', ')', '/', '<' and '>' anywhere in the text.
            content = content.replaceAll("&[a-zA-Z]{1,10};", "");
            content = content.replaceAll("<[^>]*>", "");
            content = content.replaceAll("[(/>)<]", "");
        } else
        {
            content = "";
        }
        return content;
    }

}
