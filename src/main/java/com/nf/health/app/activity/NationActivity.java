/*
 * Lets the user pick an ethnic group from a scrolling picker filled with a fixed list of names.
 * When the "type" extra is "1", the stored sex picks the background image. Selection and the next
 * button are handled by NationSelectListener and NationConfirmListener, which both get this
 * activity. A reply tagged "updatanation" shows a success toast and closes the page.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.customview.PickerView;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 民族选择页面
 */
public class NationActivity extends BaseActivity{
	private PickerView nationPicker;//滑动民族选择
	private Button nextButton;//下一步
	private List nations;//可选择的民族
	/**
	 * Starts empty. type comes from the "type" intent extra in onCreate.
	 */
	String nation="";
	String type="";
	private ImageView sexImage;//性别背景
	private String sex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_nation);
		ViewUtils.setText(this, R.id.titlebar_title_tv, "民族");//设置标题
		type=getIntent().getStringExtra("type");//获取类型
		initViews();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		sexImage=(ImageView)findViewById(R.id.sex_img);
		nextButton=(Button)findViewById(R.id.next_btn);
		//获取之前设置的性别数据，用于改变背景
		if("1".equals(type)){
			sex=PrefsUtil.getString("usersex", "1");//默认值为"1"
		}
		//根据性别改变背景
		if("1".equals(sex)){
			sexImage.setBackgroundResource(R.drawable.ka2);
		}else{
			sexImage.setBackgroundResource(R.drawable.ka);
		}
		
		nationPicker=(PickerView)findViewById(R.id.pv_card);
		// Copies the 56 names in array order, so the picker lists them in the order written below.
		nations=new ArrayList();
		for(int i=0;i<nationNames.length;i++){
			nations.add(nationNames[i]);
		}
		nationPicker.setData(nations);
		nationPicker.setOnSelectListener(new NationSelectListener(this));
		nextButton.setOnClickListener(new NationConfirmListener(this));
	}
	/**
	 * 修改民族结果
	 */
	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if(tag.equals("updatanation")){
			showToast("修改成功！");
			finish();
		}
	}
	/**
	 * An instance field initializer, so it is filled before onCreate runs and is ready when
	 * initViews reads it.
	 */
	private String[] nationNames={"汉族","蒙古族","满族","朝鲜族","赫哲族","达斡尔族","鄂温克族","鄂伦春族","回族","东乡族",
			"土族","撒拉族","保安族","裕固族","维吾尔族","哈萨克族","柯尔克孜族","锡伯族","塔吉克族","乌孜别克族",
			"俄罗斯族","塔塔尔族","藏族","门巴族","珞巴族","羌族","彝族","白族","哈尼族","傣族","傈僳族","佤族",
			"拉祜族","纳西族","景颇族","布朗族","阿昌族","普米族","怒族","德昂族","独龙族","基诺族","苗族","布依族",
			"侗族","水族","仡佬族","壮族","瑶族","仫佬族","毛南族","京族","土家族","黎族","畲族","高山族"};
}
