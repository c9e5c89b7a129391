/*
 * Shows the app version and routes each about-screen row to an intro page, feedback, the store
 * listing or a version check. The version check is asynchronous: onClick sends checkAppVersion,
 * and the reply returns to logVerbose under the key "CheckVersionNum". If an upgrade applies, a
 * dialog shows the server message. Downloading runs on a worker thread started by downloadApk.
 * Download completion and the package-added broadcast both reach the main thread through handler,
 * which opens the installer or starts the newly installed app.
 */
package com.nf.health.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.AppUtils;
import com.nf.health.app.util.ViewUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_my_app_details);
        ViewUtils.setText(this, R.id.titlebar_title_tv, "关于我们");

        versionText = (TextView) findViewById(R.id.versions_num);
        privacyLayout = (RelativeLayout) findViewById(R.id.ll_privacy);
        functionLayout = (RelativeLayout) findViewById(R.id.ll_function);
        knownLayout = (RelativeLayout) findViewById(R.id.ll_known);
        adviceLayout = (RelativeLayout) findViewById(R.id.ll_advice);
        commentLayout = (RelativeLayout) findViewById(R.id.ll_comment);
        updateLayout = (RelativeLayout) findViewById(R.id.ll_update);

        setupListeners();

    }

    /**
     * 设置各种监听
     */
    private void setupListeners() {
        versionText.setText(AppUtils.getVersionName(this));
        privacyLayout.setOnClickListener(this);
        functionLayout.setOnClickListener(this);
        knownLayout.setOnClickListener(this);
        adviceLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three intro rows open the same IntroductionActivity and differ only in the "type"
        // extra: "privacy", "function" or "known".
        switch (v.getId()) {
        case R.id.ll_privacy:
            Bundle privacy = new Bundle();
            privacy.putString("type", "privacy");
            ActivityNavigator.startActivityWithExtras(this, IntroductionActivity.class, privacy);
            break;
        case R.id.ll_function:
            Bundle function = new Bundle();
            function.putString("type", "function");
            ActivityNavigator.startActivityWithExtras(this, IntroductionActivity.class, function);
            break;
        case R.id.ll_known:
            Bundle known = new Bundle();
            known.putString("type", "known");
            ActivityNavigator.startActivityWithExtras(this, IntroductionActivity.class, known);
            break;
        case R.id.ll_advice:
            ActivityNavigator.startActivity(this, FeedbackActivity.class);
            break;
        case R.id.ll_comment:
            try {
                // Opens this app's own store page through a market URI; if no installed app
                // handles it, the exception is swallowed and the click does nothing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent_launch = new Intent(Intent.ACTION_VIEW, uri);
                intent_launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_launch);
            } catch (Exception exception) {
                // ignored
            }
            break;
        case R.id.ll_update:
            // Only starts the request; the result comes back to logVerbose with the same key.
            healthApi.checkAppVersion("CheckVersionNum");
            break;
        default:
            break;
        }

        // Every click, including those matched above, is also passed to the base class.
        super.onClick(v);
    }

    @Override
    public void logVerbose(String url, Object resuslt) {
        super.logVerbose(url, resuslt);
        // The reply must carry msg, version, isreborn and downloadurl; a missing key throws
        // JSONException and ends in the failure toast. An isreborn of "n" opens the upgrade
        // dialog, and any other value reports the version as latest.
        if (url.equals("CheckVersionNum")) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(resuslt + "");
                message = jsonObj.getString("msg");
                version = jsonObj.getString("version");
                rebornFlag = jsonObj.getString("isreborn");
                downloadUrl = jsonObj.getString("downloadurl");
                if (rebornFlag.equals("n")) {
                    showUpdateDialog();
                } else {
                    showToast("此版本已是最新版本");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("检查版本失败");
            }

        }
    }

    /**
     * 提示用户升级的Dialog
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Semicolons in the server message become line breaks, so "a;b" is shown on two lines.
        String text = message.replaceAll(";", "\n");
        builder.setTitle("版本升级");
        builder.setMessage(text);
        // 正式启动下载进程
        builder.setPositiveButton("确定", new AboutUsUpdateClickListener(this));

        builder.setNegativeButton("取消", new AboutUsCancelListener(this));
        builder.create().show();
    }

    DialogInterface dialog;

    String message;

    String downloadUrl;

    String version;

    private TextView versionText;

    private RelativeLayout privacyLayout;

    private RelativeLayout functionLayout;

    private RelativeLayout knownLayout;

    private RelativeLayout adviceLayout;

    private RelativeLayout commentLayout;

    private RelativeLayout updateLayout;

    /**
     * 服务器返回的isreborn标记
     */
    String rebornFlag;

    /**
     * 下载文件保存于本地的引用
     */
    File downloadApk(String url) {
        
        // The download runs off the main thread, so this returns at once with whatever apkFile
        // holds at that moment.
        new Thread(new AboutUsDownloadTask(this, url)).start();

        return apkFile;
    }

    /**
     * 下载的apk文件的引用
     */
    File apkFile;

    /**
     * Requires apkFile to point at the downloaded package; the APK MIME type makes the system
     * package installer handle the intent.
     */
    final void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) { // AboutUsReceiver: 安装完成
                try {
                    // Reads the downloaded archive to learn its package name and starts that
                    // package.
                    launchInstalledApp(AboutUsActivity.this, downloadUrl);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // Any what value other than 2 is treated as a finished download and opens the
            // installer straight away.
            counter = 1; // AboutUsDownloadTask 下载完毕，再点"确定"时安装
            installApk();

        }
    };
    BroadcastReceiver packageReceiver = new AboutUsReceiver(this);

    private boolean receiverRegistered;

    @Override
    protected void onStart() {
        super.onStart();
        // The flag stops a later onStart, after the activity returns from the background, from
        // registering the same receiver twice.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter queryFilter = new IntentFilter();
        queryFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, so the filter needs this scheme to
        // match them.
        queryFilter.addDataScheme("package");
        registerReceiver(packageReceiver, queryFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    private void launchInstalledApp(Context context, String path) {

        PackageManager pkManager = context.getPackageManager();

        // The path is the external storage root joined to getFileName's result, which already
        // starts with a slash; an unparsable file gives null packageInfo and nothing is launched.
        PackageInfo packageInfo = pkManager.getPackageArchiveInfo(Environment.getExternalStorageDirectory()
            .getAbsolutePath() + getFileName(path), PackageManager.GET_ACTIVITIES);

        if (packageInfo != null) {
        	startActivity(pkManager.getLaunchIntentForPackage(packageInfo.applicationInfo.packageName));
        }
    }

    File getApkFile(String url) {
        // This is the same location launchInstalledApp reads from: the storage root plus the URL's
        // last path segment.
        File downloadDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
        return new File(downloadDir, getFileName(url));
    }

    private String getFileName(String url) {
        // Keeps the last slash, so "a/b/app.apk" gives "/app.apk"; a URL with no slash makes
        // lastIndexOf return -1, and substring then throws.
        int start = url.lastIndexOf("/");
        int end = url.length();
        return url.substring(start, end);
    }

    int counter = 0;
}
