/*
 * Builds and sends the app's requests to its health server, one public method per endpoint, with
 * results handed back only through callbacks because every method returns void. Each method fills
 * a fresh parameter map and, for most endpoints, a header map carrying NF_USER_INFO and, when
 * present, NF_USER_SESSION. It then creates a new HttpRequestProvider from the shared Context and
 * HttpActionHandle and passes it the maps, a URL and a callback. Header values come either from
 * saved preferences through PreferenceHelper or from the MyApplication accessors, depending on the
 * method. Every callback except RequestUrlCallback is constructed with this instance and the
 * caller's tag.
 */
package com.nf.health.app.requestporvider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nf.health.app.MyApplication;
import com.nf.health.app.core.HttpActionHandle;
import com.nf.health.app.http.HttpRequestProvider;
import com.nf.health.app.request.utils.Apis;
import com.nf.health.app.utils.MD5Util;
import com.nf.health.app.utils.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state beyond the two constructor values, so one instance can issue any
 * number of requests; every method allocates its own maps, and none is kept after the call
 * returns.
 */
public class RequestProvider {

	/**
	 * Handed unchanged to each HttpRequestProvider created below; this class never reads it for
	 * anything else.
	 */
	private Context context;
	/**
	 * Package-private and shared by every request this instance sends, since each method passes it
	 * straight into a new HttpRequestProvider.
	 */
	HttpActionHandle actionHandle;

	/**
	 * Both arguments are stored as given with no null check; they are first used when a request
	 * method builds its HttpRequestProvider.
	 */
	public RequestProvider(Context context, HttpActionHandle actionHandle) {
		super();
		this.context = context;
		this.actionHandle = actionHandle;
	}

	/**
	 * Sends userid, version and major_id, with headers read from saved preferences rather than
	 * from MyApplication.
	 */
	public void getMajorEvalDetail(String majorId, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("major_id", majorId);

		Map<String, String> header = new HashMap<String, String>();
		// NF_USER_INFO is put even when nothing is saved, in which case PreferenceHelper's default
		// "" is what goes into the header.
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		// The session header is added only for a non-empty saved session, so without one only
		// NF_USER_INFO is sent. The preference is read twice, once for the test and once for the
		// value.
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		// The caller's tag is given both to the HttpRequestProvider and to the callback, and the
		// callback also receives this instance.
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/getMajorevalDetail.action"),
						new MajorEvalDetailCallback(this, tag));
	}

	/**
	 * Same preference-based header rule as getMajorEvalDetail; the id argument is sent under the
	 * id key together with userid and version.
	 */
	public void getRecomSportInfo(String id, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("id", id);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getRecomSportInfo.action"),
						new RecomSportInfoCallback(this, tag));
	}

	/**
	 * Sends userid, version and id, with headers taken from saved preferences.
	 */
	public void completeSport(String id, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("id", id);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		// The HttpRequestProvider is given "" as its tag while SportCompleteCallback still gets
		// the caller's tag, so the two sides of this request carry different tags.
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/sportComplete.action"),
						new SportCompleteCallback(this, tag));
	}

	/**
	 * The id argument is sent under the account key. Keys, header source and the empty provider
	 * tag all match deleteFamilyUserAccount; only the endpoint and the callback differ.
	 */
	public void deleteFamilyBoxDevice(String id, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("account", id);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/mFamilyDelBoxDevice.action"),
						new DeleteBoxDeviceCallback(this, tag));
	}

	/**
	 * Sends userid, version and account with preference-based headers; like deleteFamilyBoxDevice,
	 * the provider gets an empty tag and the callback gets the caller's.
	 */
	public void deleteFamilyUserAccount(String account, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("account", account);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/mFamilyDelUserAccount.action"),
						new DeleteUserAccountCallback(this, tag));
	}

	/**
	 * Sends only version as a parameter, so the user is identified to the endpoint solely through
	 * the headers. getUserInfo2 calls the same endpoint but also sends userid and uses a different
	 * callback.
	 */
	public void getUserInfo(String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/user/userinfo.action"),
						new UserInfoCallback(this, tag));
	}

	/**
	 * Headers here come from MyApplication.getUserInfo and getUserSession instead of preferences,
	 * a pattern many of the methods below share.
	 */
	public void deleteLog(String logid, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		// NF_USER_INFO is put whatever getUserInfo returns, even null or empty; only the session
		// header is guarded by the emptiness test.
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		// getUserSession is called twice, once for the test and once for the value put into the
		// map.
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("log_id", logid);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/deleteLogByID.action"),
						new DeleteLogCallback(this, tag));
	}

	/**
	 * Passes null for the header map, so neither NF_USER_INFO nor NF_USER_SESSION is sent, and no
	 * version parameter is added. The URL comes from Apis.getAuthUrl rather than getApiUrl, as in
	 * logout.
	 */
	public void login(String userid, String password, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("password", password);
		// new Integer(168).toString() yields exactly the text "168", so this parameter is always
		// that fixed string.
		params.put("time", new Integer(168).toString());
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, null, Apis.getAuthUrl("/user!jlogin.action"),
						new LoginCallback(this, tag));
	}

	/**
	 * Sends no headers. The userid argument is sent under the phone key, together with the new
	 * password and the code argument.
	 */
	public void resetPassword(String userid, String password, String code,
			String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("phone", userid);
		params.put("password", password);
		params.put("code", code);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, null, Apis.getApiUrl("/m/backPassword.action"),
						new ResetPasswordCallback(this, tag));
	}

	/**
	 * All paging values are passed through as strings without parsing, so whatever format the
	 * caller gives for pageNo and pageSize is sent as is.
	 */
	public void getNoteDetail(String mainid, String log_id, String pageNo,
			String pageSize, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("mainid", mainid);
		params.put("log_id", log_id);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("version", "1.3");
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/addnote!detail.action"),
						new NoteDetailCallback(this, tag));
	}

	/**
	 * Passes null headers, so the request carries no user identity beyond the parameters. Every
	 * field is put unconditionally, including null values.
	 */
	public void registerInfo(String nick_name, String sex, String birthday,
			String weight, String height, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("nick_name", nick_name);
		params.put("sex", sex);
		params.put("birthday", birthday);
		params.put("weight", weight);
		params.put("height", height);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, null, Apis.getApiUrl("/m/registerInfo.action"),
						new RegisterInfoCallback(this, tag));
	}

	/**
	 * Each profile field is added only when it is non-null, so a null argument leaves its key out
	 * of the request, while an empty string is still sent. For example updateUser("Ann", null,
	 * null, "60", null, null, null, tag) sends version, nick_name and weight only.
	 */
	public void updateUser(String nick_name, String sex, String birthday,
			String weight, String height, String sick_history, String card_id,
			String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		if (nick_name != null)
			params.put("nick_name", nick_name);
		if (sex != null)
			params.put("sex", sex);
		if (birthday != null)
			params.put("birthday", birthday);
		if (weight != null)
			params.put("weight", weight);
		if (height != null)
			params.put("height", height);
		if (sick_history != null)
			params.put("sick_history", sick_history);
		if (card_id != null)
			params.put("card_id", card_id);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/user/updateUser.action"),
						new UpdateUserCallback(this, tag));
	}

	/**
	 * Every measurement is put unconditionally, so a null argument becomes a null map value
	 * instead of being skipped, unlike addUrineData.
	 */
	public void addBalanceData(String weight, String height, String fat_value,
			String skeleton_value, String muscle_value,
			String viscus_fat_value, String water_value, String heat_value,
			String user_age, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("weight", weight);
		params.put("height", height);
		params.put("fat_value", fat_value);
		params.put("skeleton_value", skeleton_value);
		params.put("muscle_value", muscle_value);
		params.put("viscus_fat_value", viscus_fat_value);
		params.put("water_value", water_value);
		params.put("heat_value", heat_value);
		params.put("user_age", user_age);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/data/addDeviceBalance.action"),
						new BalanceCallback(this, tag));
	}

	/**
	 * Builds a request whose keys depend on which readings are present, using the MyApplication
	 * header source.
	 */
	public void addUrineData(String glucose_value, String bilirubin_value,
			String acetone_body_value, String scale_value,
			String red_cell_value, String ph_value,
			String urine_protein_value, String urobilinogen_value,
			String nitrite_value, String white_cell_value, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		// Each reading is included only when it is non-null and non-empty. For example, if only
		// ph_value is "6.5" and the rest are "", the request carries just version and ph_value.
		if (glucose_value != null && !glucose_value.equals(""))
			params.put("glucose_value", glucose_value);
		if (bilirubin_value != null && !bilirubin_value.equals(""))
			params.put("bilirubin_value", bilirubin_value);
		if (acetone_body_value != null && !acetone_body_value.equals(""))
			params.put("acetone_body_value", acetone_body_value);
		if (scale_value != null && !scale_value.equals(""))
			params.put("scale_value", scale_value);
		if (red_cell_value != null && !red_cell_value.equals(""))
			params.put("red_cell_value", red_cell_value);
		if (ph_value != null && !ph_value.equals(""))
			params.put("ph_value", ph_value);
		if (urine_protein_value != null
				&& !urine_protein_value.equals(""))
			params.put("urine_protein_value", urine_protein_value);
		if (urobilinogen_value != null
				&& !urobilinogen_value.equals(""))
			params.put("urobilinogen_value", urobilinogen_value);
		if (nitrite_value != null && !nitrite_value.equals(""))
			params.put("nitrite_value", nitrite_value);
		if (white_cell_value != null && !white_cell_value.equals(""))
			params.put("white_cell_value", white_cell_value);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/data/addDeviceUrine.action"),
						new UrineCallback(this, tag));
	}

	/**
	 * The caller's map becomes the request parameters exactly as passed. No version or userid is
	 * added, so anything the endpoint needs must already be in the map.
	 */
	public void addStore(HashMap<String, String> params, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/store/add.html"),
						new AddStoreCallback(this, tag));
	}

	/**
	 * The answer map is serialized by Gson into one JSON string and sent as the single answer
	 * parameter. For a map holding q1=2 the value is {"q1":"2"}, with entries in the HashMap's
	 * iteration order. No version is sent.
	 */
	public void calculateEvaluation(HashMap<String, String> map,
			String evalFlag, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("evalFlag", evalFlag);
		// A new Gson instance is created for each call; a null map serializes to the text null
		// rather than failing.
		params.put("answer", new Gson().toJson(map));

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/evaluation/calculate.html"),
						new CalculateCallback(this, tag));
	}

	/**
	 * Same endpoint as getUserInfo, but this one adds userid and routes the reply to
	 * ReloadUserInfoCallback, so the two calls are handled by separate callbacks.
	 */
	public void getUserInfo2(String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/user/userinfo.action"),
						new ReloadUserInfoCallback(this, tag));
	}

	/**
	 * Sends version and id with the MyApplication-based headers.
	 */
	public void getSurveyInfo(String id, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("id", id);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getSurveyInfo.action"),
						new SurveyInfoCallback(this, tag));
	}

	/**
	 * Paging uses the page and page_size keys, whereas getSurveyList and getNoteDetail use pageNo
	 * and pageSize; a new paged call has to match the key names of its own endpoint.
	 */
	public void getLogList(String page, String page_size, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("page", page);
		params.put("page_size", page_size);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/logList.action"),
						new LogListCallback(this, tag));
	}

	/**
	 * Sends no headers. The obj_id argument travels as token and badge_no as phone, along with the
	 * password.
	 */
	public void registerByPhone(String obj_id, String badge_no,
			String password, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("token", obj_id);
		params.put("phone", badge_no);
		params.put("password", password);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, null, Apis.getApiUrl("/m/phoneRegister.action"),
						new RegisterByPhoneCallback(this, tag));
	}

	/**
	 * All five bracelet values are put unconditionally, so null arguments are sent as null map
	 * values.
	 */
	public void addBraceletData(String calorie, String setnum, String energy,
			String sleep, String kilometer, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("calorie", calorie);
		params.put("setnum", setnum);
		params.put("energy", energy);
		params.put("sleep", sleep);
		params.put("kilometer", kilometer);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/data/addBracelet.action"),
						new BraceletCallback(this, tag));
	}

	/**
	 * Forwards ten caller-supplied values verbatim, with no userid, unlike getFamilyUserData. The
	 * provider gets an empty tag while FamilyUserDetailCallback gets the caller's tag.
	 */
	public void getFamilyUserDataDetail(String boxid, String boxno,
			String userno, String type, String touserid, String deviceType,
			String dataType, String column, String pageNo, String pageSize,
			String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("boxid", boxid);
		params.put("boxno", boxno);
		params.put("userno", userno);
		params.put("type", type);
		params.put("touserid", touserid);
		params.put("deviceType", deviceType);
		params.put("dataType", dataType);
		params.put("column", column);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(
						1,
						params,
						header,
						Apis.getApiUrl("/m/mFamilyUserDataGetDetailData.action"),
						new FamilyUserDetailCallback(this, tag));
	}

	/**
	 * Sends only version; the user is identified by the MyApplication headers.
	 */
	public void getBindBoxDevice(String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getBindBoxDevice.action"),
						new BindBoxDeviceCallback(this, tag));
	}

	/**
	 * Sends version and log_id, the same key that deleteLog and getNoteDetail use.
	 */
	public void getLogInfo(String log_id, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("log_id", log_id);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/logInfo.action"),
						new LogInfoCallback(this, tag));
	}

	/**
	 * Paging keys are pageNo and pageSize here, unlike getLogList's page and page_size.
	 */
	public void getSurveyList(String pageNo, String pageSize, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getSurveyList.action"),
						new SurveyListCallback(this, tag));
	}

	/**
	 * Combines a doctorid with page and page_size paging, under the MyApplication headers.
	 */
	public void getDoctorMessage(String doctorid, String page,
			String page_size, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("doctorid", doctorid);
		params.put("page", page);
		params.put("page_size", page_size);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(
						1,
						params,
						header,
						Apis.getApiUrl("/m/myDoctor!getMyDoctorMessage.action"),
						new MyDoctorMessageCallback(this, tag));
	}

	/**
	 * Sends the current userid along with the box and user identifiers. The provider tag is empty,
	 * as in the other family calls.
	 */
	public void getFamilyUserData(String boxid, String boxno, String userno,
			String type, String touserid, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("boxid", boxid);
		params.put("boxno", boxno);
		params.put("userno", userno);
		params.put("type", type);
		params.put("touserid", touserid);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/mFamilyUserDataGetData.action"),
						new FamilyUserDataCallback(this, tag));
	}

	/**
	 * Uses sendRequest instead of sendRequestWithExtras, so no header map is passed. The same
	 * MyApplication.getUserInfo value that other calls send as the NF_USER_INFO header goes here
	 * as the code parameter, to the auth URL.
	 */
	public void logout(String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", MyApplication.getUserInfo());

		new HttpRequestProvider(context, actionHandle, tag).sendRequest(
				1, params,
				Apis.getAuthUrl("/user!jlogout.action"), new LogoutCallback(this, tag));
	}

	/**
	 * Sends version and doctorid; the headers come from saved preferences.
	 */
	public void addDoctor(String doctorid, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("doctorid", doctorid);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/myDoctor!add.action"),
						new AddDoctorCallback(this, tag));
	}

	/**
	 * The pageSize argument is sent under the page_size key, next to userid and version.
	 */
	public void getDoctorList(String page, String pageSize, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("page", page);
		params.put("page_size", pageSize);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/myDoctor!doctorList.action"),
						new DoctorListCallback(this, tag));
	}

	/**
	 * The argument order is high, low, heart_rate; the order of the put calls does not matter
	 * because HashMap keeps no insertion order.
	 */
	public void addBloodData(String high, String low, String heart_rate,
			String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("low", low);
		params.put("high", high);
		params.put("heart_rate", heart_rate);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/data/addDeviceBlood.action"),
						new BloodCallback(this, tag));
	}

	/**
	 * Sends only version with the MyApplication headers.
	 */
	public void getIndex(String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/index.action"),
						new IndexCallback(this, tag));
	}

	/**
	 * Uses the same doctorid key and preference-based headers as addDoctor, differing only in
	 * endpoint and callback.
	 */
	public void deleteDoctor(String doctorid, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("doctorid", doctorid);
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/myDoctor!del.action"),
						new DeleteDoctorCallback(this, tag));
	}

	/**
	 * Binds a box by boxno and userno under the MyApplication headers; bindFamilyBoxDevice is a
	 * separate endpoint that takes an account and password instead.
	 */
	public void saveBindBoxDevice(String boxno, String userno, String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("boxno", boxno);
		params.put("userno", userno);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/saveBindBoxDevice.action"),
						new SaveBindBoxCallback(this, tag));
	}

	/**
	 * No version is sent. The optional password is included only when it is non-null.
	 */
	public void manageFamily(String manageFlag, String memberid,
			String password, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		// userid is taken from the saved familyid preference, not MyApplication.getUserId, so it
		// is "" when no family id has been stored.
		params.put("userid", PreferenceHelper.getString("familyid", ""));
		params.put("manageFlag", manageFlag);
		params.put("memberid", memberid);
		if (password != null) {
			params.put("password", password);
		}

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/user/family/manage.html"),
						new ManageFamilyCallback(this, tag));
	}

	/**
	 * Sends only version with the MyApplication headers.
	 */
	public void getHealthInfo(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/gethealthInfo.action"),
						new HealthInfoCallback(this, tag));
	}

	/**
	 * Sends the evalFlag under the same key that calculateEvaluation uses, together with version
	 * and preference-based headers.
	 */
	public void getQuestionList(String evalFlag, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("evalFlag", evalFlag);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/evaluation/queslist.html"),
						new QuestionListCallback(this, tag));
	}

	/**
	 * Both passwords are sent as plain parameters, together with version and the MyApplication
	 * headers.
	 */
	public void changePassword(String newpassword, String oldpassword,
			String tag) {

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("newpassword", newpassword);
		params.put("oldpassword", oldpassword);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/user/changePassword.action"),
						new ChangePasswordCallback(this, tag));
	}

	/**
	 * No version key is sent, unlike most calls here; only flag, pageNo and pageSize go as
	 * parameters.
	 */
	public void getNoteMainList(String flag, String pageNo, String pageSize,
			String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", flag);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/communicate/addnote/mainlist.html"),
						new NoteMainListCallback(this, tag));
	}

	/**
	 * Sends only version; the scheme list for the current user is selected by the headers.
	 */
	public void getSchemeByUser(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/scheme/getSchemeByUser.action"),
						new SchemeByUserCallback(this, tag));
	}

	/**
	 * The URL is used exactly as supplied rather than built through Apis.getApiUrl, so the request
	 * goes to whatever address the caller passes; the only parameter is userid.
	 */
	public void fetchUrl(String url, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, url, new FetchUrlCallback(this, tag));
	}

	/**
	 * Sends no headers, and the type argument doubles as the request tag for both the provider and
	 * SendSmsCallback.
	 */
	public void sendSms(String phone, String msg, String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		params.put("content", msg);
		params.put("type", type);
		// The md5 input is type, phone and msg joined in that order, followed by the fixed suffix
		// "nf". For type "1", phone "5550100" and msg "hi", the hashed text is "15550100hinf".
		params.put("md5", MD5Util.md5(type + phone + msg + "nf"));

		new HttpRequestProvider(context, actionHandle, type)
				.sendRequestWithExtras(1,
						params, null, Apis.getApiUrl("/public/sms/sendSms.action"),
						new SendSmsCallback(this, type));
	}

	/**
	 * Sends only version with the MyApplication headers.
	 */
	public void getSchemeCategories(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/scheme/categorylist.action"),
						new SchemeCategoryCallback(this, tag));
	}

	/**
	 * Sends userid, b_id and version; the bid argument is renamed to b_id in the request.
	 */
	public void getBannerById(String bid, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("b_id", bid);
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getBannerByID.action"),
						new BannerByIdCallback(this, tag));
	}

	/**
	 * The message text is re-encoded before sending. Everything else follows the MyApplication
	 * header pattern.
	 */
	public void addDoctorMessage(String doctorUserId, String data, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("doctoruserid", doctorUserId);
		try {
			// The UTF-8 bytes are decoded as ISO-8859-1, which maps each byte to one character.
			// For example "é" (bytes C3 A9) becomes the two characters "Ã©", and encoding that
			// string as ISO-8859-1 gives back the original UTF-8 bytes exactly. A null data
			// argument throws here before any request is made.
			params.put("data",
					new String(data.getBytes("utf-8"), "iso-8859-1"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(
						1,
						params,
						header,
						Apis.getApiUrl("/m/myDoctor!addMyDoctorMessage.action"),
						new DoctorMessageCallback(this, tag));
	}

	/**
	 * Sends only version with the MyApplication headers.
	 */
	public void getDeviceData(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/data/getDeviceData.action"),
						new DeviceDataCallback(this, tag));
	}

	/**
	 * No version is sent; the store id goes under the id key along with userid.
	 */
	public void deleteStore(String f_storeid, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("id", f_storeid);
		new HttpRequestProvider(context, actionHandle, tag).sendRequestWithExtras( 1, params,header, Apis.getApiUrl("/store/delete.html"), new DeleteStoreCallback(this, tag));
	}

	/**
	 * Posts to the same endpoint as commitNoteToDoctor, but sends mainnoteid and reports to
	 * CommitNoteCallback instead.
	 */
	public void commitNote(String mainnoteid, String data, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("mainnoteid", mainnoteid);
		params.put("data", data);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/communicate/addnote/commit.html"),
						new CommitNoteCallback(this, tag));
	}

	/**
	 * Sends only version with the MyApplication headers.
	 */
	public void getBannerData(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(
						1,
						params,
						header,
						Apis.getApiUrl("/m/data/getDataBannerNew.action"),
						new BannerDataCallback(this, tag));
	}

	/**
	 * No version key; only userid and the message text are sent.
	 */
	public void sendFeedback(String message, String tag) {
		Map<String, String> header = new HashMap<String, String>();

		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("message", message);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/feedback.html"),
						new FeedbackCallback(this, tag));
	}

	/**
	 * Sends exactly one glucose reading, chosen by whether before is empty.
	 */
	public void addGlucoseData(String before, String after, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		// If before is null or empty, after_glucose is sent with whatever after holds, even if
		// that is empty too. Otherwise only before_glucose is sent and after is dropped. So ("",
		// "7.2") sends after_glucose=7.2, and ("5.6", "7.2") sends only before_glucose=5.6.
		if (TextUtils.isEmpty(before)) {
			params.put("after_glucose", after);
		} else {
			params.put("before_glucose", before);
		}

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/data/addDeviceGlucose.action"),
						new GlucoseCallback(this, tag));
	}

	/**
	 * Sends only version with the MyApplication headers.
	 */
	public void getBannerList(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getBannerList.action"),
						new BannerListCallback(this, tag));
	}

	/**
	 * The url argument is sent as the imgurl parameter, not used as the request address, which
	 * still comes from Apis.getApiUrl.
	 */
	public void saveUploadImage(String url, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("imgurl", url);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(
						1,
						params,
						header,
						Apis.getApiUrl("/user/edit/saveupload.html"),
						new UploadImageCallback(this, tag));
	}

	/**
	 * Paging here uses the page and length keys, a third naming scheme alongside page_size and
	 * pageSize.
	 */
	public void getAdviceList(String page, String length, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("page", page);
		params.put("length", length);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/advice!getMList.action"),
						new AdviceListCallback(this, tag));
	}

	/**
	 * Passes null instead of a parameter map, so only the headers reach the endpoint.
	 */
	public void getEvaluation(String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						null, header, Apis.getApiUrl("/evaluation/evaltion.html"),
						new EvaluationCallback(this, tag));
	}

	public void getSickInfo(String disease_name, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("disease_name", disease_name);
		params.put("version", "1.3");

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getsickInfo.action"),
						new SickInfoCallback(this, tag));
	}

	public void getDoctorRemind(String patientId, String lastId, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/doctor_advice/remind.html"),
						new DoctorRemindCallback(this, tag));
	}

	/**
	 * Sends userid and version with preference-based headers.
	 */
	public void getMyScore(String tag) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/mMyscore.action"),
						new MyScoreCallback(this, tag));
	}

	/**
	 * The scheme id goes under the scheme_id key, while signUpScheme, deleteScheme and
	 * getSchemeDetail use schemeid.
	 */
	public void addSchemeToUser(String sid, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("scheme_id", sid);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/scheme/addToUser.action"),
						new AddSchemeToUserCallback(this, tag));
	}

	/**
	 * Shares its endpoint with commitNote but sends no mainnoteid, and reports to
	 * NoteToDoctorCallback.
	 */
	public void commitNoteToDoctor(String data, String doctorid, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("data", data);
		params.put("version", "1.3");
		// doctorid is left out entirely when it is null or empty, rather than sent blank.
		if (!TextUtils.isEmpty(doctorid)) {
			params.put("doctorid", doctorid);
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/communicate/addnote/commit.html"),
						new NoteToDoctorCallback(this, tag));
	}

	/**
	 * Sends only version, with headers from saved preferences.
	 */
	public void getRecomSportList(String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/getRecomSportList.action"),
						new RecomSportListCallback(this, tag));
	}

	/**
	 * Uses the schemeid key, matching deleteScheme and getSchemeDetail.
	 */
	public void signUpScheme(String scheme_id, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("schemeid", scheme_id);
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(
						1,
						params,
						header,
						Apis.getApiUrl("/m/scheme/adduserSchemeSign.action"),
						new SchemeSignCallback(this, tag));
	}

	/**
	 * Paging uses page and page_size, next to userid and version.
	 */
	public void getRecommendDoctors(String page, String page_size, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("page", page);
		params.put("page_size", page_size);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/doctor!recDoctor.action"),
						new RecommendDoctorCallback(this, tag));
	}

	/**
	 * Takes no tag: the provider gets "" and RequestUrlCallback is built with this instance alone.
	 * The address is used as supplied, like fetchUrl's, but the headers come from preferences
	 * instead of MyApplication.
	 */
	public void requestUrl(String url) {
		Map<String, String> params = new HashMap<String, String>();

		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header, url, new RequestUrlCallback(this));
	}

	/**
	 * Sends version and schemeid with the MyApplication headers.
	 */
	public void deleteScheme(String scheme_id, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("schemeid", scheme_id);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/scheme/delSchemeByUserid.action"),
						new DeleteSchemeCallback(this, tag));
	}

	/**
	 * Sends no userid, unlike bindFamilyUserAccount, which takes the same account and password
	 * arguments.
	 */
	public void bindFamilyBoxDevice(String account, String password, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("account", account);
		params.put("password", password);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		// This is the only sendRequestWithExtras call here whose first argument is 0 rather than
		// 1. The provider tag is empty while the callback keeps the caller's tag.
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(0,
						params, header,
						Apis.getApiUrl("/m/mFamilyBindBindBoxdevice.action"),
						new BindBoxFamilyCallback(this, tag));
	}

	/**
	 * Sends userid and version; the provider tag is empty, as in the other family calls.
	 */
	public void getFamilyIndex(String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/mFamilyIndex.action"),
						new FamilyIndexCallback(this, tag));
	}

	/**
	 * Uses the schemeid key, as signUpScheme and deleteScheme do.
	 */
	public void getSchemeDetail(String scheme_id, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("schemeid", scheme_id);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/scheme/detail.action"),
						new SchemeDetailCallback(this, tag));
	}

	/**
	 * Sends the current userid together with the account and password to bind, under
	 * preference-based headers and with an empty provider tag.
	 */
	public void bindFamilyUserAccount(String account, String password, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("account", account);
		params.put("password", password);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header,
						Apis.getApiUrl("/m/mFamilyBindUserAccount.action"),
						new BindFamilyAccountCallback(this, tag));
	}

	/**
	 * Sends userid and version only. The provider tag is empty and the callback keeps the caller's
	 * tag.
	 */
	public void loadFamilyAccount(String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/mFamilyLoadAccunt.action"),
						new LoadFamilyAccountCallback(this, tag));
	}

	/**
	 * Sends version and category_id with the MyApplication headers.
	 */
	public void getSchemeList(String category_id, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("category_id", category_id);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/scheme/list.action"),
						new SchemeListCallback(this, tag));
	}

	/**
	 * The provider is given an empty tag while NoteScoreCallback receives the caller's tag.
	 */
	public void scoreNote(String mainid, String score, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("mainid", mainid);
		params.put("score", score);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, "")
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/noteScore.action"),
						new NoteScoreCallback(this, tag));
	}

	/**
	 * No version key; userid and deviceType are the only parameters.
	 */
	public void getDataDetail(String deviceType, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("deviceType", deviceType);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/data/detail.html"),
						new DataDetailCallback(this, tag));
	}

	/**
	 * Sends both the current userid and the familyid argument, and no version.
	 */
	public void getFamilyList(String familyid, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("familyid", familyid);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/user/family/list.html"),
						new FamilyListCallback(this, tag));
	}

	/**
	 * Sends userid and autoid with no version key.
	 */
	public void getAdviceDetail(String autoid, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("autoid", autoid);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/advice!getMDetail1_1.action"),
						new AdviceDetailCallback(this, tag));
	}

	/**
	 * The id argument is sent under the mainid key, and no version is sent.
	 */
	public void deleteNote(String id, String tag) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", MyApplication.getUserInfo());
		if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
			header.put("NF_USER_SESSION", MyApplication.getUserSession());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("mainid", id);

		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/communicate/addnote/del.html"),
						new DeleteNoteCallback(this, tag));
	}

	/**
	 * The keyword argument is sent under the plural key keywords.
	 */
	public void queryDoctor(String keyword, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1.3");
		params.put("keywords", keyword);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/doctor!queryDoctor.action"),
						new QueryDoctorCallback(this, tag));
	}

	/**
	 * Sends userid, version and doctorid with preference-based headers.
	 */
	public void getDoctorHome(String doctorid, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("doctorid", doctorid);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/doctorHome.action"),
						new DoctorHomeCallback(this, tag));
	}

	/**
	 * Sends userid, version and the accepts filter with preference-based headers.
	 */
	public void getMajorEvalList(String accepts, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("accepts", accepts);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/getMajoreval.action"),
						new MajorEvalListCallback(this, tag));
	}

	/**
	 * Sends userid, version and doctorid with preference-based headers.
	 */
	public void createMajorEval(String doctorid, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("doctorid", doctorid);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/createMajoreval.action"),
						new CreateMajorEvalCallback(this, tag));
	}

	/**
	 * Uses the same major_id key as getMajorEvalDetail, so the id returned by one can be passed to
	 * the other unchanged.
	 */
	public void deleteMajorEval(String major_id, String tag) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.getUserId());
		params.put("version", "1.3");
		params.put("major_id", major_id);

		Map<String, String> header = new HashMap<String, String>();
		header.put("NF_USER_INFO", PreferenceHelper.getString("NF_USER_INFO", ""));
		if (!TextUtils.isEmpty(PreferenceHelper.getString("NF_USER_SESSION", ""))) {
			header.put("NF_USER_SESSION",
					PreferenceHelper.getString("NF_USER_SESSION", ""));
		}
		new HttpRequestProvider(context, actionHandle, tag)
				.sendRequestWithExtras(1,
						params, header, Apis.getApiUrl("/m/deleteMajoreva.action"),
						new DeleteMajorEvalCallback(this, tag));
	}
}
