/*
 * Shows and edits the SOS numbers of the device whose imei arrives in the launching intent.
 * onCreate builds the views, then requests the list with the tag OldSos. logVerbose parses the sos
 * array of the reply into quoted-key maps, toggles the add form and hands the list to a SosAdapter
 * wired with a SosEditListener and a SosDeleteListener. Add and delete replies toast and clear the
 * name and phone inputs.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nf.health.app.R;
import com.nf.health.app.adapter.SosAdapter;
import com.nf.health.app.customview.MyListView;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldSettongSosActivity extends BaseActivity {

	EditText nameEdit;
	EditText phoneEdit;
	Map<String, String> contactMap = new HashMap<String, String>();
	List contacts = new ArrayList();
	private Map<String, String> contact;
	String pendingName;
	String pendingNum;
	private Button nextButton;
	private LinearLayout emptyLayout;
	MyListView listView;
	/**
	 * Kept as a field, unlike on the quick-dial screen, so the adapter outlives the logVerbose
	 * call that builds it.
	 */
	SosAdapter adapter;
	String imei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleBarById(R.layout.titlebar_base);//添加标题栏
		inflateContent(R.layout.activity_old_settong_sos);
		ViewUtils.setText(OldSettongSosActivity.this, R.id.titlebar_title_tv, "SOS呼叫号码");
		
		initViews();
		imei = getIntent().getStringExtra("imei");
		healthApi.getOldMobileList(imei, "OldSos");
	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.next_btn);//保存
		emptyLayout = (LinearLayout) findViewById(R.id.oldcall_lin);
		nameEdit = (EditText) findViewById(R.id.old_ed_name);
		phoneEdit = (EditText) findViewById(R.id.old_ed_phonenum);
		listView = (MyListView) findViewById(R.id.oldcall_listview);

		nextButton.setOnClickListener(new SosAddListener(this));// 添加
	}

	

	@Override
	public void logVerbose(String key, Object content) {
		super.logVerbose(key, content);

		if (key.equals("OldSos"))// 获取sos列表
		{
			// The exact text "{}" (nothing set on the phone) shows the toast. The form shows
			// whenever no SOS number was read.
			if ("{}".equals(content)) {
				showToast("无数据 请添加数据");
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				try {
					JSONObject jsonContent = new JSONObject("" + content);
					JSONArray array = jsonContent.getJSONArray("sos");
					for (int i = 0; i < array.length(); i++) {
						// Each element is read as text and then parsed again, so nested objects
						// and JSON strings both work.
						String js = array.getString(i);
						JSONObject json = new JSONObject(js);
						// 服务器返回json字符串 转成对象
						String num = json.getString("num");
						String name = json.getString("name");
						contact = new HashMap<String, String>();
						// Only num and name are kept, with literal quotes: a num of 123 becomes
						// the key "num" (quotes included) mapping to the value "123" (quotes
						// included).
						contact.put("\"num\"", "\"" + num + "\"");
						contact.put("\"name\"", "\"" + name + "\"");
						// Entries with both fields empty are dropped, so a reply holding only
						// blank slots can leave contacts empty, which shows the form below.
						if (!num.equals("") || !name.equals("")) {
							contacts.add(contact);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				emptyLayout.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
				adapter = new SosAdapter(OldSettongSosActivity.this, contacts);
				listView.setAdapter(adapter);
				adapter.setItemNextListener(new SosEditListener(this));// 编辑
				adapter.setItemDeleteListener(new SosDeleteListener(this));// 删除
			}
		}
		// Shares the OldUpdatePhone key with the quick-dial screen.
		if (key.equals("OldUpdatePhone"))
		{
			if ("true".equals(content)) {
				showToast("添加SOS号码成功");
				nameEdit.setText("");
				phoneEdit.setText("");
			}
		}
		if (key.equals("DelUpdatePhone")) {
			if ("true".equals(content)) {
				showToast("删除成功");
				nameEdit.setText("");
				phoneEdit.setText("");
			}
		}
	}

}
