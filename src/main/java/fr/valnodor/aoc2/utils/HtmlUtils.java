package fr.valnodor.aoc2.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import fr.valnodor.aoc2.R;

public class HtmlUtils {

    /**
     * Formatting of bullet list.
     *
     * @param context        Context.
     * @param linesResIds    lines in int array to display in bullet list.
     * @param leadingMargin  margin between bullets and text.
     */
    public static CharSequence makeBulletListFromStringResources(int leadingMargin, Context context, int... linesResIds) {
        // Create array of string containing formatted string from working string ids
        CharSequence[] lines = new CharSequence[linesResIds.length];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = context.getString(linesResIds[i]);
        }

        return HtmlUtils.makeBulletList(leadingMargin, lines);
    }

    /**
     * Formatting of bullet list.
     *
     * @param leadingMargin  margin between bullets and text.
     * @param lines lines to display in bullet list.
     */
    private static CharSequence makeBulletList(int leadingMargin, CharSequence... lines) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            // Every line except the last ends in a newline, so each line becomes its own paragraph
            // with its own bullet and there is no empty paragraph at the end.
            String line = lines[i] + (i < lines.length - 1 ? "\n" : "");
            Spannable spannable = new SpannableString(line);
            // INCLUSIVE_EXCLUSIVE lets the bullet span grow over text inserted at its start.
            spannable.setSpan(new BulletSpan(leadingMargin), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(spannable);
        }
        return sb;
    }

    /**
     * Formatting of red text in string when basket we need to format red fields
     *
     * @param text to format
     * @return text with proper formatting
     */
    public static Spannable formatBasketPromotion(String text) {
        Spannable spannable = new SpannableString(text);
        try {
            // The first pattern matches the tag with its quotes escaped by a backslash, as found
            // in JSON-encoded text; if that split finds nothing, the plain-quoted form is tried.
            String[] splitResult = text.split("<span class=\\\\\"red-text\\\\\">");
            if (splitResult.length == 1) {
                splitResult = text.split("<span class=\"red-text\">");
            }
            // span red-text found
            if (splitResult.length > 1) {
                // Only the first red span is coloured; later red spans stay in the tail and go to
                // the HTML parser as ordinary markup.
                String[] redTextResult = splitResult[1].split("</span>", -1);
                if (redTextResult.length > 1) {
                    // red text to display
                    String redSpan = redTextResult[0];
                    // string to remove
                    String startSpan = splitResult[0]; // firstPart <span class="red-text">
                    String endSpan = redTextResult[1]; // secondPart </span>
                    // The opening and closing tags are dropped and the inner text is kept, so the
                    // HTML parser renders the whole string without the span.
                    text = startSpan + redSpan + endSpan;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spannable = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        spannable = new SpannableString(Html.fromHtml(text));
                    }
                    // find sub span formatted
                    SpannableString spanRed = new SpannableString(new SpannableString(Html.fromHtml(redTextResult[0])));
                    // indexOf returns the first match, so identical text earlier in the line gets
                    // the colour instead; if nothing matches, start is -1, setSpan throws, and the
                    // catch falls back to plain HTML rendering.
                    int start = spannable.toString().indexOf(spanRed.toString());
                    int end = spanRed.toString().length() + start;

                    // -65536 is the ARGB int 0xFFFF0000, opaque red.
                    spannable.setSpan(new ForegroundColorSpan(-65536), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannable  = getHtmlSpannable(text);
            }
        } catch (Exception e) {
            // Any failure while splitting or placing the span falls back to plain HTML rendering.
            spannable  = getHtmlSpannable(text);
        }
        return spannable;
    }


    /**
     * Formatting of custom text in string if this text include <custom>...</custom>
     *
     * @param context of the app
     * @param text to format
     * @return text with proper formatting
     */
    public static Spannable formatCustomBasketFields(Context context, String text) {
        Spannable spannable = new SpannableString(text);
        try {
            String[] splitResult = text.split("<custom>");
            // span custom found
            if (splitResult.length > 1) {
                String[] customResult = splitResult[1].split("</custom>");
                // split always returns at least one element, so this holds whenever a custom tag
                // was found, including when the closing tag is missing.
                if (customResult.length >= 1) {
                    // remove custom tags
                    text = splitResult[0] + customResult[0];
                    // With no closing tag there is no second part, so only the text up to the end
                    // is kept.
                    if (customResult.length > 1) {
                        text = text + customResult[1];
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spannable = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        spannable = new SpannableString(Html.fromHtml(text));
                    }
                    // find sub span formatted
                    SpannableString spanCustom = new SpannableString(new SpannableString(Html.fromHtml(customResult[0])));
                    // The first occurrence of the inner text gets the style; a -1 here makes
                    // setSpan throw and triggers the plain HTML fallback.
                    int start = spannable.toString().indexOf(spanCustom.toString());
                    int end = spanCustom.toString().length() + start;

                    // set color
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gold_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // set font
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spannable  = getHtmlSpannable(text);
            }
        } catch (Exception e) {
            spannable  = getHtmlSpannable(text);
        }
        return spannable;
    }

    /**
     * Renders HTML with compact mode on API 24 and later and the legacy call below that.
     */
    private static Spannable getHtmlSpannable(String text) {
        Spannable spannable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannable = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            spannable = new SpannableString(Html.fromHtml(text));
        }
        return spannable;
    }

}
