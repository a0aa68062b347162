/*
 * Text view that sets its typeface to the one returned by FontClass.english. Every constructor
 * runs the matching superclass constructor and then init, so the font is applied whether the view
 * is inflated from a layout or created in code.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import utils.FontClass;

public class EnglishTextView extends TextView {
    public EnglishTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnglishTextView(Context context) {
        super(context);
        init();
    }

    public EnglishTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EnglishTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * If loading the font throws, the current typeface stays.
     */
    public void init() {
        try {
            // This runs after the superclass constructor, so getContext() already returns the
            // context that was passed in.
            setTypeface(FontClass.english(getContext()));
        } catch (Exception e) {}
    }
}
