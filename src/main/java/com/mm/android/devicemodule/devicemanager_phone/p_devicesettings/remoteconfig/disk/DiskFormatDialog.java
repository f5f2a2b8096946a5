/*
 * Centered dialog that collects a password before a disk format and hands the typed text to a
 * registered listener. onCreateView inflates the layout, looks up the password field and the two
 * buttons, then wires their clicks. The listener is read only when confirm is tapped, so it can be
 * set before or after the dialog is shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public class DiskFormatDialog extends BaseCenterDialog<DiskFormatDialog> {

    private Context context;
    private ClearPasswordEditText passwordEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Receives the typed text on confirm; while it is null, confirm only closes the dialog.
     */
    private PasswordConfirmListener listener;

    public void setPasswordListener(PasswordConfirmListener l) {
        this.listener = l;
    }

    public DiskFormatDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_disk_format, null, false);
        // Views must be looked up first, because bindClickListeners uses the fields that findViews
        // assigns.
        findViews(view);
        initData();
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        confirmButton.setEnabled(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the text is read from passwordEdit and passed
                // on as it stands, even when empty.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onConfirm(passwordEdit.getText().toString());
                }
            }
        });
    }

    private void initData() {
    }

    private void findViews(View view) {
        passwordEdit = (ClearPasswordEditText) view.findViewById(R.id.pwd_edit);
        // Text class with the password variation, so characters are hidden as they are typed.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        cancelButton = (TextView) view.findViewById(R.id.pwd_cancel_btn);
        confirmButton = (TextView) view.findViewById(R.id.pwd_confirm_btn);
    }

    public interface PasswordConfirmListener {
        void onConfirm(String password);
    }
}
