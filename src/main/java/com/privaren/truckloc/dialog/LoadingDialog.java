/*
 * Dialog base class that manages a progress dialog created on demand from the constructor's
 * context. Subclasses call showProgress and dismissProgress around their work.
 */
package com.privaren.truckloc.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class LoadingDialog extends Dialog {

    private ProgressDialog progressDialog;
    private Context context;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * The progress dialog is built once and reused. If it is already showing, it is dismissed and
     * shown again, so a second one is never stacked.
     */
    public void showProgress() {
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        if (progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog.show();
    }
}
