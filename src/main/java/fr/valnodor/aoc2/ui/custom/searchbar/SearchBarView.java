/*
 * A search field built from an inflated layout: an auto-complete text box with a start icon, an
 * end icon and a clear cross, all reporting to one SearchBarListener. Typing flows through
 * onTextChanged, which swaps the clear and end icons and reports the text with a validity flag.
 * When a timeout is configured, it also restarts a Handler delay whose expiry calls run to send
 * onTextTimeout. The IME search key, the icons and focus changes send their own callbacks, while
 * setText and clearText detach the watcher so they fire no typing events.
 */
package fr.valnodor.aoc2.ui.custom.searchbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.CustomSearchBarViewBinding;
import fr.valnodor.aoc2.ui.store.main.AutoCompleteAdapter;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.SystemUtils;

public class SearchBarView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, Runnable {

    private static final String TAG = "SearchBarView";

    private ImageView ivStart;
    private ImageView ivEnd;
    private ImageView ivClear;
    private AutoCompleteTextView editText;
    /**
     * Delay in milliseconds before onTextTimeout; -1 turns the timer off, and handler then stays
     * null.
     */
    private int timeoutBeforeSearch = -1;
    /**
     * Minimum trimmed length for isValid, also passed to the auto-complete drop-down threshold.
     */
    private int searchThreshold = 0;
    private SearchBarListener listener;
    /**
     * Created in init only when a timeout is configured; startTimeout and stopTimeout check
     * timeoutBeforeSearch first, so they never touch a null handler.
     */
    private Handler handler = null;

    public SearchBarView(Context context) {
        super(context);
        init(context, null);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setSearchBarListener(SearchBarListener l) {
        listener = l;
    }

    public void setStartImageResource(int resId) {
        ivStart.setImageResource(resId);
    }

    public void setEndImageResource(int resId) {
        ivEnd.setImageResource(resId);
    }

    /**
     * syncButtons resets the end icon's visibility on every text change, so this choice holds only
     * until the text next changes.
     */
    public void hideEndImage(boolean hideEndImage){
        if(hideEndImage){
            ivEnd.setVisibility(View.GONE);
        }
        else {
            ivEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaching the watcher around setText stops the listener from getting onTextChanged and keeps
     * the timer from starting, so syncButtons must be called by hand.
     */
    public void setText(String text) {
        editText.removeTextChangedListener(this);
        editText.setText(text);
        syncButtons(text);
        editText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The end icon and the clear cross both end the searching state by sending
        // onSearching(false) after their own action; with no listener a click is only logged, so
        // even the text is not cleared.
        if (listener != null) {
            if (v.getId() == R.id.iv_icon_start) {
                listener.onClickOnStartButton(this);
            } else if (v.getId() == R.id.iv_icon_end) {
                listener.onClickOnEndButton(this);
                listener.onSearching(this, false);
            } else if (v.getId() == R.id.iv_cross_remove_card) {
                clearText();
                listener.onSearching(this, false);
            }
        } else {
            Aoc2Log.w(TAG, "No listener set, action is discarded");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return searchInputText(v, actionId);
    }

    /**
     * Handles only IME_ACTION_SEARCH, returning true to consume it even with no listener; other
     * actions return false so the editor's default handling goes on. Any pending timeout is
     * cancelled so an explicit search is not followed by a late onTextTimeout.
     */
    private boolean searchInputText(TextView v, int actionId) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            hideKeyboard();
            stopTimeout();
            if (listener != null) {
                String text = v.getText().toString();
                listener.onImeSearchButtonClicked(this, text, isValid(text));
            }
            return true;
        }
        return false;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomSearchBarViewBinding viewBinding = CustomSearchBarViewBinding.inflate(inflater, this, true);

        // Values are read by fixed indices of the SearchBarView styleable, and the array is
        // recycled in finally so it is released even if a read throws.
        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SearchBarView, 0, 0);

        Drawable iconStart;
        Drawable iconEnd;
        int iconTintColor;
        String hintName;
        int hintTextColor;
        int textColor;

        try {
            iconStart = t.getDrawable(3);
            iconEnd = t.getDrawable(2);
            iconTintColor = t.getColor(4, -1);

            hintName = t.getString(0);
            // Without an attribute the hint uses the dark gray colour resource and the text
            // defaults to black.
            hintTextColor = t.getColor(1,
                    context.getResources().getColor(R.color.colorDarkGray));
            textColor = t.getColor(6,
                    Color.BLACK);

            timeoutBeforeSearch = t.getInteger(7, -1);
            searchThreshold = t.getInteger(5, 0);

        } finally {
            t.recycle();
        }

        String hint = null;
        if (hintName != null) {
            // The hint attribute holds a string resource name that is looked up here; with no
            // attribute the hint stays null.
            hint = SystemUtils.getStringByName(context, hintName);
        }

        if (timeoutBeforeSearch != -1) {
            handler = new Handler();
        }

        ivStart = viewBinding.ivIconStart;
        ivStart.setOnClickListener(this);
        ivStart.setImageDrawable(iconStart);
        ivStart.setColorFilter(iconTintColor);

        ivEnd = viewBinding.ivIconEnd;
        ivEnd.setOnClickListener(this);
        ivEnd.setImageDrawable(iconEnd);
        ivEnd.setColorFilter(iconTintColor);

        ivClear = viewBinding.ivCrossRemoveCard;
        ivClear.setOnClickListener(this);
        ivClear.setColorFilter(iconTintColor);

        editText = viewBinding.etEditor;
        editText.setHint(hint);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintTextColor);
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        // The platform treats a threshold of zero or less as 1, so with the default 0, suggestions
        // appear after one character.
        editText.setThreshold(searchThreshold);

        // notify the listener when the search field gains or loses focus
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null)
                listener.onSearching(this, hasFocus);
        });

        // Starting state with no text: clear cross hidden, end icon shown.
        syncButtons(null);
    }

    /**
     * Clears without the watcher, then sends onTextCleared and cancels any pending timeout itself,
     * since onTextChanged will not run.
     */
    private void clearText() {
        editText.removeTextChangedListener(this);
        editText.setText(null);
        editText.addTextChangedListener(this);
        syncButtons(null);
        if (listener != null) {
            listener.onTextCleared(this);
        }
        stopTimeout();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        syncButtons(text);
        if (listener != null) {
            listener.onTextChanged(this, text, isValid(text));
        }

        // The length here is untrimmed, so typing only spaces still starts the timer while isValid
        // reports false.
        if (text.length() > 0) {
            //User has type some chars
            startTimeout();
        } else {
            //User has removed all chars
            stopTimeout();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void run() {
        // Reads the text as it is when the delay expires, not as it was when the delay was posted.
        if (listener != null) {
            String text = editText.getText().toString();
            listener.onTextTimeout(this, text, isValid(text));
        }
    }

    private void syncButtons(String text) {
        // Null and "" both count as empty, so the clear cross is hidden and the end icon is shown;
        // any character swaps them.
        boolean hasText = text != null && text.length() > 0;
        ivClear.setVisibility(hasText ? View.VISIBLE : View.GONE);
        ivEnd.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void startTimeout() {
        if (timeoutBeforeSearch == -1) {
            return;
        }
        // Removing before posting keeps at most one pending run, so with a 500 ms timeout run
        // fires 500 ms after the last change.
        handler.removeCallbacks(SearchBarView.this);
        handler.postDelayed(SearchBarView.this, timeoutBeforeSearch);
    }

    private void stopTimeout() {
        if (timeoutBeforeSearch == -1) {
            return;
        }
        handler.removeCallbacks(SearchBarView.this);
    }

    private boolean isValid(String text) {
        // Example: with threshold 3, "  ab " trims to "ab" of length 2, giving false; with
        // threshold 0, any non-null text, even empty, is valid.
        return text != null && text.trim().length() >= searchThreshold;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        editText.setOnItemClickListener(listener);
    }

    public void setAutoCompleteAdapter(AutoCompleteAdapter adapter) {
        this.editText.setAdapter(adapter);
    }

    /**
     * Only false acts: it clears focus, which sends onSearching(false) through the focus listener;
     * true changes nothing.
     */
    public void focus(boolean focus) {
        if (!focus) {
            this.editText.clearFocus();
        }
    }

    /**
     * Goes through the watcher, so the listener gets onTextChanged with empty text and the timer
     * is cancelled, but onTextCleared is not sent.
     */
    public void reset() {
        this.editText.setText(null);
    }

    /**
     * Consumes the search key without hiding the keyboard or sending any callback;
     * enableEnterButton restores the normal searchInputText path.
     */
    public void disableEnterButton() {
        editText.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
    }

    public void enableEnterButton() {
        editText.setOnEditorActionListener((v, actionId, event) -> searchInputText(v, actionId));
    }

    public interface SearchBarListener {
        void onClickOnStartButton(SearchBarView searchBar);

        void onClickOnEndButton(SearchBarView searchBar);

        void onTextChanged(SearchBarView searchBar, String text, boolean isSearchValid);

        void onTextTimeout(SearchBarView searchBar, String text, boolean isSearchValid);

        void onTextCleared(SearchBarView searchBar);

        void onImeSearchButtonClicked(SearchBarView searchBar, String text, boolean isSearchValid);

        void onSearching(SearchBarView searchBar, boolean isSearching);
    }
}
