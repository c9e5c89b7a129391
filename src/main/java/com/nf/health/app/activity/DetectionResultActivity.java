/*
 * Displays one evaluation record, fetched by the majorid intent extra through
 * healthApi.loadMajorEvaluationDetail and delivered to logVerbose under the "detail" tag. The
 * "type" extra, which defaults to TYPE_DETAIL, is read before initViews because only the views of
 * that mode are looked up. logVerbose fills the shared header lines first and then that mode's
 * section. The inner adapter renders the improvement or assessment rows and reads the outer type
 * to decide how each row looks.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.models.DetectionResultExtra;
import com.nf.health.app.models.DetectionResultItem;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class DetectionResultActivity extends BaseActivity {

	public static final int TYPE_DETAIL = 1;
	public static final int TYPE_ASSESS = 2;
	int type;

	private View doctorDetectionLayout;
	private View assessLayout;
	private TextView orderNumView;
	private TextView projectNameView;
	private TextView hospitalView;
	private TextView usernameView;
	private TextView cardnumView;
	private TextView detectionResultView;
	private TextView analysisView;
	private ListView improveListView;
	private TextView adviceView1;
	private ListView assessListView;
	private TextView adviceView2;
	List<DetectionResultItem> items;
	private TextView waitingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any value other than the two constants binds no section views, and logVerbose then fills
		// only the header lines.
		type = getIntent().getIntExtra("type", TYPE_DETAIL);
		setTitleBarById(R.layout.titlebar_base);
		String id = getIntent().getStringExtra("majorid");
		inflateContent(R.layout.activity_detection_result);
		initViews();
		healthApi.loadMajorEvaluationDetail(id, "detail");
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		orderNumView = ViewUtils.findView(this, R.id.tv_order_num);
		projectNameView = ViewUtils.findView(this, R.id.tv_project_name);
		hospitalView = ViewUtils.findView(this, R.id.tv_hospital);
		usernameView = ViewUtils.findView(this, R.id.tv_username);
		cardnumView = ViewUtils.findView(this, R.id.tv_cardnum);
		waitingView = (TextView)ViewUtils.findView(this, R.id.tv_waiting);
		switch (type) {
		case TYPE_DETAIL:
			ViewUtils.setText(this, R.id.titlebar_title_tv, "体检结果");
			doctorDetectionLayout = ViewUtils.findView(this, R.id.ll_doctor_detection);
			detectionResultView = ViewUtils.findView(this, R.id.tv_detection_result);
			analysisView = ViewUtils.findView(this, R.id.tv_analiysis);
			adviceView1 = ViewUtils.findView(this, R.id.tv_advice1);
			improveListView = ViewUtils.findView(this, R.id.lv_improve);
			break;
		case TYPE_ASSESS:
			ViewUtils.setText(this, R.id.titlebar_title_tv, "风险评估结果");
			assessListView = ViewUtils.findView(this, R.id.lv_pinggu);
			assessLayout = ViewUtils.findView(this, R.id.ll_pinggu);
			adviceView2 = ViewUtils.findView(this, R.id.tv_advice2);
			// Only assessment mode reacts to row taps.
			assessListView.setOnItemClickListener(new DetectionResultItemClickListener(this));
			break;
		}
	}

	@Override
	public void logVerbose(String tag, Object msg) {
		if ("detail".equals(tag)) {
			DetectionResultExtra extra = (DetectionResultExtra) msg;
			orderNumView.setText("订单号："+extra.getUserinfo().getOrderno());
			projectNameView.setText("检测名称："+extra.getUserinfo().getRisk_evaluation());
			// The doctor name is added in parentheses only when present: hospital "A" with doctor
			// "B" gives "A(B)" after the label, and with no doctor just "A".
			if(TextUtils.isEmpty(extra.getUserinfo().getDoctorname())){
				hospitalView.setText("医院医生："+extra.getUserinfo().getHospital());
			} else {
				hospitalView.setText("医院医生："+extra.getUserinfo().getHospital()+"("+extra.getUserinfo().getDoctorname()+")");
			}
			usernameView.setText("姓名："+extra.getUserinfo().getUsername());
			cardnumView.setText("卡号："+extra.getUserinfo().getCardno());
			// A failure while filling the mode-specific section, such as missing nested data,
			// hides both sections and shows waitingView; the header lines already set above stay
			// visible.
			try{
				switch (type) {
				case TYPE_DETAIL:
					detectionResultView.setText("您的检测结果为："+extra.getData().getAnaliysis().getName());
					analysisView.setText(extra.getData().getAnaliysis().getAnalysis());
					improveListView.setAdapter(new DetectionResultAdapter(extra.getData().getImprove()));
					adviceView1.setText(extra.getData().getAdvice());
					doctorDetectionLayout.setVisibility(View.VISIBLE);
					break;
				case TYPE_ASSESS:
					// Assessment rows are kept in the items field as well as handed to the
					// adapter.
					items = extra.getData().getList();
					assessListView.setAdapter(new DetectionResultAdapter(items));
					// Without advice text the assessment list is still filled, but its layout is
					// hidden and waitingView is shown instead.
					if(TextUtils.isEmpty(extra.getData().getAdvice())){
						if(assessLayout != null){
							assessLayout.setVisibility(View.GONE);
						}
						waitingView.setVisibility(View.VISIBLE);
					} else {
						adviceView2.setText(extra.getData().getAdvice());
						assessLayout.setVisibility(View.VISIBLE);
					}
					break;
				}
			} catch (Exception e){
				if(doctorDetectionLayout != null){
					doctorDetectionLayout.setVisibility(View.GONE);
				}
				if(assessLayout != null){
					assessLayout.setVisibility(View.GONE);
				}
				waitingView.setVisibility(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Both modes share the item_detection_result_improve row layout; getItem and getItemId return
	 * fixed values, so rows are reached only by position.
	 */
	class DetectionResultAdapter extends BaseAdapter {

		private List<DetectionResultItem> items;

		public DetectionResultAdapter(List<DetectionResultItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommonViewHolder holder = CommonViewHolder.get(parent, convertView,
					R.layout.item_detection_result_improve, position);
			ImageView iconView = holder.findView(R.id.iv_icon);
			ImageView arrow = holder.findView(R.id.iv_arrow);
			// Detail rows show "name:content" with the arrow hidden, and String.valueOf turns a
			// null name into "null". Assessment rows show the name only and leave the arrow as the
			// layout defines it.
			switch (type) {
			case TYPE_DETAIL:

				ImageLoader.with(DetectionResultActivity.this).display(iconView,
						items.get(position).getImg());
				holder.setText(R.id.tv_content,
						new StringBuilder(String.valueOf(items.get(position).getName())).append(":")
								.append(items.get(position).getContent()).toString());
				arrow.setVisibility(View.GONE);
				break;
			case TYPE_ASSESS:
				ImageLoader.with(DetectionResultActivity.this).display(iconView,
						items.get(position).getImg());
				holder.setText(R.id.tv_content, items.get(position).getName());
				break;
			}
			return holder.getItemView();
		}

	}

}
