/*
 * Lists the accounts bound to the user and unbinds them. loadAccounts fetches the list under tag
 * bindAccount, and the adapter reports delete taps through onItemDelete, which sends an unbind
 * request chosen by account type. Each unbind response tag reloads the list.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.AccountAdapter;
import com.nf.health.app.adapter.OnItemDeleteListener;
import com.nf.health.app.models.Account;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class CancelBindingActivity extends BaseActivity implements
		OnItemDeleteListener {

	private ListView listView;
	private List<Account> accounts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activiyt_cancel_binding);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "取消绑定");
		listView = (ListView) ViewUtils.findView(this, R.id.listview);
		loadAccounts();

	}

	private void loadAccounts() {
		healthApi.getFamilyAccount("bindAccount");

	}

	@Override
	public void logVerbose(String tag, Object data) {

		if ("bindAccount".equals(tag)) {
			// Kept in a field because onItemDelete indexes into the same list the adapter shows.
			accounts = (List<Account>) data;
			AccountAdapter accountAdapter = new AccountAdapter(accounts);
			accountAdapter.setCancelListener(this);
			listView.setAdapter(accountAdapter);
		} else if ("unBindBox".equals(tag)) {
			loadAccounts();
		} else if ("unBindAppAccount".equals(tag)) {
			loadAccounts();
		} else if ("unBindOldAccount".equals(tag)) {
			loadAccounts();
		} else if ("unBinddoctorAccount".equals(tag)) {
			loadAccounts();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back_view:
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemDelete(int position, String name) {
		// position is used as an index into accounts; a type other than family, simple, oldMobile
		// or doctor sends no request.
		Account account = accounts.get(position);
		if ("family".equals(account.getType())) {
			healthApi.unbindFamily(account.getTouserid(),
					"unBindBox");
		}
		if ("simple".equals(account.getType())) {
			healthApi.unbindFamilyMember(account.getTouserid(),
					"unBindAppAccount");
		}
		if ("oldMobile".equals(account.getType())) {
			// oldMobile and doctor accounts use the same removeFamilyBinding call and differ only
			// in tag, and both tags reload the list.
			healthApi.removeFamilyBinding(account.getTouserid(),
					"unBindOldAccount");
		}
		if ("doctor".equals(account.getType())) {
			healthApi.removeFamilyBinding(account.getTouserid(),
					"unBinddoctorAccount");
		}
	}

}
