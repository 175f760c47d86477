/*
 * Collects text in one SpannableStringBuilder and styles only the piece appended last. append
 * records where that piece starts, and each style call spans from there to the current end.
 */
package happy.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds a text piece by piece; each style call applies to the piece appended last.
 */
public class SpannableBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset where the latest append began; it moves on every append, so a style call can't reach
     * earlier pieces.
     */
    private int start;

    public static SpannableBuilder from(String text) {
        return new SpannableBuilder().append(text);
    }

    public SpannableBuilder append(String text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    private SpannableBuilder span(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later. For from("Read
        // ").append("terms").setBold(), bold covers offsets 5 to 10 only.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableBuilder setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpannableBuilder setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpannableBuilder setClickSpan(ClickableSpan span) {
        return span(span);
    }

    /**
     * Returns the same builder rather than a copy, so later calls still change it.
     */
    public SpannableStringBuilder create() {
        return builder;
    }
}
