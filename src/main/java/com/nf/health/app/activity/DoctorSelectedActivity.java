/*
 * Lets the user assign a doctor to the order given by the "majorid" extra. Doctors are fetched for
 * a hospital id, taken either from the "hospitalid" extra at start or from the result of a "pay"
 * reply. The "query" reply stores the doctors and opens a dialog listing them, with selectedIndex
 * marking the checked row. The "update" reply closes that dialog, sets RESULT_OK and finishes,
 * which makes the calling checkup screen finish too.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.models.MyDoctor;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class DoctorSelectedActivity extends BaseActivity {

	String majorId;
	protected static final String TAG = DoctorSelectedActivity.class.getSimpleName();
	/**
	 * Marks the position of the checked doctor in the list. At -1 no row is checked.
	 */
	int selectedIndex = -1;
	private AlertDialog dialog;
	EditText passwordInput;
	private int screenWidth;
	private int dialogMargin;
	List<MyDoctor> doctors;
	private String hospitalId;
	private int maxChoices = 4;
	/**
	 * Computed once at field initialisation from maxChoices, giving 3. It does not follow later
	 * changes to maxChoices.
	 */
	private int lastIndex = maxChoices - 1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		majorId = getIntent().getStringExtra("majorid");
		hospitalId = getIntent().getStringExtra("hospitalid");

		screenWidth = ScreenUtil.getScreenWidth(this);
		dialogMargin = DensityUtils.dp2px(this, 20);
		setTitleBarById(R.layout.titlebar_base);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "指定医生");
		inflateContent(R.layout.activity_doctor_selected);
		
		initViews();
		// Without a "hospitalid" extra, the doctor list is not fetched until a "pay" reply
		// supplies the id.
		if (hospitalId != null) {
			queryDoctors(hospitalId);
		}
	}

	private void initViews() {
		passwordInput = (EditText) ViewUtils.findView(this, R.id.et_pwd);
		Button btn = (Button) ViewUtils.findView(this, R.id.btn_commit);
		btn.setOnClickListener(new PayClickListener(this));

		passwordInput.addTextChangedListener(new CardNumberTextWatcher(this));
	}

	@Override
	public void logVerbose(String method, Object result) {
		if ("pay".equals(method)) {
			// The pay reply carries the hospital id as a String, which starts the same query as
			// onCreate.
			String hospitalid = (String) result;
			queryDoctors(hospitalid);
		} else if ("query".equals(method)) {
			doctors = (List<MyDoctor>) result;
			// Each "query" reply replaces the list and builds a new dialog, which is stored in the
			// dialog field.
			showDoctorDialog();
		} else if ("update".equals(method)) {
			// Dismisses the dialog created by the most recent "query" reply.
			dialog.dismiss();
			showToast("已为评估订单指定医生");
			setResult(RESULT_OK);
			finish();
		}
	}

	private void queryDoctors(String hospitalId) {
		healthApi.getHospitalDoctors(hospitalId, "query");
	}

	private void showDoctorDialog() {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Touching outside does not close the dialog, so it stays until it is dismissed in code.
		dialog.setCanceledOnTouchOutside(false);
		View dialogView = View.inflate(this, R.layout.dialog_doc_list, null);
		// The width is the screen width minus 20dp on each side, and the height wraps the content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - 2 * dialogMargin, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(dialogMargin, 0, dialogMargin, 0);
		dialogView.setLayoutParams(params);
		dialog.setContentView(dialogView);
		Button submitBtn = (Button) dialog.findViewById(R.id.btn_submit);
		ListView listview = (ListView) dialog.findViewById(R.id.listview);
		DoctorListAdapter adapter = new DoctorListAdapter();
		listview.setAdapter(adapter);
		submitBtn.setOnClickListener(new ChooseDoctorClickListener(this));
		listview.setOnItemClickListener(new DoctorItemClickListener(this, adapter));
	}
	
	class DoctorListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_doc_selected, position);
			ImageView imageView = (ImageView) holder.findView(R.id.iv_user_head_icon);
			// Loads the head image by URL, showing default_head as the placeholder.
			ImageLoader.getInstance(DoctorSelectedActivity.this).displayImage(imageView, doctors.get(position).getHimg(), R.drawable.default_head);
			CheckBox cb = (CheckBox) holder.findView(R.id.cb_selected);
			holder.setText(R.id.doctor_name, doctors.get(position).getNick());
			holder.setText(R.id.doctor_type, doctors.get(position).getProfessional());
			holder.setText(R.id.doctor_speciality_details, doctors.get(position).getHospitalname());
			
			// Exactly one row can show as checked, the one at selectedIndex. The value -1 leaves
			// every row unchecked.
			if (position == selectedIndex) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
			return holder.getItemView();
		}
	}
}
