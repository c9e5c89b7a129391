/*
 * On a long press, saves the row in selectedPosition and parses that praise's is_accept. Statuses
 * 0, 4 and 5 open a delete confirmation that uses PraiseWaitDeleteListener, and any other status
 * leaves the press without a dialog.
 */
package com.nf.health.app.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class PraiseWaitLongClickListener implements AdapterView.OnItemLongClickListener {

	final PraiseWaitFragment fragment;

	PraiseWaitLongClickListener(PraiseWaitFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != fragment.praises) {
			// The position is shifted by one, so row 1 is praises index 0.
			fragment.selectedPosition = position - 1;

			int status = Integer.parseInt(fragment.praises.get(fragment.selectedPosition).getIs_accept());
			switch (status) {
			case 0:
			case 4:
			case 5:
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
				builder.setPositiveButton("确定", new PraiseWaitDeleteListener(this));
				builder.setNegativeButton("取消", null);
				builder.setTitle("提示").setMessage("确定要删除么？").create().show();
				break;
			}
		}
		// Always returns false, leaving the long press not consumed.
		return false;
	}
}
