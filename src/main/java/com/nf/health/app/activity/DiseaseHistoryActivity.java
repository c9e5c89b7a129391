/*
 * Lets the user view and edit a short list of past illnesses, then save it to the user profile as
 * one comma-separated string. The list starts from the comma-separated "disease" intent extra. It
 * is shown through an ArrayAdapter backed by the same diseases list, and it grows when one of ten
 * preset buttons reaches btnClick, which caps it at four distinct entries. The title-bar right
 * text sends the list through healthApi.updateUser, and logVerbose closes the screen once the
 * "updateUser" result comes back. Views must be found in onCreate before loadDiseases and
 * bindListeners run, since both use them.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class DiseaseHistoryActivity extends BaseActivity implements View.OnClickListener {

	private TextView rightTitleView;
	HorizontalListView listView;
	/** adapter **/
	ArrayAdapter<String> adapter;
	private EditText inputEdit;
	/**
	 * Shared by the adapter, btnClick and the save path; adding to it and then calling
	 * notifyDataSetChanged is how the list view refreshes.
	 */
	List<String> diseases;
	/**
	 * Shown in place of the list whenever diseases is empty.
	 */
	TextView remindView;
	private Button diseaseOne;
	private Button diseaseTwo;
	private Button diseaseThree;
	private Button diseaseFour;
	private Button diseaseFive;
	private Button diseaseSix;
	private Button diseaseSeven;
	private Button diseaseEight;
	private Button diseaseNine;
	private Button diseaseTen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_disease_history);
		((TextView) findViewById(R.id.titlebar_title_tv)).setText("病史");
		rightTitleView = (TextView) findViewById(R.id.titlebar_right_tv);
		rightTitleView.setVisibility(View.VISIBLE);
		rightTitleView.setText("更改病史");
		
		listView = (HorizontalListView) findViewById(R.id.lv_disease);
		inputEdit = (EditText) findViewById(R.id.input_disease);
		remindView = (TextView) findViewById(R.id.tv_remind);
		diseaseOne = (Button) findViewById(R.id.disease_one);
		diseaseTwo = (Button) findViewById(R.id.disease_two);
		diseaseThree = (Button) findViewById(R.id.disease_three);
		diseaseFour = (Button) findViewById(R.id.disease_four);
		diseaseFive = (Button) findViewById(R.id.disease_five);
		diseaseSix = (Button) findViewById(R.id.disease_six);
		diseaseSeven = (Button) findViewById(R.id.disease_seven);
		diseaseEight = (Button) findViewById(R.id.disease_eight);
		diseaseNine = (Button) findViewById(R.id.disease_nine);
		diseaseTen = (Button) findViewById(R.id.disease_ten);
		// Must run after the views are found and before bindListeners, because it creates the
		// adapter and sets both views' visibility.
		loadDiseases();
		bindListeners();
	}

	private void loadDiseases() {
		diseases = new ArrayList<String>();
		String tempDiseases = getIntent().getStringExtra("disease");
		// A null or empty extra leaves the list empty, so the reminder is shown instead of the
		// list.
		if (!TextUtils.isEmpty(tempDiseases)) {
			try {
				// String.split drops trailing empty pieces, so "a,b," gives [a, b], but a leading
				// comma as in ",a" keeps an empty first entry.
				String[] tag = tempDiseases.split(",");
				for (int i = 0; i < tag.length; i++) {
					diseases.add(tag[i]);
				}
			} catch (Exception e) {
			}
		}

		// The adapter holds diseases itself, so later additions appear after notifyDataSetChanged
		// without a new adapter.
		adapter = new ArrayAdapter<String>(DiseaseHistoryActivity.this,
				R.layout.activity_add_disease_item, diseases);
		listView.setAdapter(adapter);
		if (diseases.size() > 0) {
			remindView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			remindView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		rightTitleView.setOnClickListener(this);
		listView.setOnItemClickListener(new DiseaseHistoryItemClickListener(
				DiseaseHistoryActivity.this));
		inputEdit.setOnEditorActionListener(new DiseaseEditorActionListener(DiseaseHistoryActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_right_tv:// 保存
			// Joins entries with commas and no trailing separator, e.g. [a, b, c] becomes "a,b,c";
			// an empty list sends "" so the stored history is cleared.
			StringBuffer sb = new StringBuffer();
			if (diseases.size() > 0) {
				for (int i = 0; i < diseases.size(); i++) {
					if (i < diseases.size() - 1) {
						sb.append(diseases.get(i) + ",");
					} else {
						sb.append(diseases.get(i));// 把list转成以，隔开的string
					}
				}
				// Only the sixth argument is set; the reply comes back to logVerbose under the
				// "updateUser" tag passed last.
				healthApi.updateUser(null, null,
						null , null, null, sb.toString(), null, null, "updateUser");
			} else {
				healthApi.updateUser(null,null,
						null,null, null, "", null,null, "updateUser");
			}
			break;
		}
		// Runs for every id, including the save, so the base class still sees each click.
		super.onClick(v);
	}

	/**
	 * Each of the ten preset buttons adds its own label to diseases only if the list has fewer
	 * than four entries and does not already contain that label; otherwise a toast is shown and
	 * nothing changes. With three entries one more tap succeeds and the next shows the limit
	 * toast. A list loaded from the intent with more than four entries blocks every button.
	 */
	public void btnClick(View v){
		switch (v.getId()) {
		case R.id.disease_one:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseOne.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					if (diseases.size()<4) {
						diseases.add(diseaseOne.getText().toString());
					}
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		
		case R.id.disease_two:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseTwo.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseTwo.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_three:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseThree.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseThree.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_four:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseFour.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseFour.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_five:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseFive.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseFive.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_six:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseSix.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseSix.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_seven:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseSeven.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseSeven.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_eight:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseEight.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseEight.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_nine:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseNine.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseNine.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		case R.id.disease_ten:
			if (diseases.size()<4) {
				if (diseases.contains(diseaseTen.getText().toString())) {
					showToast("请勿重复添加！");
				} else {
					diseases.add(diseaseTen.getText().toString());
				}
			} else {
				showToast("您最多只能添加四个病史...");
			}
			break;
		default:
			break;
		}
		// Runs for any id, even when nothing was added, so the list and the reminder always match
		// the current size.
		adapter.notifyDataSetChanged();

		if (diseases.size() > 0) {
			remindView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			remindView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	@Override
	public void logVerbose(String tag, Object model) {
		super.logVerbose(tag, model);

		// Only the save result shows the success toast and closes the screen.
		if (tag.equals("updateUser")) {
			showToast("修改成功");
			finish();
		}
	}
	
}
