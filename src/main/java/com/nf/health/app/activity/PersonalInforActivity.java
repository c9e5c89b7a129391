/*
 * Shows the user's profile and lets each row open its own editor. onResume reloads the profile
 * with the tag NEWUSERINFO, so values edited on another screen appear on return. logVerbose fills
 * the rows and caches nick, sex and height in PrefsUtil. A new head image goes from the
 * photo-source dialog through onActivityResult (capture or pick, then crop, then save to the path
 * in MyApplication.userId) to uploadHeadImage. The uploadImage reply passes the path on with the
 * tag requestSaveHeader, whose reply stores it as usericon and reloads the profile.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.MyApplication;
import com.nf.health.app.R;
import com.nf.health.app.customview.BottomSslideDialog;
import com.nf.health.app.models.PersonalInfor;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.net.FileUploader;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ImageUtils;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.ViewUtils;

import java.io.File;
import java.util.HashMap;

public class PersonalInforActivity extends BaseActivity  implements View.OnClickListener{


	/**
	 * These request codes only need to differ from each other, since onActivityResult tells
	 * results apart by them; REQUEST_CROP is the code the crop step is started with.
	 */
	private static final int REQUEST_CAPTURE = 100;
	private static final int REQUEST_PICK = 101;
	private static final int REQUEST_CROP = 103;

	private ImageView headIcon;//头像图标

	private TextView nickNameText;//昵称
	private TextView sexText;//性别
	private TextView heightText;//身高
	private TextView weightText;//体重
	private TextView birthdayText;//出生日期
	private TextView illnessText;//既往病史
	private TextView nationText;//民族
	private TextView identityText;//身份证号

	private RelativeLayout headRow;//头像

	private RelativeLayout nickRow;//昵称
	private RelativeLayout sexRow;//性别
	private RelativeLayout heightRow;//身高
	private RelativeLayout weightRow;//体重
	private RelativeLayout birthdayRow;//出生日期
	private RelativeLayout historyRow;//既往病史
	private RelativeLayout identityRow;//身份证号
	private RelativeLayout nationRow;//民族

	private UserInfo userInfo;
	/**
	 * Holds the last profile from NEWUSERINFO. It stays null until the first reply, which is why
	 * several rows check it before reading.
	 */
	private PersonalInfor personalInfor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_personal_infor);
		ViewUtils.setText(PersonalInforActivity.this, R.id.titlebar_title_tv,"个人资料");

		headIcon = (ImageView) findViewById(R.id.iv_icon);
		nickNameText = (TextView) findViewById(R.id.iv_nickName);
		sexText = (TextView) findViewById(R.id.iv_sex);
		heightText = (TextView) findViewById(R.id.iv_height);
		weightText = (TextView) findViewById(R.id.iv_weight);
		birthdayText = (TextView) findViewById(R.id.iv_birthday);
		illnessText = (TextView) findViewById(R.id.iv_illness);
		nationText = (TextView) findViewById(R.id.iv_nation);
		identityText = (TextView) findViewById(R.id.iv_identity);

		headRow = (RelativeLayout) findViewById(R.id.head_rl);
		nickRow = (RelativeLayout) findViewById(R.id.nick_rl);
		sexRow = (RelativeLayout) findViewById(R.id.sex_rl);
		heightRow = (RelativeLayout) findViewById(R.id.height_rl);
		weightRow = (RelativeLayout) findViewById(R.id.weight_rl);
		birthdayRow = (RelativeLayout) findViewById(R.id.birthday_rl);
		historyRow = (RelativeLayout) findViewById(R.id.history_rl);
		identityRow = (RelativeLayout) findViewById(R.id.identity_rl);
		nationRow = (RelativeLayout) findViewById(R.id.nation_rl);

		bindListeners();//监听
	}
	


	@Override
	protected void onResume() {

		super.onResume();
		// Reloading here rather than in onCreate refreshes the screen after every return from an
		// editor.
		refreshUserInfo();
	}

	/**
	 * 获取用户基本信息
	 */
	public void refreshUserInfo() {
		healthApi.loadUserInfo("NEWUSERINFO");
	}

	/**
	 * 绑定按钮
	 */
	private void bindListeners() {
		headRow.setOnClickListener(this);
		nickRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		heightRow.setOnClickListener(this);
		weightRow.setOnClickListener(this);
		birthdayRow.setOnClickListener(this);
		historyRow.setOnClickListener(this);
		identityRow.setOnClickListener(this);
		nationRow.setOnClickListener(this);
	}

	/*下面写的是 点击每个item后的跳转逻辑
	 * 
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.history_rl://既往病史
			// Before the profile arrives, this row does nothing.
			if(personalInfor!=null){
				Bundle bundle3=new Bundle();
				bundle3.putString("disease", personalInfor.getSick_history());
				ActivityNavigator.startActivity(PersonalInforActivity.this, DiseaseHistoryActivity.class, bundle3);
			}
			break;
		case R.id.head_rl://头像
			showHeadPicker();
			break;
		case R.id.nick_rl://昵称
			Bundle bundle=new Bundle();
			// Nick and identity both open ModifyNickNameActivity and differ only in the int extra
			// type: 0 here and 1 for identity. The other editors get type as the string 1.
			bundle.putInt("type", 0);
			ActivityNavigator.startActivity(PersonalInforActivity.this, ModifyNickNameActivity.class, bundle);
			break;
		case R.id.sex_rl://性别
			Bundle bundle5=new Bundle();
			bundle5.putString("type","1");
			// Passes the displayed 男 or 女 text, not the raw sex code.
			bundle5.putString("check_sex", sexText.getText().toString());
			ActivityNavigator.startActivity(PersonalInforActivity.this, RegisterNickActivity.class, bundle5);
			break;
		case R.id.height_rl://身高
			Bundle bundle6=new Bundle();
			bundle6.putString("type","1");
			// Without a loaded profile, the value extra is simply absent.
			if(personalInfor!=null){
				bundle6.putInt("value", personalInfor.getHeight());
			}
			ActivityNavigator.startActivity(PersonalInforActivity.this, RegisterHeightActivity.class, bundle6);
			break;
		case R.id.weight_rl://体重
			Bundle bundle7=new Bundle();
			bundle7.putString("type","1");
			if(personalInfor!=null){
				bundle7.putInt("value", personalInfor.getWeight());
			}
			ActivityNavigator.startActivity(PersonalInforActivity.this, RegisterWeightActivity.class, bundle7);
			break;
		case R.id.birthday_rl://生日
			Bundle bundle8=new Bundle();
			bundle8.putString("type","1");
			ActivityNavigator.startActivity(PersonalInforActivity.this, RegisterBirthdayActivity.class, bundle8);
			break;
		case R.id.nation_rl://民族
			Bundle bundle9=new Bundle();
			bundle9.putString("type","1");
			ActivityNavigator.startActivity(PersonalInforActivity.this, NationActivity.class, bundle9);
			break;
		case R.id.identity_rl://身份证号
			Bundle bundle10=new Bundle();
			bundle10.putInt("type", 1);
			if(personalInfor!=null){
				bundle10.putString("value", personalInfor.getCard_id());
			}
			ActivityNavigator.startActivity(PersonalInforActivity.this, ModifyNickNameActivity.class, bundle10);
		}
		// Every click, whether handled above or not, also reaches the base class's onClick.
		super.onClick(v);
	}
	/**
	 * 选择头像
	 */
	@SuppressLint("NewApi")
	private void showHeadPicker() {
		String[] titles={"添加照片","从相册选择","照相"};
		// The three strings go to the dialog, and the choice is handled by
		// PhotoSourceSelectListener on this activity.
		BottomSslideDialog dialog=new BottomSslideDialog(this, true, null,titles,new PhotoSourceSelectListener(PersonalInforActivity.this));
		dialog.create();

	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void logVerbose(String key,Object message) {
		super.logVerbose(key, message);
		if (key.equals("NEWUSERINFO")) {
			personalInfor = (PersonalInfor) message;
			ImageLoader.getInstance(this).displayImage(headIcon, personalInfor.getHimg(),R.drawable.default_head);// 获取头像
			nickNameText.setText(personalInfor.getNick());//昵称
			// Only the code 1 shows 男; any other value, including an empty one, shows 女.
			if (personalInfor.getSex().equals("1")) {//性别
				sexText.setText("男");
			} else {
				sexText.setText("女");
			}
			// A height of 170 shows as 170 cm, and a weight of 60 shows as 60 kg.
			heightText.setText(personalInfor.getHeight()+" cm");//身高
			weightText.setText(personalInfor.getWeight()+" kg");//体重
			birthdayText.setText(personalInfor.getBirthday());//出生日期
			// An empty nation, history or ID number each falls back to 暂无数据.
			if(!(TextUtils.isEmpty(personalInfor.getNational()))){
				nationText.setText(personalInfor.getNational());//民族
			}else{
				nationText.setText("暂无数据");
			}
			
			if(!(TextUtils.isEmpty(personalInfor.getSick_history()))){
				illnessText.setText(personalInfor.getSick_history());//既往病史
			}else{
				illnessText.setText("暂无数据");
			}
			if(!(TextUtils.isEmpty(personalInfor.getCard_id()))){
				identityText.setText(personalInfor.getCard_id());
			}else{
				identityText.setText("暂无数据");
			}
			PrefsUtil.putString("usernick", personalInfor.getNick());
			PrefsUtil.putString("usersex", personalInfor.getSex());
			// Height is stored as text, so 170 is saved as "170".
			PrefsUtil.putString("userhight", personalInfor.getHeight()+"");
		} else if ("uploadImage".equals(key)) {
			Log.v("tag", "uploadImage:"+message);
			// Concatenation turns the message into text; a null message becomes the text null.
			String filePath = "" + message;
			if (filePath != null) {
				if (userInfo != null) {
					userInfo.setHimg(filePath);
				}
				healthApi.uploadImage(filePath, "requestSaveHeader");
				// The path is kept in the image view's tag so the requestSaveHeader branch can
				// read it later; that branch expects the tag to be set.
				headIcon.setTag(filePath);
				ImageLoader.getInstance(this).displayImage(headIcon, filePath, R.drawable.default_head);
			}
		} else if ("requestSaveHeader".equals(key)) {
			showToast("保存成功");
			// Refreshing afterwards reloads the whole profile, head image included.
			PrefsUtil.putString("usericon", headIcon.getTag().toString());
			refreshUserInfo();
		}
	}

	/**
	 * 头像上传处理
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored at every step, so the chain stops there.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAPTURE:
				// A captured photo is cropped from the file at MyApplication.userId, the same path
				// the cropped bitmap is later saved to and uploaded from.
				ImageUtils.startCrop(PersonalInforActivity.this, Uri.fromFile(new File(MyApplication.userId)), PersonalInforActivity.REQUEST_CROP, true);
				break;
			case REQUEST_PICK:
				// A pick without data is dropped.
				if (data!=null) {
					ImageUtils.startCrop(PersonalInforActivity.this, data.getData(), PersonalInforActivity.REQUEST_CROP, false);
				}
				break;
			case REQUEST_CROP:
				if (data!=null) {
					// The crop returns its bitmap in the data extra, and the upload starts only if
					// saving that bitmap succeeded.
					Bitmap bitmap = data.getExtras().getParcelable("data");
					if (bitmap != null) {
						boolean ret = ImageUtils.saveBitmap(bitmap, MyApplication.userId);
						if (ret) {
							uploadHeadImage();
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * 上传头像文件
	 */
	private void uploadHeadImage() {
		// This activity is passed as the uploader's second argument, and the map of extra form
		// fields is empty.
		FileUploader fup = new FileUploader(PersonalInforActivity.this, this);
		File file = new File(MyApplication.userId);
		fup.uploadFile(file, new HashMap<String, String>());

	}
}
