/*
 * Shows family members in a grid, loaded from healthApi for the family id kept in preferences. The
 * adapter is bound to the members list once, and every later change edits that same list and
 * notifies the adapter. A list response replaces the list's contents, and a delete response
 * removes the entry at selectedIndex. A successful add result appends the new member and then
 * reloads the whole list.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.FamilyPersonAdapter;
import com.nf.health.app.models.Person;
import com.nf.health.app.util.PrefsUtil;

import java.util.ArrayList;

/**
 * 家庭成员类表
 * 
 */
public class FamilyListActivity extends BaseActivity implements OnClickListener{

	private GridView gridView;

	/**
	 * Backing list shared with familyAdapter; it is changed in place and never replaced, so the
	 * adapter keeps seeing the current contents.
	 */
	ArrayList<Person> members = new ArrayList<Person>();

	FamilyPersonAdapter familyAdapter;
	/**
	 * Must hold the index of the member being deleted when the delete response arrives; -1 means
	 * none is selected.
	 */
	int selectedIndex = -1; // 当前选中的删除项目索引
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_fanilylist);
		TextView titleTv = (TextView) findViewById(R.id.titlebar_title_tv);
		titleTv.setText("家庭成员");
		gridView = (GridView) findViewById(R.id.gridview);
		loadMembers();
		bindListeners();

	}

	private void loadMembers() {
		String familyId = PrefsUtil.getString("familyid", "");
		healthApi.getFamilyList(familyId,	
				"requestFamilyList");

		// The adapter starts on the empty list, which fills when the requestFamilyList response
		// arrives.
		familyAdapter = new FamilyPersonAdapter(this, members);
		gridView.setAdapter(familyAdapter);
	}

	private void bindListeners() {
		findViewById(R.id.titlebar_back_view).setOnClickListener(this);
		// Needs familyAdapter, so loadMembers has to run first.
		familyAdapter.setActionListener(new FamilyDeleteCallback(this));
		gridView.setOnItemClickListener(new FamilyListItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back_view: // 返回
			finish();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if ("requestFamilyList".equals(tag)) {
			ArrayList<Person> list = (ArrayList<Person>) data;
			// A null response leaves the current members unchanged.
			if (list != null) {
				members.clear();
				members.addAll(list);
				familyAdapter.notifyDataSetChanged();
			}
		} else if ("delete".equals(tag)) {
			members.remove(selectedIndex);
			familyAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void logError(String tag, Object data) {
		super.logError(tag, data);
		hideLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) { // 增加成功
				Person newPerson = new Person();
				newPerson.setUserid(data.getStringExtra("userid"));
				newPerson.setPassword(data.getStringExtra("password"));
				// Adds the member locally so it shows at once; the reload below then replaces the
				// list with the server's version.
				members.add(newPerson);
				familyAdapter.notifyDataSetChanged();

				// 重新获取列表
				String familyId = PrefsUtil.getString("familyid", "");
				healthApi.getFamilyList(familyId,
						"requestFamilyList");
			}
		}
	}

}
