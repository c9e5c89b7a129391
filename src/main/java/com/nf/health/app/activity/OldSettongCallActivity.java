/*
 * Shows and edits the quick-dial list of the device whose imei arrives in the launching intent.
 * onCreate builds the views, then requests the list with the tag OldCall. logVerbose matches that
 * tag, parses the JSON reply into maps and hands them to an OldCallAdapter wired with a
 * QuickKeyDeleteListener. The OldUpdatePhone and DelUpdatePhone replies only toast, and a
 * successful add also clears the three inputs.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nf.health.app.R;
import com.nf.health.app.adapter.OldCallAdapter;
import com.nf.health.app.customview.MyListView;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldSettongCallActivity extends BaseActivity {

	EditText nameEdit;
	EditText numEdit;
	EditText phoneEdit;
	Map<String, String> contactMap = new HashMap<String, String>();
	List contacts = new ArrayList();
	private Map<String, String> contact;
	String pendingNum;
	String pendingName;
	String pendingPhone;
	MyListView listView;
	LinearLayout emptyLayout;
	private Button nextButton;
	String imei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleBarById(R.layout.titlebar_base);//添加标题栏
		inflateContent(R.layout.activity_old_settong_call);
		ViewUtils.setText(OldSettongCallActivity.this, R.id.titlebar_title_tv, "设置快速拨号");
		
		initViews();
		imei = getIntent().getStringExtra("imei");
		healthApi.getOldMobileList(imei, "OldCall");
	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.next_btn);//保存
		nameEdit = (EditText) findViewById(R.id.old_ed_name);
		numEdit = (EditText) findViewById(R.id.old_ed_num);
		phoneEdit = (EditText) findViewById(R.id.old_ed_phonenum);
		emptyLayout = (LinearLayout) findViewById(R.id.oldcall_lin);
		listView = (MyListView) findViewById(R.id.oldcall_listview);//一级列表

		nextButton.setOnClickListener(new QuickKeyAddListener(this));
	}

	@Override
	public void logVerbose(String key,Object content) {
		super.logVerbose(key,content);
		if (key.equals("OldCall"))// 获取快速拨号列表
		{
			if ("{}".equals(content)) {
				showToast("无数据 请添加数据");
			} else {
				try {
					JSONObject jsonContent = new JSONObject("" + content);
					JSONArray array = jsonContent.getJSONArray("quick");
					for (int i = 0; i < array.length(); i++) {
						// Each element is read as text and then parsed again, so the array may
						// hold either nested objects or JSON strings.
						String js = array.getString(i);
						JSONObject json = new JSONObject(js);
						// 服务器返回json字符串 转成对象
						String no = json.getString("no");
						String num = json.getString("num");
						String name = json.getString("name");
						contact = new HashMap<String, String>();
						// Keys and values keep literal double quotes: a no of 3 becomes the key
						// "no" (quotes included) mapping to the value "3" (quotes included), and
						// the adapter receives them in that form.
						contact.put("\"no\"", "\"" + no + "\"");
						contact.put("\"num\"", "\"" + num + "\"");
						contact.put("\"name\"", "\"" + name + "\"");
						// Slots whose number and name are both empty are left out of the list.
						if (!num.equals("") || !name.equals("")) {
							contacts.add(contact);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The add form is hidden only when more than eight entries were collected. Entries
				// accumulate in contacts, which this method does not clear.
				if (contacts.size() > 8) {
					emptyLayout.setVisibility(View.GONE);
				}
				final OldCallAdapter adapter = new OldCallAdapter(
						OldSettongCallActivity.this, contacts);
				listView.setAdapter(adapter);
				adapter.setItemDeleteListener(new QuickKeyDeleteListener(this,
						adapter));
			}
		}
		if (key.equals("OldUpdatePhone")) {
			if ("true".equals(content)) {
				showToast("添加快捷拨号成功");
				nameEdit.setText("");
				numEdit.setText("");
				phoneEdit.setText("");

			}
		}
		if (key.equals("DelUpdatePhone")) {
			if ("true".equals(content)) {
				showToast("删除成功");

			}
		}
	}

}
