/*
 * Inflates the login layout and checks that its email field, login button and forgot password text
 * are the font widget classes, each with a typeface other than the default, while a FontTextView
 * made in code keeps the default.
 */
package com.android.theme.font;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FontWidgetsTest extends AppTestBase {

    @Test
    public void fontNameInLayoutSetsTypefaceAndCodeKeepsDefault() {
        View layout = LayoutInflater.from(app).inflate(R.layout.activity_login, null);
        TextView[] widgets = {layout.findViewById(R.id.emailEditText), layout.findViewById(R.id.loginButton),
                layout.findViewById(R.id.forgotPasswordTextView)};
        assertTrue(widgets[0] instanceof FontEdittext && widgets[1] instanceof FontButton && widgets[2] instanceof FontTextView);
        // Reference typeface: what a plain TextView gets with no font set.
        Typeface plain = new TextView(app).getTypeface();
        for (TextView widget : widgets) {
            assertNotNull(widget.getTypeface());
            assertNotEquals(plain, widget.getTypeface());
        }
        // Built without attributes, so this shows the font comes only from the layout.
        assertEquals(plain, new FontTextView(app).getTypeface());
    }
}
