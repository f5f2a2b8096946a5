package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The password field of the common dialogs.
 */
public class ClearPasswordEditText extends EditText {

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
