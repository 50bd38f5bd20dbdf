/*
 * Opens a confirmation dialog when the report icon is tapped. Yes is wired to
 * ReportConfirmListener and No to ReportCancelListener, and both receive this listener so they can
 * reach the chat activity through it.
 */
package com.melrivel.videochat.activity;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ReportClickListener implements View.OnClickListener {
    public final ConnectChatActivity activity;

    public ReportClickListener(ConnectChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        // Because the dialog cannot be cancelled, Back and outside taps do nothing, and only its
        // two buttons close it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText("Report User")
                .setContentText("Are You Sure to report this user?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .setConfirmClickListener(new ReportConfirmListener(this))
                .setCancelClickListener(new ReportCancelListener(this))
                .show();
    }
}
