/*
 * Runs a two-level checkup screen. onCreate requests the first-level category list, and logVerbose
 * takes each server reply by its method tag: "level1" fills a project grid, "level2" fills a fully
 * expanded question list, and "commitDetail" opens DoctorSelectedActivity. Each level-1 project
 * gets one answer map in answers and one Subject in subjects at the same index, so selectedIndex
 * picks both the project and the answers that the question rows read. showSubmitDialog lists those
 * subjects beside contact fields, and a RESULT_OK from the doctor-selection screen finishes this
 * screen as well.
 */
package com.nf.health.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.adapter.DetectionProjectAdapter;
import com.nf.health.app.adapter.SubjectAdapter;
import com.nf.health.app.models.DetectionContent;
import com.nf.health.app.models.DetectionProject;
import com.nf.health.app.models.Subject;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorDetectionActivity extends BaseActivity {

	protected static final String TAG = DoctorDetectionActivity.class.getSimpleName();
	/**
	 * Compared against DetectionContent.getChoose(). For "n", the stored answer is a single key
	 * that must match exactly.
	 */
	protected static final String CHOOSE_NO = "n";
	/**
	 * For "y", the stored answer is a comma-separated list of keys, and a row is checked when its
	 * key is in that list.
	 */
	protected static final String CHOOSE_YES = "y";
	/**
	 * Index into projectList, answers and subjects for the current project. It starts at -1, which
	 * is no position in those lists.
	 */
	int selectedIndex = -1;
	/**
	 * Holds one map per level-1 project, in project order. Keys are DetectionContent ids, and
	 * values are the chosen detail key or comma-joined keys.
	 */
	List<Map<Integer, String>> answers = new ArrayList<Map<Integer, String>>();
	/**
	 * Runs parallel to answers and is built from each project's image and name. The submit dialog
	 * lists these subjects.
	 */
	List<Subject> subjects =  new ArrayList<Subject>();

	DetectionProjectAdapter projectAdapter;
	List<DetectionProject> projectList;
	DetectionListAdapter expandAdapter;
	List<DetectionProject> groups;

	private GridView gridView;
	private View level1Layout;
	private View level2Layout;
	ImageView titleImage;
	TextView titleText; // 二级页面标题
	AlertDialog dialog;
	private int screenWidth;
	private int dialogMargin;
	private ExpandableListView expandableList;
	private View finishButton;
	private int itemWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = ScreenUtil.getScreenWidth(this);
		dialogMargin = DensityUtils.dp2px(this, 15);
		// Each grid cell is a fifth of the screen width. For example, a 1080 px screen gives 216
		// px per cell.
		itemWidth = screenWidth / 5;
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_doctor_detection);
		initViews();
		// The reply arrives in logVerbose under the tag "level1", so initViews must already have
		// bound level1Layout and gridView.
		healthApi.getCategoryList("0", null, "level1");
	}

	private void initViews() {
		ViewUtils.setText(this, R.id.titlebar_title_tv, "中医体检");
		gridView = (GridView) ViewUtils.findView(this, R.id.gridview);
		titleImage = (ImageView) ViewUtils.findView(this, R.id.iv_title);
		titleText = (TextView) ViewUtils.findView(this, R.id.tv_title_name);
		level1Layout = ViewUtils.findView(this, R.id.ll_level1);
		level2Layout = ViewUtils.findView(this, R.id.ll_level2);
		expandableList = (ExpandableListView) ViewUtils.findView(this, R.id.lv_expandable);
		finishButton = ViewUtils.findView(this, R.id.btn_all_finish);

		finishButton.setOnClickListener(new DoctorDetectionSubmitListener(this));
		gridView.setOnItemClickListener(new DoctorDetectionItemClickListener(this));
		expandableList.setOnChildClickListener(new ExpandableChildClickListener(this));
	}

	@Override
	public void logVerbose(final String method, Object result) {
		if ("level1".equals(method)) {
			level1Layout.setVisibility(View.VISIBLE);
			projectList = (List<DetectionProject>) result;
			projectAdapter = new DetectionProjectAdapter(projectList, itemWidth);
			gridView.setAdapter(projectAdapter);
			// Appends one empty answer map and one Subject per project, so index i means the same
			// project in projectList, answers and subjects.
			for (int i = 0; i < projectList.size(); i++) {
				answers.add(new HashMap<Integer, String>());	
				subjects.add(new Subject(projectList.get(i).getImg(), projectList.get(i).getName(), null));
			}
		} else if ("level2".equals(method)) {
			level2Layout.setVisibility(View.VISIBLE);
			groups = (List<DetectionProject>) result;
			expandAdapter = new DetectionListAdapter();
			expandableList.setAdapter(expandAdapter);
			// A null groups list is allowed here, and getGroupCount then reports zero groups.
			if (groups != null) {
				for (int i = 0; i < groups.size(); i++) {
					// Expands every group so all questions show without the user tapping the
					// headers.
					expandableList.expandGroup(i);
				}
			}
		} else if ("commitDetail".equals(method)) {
			Bundle b = new Bundle();
			// The reply is an Integer id, passed on as the "majorid" string. Request code 100 is
			// the one that onActivityResult checks.
			b.putString("majorid", String.valueOf((Integer) result));
			ActivityNavigator.startActivityForResult(this, DoctorSelectedActivity.class, b, 100);
		}
	}

	/****************** 二级listview 适配器 ********************/
	class DetectionListAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// Reads the groups field on every call, so a new "level2" reply takes effect once a
			// new adapter is set.
			return groups == null ? 0 : groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Only the first DetectionContent of each group supplies rows, both here and in
			// getChild and getChildView. A null or empty list gives zero children.
			return groups.get(groupPosition).getList() == null || groups.get(groupPosition).getList().isEmpty() ? 0
					: groups.get(groupPosition).getList().get(0).getDetail().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition).getList().get(0).getDetail().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_group_question_title,
					groupPosition);
			if (isExpanded) {
				// The arrow image follows the expanded state: down when open, right when closed.
				holder.setImageResource(R.id.iv_arrow, R.drawable.arrow_down);
			} else {
				holder.setImageResource(R.id.iv_arrow, R.drawable.arrow_right_small);
			}
			holder.setText(R.id.tv_name, groups.get(groupPosition).getName());
			return holder.getItemView();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// Each child row reads the first DetectionContent of its group, matching the counts in
			// getChildrenCount.
			final DetectionContent ds = groups.get(groupPosition).getList().get(0);
			CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_child_question_content,
					groupPosition);

			CheckBox cb = (CheckBox) holder.findView(R.id.cb_content);

			// One row is one map from the detail list. The loop sets the checkbox text and state
			// for each entry, so a map with several entries ends with the values of its last
			// entry.
			Map<String, String> map = ds.getDetail().get(childPosition);
			// Looks up the answers of the current project, which needs selectedIndex to be a valid
			// index into answers.
			Map<Integer, String> mAnswer = answers.get(selectedIndex);
			for (Map.Entry<String, String> entry : map.entrySet()) {
				cb.setText(entry.getValue());
				if (CHOOSE_NO.equals(ds.getChoose())) {
					// Single choice: the box is checked only when the stored key for this question
					// equals this entry's key.
					String ans = mAnswer.get(ds.getId());
					if (entry.getKey().equals(ans)) {
						cb.setChecked(true);
					} else {
						cb.setChecked(false);
					}
				} else if (CHOOSE_YES.equals(ds.getChoose())) {
					String ans = mAnswer.get(ds.getId());
					if (!TextUtils.isEmpty(ans)) {
						// Both strings are wrapped in commas so a key matches only whole items.
						// For example, with ans "2,15", ",2,15," contains ",15," but not ",5,".
						if (("," + ans + ",").contains("," + entry.getKey() + ",")) {
							cb.setChecked(true);
						} else {
							cb.setChecked(false);
						}
					} else {
						// A missing or empty answer unchecks the box. A choose value other than
						// "n" or "y" leaves the checked state of the reused view as it was.
						cb.setChecked(false);
					}
				}
			}

			return holder.getItemView();
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 comes from the "commitDetail" reply. DoctorSelectedActivity sets RESULT_OK
		// after its "update" reply, so both screens close together.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			finish();
		}
	}


	void showSubmitDialog(String methodName) {
		// The dialog is shown first and then its content is replaced with the custom layout. For
		// that reason the input views are looked up on the dialog, not on the activity.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View dialogView = View.inflate(this, R.layout.dialog_doc_detection, null);
		// The width is the screen width minus a 15dp margin on each side, and the height is a
		// fixed 400dp. For example, 1080 px at 3x density gives 1080 - 2*45 = 990 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth- 2 * dialogMargin, DensityUtils.dp2px(this, 400));
		params.setMargins(dialogMargin, 0, dialogMargin, 0);
		dialogView.setLayoutParams(params);
		dialog.setContentView(dialogView);
		Button submitBtn = (Button) dialog.findViewById(R.id.btn_submit);
		EditText username = (EditText) dialog.findViewById(R.id.et_username);
		EditText phoneNumber = (EditText) dialog.findViewById(R.id.et_phone);
		EditText appointTime = (EditText) dialog.findViewById(R.id.et_msg);
		ListView listview = (ListView) dialog.findViewById(R.id.listview);
		SubjectAdapter adapter = new SubjectAdapter(subjects);
		listview.setAdapter(adapter);
		
		// 清除不可聚焦标志，使对话框中的输入框能弹出软键盘
		Window dialogWindow = dialog.getWindow();
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);  
		
		// Prefills the name from the "usernick" preference and the phone from the "username"
		// preference, with empty text when a value is absent.
		username.setText(PrefsUtil.getString("usernick", ""));
		phoneNumber.setText(PrefsUtil.getString("username", ""));
		// methodName goes to the listener along with the three input fields, as the tag for the
		// request it makes.
		submitBtn.setOnClickListener(new SubmitDetailClickListener(this, username, phoneNumber, appointTime, methodName));
	}
	
	/**
	 * Builds a radio button styled as a centered text chip: the button drawable is transparent,
	 * and selectors drive the background and the text colour.
	 */
	private RadioButton createRadioButton(String text) {
		RadioButton radioButton = new RadioButton(DoctorDetectionActivity.this);
		radioButton.setText(text);
		radioButton.setTextSize(16);// 字体大小
		radioButton.setTextColor(getResources().getColorStateList(R.drawable.check_text_color_selector));
		radioButton.setBackgroundResource(R.drawable.rb_doc_detection_selector);
		radioButton.setButtonDrawable(android.R.color.transparent);// 不显示按钮
		radioButton.setPadding(16, 8, 16, 8);
		radioButton.setGravity(Gravity.CENTER);

		return radioButton;
	}
}
