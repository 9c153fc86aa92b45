/*
 * A text row whose style and text are fixed at construction, with view type 1.
 */
package com.zentatix.lib.consent.models.ui;

/**
 * A text row; the style is 0 plain, 1 bold, 2 link, 3 title.
 */
public class TCSimpleLabelElement extends TCSettingsViewElement {

    private final int viewStyle;
    private final String text;

    public TCSimpleLabelElement(String text) {
        // The one-argument form passes style 0, so it builds the same row as calling with 0 and
        // the same text.
        this(0, text);
    }

    public TCSimpleLabelElement(int viewStyle, String text) {
        this.viewStyle = viewStyle;
        this.text = text;
    }

    public int getViewStyle() {
        return viewStyle;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
