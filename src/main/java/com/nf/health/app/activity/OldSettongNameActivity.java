package com.nf.health.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.util.ViewUtils;

public class OldSettongNameActivity extends BaseActivity{

	EditText nameEdit;
	private ImageView rightIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);//添加标题栏
		inflateContent(R.layout.activity_old_settong_name);
		initViews();
	}

	private void initViews() {
		rightIcon = (ImageView) findViewById(R.id.titlebar_right_view);
		nameEdit = (EditText) findViewById(R.id.ed_oldName);
		ViewUtils.setText(OldSettongNameActivity.this, R.id.titlebar_title_tv,"修改名称");
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_date_send);
	    rightIcon.setImageBitmap(bitmap);//保存
	    rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setOnClickListener(new NameSaveListener(this));
	}
	@Override
	public void logVerbose(String key,Object content) {
		super.logVerbose(key,content);
		// Success is detected by "成功" appearing anywhere in the response text. Any other reply
		// leaves the screen open with no message.
		if (key.equals("updatename")) 
		{
			if (("" + content).contains("成功")) {
				showToast("名称修改成功");
				this.finish();
			}
		}
	}
}
