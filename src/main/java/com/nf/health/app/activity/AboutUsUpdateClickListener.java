/*
 * Handles the positive button of an update prompt, choosing by activity.counter: 0 downloads from
 * downloadUrl and opens a second dialog, and 1 installs the package. Any other counter value makes
 * the click do nothing.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AboutUsUpdateClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AboutUsActivity activity;

    AboutUsUpdateClickListener(AboutUsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(activity.counter == 0)
        {
            // The download starts before the second dialog is built, so it is already under way
            // while that dialog shows.
            activity.downloadApk(activity.downloadUrl);
            activity.showToast("\u4E0B\u8F7D\u4E2D...");
            // Semicolons in message become line breaks, so "a;b" is shown as two lines.
            String s = activity.message.replaceAll(";", "\n");
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle("\u4E0B\u8F7D\u4E2D");
            builder.setMessage(s);
            builder.setPositiveButton("\u7B49\u5F85", new DownloadingDialogListener(this));
            builder.setNegativeButton("\u53D6\u6D88", new DialogCancelListener(this));
            builder.create().show();
        } else
        if(activity.counter == 1)
        {
            activity.installApk();
            activity.showToast("\u5B89\u88C5\u4E2D...");
            return;
        }
    }
}
