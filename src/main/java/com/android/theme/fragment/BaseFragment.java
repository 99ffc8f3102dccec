/*
 * A fragment base class that gives subclasses a shared progress dialog driven by messages to
 * mainCategoryHandler, plus a static helper that builds a non-cancelable alert. Message 101 shows
 * the dialog and 102 dismisses it. The dialog is created on the first show and dropped on dismiss,
 * so the next 101 builds a fresh one. onCreateView returns null, so the base class draws no view
 * of its own.
 */
package com.android.theme.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.theme.R;
import com.android.theme.widget.CustomAlertDialog;
import com.android.theme.widget.CustomProgressDialog;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

    private CustomProgressDialog progressDialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. Codes other
     * than 101 and 102 are ignored.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mainCategoryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    showProgressDialog();
                    break;
                case 102:
                    dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Method to show progress dialog
     */
    protected void showProgressDialog() {
        // Showing is skipped while the host activity is finishing. A second 101 while the dialog
        // is already showing does nothing.
        if (progressDialog == null){
            progressDialog = new CustomProgressDialog(getActivity(),
                    getString(R.string.please_wait), getString(R.string.loading),
                    false, false);
            if (!getActivity().isFinishing()) {
                progressDialog.show();
            }
        } else {
            if (!progressDialog.isShowing() && !getActivity().isFinishing()){
                progressDialog.show();
            }
        }
    }

    /**
     * Method to dismiss progress dialog
     */
    private void dismissProgressDialog() {
        // Only a showing dialog is dismissed and cleared. A dialog that exists but is hidden is
        // kept and reused by the next show.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Method to show the alert dialog
     * @param title
     * @param message
     * @param positiveText
     */
    public static void showAlert(Context context, String title, String message,
                                 String positiveText, DialogInterface.OnClickListener positiveListener,
                                 String negativeText, DialogInterface.OnClickListener negativeListener) {
        // A null title or message leaves that field unset. Buttons are added only for non-null
        // text, positive first, so with both texts null the dialog gets an empty button list.
        CustomAlertDialog.CustomAlertDialogDetails customAlertDialogDetails = new CustomAlertDialog.CustomAlertDialogDetails();
        if (title != null)
            customAlertDialogDetails.setDialogTitle(title);
        if (message != null)
            customAlertDialogDetails.setDialogMessage(message);

        ArrayList<CustomAlertDialog.DDAlertButton> list = new ArrayList<>();
        if (positiveText != null) {
            CustomAlertDialog.DDAlertButton alertButton = new CustomAlertDialog.DDAlertButton(positiveText);
            alertButton.setOnClickListener(positiveListener);
            list.add(alertButton);
        }
        if (negativeText != null) {
            // The negative button uses the two-argument constructor with 2, while the positive
            // button uses the one-argument form.
            CustomAlertDialog.DDAlertButton alertButton = new CustomAlertDialog.DDAlertButton(negativeText, 2);
            alertButton.setOnClickListener(negativeListener);
            list.add(alertButton);
        }

        customAlertDialogDetails.setDialogButton(list);

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context,
                customAlertDialogDetails);
        customAlertDialog.setCancelable(false);
        customAlertDialog.show();
    }

}
