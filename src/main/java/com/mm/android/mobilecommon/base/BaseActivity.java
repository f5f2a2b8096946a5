package com.mm.android.mobilecommon.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the device-settings screens: shows and hides a modal progress dialog.
 */
public class BaseActivity extends Activity {

    private Dialog progressDialog;

    /**
     * Shows a dialog whose content is the given layout, replacing one that is still showing.
     */
    public void showProgressDialog(int layoutId) {
        dismissProgressDialog();
        progressDialog = new Dialog(this);
        progressDialog.setContentView(layoutId);
        progressDialog.show();
    }

    /**
     * A task's result may arrive after destroy; the dialog goes first, as its window goes with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
