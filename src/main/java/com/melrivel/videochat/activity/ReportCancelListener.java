/*
 * Handles the No button of the report dialog by dismissing it, leaving the chat open.
 */
package com.melrivel.videochat.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ReportCancelListener implements SweetAlertDialog.OnSweetClickListener {
    public final ReportClickListener parent;

    public ReportCancelListener(ReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
