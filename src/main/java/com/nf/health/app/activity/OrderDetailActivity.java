/*
 * Shows one order's details. onCreate reads the major_id extra, builds the views and requests the
 * detail with the tag getOrderDetail. logVerbose casts the reply to a list of Praise and copies
 * the first entry's fields into the text views.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Praise;
import com.nf.health.app.util.ViewUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

	private String majorId;// 订单id

	private TextView stateText;// 订单状态

	private TextView orderNameText;// 预约名称

	private TextView doctorNameText;// 医生姓名

	private TextView hospitalText;// 所在医院

	private TextView orderNumText;// 订单编号

	private TextView contactNameText;// 联系人

	private TextView phoneText;// 联系电话

	private TextView countText;// 商品数量

	private TextView priceText;// 商品价格

	private Button commitButton;// 确认按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before loadOrderDetail, which sends it as the request's id; a missing extra is sent
		// as null.
		majorId = getIntent().getStringExtra("major_id");

		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_order_detail);

		initViews();
		loadOrderDetail();
	}

	private void initViews() {
		ViewUtils.setText(OrderDetailActivity.this, R.id.titlebar_title_tv, "订单详情");

		orderNameText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_order_name);
		doctorNameText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_doctor_name);
		hospitalText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_doctor_hospital);
		orderNumText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_order_num);
		contactNameText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_contact_name);
		phoneText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_phone);
		countText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_count);
		priceText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_price);
		stateText = (TextView) ViewUtils.findView(OrderDetailActivity.this,
				R.id.tv_state);

		commitButton = (Button) ViewUtils.findView(OrderDetailActivity.this,
				R.id.btn_commit);
	}

	private void loadOrderDetail() {
		healthApi.getMajorEvaluationDetail(majorId, "getOrderDetail");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void logVerbose(String network,Object content) {
		// 订单详情
		if ("getOrderDetail".equals(network)) {
			List<Praise> list = (List<Praise>) content;
			// An empty list leaves every field at its layout text. When several entries arrive,
			// only the first is used.
			if (list.size() > 0) {
				Praise praise = list.get(0);

				stateText.setText(praise.getAccept_desc());
				// The appointment name is filled from the risk evaluation field.
				orderNameText.setText(praise.getRisk_evaluation());
				doctorNameText.setText(praise.getDoctorname());
				hospitalText.setText(praise.getHospital());
				orderNumText.setText(praise.getOrderno());
				// The contact name is always set to empty text.
				contactNameText.setText("");
				phoneText.setText(praise.getMobile());
				// An order count of 2 reads "共2件商品".
				countText.setText("共" + praise.getOrdernum() + "件商品");
				// A price of 99 is shown as 99元.
				priceText.setText(praise.getPrice() + "元");
			}
		}
	}
}
