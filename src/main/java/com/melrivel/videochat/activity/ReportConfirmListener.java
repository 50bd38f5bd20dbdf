/*
 * On Yes, shows a toast, dismisses the dialog and finishes the chat activity reached through the
 * parent listener.
 */
package com.melrivel.videochat.activity;

import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ReportConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final ReportClickListener parent;

    public ReportConfirmListener(ReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The toast is built with the activity as context before finish is called.
        Toast.makeText(parent.activity, "Your report has been sent", Toast.LENGTH_LONG).show();
        sweetAlertDialog.dismiss();
        parent.activity.finish();
    }
}
