/*
 * Builds an alert dialog's layout in code from a CustomAlertDialogDetails. Callers fill in a
 * title, a message and a list of DDAlertButton, pass the details to the constructor, and the views
 * are made in onCreate when the dialog is first shown. Each button maps its type to a
 * DialogInterface button constant and id, runs its listener with that constant, then dismisses the
 * dialog.
 */
package com.android.theme.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert dialog with an optional title and message and a row of buttons. Pressing a button runs its
 * listener, if any, then closes the dialog. Views carry the ids android.R.id.title, message,
 * button1 (positive) and button2 (negative).
 */
public class CustomAlertDialog extends Dialog {

    private final CustomAlertDialogDetails details;

    public CustomAlertDialog(Context context, CustomAlertDialogDetails details) {
        super(context);
        this.details = details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels with the screen density. For example, density 2.0 gives 32 px on
        // the left, top and right and 16 px at the bottom, and the cast drops any fraction.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        // A null title or message leaves its TextView out entirely, so the android.R.id.title or
        // message id is then absent from the layout.
        if (details.title != null) {
            TextView title = addText(root, android.R.id.title, details.title, pad);
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (details.message != null) {
            addText(root, android.R.id.message, details.message, pad).setTextSize(16);
        }
        LinearLayout buttons = new LinearLayout(getContext());
        // Buttons sit in one horizontal row aligned to the end edge, in list order, and an empty
        // list leaves an empty row.
        buttons.setGravity(Gravity.END);
        for (final DDAlertButton alertButton : details.buttons) {
            // Type 2 maps to BUTTON_NEGATIVE with id button2, while any other type, including the
            // default 1, maps to BUTTON_POSITIVE with id button1.
            final int which = alertButton.type == 2 ? BUTTON_NEGATIVE : BUTTON_POSITIVE;
            Button button = new Button(getContext());
            button.setId(which == BUTTON_NEGATIVE ? android.R.id.button2 : android.R.id.button1);
            button.setText(alertButton.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertButton.listener != null) {
                        alertButton.listener.onClick(CustomAlertDialog.this, which);
                    }
                    // dismiss() runs after the listener whether or not one is set, so a listener
                    // cannot keep the dialog open.
                    dismiss();
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        setContentView(root);
    }

    private TextView addText(LinearLayout root, int id, String text, int pad) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setPadding(0, 0, 0, pad);
        root.addView(view);
        return view;
    }

    /**
     * Title, message and buttons of a CustomAlertDialog.
     */
    public static class CustomAlertDialogDetails {

        private String title;
        private String message;
        /**
         * The list starts empty, and setDialogButton replaces it instead of appending to it.
         */
        private List<DDAlertButton> buttons = new ArrayList<>();

        public void setDialogTitle(String title) {
            this.title = title;
        }

        public void setDialogMessage(String message) {
            this.message = message;
        }

        public void setDialogButton(List<DDAlertButton> buttons) {
            this.buttons = buttons;
        }
    }

    /**
     * A button of the dialog: type 2 is the negative button, any other the positive one.
     */
    public static class DDAlertButton {

        private final String text;
        private final int type;
        private DialogInterface.OnClickListener listener;

        public DDAlertButton(String text) {
            // A text-only button gets type 1 and so becomes the positive button.
            this(text, 1);
        }

        public DDAlertButton(String text, int type) {
            this.text = text;
            this.type = type;
        }

        public void setOnClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }
    }
}
