/*
 * Carries a dialog from a view model to its screen as an immutable value made with Builder. It
 * holds resource ids for the title, the message and the three buttons, an optional literal
 * message, the button mask and an opaque payload. Builder fields start at zero or null, except the
 * three button labels.
 */
package fr.valnodor.aoc2.ui.base;

import fr.valnodor.aoc2.R;

/**
 * A dialog posted by a view model and shown by its activity or fragment. showButtons is a bit
 * mask: 1 = positive, 2 = neutral, 4 = negative; a tap hands the payload back to the view model.
 */
public class Dialog {
    /**
     * Dialog does not interpret the payload: it is stored as an Object and returned as is by
     * getPayload.
     */
    private final Object payload;
    private final int titleRes;
    private final int messageRes;
    /**
     * It can be set together with messageRes, and the dialog keeps both as given.
     */
    private final String messageString;
    private final int positiveButtonRes;
    private final int neutralButtonRes;
    private final int negativeButtonRes;
    /**
     * For example, 5 (1 + 4) asks for the positive and negative buttons but not the neutral one.
     */
    private final int showButtons;

    /**
     * The constructor is private, so a dialog is made only through Builder.build. The fields are
     * copied once, so later setter calls on the builder do not change a dialog that was already
     * built.
     */
    private Dialog(Builder builder) {
        this.payload = builder.payload;
        this.titleRes = builder.titleRes;
        this.messageRes = builder.messageRes;
        this.messageString = builder.messageString;
        this.positiveButtonRes = builder.positiveButtonRes;
        this.neutralButtonRes = builder.neutralButtonRes;
        this.negativeButtonRes = builder.negativeButtonRes;
        this.showButtons = builder.showButtons;
    }

    public Object getPayload() {
        return payload;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public String getMessageString() {
        return messageString;
    }

    public int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    public int getNeutralButtonRes() {
        return neutralButtonRes;
    }

    public int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    public int getShowButtons() {
        return showButtons;
    }

    /**
     * Buttons not given a label read "OK".
     */
    public static class Builder {
        private Object payload;
        private int titleRes;
        private int messageRes;
        private String messageString;
        private int positiveButtonRes = R.string.ok;
        private int neutralButtonRes = R.string.ok;
        private int negativeButtonRes = R.string.ok;
        /**
         * The default is 0, with no bit set, so no button is asked for unless showButtons is
         * called.
         */
        private int showButtons;

        public Builder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        public Builder titleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder messageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder messageString(String messageString) {
            this.messageString = messageString;
            return this;
        }

        public Builder positiveButtonRes(int positiveButtonRes) {
            this.positiveButtonRes = positiveButtonRes;
            return this;
        }

        public Builder neutralButtonRes(int neutralButtonRes) {
            this.neutralButtonRes = neutralButtonRes;
            return this;
        }

        public Builder negativeButtonRes(int negativeButtonRes) {
            this.negativeButtonRes = negativeButtonRes;
            return this;
        }

        public Builder showButtons(int showButtons) {
            this.showButtons = showButtons;
            return this;
        }

        /**
         * A builder can be reused: each build takes a snapshot of its current fields.
         */
        public Dialog build() {
            return new Dialog(this);
        }
    }
}
