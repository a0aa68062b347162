package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import utils.FontClass;

public class EnglishTextView extends TextView {
    public EnglishTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnglishTextView(Context context) {
        super(context);
    }

    public EnglishTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnglishTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * No constructor calls this, so the English typeface applies only after an explicit init()
     * call. If loading the font throws, the current typeface stays.
     */
    public void init() {
        try {
            setTypeface(FontClass.english(getContext()));
        } catch (Exception e) {}
    }
}
