/*
 * Reports which password rules a text meets by joining one tag per rule in a fixed order: count,
 * number, lower, upper, special. A caller checks whether the result contains a tag. For example
 * "Ab1" gives "numberlowerupper", and "abc123!" gives "countnumberlowerspecial".
 */
package com.zentevo.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PwdCheckUtil {

    /** 大写字母 */
    public static final String UPPER_CASE_LETTERS = "upper";
    /** 小写字母 */
    public static final String LOWER_CASE_LETTERS = "lower";
    /** 数字 */
    public static final String NUMBER = "number";
    /** 特殊字符 */
    public static final String SPECIAL_CHARACTER = "special";
    /** 不少于6个字 */
    public static final String COUNT = "count";

    /** 大写字母匹配正则 */
    private static final String PWD_REGEX_STR_UPPER_CASE_LETTERS = "(.*[A-Z].*)";
    /** 小写字母匹配正则 */
    private static final String PWD_REGEX_STR_LOWER_CASE_LETTERS = "(.*[a-z].*)";
    /** 数字匹配正则 */
    private static final String PWD_REGEX_STR_NUMBER = "(.*[0-9].*)";
    /** 特殊字符匹配正则 */
    private static final String PWD_REGEX_STR_SPECIAL_CHARACTER = "(.*[`~!@#$%^&*()_\\-+=|{}:;,\\[\\]./?！￥…（）—【】；：“”‘’。，、？].*)";

    public static String getResult(CharSequence content) {
        StringBuilder resultBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(content) && content.length() >= 6) resultBuilder.append(COUNT);

        if (Pattern.matches(PWD_REGEX_STR_NUMBER, content)) resultBuilder.append(NUMBER);

        if (Pattern.matches(PWD_REGEX_STR_LOWER_CASE_LETTERS, content)) resultBuilder.append(LOWER_CASE_LETTERS);

        if (Pattern.matches(PWD_REGEX_STR_UPPER_CASE_LETTERS, content)) resultBuilder.append(UPPER_CASE_LETTERS);

        // Each pattern wraps a character class in .* on both sides, so it matches when one such
        // character appears anywhere in the text. The special set covers ASCII punctuation and
        // full-width Chinese punctuation.
        if (Pattern.matches(PWD_REGEX_STR_SPECIAL_CHARACTER, content)) resultBuilder.append(SPECIAL_CHARACTER);

        return resultBuilder.toString();
    }

}
