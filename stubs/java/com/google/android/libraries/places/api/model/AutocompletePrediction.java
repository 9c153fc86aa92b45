// Stand-in for Google Places' AutocompletePrediction (the served Places 6.x lacks the calls the
// app makes): one suggested place, its matched part styled as asked.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

public final class AutocompletePrediction {

    private final String fullText;
    private final int matchStart;
    private final int matchEnd;

    public AutocompletePrediction(String fullText, int matchStart, int matchEnd) {
        this.fullText = fullText;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null && matchStart < matchEnd) {
            text.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
