package com.mm.android.mobilecommon.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

/**
 * A dialog shown in the centre of the screen. Its content comes from onCreateView(), which runs
 * when the dialog is first shown, after the subclass's constructor has finished.
 */
public abstract class BaseCenterDialog<T> extends Dialog {

    public BaseCenterDialog(Context context) {
        super(context);
    }

    public abstract View onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        getWindow().setGravity(Gravity.CENTER);
    }
}
