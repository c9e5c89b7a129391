/*
 * Acts on the update dialog's button according to the shared static pendingCount. A value of 0
 * starts downloadApk with the fragment's downloadUrl and shows a downloading dialog. A value of 1
 * calls installApk. Any other value does nothing.
 */
package com.nf.health.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

class MedicineDownloadClickListener implements DialogInterface.OnClickListener {

	final MainMedicineFragment fragment;

	MedicineDownloadClickListener(MainMedicineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (MainMedicineFragment.pendingCount == 0) {// 根据pendingCount的值判断是下载还是安装
			// The download is started before the dialog is built; the dialog text is updateMsg
			// with each ';' turned into a line break, so "a;b" shows as two lines.
			fragment.downloadApk(fragment.downloadUrl);
			fragment.showToast("下载中...");
			// 弹出对话框提示正在下载
			String message = fragment.updateMsg.replaceAll(";", "\n");
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle("下载中");
			builder.setMessage(message);
			builder.setPositiveButton("等待", new DownloadWaitClickListener(this));
			builder.setNegativeButton("取消", new DownloadCancelClickListener(this));
			AlertDialog dialog2 = builder.create();
			dialog2.show();

		} else if (MainMedicineFragment.pendingCount == 1) {// 安装已下载的安装包
			fragment.installApk();
			fragment.showToast("安装中...");
		}
	}
}
