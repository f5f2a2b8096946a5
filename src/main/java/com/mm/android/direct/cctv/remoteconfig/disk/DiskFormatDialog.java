/*
 * Shows a centered dialog that asks for a password before a disk format. The confirm button
 * follows the field's content, cancel only closes the dialog, and confirm closes it and hands the
 * typed text to the PasswordListener, if one is set.
 */
package com.mm.android.direct.cctv.remoteconfig.disk;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.android.direct.guardian.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;

public class DiskFormatDialog extends BaseCenterDialog<DiskFormatDialog> {
    private TextView cancelButton;

    private TextView confirmButton;

    private PasswordListener listener;

    private ClearPasswordEditText passwordEdit;

    private Context context;

    public DiskFormatDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_disk_format, null, false);
        // bindViews fills the view fields that bindListeners uses, so this order is required.
        bindViews(view);
        initData();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // After every edit the confirm button is enabled only while the field holds at least one
        // character, and clearing the text disables it again.
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is dismissed first, and the listener is still called even if the
                // dialog was no longer showing.
                if (isShowing()) {
                    dismiss();
                }

                if (listener != null) {
                    listener.onPasswordConfirmed(passwordEdit.getText().toString());
                }
            }
        });
    }

    /**
     * The listener is read only when confirm is clicked, so it may be set after show, as the
     * activity does.
     */
    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public interface PasswordListener {
        void onPasswordConfirmed(String password);
    }

    private void initData() {
    }

    private void bindViews(View view) {
        passwordEdit = (ClearPasswordEditText) view.findViewById(R.id.pwd_edit);
        // Plain text input with the password variation, so typed characters are masked.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        cancelButton = (TextView) view.findViewById(R.id.pwd_cancel_btn);
        confirmButton = (TextView) view.findViewById(R.id.pwd_confirm_btn);
    }
}
