/*
 * Input filter for a numeric text field. It keeps only digits and dots, allows one dot, rejects a
 * leading dot or a digit after a lone "0", caps decimal places and blocks any edit whose result
 * would exceed maxValue. Returning "" drops the typed text, and returning dest.subSequence(dstart,
 * dend) keeps the span that would be replaced, so either way the edit has no effect.
 */
package com.rallavex.pawfit.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText 输入小数过滤器
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private static final String DOT = ".";
    private static final String ZERO = "0";

    private final double maxValue;
    private final int decimalDigits;

    Pattern pattern;

    public DecimalDigitsInputFilter(double maxNum, int decimalDigits) {
        this.maxValue = maxNum;
        this.decimalDigits = decimalDigits;
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //如果删除一位就不输出新的字符串（Just remove a character.）
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {  //已有小数点且解析了用户输入的小数点时
                if (DOT.equals(source.toString())) {
                    return "";
                }

                //超出小数位
                if ((dend - destText.indexOf(DOT)) > decimalDigits) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                //首位不能输入小数点
                if (DOT.equals(source.toString()) && TextUtils.isEmpty(destText)) return "";
                //内容为"0"时只能输入小数点
                if (!DOT.equals(source.toString()) && ZERO.equals(destText)) return "";
            }
        }

        //用户有输入,超过最大值处理
        double sumText;
        try {
            // The checked value is the text as it would read after the return below is applied:
            // the replaced range is kept and the new text follows it.
            sumText = Double.parseDouble(destText.substring(0, dend) + sourceText
                    + destText.substring(dend));
        } catch (Exception e) {
            // Text that is not a number, such as a pasted "1.2.3", is refused.
            return "";
        }
        // Example: with maxValue 100 and dest "99", typing "9" at the end parses as 999 and is
        // refused.
        if (sumText > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        //拼接被替换的内容与输入的内容
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
