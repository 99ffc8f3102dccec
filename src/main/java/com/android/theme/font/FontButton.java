/*
 * A Button that takes its typeface from a layout attribute. Each constructor passes its attribute
 * set to init, which reads fontName from the MyTextView styleable and loads that file from the
 * fonts folder of the app's assets.
 */
package com.android.theme.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.android.theme.R;

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontButton(Context context) {
        super(context);
        init(null);
    }

    /**
     * Without an attribute set nothing is read, so the platform default typeface stays.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = typedArray.getString(R.styleable.MyTextView_fontName);
			if (fontName != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }
            // The styled array is recycled whether or not a font name was found.
            typedArray.recycle();
        }
    }

}
