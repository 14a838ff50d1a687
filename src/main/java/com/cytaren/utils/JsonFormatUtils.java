/*
 * Pretty-prints a JSON string without parsing it. formatJson splits the input into tokens with
 * getToken, finds the widest key, then rebuilds the text: a newline and tab indent after commas
 * and opening brackets and before closing ones, " : " around colons, keys padded to one width, and
 * an empty {} or [] collapsed to "{ }" or "[ ]". doFill writes each newline plus its indent.
 */
package com.cytaren.utils;

import java.util.ArrayList;
import java.util.List;

public class JsonFormatUtils {
    public static String formatJson(String jsonString) {
        if (jsonString == null || jsonString.trim().length() == 0) {
            return "";
        }

        // Current nesting depth, raised by { or [ and lowered by } or ].
        int level = 0;
        //存放格式化的json字符串
        String jsonForMatStr;
        //对json串按照标点符号分割后的stringList
        List<String> jsonList = new ArrayList<>();
        //用于储存"", {}, []中的内容
        String ignoreStr;
        while (jsonString.length() > 0) {
            //获取靠前的忽略的内容并且在原串中删除被忽略内容
            ignoreStr = getToken(jsonString);
            // Advances by the token's length; getToken leaves a punctuation mark that follows a
            // value in place, so that mark becomes the next token.
            jsonString = jsonString.substring(ignoreStr.length());
            //去掉首尾的空格
            jsonList.add(ignoreStr.trim());
        }
        // n is the widest key in bytes, quotes included, where a key is any token followed by ":";
        // getBytes uses the default charset, so non-ASCII keys count more than their characters.
        int n = 0;
        for (int i = 0; i < jsonList.size(); i++) {
            int thisCount = jsonList.get(i).getBytes().length;
            if (thisCount > n && i < (jsonList.size() - 1) && jsonList.get(i + 1).equals(":")) {
                n = thisCount;
            }
        }
        StringBuilder jsonForMatStrBuilder = new StringBuilder();
        for (int i = 0; i < jsonList.size(); i++) {
            String tempStr = jsonList.get(i);
            if (tempStr.equals(",")) {
                jsonForMatStrBuilder.append(tempStr);
                doFill(jsonForMatStrBuilder, level, "\t");
            } else if (tempStr.equals(":")) {
                jsonForMatStrBuilder.append(" ");
                jsonForMatStrBuilder.append(tempStr).append(" ");
            } else if (tempStr.equals("{")) {
                //如果下一个是右括号，合并为{ }
                if (i < (jsonList.size() - 1) && jsonList.get(i + 1).equals("}")) {
                    jsonForMatStrBuilder.append("{ }");
                    // Skips the matching } so the pair prints as one token without changing the
                    // level.
                    i++;
                } else {
                    level++;
                    jsonForMatStrBuilder.append(tempStr);
                    doFill(jsonForMatStrBuilder, level, "\t");
                }
            } else if (tempStr.equals("}")) {
                // The level drops before the newline so the closer lines up with its opener.
                level--;
                doFill(jsonForMatStrBuilder, level, "\t");
                jsonForMatStrBuilder.append(tempStr);
            } else if (tempStr.equals("[")) {
                //如果下一个是右中括号，合并为[ ]
                if (i < (jsonList.size() - 1) && jsonList.get(i + 1).equals("]")) {
                    jsonForMatStrBuilder.append("[ ]");
                    i++;
                } else {
                    level++;
                    jsonForMatStrBuilder.append(tempStr);
                    doFill(jsonForMatStrBuilder, level, "\t");
                }
            } else if (tempStr.equals("]")) {
                level--;
                doFill(jsonForMatStrBuilder, level, "\t");
                jsonForMatStrBuilder.append(tempStr);
            } else {
                jsonForMatStrBuilder.append(tempStr);
                //如果键的长度小于最大键长度，右边补齐
                if (i < (jsonList.size() - 1) && jsonList.get(i + 1).equals(":")) {
                    int m = tempStr.getBytes().length;
                    int b = n - m;
                    if (b > 0) {
                        for (int j = 0; j < b; j++) {
                            jsonForMatStrBuilder.append(" ");
                        }
                    }
                }
            }
        }
        jsonForMatStr = jsonForMatStrBuilder.toString();
        return jsonForMatStr;
    }

    /**
     * 从指定string的最前面拿出一个token：标点符号或两个标点之间的内容（引号内的标点不拆分）。
     * 如string:{"key1":"value1","key2":"value2"}
     * 可拿出：{
     * "key1"
     * :
     * "value1"
     * ,
     * "key2"
     * :
     * "value2"
     * }
     */
    private static String getToken(String string) {
        StringBuilder token = new StringBuilder();
        boolean isInQuotationMarks = false;  // 是否在引号之内
        while (string.length() > 0) {
            String tempChar = string.substring(0, 1);
            string = string.substring(1);
            // Outside quotes, punctuation ends the token; if only whitespace came before it, the
            // mark itself is the token, otherwise it is dropped here and read again on the next
            // call.
            if (!isInQuotationMarks && (tempChar.equals(":") || tempChar.equals("{") || tempChar.equals("}")
                    || tempChar.equals("[") || tempChar.equals("]") || tempChar.equals(","))) {
                if (token.toString().trim().length() == 0) {
                    token.append(tempChar);
                }
                break;
            } else if (tempChar.equals("\\")) {
                token.append(tempChar);
                token.append(string.substring(0, 1));
                string = string.substring(1);
            } else {
                token.append(tempChar);
                // A closing quote ends the token at once; the opening one only switches quote
                // mode, so punctuation inside the string stays part of the token.
                if (tempChar.equals("\"")) {
                    if (isInQuotationMarks) {
                        break;
                    }
                    isInQuotationMarks = true;
                }
            }
        }
        return token.toString();
    }

    /**
     * 换行并按level重复追加fillString缩进
     */
    private static void doFill(StringBuilder fillStringBuilderBuf, int level, String fillString) {
        // Always starts a new line, then repeats fillString level times; level 0 gives a bare
        // newline.
        fillStringBuilderBuf.append("\n");
        for (int i = 0; i < level; i++) {
            fillStringBuilderBuf.append(fillString);
        }
    }
}
