/*
 * Shows one doctor's advice record. onCreate reads the autoid extra, and findViewsById requests
 * the record through healthApi. The reply arrives in logVerbose, which stores it, fills the list
 * adapter with its evaluation items and calls getHistory to write the patient fields, the
 * medication badge and the medication summary. Clicking the arrow image or the medication title
 * rotates the arrow and shows or hides the detail text, and two Boolean flags track those two
 * states.
 */
package com.nf.health.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.DoctorAdviceAdapter;
import com.nf.health.app.customview.BadgeView;
import com.nf.health.app.models.DADetails;
import com.nf.health.app.models.MedicationmethodItem;
import com.nf.health.app.response.HealthApi;

/**
 * 医嘱详情
 */
public class DADetailsActivity  extends BaseActivity implements View.OnClickListener{

	/**
	 * Built in logVerbose from the record's evaluation items, so it stays null until the reply
	 * arrives.
	 */
	private DoctorAdviceAdapter mDoctorAdviceAdapter;
	private TextView tv_dadetails_nameId,tv_dadetails_numberId,tv_dadetails_minzuId,
	tv_dadetails_shengriId,tv_dadetails_shenfenzhenghaoId,tv_dadetails_xuexingId,
	tv_dadetails_merryId,tv_dadetails_jiwangshiId,tv_dadetails_guominshiId,
	tv_dadetails_xianbingshiId,tv_dadetails_tizhiId,tv_dadetails_yishi,tv_dadetails_jinshi,
	tv_dadetails_tiaoId,tv_details_titleMedicine,tv_details_medicineId;
	
	// 角标依附的控件
	private TextView tv_medicine_badge;
	
	private ImageView tv_details_medicine;
	private HealthApi mBasePresenter;
	private Intent intent;
	private String autoid;
	private ListView listview;
	/**
	 * Set only in logVerbose; getHistory reads it and needs it to be non-null.
	 */
	private DADetails dADetails;
	
	/**
	 * A new badge is created on every getHistory call and attached to tv_medicine_badge.
	 */
	private BadgeView medicineBadge;
	
	/**
	 * True while tv_details_medicineId is hidden; toggleVisibility inverts it, so the first click
	 * sets the panel visible.
	 */
	private Boolean ishidden = true;
	/**
	 * arrowRotated records whether the arrow sits at 180 degrees. It starts false, so the first
	 * click runs the forward rotation.
	 */
	private Boolean arrowRotated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_doctorsadvice);
		((TextView) findViewById(R.id.titlebar_title_tv)).setText("医嘱详情");
		
		intent = getIntent();
		// autoid is passed unchanged to getAdviceDetail; if the extra is absent it is null.
		autoid = intent.getStringExtra("autoid");
		
		// The request runs only after the layout is inflated and autoid is read, because
		// findViewsById both looks up views from that layout and sends autoid.
		findViewsById();
		
	}

	/**
	 * 初始化基本控件
	 */
	private void findViewsById() {
		
		tv_dadetails_nameId = (TextView) findViewById(R.id.tv_dadetails_nameId);
		tv_dadetails_numberId = (TextView) findViewById(R.id.tv_dadetails_numberId);
		tv_dadetails_minzuId = (TextView) findViewById(R.id.tv_dadetails_minzuId);
		tv_dadetails_shengriId = (TextView) findViewById(R.id.tv_dadetails_shengriId);
		tv_dadetails_shenfenzhenghaoId = (TextView) findViewById(R.id.tv_dadetails_shenfenzhenghaoId);
		tv_dadetails_xuexingId = (TextView) findViewById(R.id.tv_dadetails_xuexingId);
		tv_dadetails_merryId = (TextView) findViewById(R.id.tv_dadetails_merryId);
		tv_dadetails_jiwangshiId = (TextView) findViewById(R.id.tv_dadetails_jiwangshiId);
		tv_dadetails_guominshiId = (TextView) findViewById(R.id.tv_dadetails_guominshiId);
		tv_dadetails_xianbingshiId = (TextView) findViewById(R.id.tv_dadetails_xianbingshiId);
		tv_dadetails_tizhiId = (TextView) findViewById(R.id.tv_dadetails_tizhiId);
		tv_dadetails_yishi = (TextView) findViewById(R.id.tv_dadetails_yishi);
		tv_dadetails_jinshi = (TextView) findViewById(R.id.tv_dadetails_jinshi);
		tv_dadetails_tiaoId = (TextView) findViewById(R.id.tv_dadetails_tiaoId);
		tv_details_titleMedicine = (TextView) findViewById(R.id.tv_details_titleMedicine);
		tv_details_medicine = (ImageView) findViewById(R.id.tv_details_medicine);
		tv_details_medicineId = (TextView) findViewById(R.id.tv_details_medicineId);
		listview = (ListView) findViewById(R.id.lv_common_deseases);
		tv_medicine_badge = (TextView) findViewById(R.id.iv_da_yaoId);
		
		// The tag "dadetails" must match the check in logVerbose, which is the only place
		// the result is shown.
		healthApi.getAdviceDetail(autoid, "dadetails");
		
		bindingListener();
		
	}		
		
	/**
	 * 显示医嘱详情
	 */
	private void getHistory() {
		
		// Every step runs inside one try, so an exception at any step, such as a bad number below,
		// stops the remaining steps and is only printed, and views after the failing one keep
		// their previous text.
		try {
			tv_dadetails_nameId.setText("姓名："+dADetails.getUsername());
		    tv_dadetails_numberId.setText("编号："+dADetails.getBaseinfonum());
		    tv_dadetails_minzuId.setText("民族："+dADetails.getNation());
		    tv_dadetails_shenfenzhenghaoId.setText("身份证号："+dADetails.getIdentitynum());
		    tv_dadetails_xuexingId.setText("血型："+dADetails.getBloodtype());
		    tv_dadetails_shengriId.setText("出生日期："+dADetails.getBirthday());
		    tv_dadetails_merryId.setText("婚姻状况："+dADetails.getMarry());
		    tv_dadetails_jiwangshiId.setText("既往史："+dADetails.getPasthistory());
		    tv_dadetails_guominshiId.setText("过敏史："+dADetails.getAllergy());
		    tv_dadetails_xianbingshiId.setText("现病史："+dADetails.getPresentillness());
		    tv_dadetails_tizhiId.setText(dADetails.getEvalresult());
		    tv_dadetails_tiaoId.setText(dADetails.getRecuperate());
		    tv_dadetails_yishi.setText("宜食："+dADetails.getSuitablefood());
		    tv_dadetails_jinshi.setText("禁食："+dADetails.getBanfood());
		    
		    // The badge shows how many medication methods the record has, for example "3" for
		    // three entries.
		    medicineBadge = new BadgeView(this, tv_medicine_badge);
		    medicineBadge.setText(dADetails.getMedicationmethods().size()+"");
		    medicineBadge.setTextSize(10);
		    medicineBadge.setTextColor(Color.WHITE);
		    medicineBadge.setBadgePosition(2);
		    medicineBadge.setBadgeMargin(5);
		    medicineBadge.setBadgeBackgroundColor(Color.parseColor("#ff0000"));
		    medicineBadge.show();
		    
		    StringBuilder stringBuilder=new StringBuilder();
            // Each medication item becomes one sentence, and the sentences are joined with three
            // spaces into the single title text.
            for (int i = 0; i < dADetails.getMedicationmethods().size(); i++) {
            	MedicationmethodItem medicationmethodItem=dADetails.getMedicationmethods().get(i);
                String  allcount=medicationmethodItem.getMedicineByNum();
                String  perday=medicationmethodItem.getMedicineByDay();
                // Both counts arrive as strings. A non-numeric one throws NumberFormatException,
                // and a zero timesPerDay makes the modulo throw ArithmeticException; both end in
                // the catch below.
                int total=Integer.parseInt(allcount);
                int timesPerDay=Integer.parseInt(perday);
                int days=0;
                // days is total divided by timesPerDay, rounded up: a total of 10 at 3 per day
                // gives 10 % 3 = 1, so days = 3 + 1 = 4, while a total of 9 gives exactly 3.
                if (total%timesPerDay == 0) {
					days=total/timesPerDay;
				}else{
					days=(total/timesPerDay)+1;
				}
                String medicationmethod=medicationmethodItem.getMedicineName()+"，"+Integer.parseInt(allcount)+medicationmethodItem.getType()+"，"+days+"天用完，"+timesPerDay+"次/天，"+medicationmethodItem.getMedicineByNum()+medicationmethodItem.getType()+"/次，"+medicationmethodItem.getMedicineTime()+"服用，"+medicationmethodItem.getMedicineMethod()+"为主";
                stringBuilder.append(medicationmethod+"   ");
            }
            
            tv_details_titleMedicine.setText(stringBuilder.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定监听
	 */
	private void bindingListener() {
		
		tv_details_medicine.setOnClickListener(this);
		tv_details_titleMedicine.setOnClickListener(this);
		//item监听
		listview.setOnItemClickListener(new DADetailsItemClickListener(this));
		
	}
	@Override
	public void logVerbose(String tag, Object obj) {
		super.logVerbose(tag, obj);
		if ("dadetails".equals(tag)) {
			dADetails=(DADetails) obj;
			
			mDoctorAdviceAdapter = new DoctorAdviceAdapter(this, dADetails.getEvalresultinfo());
			listview.setAdapter(mDoctorAdviceAdapter);
			getHistory();
		}
	}
	
	@Override
	public void logInfo(String tag, Object obj) {
		super.logInfo(tag, obj);
		// Any info callback shows the loading indicator; in this class only logError hides it
		// again.
		showLoading();
	}

	@Override
	public void logError(String tag, Object obj) {
		super.logError(tag, obj);
		hideLoading();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Holds the most recent rotation; each start or close replaces it.
	 */
	RotateAnimation ra;
	/**
	 * Sets v visible if ishidden is true and gone otherwise, then inverts ishidden; GONE also
	 * removes the view's space from the layout.
	 */
	public void toggleVisibility(TextView v){
		if (ishidden) {
			v.setVisibility(View.VISIBLE);
			ishidden = false;
		} else if (!ishidden) {
			v.setVisibility(View.GONE);
			ishidden = true;
		}
	}
	/**
	 * Turns the arrow from 0 to 180 degrees around its own centre in 300 ms. fillAfter keeps the
	 * drawn angle at 180 after the animation ends.
	 */
	public void startAnimation(){  
		ra=new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);  
        ra.setRepeatCount(0);   
        ra.setFillAfter(true); // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保留动画结束时的状态  
        ra.setStartOffset(0);// 执行前的等待时间  
     	tv_details_medicine.setAnimation(ra);
        tv_details_medicine.startAnimation(ra);
    }
	
	/** 
     * 反向旋转动画 
     */  
    public void closeAnimation(){  
    	// Mirror of startAnimation, from 180 back to 0, so it looks continuous only after a
    	// forward rotation; arrowRotated keeps the two in alternation.
    	ra=new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);  
        ra.setRepeatCount(0);   
        ra.setFillAfter(true); // 设置动画结束之后的状态是否是动画的最终状态，true，表示是保留动画结束时的状态  
        ra.setStartOffset(0);// 执行前的等待时间  
     	tv_details_medicine.setAnimation(ra);
        tv_details_medicine.startAnimation(ra);
    } 
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_details_medicine:
			// arrowRotated and ishidden flip together on every click, which keeps the arrow angle
			// and panel visibility paired.
			if (arrowRotated) {
				closeAnimation();
				arrowRotated=false;
			}else{
				startAnimation();
				arrowRotated=true;
			}
			toggleVisibility(tv_details_medicineId);
			break;
		// The title text takes exactly the same path as the arrow, so tapping either one keeps
		// both flags in step.
		case R.id.tv_details_titleMedicine:
			if (arrowRotated) {
				closeAnimation();
				arrowRotated=false;
			}else{
				startAnimation();
				arrowRotated=true;
			}
			toggleVisibility(tv_details_medicineId);
			break;
		}
	}

}
