/*
 * An EditText that takes its typeface from a layout attribute. Each constructor forwards its
 * attribute set to init, which reads fontName from the MyTextView styleable and loads that asset
 * from the fonts folder.
 */
package com.android.theme.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.android.theme.R;

public class FontEdittext extends EditText {

    public FontEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public FontEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontEdittext(Context context) {
        // Views built in code have no attribute set, so init returns without reading anything and
        // the default typeface stays.
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = typedArray.getString(R.styleable.MyTextView_fontName);
            // A missing fontName attribute gives null and skips loading, but the array is still
            // recycled below.
            if (fontName != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }
            typedArray.recycle();
        }
    }

}
