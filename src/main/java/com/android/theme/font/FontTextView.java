/*
 * A TextView that takes its typeface from a layout attribute. Each constructor hands its attribute
 * set to init, which reads fontName from the MyTextView styleable and applies the matching font
 * asset.
 */
package com.android.theme.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.theme.R;

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontTextView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = typedArray.getString(R.styleable.MyTextView_fontName);
            if (fontName != null) {
                // The name is appended to "fonts/", so it must be the full asset file name. For
                // example, "a.ttf" loads the asset fonts/a.ttf.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }
            typedArray.recycle();
        }
    }

}
