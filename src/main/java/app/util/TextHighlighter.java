package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Static helpers that colour substrings of a text and put the result into a TextView. Each call
 * replaces the view's whole text.
 */
public class TextHighlighter {

    /**
     * 高亮TextView中的多个目标文字
     *
     * @param textView     目标TextView
     * @param fullText     完整的文字内容
     * @param targetTexts  目标文字数组，支持多个目标文字
     * @param highlightColors 对应的高亮颜色值数组
     */
    public static void highlightKeywords(TextView textView, String fullText,
                                             String[] targetTexts, int[] highlightColors) {
        // 检查两个数组长度是否一致
        if (targetTexts.length != highlightColors.length) {
            // Target i is paired with colour i, so the two arrays must be the same length. The
            // check runs before any span is set, so a mismatch leaves the view untouched.
            throw new IllegalArgumentException("目标文字和颜色数组长度必须一致");
        }

        // 创建SpannableString并添加完整文字
        SpannableString spannableString = new SpannableString(fullText);

        // 遍历所有目标文字，逐个设置高亮颜色
        for (int i = 0; i < targetTexts.length; i++) {
            String targetText = targetTexts[i];
            // 使用传入的颜色值
            int color = highlightColors[i];

            // 记下当前已经查询的起点
            int currentStart = targetText.isEmpty() ? -1 : 0;
            // Matches are searched left to right, and each search resumes at the end of the
            // previous match. Overlapping hits are therefore not coloured: "aa" in "aaa" colours
            // only the first two characters. An empty target matches nothing and is not searched.
            while (currentStart != -1) {
                // 获取当前关键字从currentStart开始的起始位置
                int start = fullText.indexOf(targetText, currentStart);
                // 没有查询到关键字，直接退出
                if (start == -1) {
                    break;
                }
                // end为关键字的右边界（不包含）
                int end = start + targetText.length();

                // 给当前的关键字设置ForegroundColorSpan
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the match does
                // not take the colour.
                spannableString.setSpan(foregroundColorSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 更新currentStart，继续向后查找
                currentStart = end;
            }
        }
        // 显示结果
        textView.setText(spannableString);
    }

    /**
     * 只高亮第一个匹配的目标文字
     */
    public static void highlightFirst(TextView textView, String fullText,
                                          String targetText, int highlightColor) {
        SpannableString spannable = new SpannableString(fullText);
        // Only the first occurrence is coloured. With no match or an empty target, the text is
        // still set, uncoloured.
        int start = fullText.indexOf(targetText);
        if (start != -1 && !targetText.isEmpty()) {
            int end = start + targetText.length();
            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * 高亮所有匹配的目标文字
     */
    public static void highlightAll(TextView textView, String fullText,
                                        String targetText, int highlightColor) {
        SpannableString spannable = new SpannableString(fullText);
        int start = targetText.isEmpty() ? -1 : 0;
        while (start != -1) {
            // Same non-overlapping scan as highlightKeywords, for a single target.
            start = fullText.indexOf(targetText, start);
            if (start == -1) {
                break;
            }
            int end = start + targetText.length();

            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = end;
        }
        textView.setText(spannable);
    }
}
