/*
 * Shows one family member's health score and device data. The member arrives as the member extra;
 * without it nothing is set up or requested. onCreate sets the health state, parses the score,
 * starts a ProgressRunnable thread and requests the member's data. logVerbose then puts the
 * member's name in the title and fills the list. For the oldMobile type it shows only
 * blood-glucose and blood-pressure entries plus a track entry.
 */
package com.nf.health.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.MemberDataAdapter;
import com.nf.health.app.customview.CircleProgress;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.models.Family;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员数据界面（老年机、家庭成员）
 *
 */
public class FamilyMemberActivity extends BaseActivity {

	private ListView dataList;
	private ImageView rightButton;
	CircleProgress healthProgress;
	List<DeviceData> deviceDataList;
	int score;
	Family family;
	DeviceData device;
	Bitmap avatarBitmap;
	List<DeviceData> oldDataList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		family = (Family) getIntent().getSerializableExtra("member");
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_family_member);
		if(null != family){
			ViewUtils.setText(this, R.id.titlebar_title_tv, "加载中...");
			dataList = (ListView) ViewUtils.findView(this, R.id.listview);
			rightButton = (ImageView)findViewById(R.id.titlebar_right_view);
			healthProgress = (CircleProgress) ViewUtils.findView(this, R.id.cicleProgress);
			healthProgress.setHealthState(this.family.getHealth());
			
			// Only oldMobile and family members get the settings button on the title bar.
			if(family.getType().equals("oldMobile") || family.getType().equals("family")){
				avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.oldperson_setting);
				rightButton.setImageBitmap(avatarBitmap);
				rightButton.setVisibility(View.VISIBLE);
			}
			
			// An empty score counts as 0; otherwise the decimal text is truncated, so 87.6 becomes
			// 87.
			if (TextUtils.isEmpty(family.getScore())) {
				score = 0;
			}else {
				score = (int) Float.parseFloat(family.getScore());
			}
			new Thread(new ProgressRunnable(this)).start();
			//请求家庭成员数据列表
			healthApi.getFamilyUserData(family.getTouserid(), "getMemberdata");
			
			dataList.setOnItemClickListener(new FamilyMemberItemClickListener(this));
			
			rightButton.setOnClickListener(new FamilyMemberSettingClickListener(this));
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void logVerbose(String tag, Object data) {
		// Treats every successful response as the member's data list, whatever its tag; the nick
		// is used as the name unless it is empty, in which case the account is used.
		String name;
		if (TextUtils.isEmpty(family.getNick())) {
			name = family.getAccount();
		}else {
			name = family.getNick();
		}
		ViewUtils.setText(this, R.id.titlebar_title_tv, "“"+name+"”的数据");
		deviceDataList = (List<DeviceData>) data;
		if (family.getType().equals("oldMobile")) {
			oldDataList = new ArrayList<DeviceData>();
			for (int i = 0; i < deviceDataList.size(); i++) {
				if (deviceDataList.get(i).getDeviceName().equals("血糖数据")) {
					oldDataList.add(deviceDataList.get(i));
				}else if (deviceDataList.get(i).getDeviceName().equals("血压数据")) {
					oldDataList.add(deviceDataList.get(i));
				}
			}
			//给老年机增加轨迹项目
			oldDataList.add(new DeviceData(null, "", "", "轨迹数据", "", "oldMobile"));
			dataList.setAdapter(new MemberDataAdapter(this,oldDataList,family.getType()));
		}else{
			dataList.setAdapter( new MemberDataAdapter(this,deviceDataList,family.getType()));
		}
	}
	@Override
	protected void onDestroy() {
		// Recycled only when the settings icon was decoded for an oldMobile or family member.
		if(avatarBitmap != null){
			avatarBitmap.recycle();
		}
		
		super.onDestroy();
	}
	
	
}
