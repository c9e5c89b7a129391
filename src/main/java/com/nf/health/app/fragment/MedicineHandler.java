/*
 * Bound to the main looper, so installApk and the pendingCount writes run on the UI thread
 * whichever thread sends the message; what values other than 1 and 2 are ignored.
 */
package com.nf.health.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 首页升级的消息句柄：1 = MedicineDownloadRunnable 下载完毕，安装；2 = MedicineRefreshReceiver 收到安装完成广播。
 */
class MedicineHandler extends Handler {
	final MainMedicineFragment fragment;

	MedicineHandler(MainMedicineFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// 已下载，再点"确定"时安装
			MainMedicineFragment.pendingCount = 1;
			fragment.installApk();
		} else if (msg.what == 2) {
			// 已安装，下次升级重新下载
			MainMedicineFragment.pendingCount = 0;
		}
	}
}
