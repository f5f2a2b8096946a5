package com.mm.android.direct.gdmssphone.baseclass;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Base of the cctv screens: a wait dialog with a message, and short toasts.
 */
public class BaseActivity extends com.mm.android.mobilecommon.base.BaseActivity {

    private ProgressDialog waitDialog;

    /**
     * Shows a wait dialog with the given message, replacing one that is still showing.
     */
    public void showWaitDialog(int messageId, boolean cancelable) {
        hideWaitDialog();
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(messageId));
        waitDialog.setCancelable(cancelable);
        waitDialog.show();
    }

    /**
     * A task's result may arrive after destroy; the dialog goes first, as its window goes with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        hideWaitDialog();
        super.onDestroy();
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int stringId) {
        showToast(getString(stringId));
    }
}
