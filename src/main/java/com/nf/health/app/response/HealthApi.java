/*
 * Builds and sends the app's HTTP calls to its health server. Each public method fills a new
 * parameter map and, for most endpoints, a header map, then passes both with a server URL to a new
 * ApiClient, along with a response callback built from this instance and a tag. The only state the
 * methods share is the context and requester fields, set once in the constructor. Every method
 * returns void, so results reach the caller only through the callback object handed to ApiClient.
 * Authenticated calls read the user-info and session values from either MyApplication or
 * PrefsUtil, depending on the method.
 */
package com.nf.health.app.response;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nf.health.app.MyApplication;
import com.nf.health.app.api.ServerUrls;
import com.nf.health.app.callback.Logger;
import com.nf.health.app.net.ApiClient;
import com.nf.health.app.util.AppUtils;
import com.nf.health.app.util.Md5Util;
import com.nf.health.app.util.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 网络应用接口类
 */
public class HealthApi {
    /**
     * Handed to every ApiClient created below and to AppUtils in checkAppVersion; it is assigned
     * only in the constructor, so all requests from one instance share the same context.
     */
    private Context context;
    /**
     * Passed unchanged as the requester of each new ApiClient. The field is package-private and
     * not final, so code in the same package can replace it between calls, and later requests pick
     * up the new value.
     */
    Logger requester;

    /**
     * Stores both collaborators without checking them. Every request method reads the fields when
     * it runs rather than caching anything, so both must be set before the first request is
     * issued.
     */
    public HealthApi(Context context, Logger requester) {
        this.context = context;
        this.requester = requester;
    }

    /**
     * Sends the first profile fields with a null header map, so no NF_USER_INFO or NF_USER_SESSION
     * is attached. Only nickName goes through the byte re-encoding below; sex, birthday, weight
     * and height are put exactly as given, including null values.
     */
    public void submitRegisterInfo(String nickName, String sex, String birthday, String weight, String height,
                                   String tag) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            // new String(utf8Bytes, "iso-8859-1") maps each UTF-8 byte to one char. A transport
            // that encodes parameters as ISO-8859-1 then writes the original UTF-8 bytes back out.
            // For example, one Chinese character of three UTF-8 bytes becomes a three-char string
            // here. A null nickName throws NullPointerException on this line, and that exception
            // is not caught.
            params.put("nick_name", new String(nickName.getBytes("utf-8"), "iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
            // The Java platform must support both charsets, so this branch is not expected to run.
            // If it did, the stack trace is printed, nick_name is simply absent, and the request
            // still goes out with the other four fields.
            e.printStackTrace();
        }
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("weight", weight);
        params.put("height", height);
        // Every method in this class except calculateEvaluation and bindFamilyBoxDevice passes 1
        // as this first argument; those two pass 0. The callback gets this HealthApi and the same
        // tag given to ApiClient.
        new ApiClient(context, requester, tag).requestWithCookies(1, params, null,
                ServerUrls.mbankUrl("/m/registerInfo.action"), new OrderLoginCallback(this, tag));
    }

    /**
     * Logs in against the user server rather than the mbank server, with userid and password and
     * no auth headers. The reply is routed to AjaxLoginCallback with the caller's tag.
     */
    public void jsonLogin(String userId, String password, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("password", password);
        // Boxing 168 and calling toString always yields the string "168", so this parameter never
        // depends on the caller's input.
        params.put("time", new Integer(168).toString());
        new ApiClient(context, requester, tag).requestWithCookies(1, params, null,
                ServerUrls.userUrl("/user!jlogin.action"), new AjaxLoginCallback(this, tag));
    }

    /**
     * Second login path: it posts username and password to the user server's loginAjax endpoint
     * together with a fixed service address. It sends no headers and routes the reply to
     * LoginInfoCallback instead of the AjaxLoginCallback used by jsonLogin.
     */
    public void ajaxLogin(String username, String password, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        // The callback key is always present with an empty value, not left out of the map.
        params.put("callback", "");
        params.put("service", "http://portal.example/user/center.html");
        params.put("username", username);
        params.put("password", password);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, null,
                ServerUrls.userUrl("/loginAjax.do"), new LoginInfoCallback(this, tag));
    }

    /**
     * Requests one page of log entries using the page/page_size keys. Both values are passed
     * through as strings, so the caller decides their format, for example "1" and "10".
     */
    public void getLogList(String page, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        // Header block used by the MyApplication-based methods. NF_USER_INFO is always put, even
        // when getUserInfo returns an empty or null value. NF_USER_SESSION is put only when
        // TextUtils.isEmpty is false, which rules out both null and "". So a user with no session
        // sends one header, and a user with a session sends two.
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("page_size", pageSize);
        // Apart from the URL and callback, this call has the same shape as most methods below:
        // method code 1, the params map, the headers map, and a callback tied to this instance and
        // tag.
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/logList.action"), new MyMessageCallback(this, tag));
    }

    /**
     * Deletes one log entry by log_id, the same key getLogInfo uses to fetch a single entry; the
     * reply goes to NoContentCallback.
     */
    public void deleteLog(String logId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("log_id", logId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/deleteLogByID.action"), new NoContentCallback(this, tag));
    }

    /**
     * Pages the survey list with the pageNo/pageSize keys rather than the page/page_size keys of
     * getLogList. Each endpoint here expects its own key names, so the two styles cannot be
     * swapped.
     */
    public void getSurveyList(String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getSurveyList.action"), new RemindCentreListCallback(this, tag));
    }

    /**
     * Fetches one survey by id and hands the reply to RemindDetailHandler.
     */
    public void getSurveyInfo(String id, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getSurveyInfo.action"), new RemindDetailHandler(this, tag));
    }

    /**
     * Fetches the details of one log entry by log_id with the MyApplication-based headers;
     * SecurityLoginHandler receives the reply.
     */
    public void getLogInfo(String logId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("log_id", logId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/logInfo.action"), new SecurityLoginHandler(this, tag));
    }

    /**
     * Requests the current user's profile with an empty parameter map and headers read from
     * PrefsUtil rather than MyApplication.
     */
    public void getUserInfo(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        // Header block used by the PrefsUtil-based methods. The stored value, or "" when nothing
        // is stored, is always put under NF_USER_INFO. The session is read twice, once for the
        // emptiness test and once for the value, and is added only when it is neither null nor "".
        // With no stored login, the request carries NF_USER_INFO="" and no session header.
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        // An empty map, not null, is passed, so ApiClient always receives a parameter map even
        // when the endpoint takes no arguments.
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/userinfo.action"), new UserInfoHandler(this, tag));
    }

    /**
     * Same endpoint and same PrefsUtil headers as getUserInfo. Only the callback differs,
     * PersonalInfoCallback here, so the two methods differ solely in how the reply is consumed.
     */
    public void loadUserInfo(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/userinfo.action"), new PersonalInfoCallback(this, tag));
    }

    /**
     * Pages the user's own doctor list with page/page_size keys.
     */
    public void getMyDoctorList(String page, String pageSize, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("page_size", pageSize);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/myDoctor!doctorList.action"), new MyDoctorListHandler(this, tag));
    }

    /**
     * Adds a doctor to the user's list by doctorid; AddMyDoctorMessageEmptyCallback handles the
     * reply.
     */
    public void addMyDoctor(String doctorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorid", doctorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/myDoctor!add.action"), new AddMyDoctorMessageEmptyCallback(this, tag));
    }

    /**
     * Mirror of addMyDoctor: it sends the same doctorid key to the del action instead of the add
     * action.
     */
    public void deleteMyDoctor(String doctorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorid", doctorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/myDoctor!del.action"), new NoDataCallback(this, tag));
    }

    /**
     * evalFlag is optional here. When it is null the key is left out, so the server receives an
     * empty parameter set, while an empty string is still sent as evalFlag="".
     */
    public void getEvaluationList(String evalFlag, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        if (evalFlag != null) {
            params.put("evalFlag", evalFlag);
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/evaluation/evallist.html"), new EvaluationListCallback(this, tag));
    }

    public void getEvaluationResultList(String evalFlag, String tag) {
        // Sends an empty parameter map with the stored headers to the result-list page.
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/evaluation/resultlist.html"), new EvaluationResultListCallback(this, tag));
    }

    /**
     * Unlike getEvaluationList, evalFlag is put without a null check, so a null argument becomes
     * an entry with a null value instead of being omitted.
     */
    public void getEvaluationQuestionList(String evalFlag, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("evalFlag", evalFlag);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/evaluation/queslist.html"), new EvaluationQuestionListCallback(this, tag));
    }

    /**
     * Binds a box to a user number with the boxno/userno keys. bindBox sends the same two keys to
     * /box/binding.html with a different callback.
     */
    public void saveBindBoxDevice(String boxNo, String userNo, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("boxno", boxNo);
        params.put("userno", userNo);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/saveBindBoxDevice.action"), new SaveBindBoxDeviceCallback(this, tag));
    }

    /**
     * Asks for the box device bound to the current user, sending only auth headers and an empty
     * parameter map.
     */
    public void getBindBoxDevice(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getBindBoxDevice.action"), new BindBoxDeviceListCallback(this, tag));
    }

    /**
     * Both passwords are put exactly as given; nothing in this class hashes or encodes them before
     * the request.
     */
    public void changePassword(String newPassword, String oldPassword, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("newpassword", newPassword);
        params.put("oldpassword", oldPassword);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/changePassword.action"), new ChangePasswordCallback(this, tag));
    }

    /**
     * Partial profile update: every argument that is null is left out of the map. Passing only
     * weight="60" with all other fields null sends a single weight entry. Empty strings pass the
     * null checks and are sent as empty values. Unlike submitRegisterInfo, nick_name is not
     * re-encoded here.
     */
    public void updateUser(String nickName, String sex, String birthday, String weight, String height,
                           String sickHistory, String cardId, String national, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        // Each of these checks tests only for null, so callers clear a field by passing "" and
        // leave it untouched by passing null.
        if (nickName != null) {
            params.put("nick_name", nickName);
        }
        if (sex != null) {
            params.put("sex", sex);
        }
        if (birthday != null) {
            params.put("birthday", birthday);
        }
        if (weight != null) {
            params.put("weight", weight);
        }
        if (height != null) {
            params.put("height", height);
        }
        if (sickHistory != null) {
            params.put("sick_history", sickHistory);
        }
        if (cardId != null) {
            params.put("card_id", cardId);
        }
        if (national != null) {
            params.put("national", national);
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/updateUser.action"), new BlankResultCallback(this, tag));
    }

    /**
     * Posts evalFlag plus the whole answer set as one JSON string under the answer key. For
     * example, a map {q1=A, q2=C} becomes {"q1":"A","q2":"C"}; the key order in that JSON follows
     * the HashMap's iteration order, not insertion order.
     */
    public void calculateEvaluation(HashMap<String, String> answers, String evalFlag, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("evalFlag", evalFlag);
        // Gson serializes a Map<String,String> as a flat JSON object of string values; a null
        // answers map serializes as the text "null" rather than throwing.
        params.put("answer", new Gson().toJson(answers));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        // One of the two calls in this class that pass 0 instead of 1 as the first argument.
        new ApiClient(context, requester, tag).requestWithCookies(0, params, headers,
                ServerUrls.mbankUrl("/m/evaluation!calculate.action"), new ResultCallback(this, tag));
    }

    /**
     * Logout uses ApiClient.request rather than requestWithCookies and passes no header map. The
     * user-info value travels as the code parameter instead of as the NF_USER_INFO header.
     */
    public void logout(String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", MyApplication.getUserInfo());
        new ApiClient(context, requester, tag).request(1, params,
                ServerUrls.userUrl("/user!jlogout.action"), new PlainStringCallback(this, tag));
    }

    /**
     * Lists bound devices with page "1" and size "20" fixed in code. No argument changes the page,
     * so only that first page of twenty is ever requested.
     */
    public void getBindList(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        params.put("size", "20");
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/bind/list.html"), new DeviceItemListCallback(this, tag));
    }

    /**
     * Removes a single binding by id; NoticeMessageCallback handles the reply.
     */
    public void removeBind(String id, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/bind/remove.html"), new NoticeMessageCallback(this, tag));
    }

    /**
     * Uses the same fixed page "1" and size "20" as getBindList, against the list of devices that
     * are not yet bound.
     */
    public void getNoBindingList(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        params.put("size", "20");
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/bind/nobinding.html"), new DeviceItemSecondListCallback(this, tag));
    }

    /**
     * Pages the main note list with pageNo/pageSize; ConsulListCallback receives the reply.
     */
    public void getNoteMainList(String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/note/mainlist.html"), new ConsulListCallback(this, tag));
    }

    /**
     * Fetches one note thread, identified by mainid, one page at a time; all three values are
     * passed as given.
     */
    public void getNoteDetail(String mainId, String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("mainid", mainId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/note/detail.html"), new ConsulReplyListCallback(this, tag));
    }

    /**
     * Creates a note from a title and a data body, with MyApplication-based headers.
     */
    public void commitNote(String title, String data, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("data", data);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/note/commit.html"), new EmptyAckCallback(this, tag));
    }

    /**
     * Sends a request with no parameters to whatever URL the caller supplies. The URL does not
     * pass through ServerUrls, so it reaches ApiClient exactly as given, and TopicItemCallback
     * handles the reply.
     */
    public void requestUrl(String url, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers, url,
                new TopicItemCallback(this, tag));
    }

    /**
     * Fetches one banner by b_id with MyApplication-based headers.
     */
    public void getBannerById(String bannerId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("b_id", bannerId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getBannerByID.action"), new AdviceBannerCallback(this, tag));
    }

    /**
     * Pages the stored-item list at /store/list.html using pageNo/pageSize; getStoreObtainList
     * uses a different endpoint with page/page_size.
     */
    public void getStoreList(String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/store/list.html"), new CollectListCallback(this, tag));
    }

    /**
     * Stores a document reference with its title, content and image URL. docid is the same key
     * that checkStored later sends to ask whether a document is already stored.
     */
    public void addStore(String docId, String title, String imgUrl, String content, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("docid", docId);
        params.put("title", title);
        params.put("content", content);
        params.put("imgurl", imgUrl);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/store!add.action"), new NoPayloadCallback(this, tag));
    }

    /**
     * Pages the obtain list of stored items with page/page_size keys and routes the reply to
     * RegimenContentCallback.
     */
    public void getStoreObtainList(String page, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("page_size", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/store!obtainlist.action"), new RegimenContentCallback(this, tag));
    }

    /**
     * The caller builds the whole parameter map. This method passes that same map object to
     * ApiClient and adds nothing to it, so the keys must already match what /store/add.html
     * expects.
     */
    public void addStoreItem(HashMap<String, String> params, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/store/add.html"), new NoResultCallback(this, tag));
    }

    /**
     * Deletes one stored item by id; deleteStores removes several through a single ids string on
     * another endpoint.
     */
    public void deleteStore(String id, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/store/delete.html"), new NoReturnCallback(this, tag));
    }

    /**
     * Sends a free-text feedback message with the user's headers.
     */
    public void sendFeedback(String message, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("message", message);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/feedback.html"), new BlankStringCallback2(this, tag));
    }

    /**
     * Checks for a new version with type fixed to "android". checkAppVersion is a separate path
     * that sends the installed version name to another endpoint.
     */
    public void checkVersion(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "android");
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/annex/version/obtain.html"), new VersionCallback(this, tag));
    }

    /**
     * Resets a password from a phone number, the new password and a verification code. The header
     * map is null because the user is not logged in at this point.
     */
    public void resetPassword(String phone, String password, String code, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, null,
                ServerUrls.mbankUrl("/m/backPassword.action"), new BackPasswordCallback(this, tag));
    }

    /**
     * Submits a registration with a parameter map built entirely by the caller, plus the
     * MyApplication-based headers.
     */
    public void submitRegistration(Map<String, String> params, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/user/reg/submit.html"), new EmptyStringCallback2(this, tag));
    }

    /**
     * Saves a user edit. userid is filled from MyApplication.getCurrentUserId(), not from an
     * argument, and infoFlag is always "userinfo". data carries whatever serialized form the
     * caller built.
     */
    public void saveUserEdit(String data, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", MyApplication.getCurrentUserId());
        params.put("infoFlag", "userinfo");
        params.put("data", data);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/user/edit/save.html"), new BlankAckCallback(this, tag));
    }

    /**
     * Requests an SMS. There is no separate tag argument: the type value serves as the tag for
     * both ApiClient and NoBodyCallback, so callers tell SMS replies apart by type.
     */
    public void sendSms(String mobile, String content, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("content", content);
        params.put("type", type);
        // 签名：type + mobile + content + 盐值
        params.put("md5", Md5Util.hash(type + mobile + content + "YOUR_SMS_SALT"));
        // No auth headers are sent; the md5 parameter is the only value derived from the other
        // parameters.
        new ApiClient(context, requester, type).requestWithCookies(1, params, null,
                ServerUrls.mbankUrl("/public/sms/sendSms.action"), new NoBodyCallback(this, type));
    }

    /**
     * Sends an image URL as a plain string parameter under imgurl; no file content is attached by
     * this method.
     */
    public void uploadImage(String imgUrl, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("imgurl", imgUrl);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/uploadImage.action"), new NoValueCallback(this, tag));
    }

    /**
     * Registers by phone with a token, the phone number and a password, and no auth headers.
     */
    public void phoneRegister(String token, String phone, String password, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("password", password);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, null,
                ServerUrls.mbankUrl("/m/phoneRegister.action"), new RegisterCodeCallback(this, tag));
    }

    /**
     * Loads the home index with MyApplication-based headers. loadIndex hits the same
     * /m/index.action with PrefsUtil-based headers and a different callback.
     */
    public void getIndex(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/index.action"), new HealthyIndextCallback(this, tag));
    }

    /**
     * Pages the message thread with one doctor using doctorid plus page/page_size.
     */
    public void getMyDoctorMessages(String doctorId, String page, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorid", doctorId);
        params.put("page", page);
        params.put("page_size", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/myDoctor!getMyDoctorMessage.action"), new MyDoctorMessageDetailsCallback(this, tag));
    }

    /**
     * Posts a message to a doctor. doctoruserid is sent as given, while data goes through the same
     * UTF-8 to ISO-8859-1 char mapping used for nicknames.
     */
    public void addMyDoctorMessage(String doctorUserId, String data, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctoruserid", doctorUserId);
        try {
            // Each UTF-8 byte of data becomes one char, so the original bytes survive an
            // ISO-8859-1 transport encoding. A null data throws NullPointerException here, and
            // that exception is not caught.
            params.put("data", new String(data.getBytes("utf-8"), "iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/myDoctor!addMyDoctorMessage.action"), new AddMyDoctorMessageCallback(this, tag));
    }

    /**
     * Adds to an existing note identified by mainnoteid. commitNoteToDoctor posts to the same URL
     * but sends doctorid instead of mainnoteid.
     */
    public void commitAddNote(String mainNoteId, String data, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mainnoteid", mainNoteId);
        params.put("data", data);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/addnote/commit.html"), new AckHandler(this, tag));
    }

    /**
     * Fetches the user's health information with only headers and an empty parameter map.
     */
    public void getHealthInfo(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/gethealthInfo.action"), new HealthyInfoCallback(this, tag));
    }

    /**
     * Looks up a disease by name. disease_name is sent as given, without the byte re-encoding that
     * searchDoctors applies to its keywords.
     */
    public void getSickInfo(String diseaseName, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("disease_name", diseaseName);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getsickInfo.action"), new DiseaseTrendCallback(this, tag));
    }

    /**
     * Lists the schemes attached to the current user; no parameters are needed beyond the auth
     * headers.
     */
    public void getUserSchemes(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/getSchemeByUser.action"), new RecommendListCallback(this, tag));
    }

    /**
     * Attaches a scheme to the user under the key scheme_id. The other scheme calls use schemeid
     * without the underscore, so each endpoint's key spelling has to be kept as it is.
     */
    public void addSchemeToUser(String schemeId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("scheme_id", schemeId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/addToUser.action"), new MyPlanRecommendCallback(this, tag));
    }

    /**
     * Records a sign entry for a scheme using schemeid.
     */
    public void addSchemeSign(String schemeId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("schemeid", schemeId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/adduserSchemeSign.action"), new MyPlanRecommendSecondCallback(this, tag));
    }

    /**
     * Removes a scheme from the user's list by schemeid.
     */
    public void deleteUserScheme(String schemeId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("schemeid", schemeId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/delSchemeByUserid.action"), new MyPlanRecommendThirdCallback(this, tag));
    }

    /**
     * Fetches a single scheme's details by schemeid.
     */
    public void getSchemeDetail(String schemeId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("schemeid", schemeId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/detail.action"), new SchemeDetailsCallback(this, tag));
    }

    /**
     * Lists scheme categories. Their identifiers are what getSchemeList takes as category_id.
     */
    public void getSchemeCategories(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/categorylist.action"), new SchemeCategoryListCallback(this, tag));
    }

    /**
     * Lists the schemes in one category by category_id.
     */
    public void getSchemeList(String categoryId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("category_id", categoryId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/scheme/list.action"), new SchemeListCallback(this, tag));
    }

    /**
     * Fetches the user's device readings with an empty parameter map.
     */
    public void getDeviceData(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/getDeviceData.action"), new DeviceDataListCallback(this, tag));
    }

    /**
     * Exactly one glucose key is sent. If beforeGlucose is null or "", after_glucose is sent, even
     * when afterGlucose is itself empty or null. Otherwise only before_glucose is sent and
     * afterGlucose is ignored. For example, ("5.6", "7.1") sends just before_glucose=5.6, and ("",
     * "7.1") sends after_glucose=7.1.
     */
    public void addDeviceGlucose(String beforeGlucose, String afterGlucose, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(beforeGlucose)) {
            params.put("after_glucose", afterGlucose);
        } else {
            params.put("before_glucose", beforeGlucose);
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/addDeviceGlucose.action"), new AddDeviceGlucoseCallback(this, tag));
    }

    /**
     * Sends systolic-style high, low and heart_rate values. addBloodPressure posts to the same
     * endpoint without heart_rate and with a different callback.
     */
    public void addDeviceBlood(String high, String low, String heartRate, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("low", low);
        params.put("high", high);
        params.put("heart_rate", heartRate);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/addDeviceBlood.action"), new MsgCallback(this, tag));
    }

    /**
     * Sends the five bracelet values without null checks, so a null argument becomes an entry with
     * a null value.
     */
    public void addBracelet(String calorie, String setNum, String energy, String sleep, String kilometer,
                            String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("calorie", calorie);
        params.put("setnum", setNum);
        params.put("energy", energy);
        params.put("sleep", sleep);
        params.put("kilometer", kilometer);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/addBracelet.action"), new BlankStringCallback(this, tag));
    }

    /**
     * Sends nine body-composition values in one request. All are put unconditionally, unlike
     * addDeviceUrine, which skips empty readings.
     */
    public void addDeviceBalance(String weight, String height, String fatValue, String skeletonValue,
                                 String muscleValue, String viscusFatValue, String waterValue, String heatValue,
                                 String userAge, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("weight", weight);
        params.put("height", height);
        params.put("fat_value", fatValue);
        params.put("skeleton_value", skeletonValue);
        params.put("muscle_value", muscleValue);
        params.put("viscus_fat_value", viscusFatValue);
        params.put("water_value", waterValue);
        params.put("heat_value", heatValue);
        params.put("user_age", userAge);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/addDeviceBalance.action"), new ReplyMsgCallback(this, tag));
    }

    /**
     * Fetches the banners for the data screen from getDataBannerNew.action; getBannerList uses a
     * separate banner endpoint.
     */
    public void getDataBanners(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/getDataBannerNew.action"), new DataBannerListCallback(this, tag));
    }

    /**
     * Fetches the general banner list with headers only.
     */
    public void getBannerList(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getBannerList.action"), new BannerListCallback(this, tag));
    }

    /**
     * Fetches detailed readings for one device type; deviceType is passed through as given.
     */
    public void getDataDetail(String deviceType, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceType", deviceType);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/data/detail.html"), new DataDetailExtraHandler(this, tag));
    }

    /**
     * Lists the members of a family by familyid.
     */
    public void getFamilyList(String familyId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("familyid", familyId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/user/family/list.html"), new PersonListCallback(this, tag));
    }

    /**
     * Manages one family member. manageFlag and memberid are always sent, while password is added
     * only when it is not null, so actions that need no password can pass null.
     */
    public void manageFamilyMember(String manageFlag, String memberId, String password, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("manageFlag", manageFlag);
        params.put("memberid", memberId);
        if (password != null) {
            params.put("password", password);
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/user/family/manage.html"), new VoidResponseHandler(this, tag));
    }

    /**
     * Reports a message back to the server under the msg key.
     */
    public void receiveMessage(String msg, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("msg", msg);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/msg/receive.html"), new VoidActionHandler(this, tag));
    }

    /**
     * Like addStoreItem, this passes the caller's own map as the parameters and adds only the
     * headers.
     */
    public void addManagedData(HashMap<String, String> params, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/data/manage/add.html"), new EmptyStringCallback(this, tag));
    }

    /**
     * Pages the doctor-advice list with page and length keys, a third paging style alongside
     * page/page_size and pageNo/pageSize.
     */
    public void getAdviceList(String page, String length, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("length", length);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/advice!getMList.action"), new DoctorAdviceListHandler(this, tag));
    }

    /**
     * Fetches one advice entry by autoid from the getMDetail1_1 action.
     */
    public void getAdviceDetail(String autoId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("autoid", autoId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/advice!getMDetail1_1.action"), new DaDetailsHandler(this, tag));
    }

    /**
     * Pages the advice reminders with pageNo/pageSize.
     */
    public void getAdviceReminders(String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/doctor_advice/remind.html"), new RemindListHandler(this, tag));
    }

    /**
     * Sends autoid to the quickmark page. LogResponseHandler is built from this instance alone, so
     * here the tag reaches only ApiClient.
     */
    public void getAdviceQuickMark(String autoId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("autoid", autoId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/doctor_advice/quickmark.html"), new LogResponseHandler(this));
    }

    /**
     * Binds a box with boxno/userno to /box/binding.html; saveBindBoxDevice sends the same keys to
     * another endpoint.
     */
    public void bindBox(String boxNo, String userNo, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("boxno", boxNo);
        params.put("userno", userNo);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/box/binding.html"), new DeviceItemThirdListCallback(this, tag));
    }

    /**
     * Fetches the evaluation page. Here the parameter map is created before the headers; the order
     * has no effect because neither map is used until the call.
     */
    public void getEvaluation(String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> params = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/evaluation/evaltion.html"), new RowListHandler(this, tag));
    }

    /**
     * Posts a note body. doctorid is added only when it is non-empty, so a null or "" doctorId
     * sends just data. The URL is the same one commitAddNote uses.
     */
    public void commitNoteToDoctor(String data, String doctorId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        if (!TextUtils.isEmpty(doctorId)) {
            params.put("doctorid", doctorId);
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/addnote/commit.html"), new BlankReplyHandler(this, tag));
    }

    /**
     * Pages the added-note main list filtered by flag; flag, pageNo and pageSize are always sent.
     */
    public void getAddNoteMainList(String flag, String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("flag", flag);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/addnote/mainlist.html"), new ConsultHistoryHandler(this, tag));
    }

    /**
     * Fetches one added-note thread by mainid and log_id, paged.
     */
    public void getAddNoteDetail(String mainId, String logId, String pageNo, String pageSize, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mainid", mainId);
        params.put("log_id", logId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/addnote!detail.action"), new ConsultDetailHandler(this, tag));
    }

    /**
     * Sends urine test readings, skipping each value that is null or "". For example, with
     * ph="6.5", glucose="" and all others null, the request carries only ph_value=6.5. A request
     * with every reading empty still goes out, with headers and an empty map.
     */
    public void addDeviceUrine(String glucose, String bilirubin, String acetoneBody, String scale, String redCell,
                               String ph, String urineProtein, String urobilinogen, String nitrite,
                               String whiteCell, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        // The null test must come first: calling equals on a null reference would throw before the
        // emptiness test could run.
        if (glucose != null && !glucose.equals("")) {
            params.put("glucose_value", glucose);
        }
        if (bilirubin != null && !bilirubin.equals("")) {
            params.put("bilirubin_value", bilirubin);
        }
        if (acetoneBody != null && !acetoneBody.equals("")) {
            params.put("acetone_body_value", acetoneBody);
        }
        if (scale != null && !scale.equals("")) {
            params.put("scale_value", scale);
        }
        if (redCell != null && !redCell.equals("")) {
            params.put("red_cell_value", redCell);
        }
        if (ph != null && !ph.equals("")) {
            params.put("ph_value", ph);
        }
        if (urineProtein != null && !urineProtein.equals("")) {
            params.put("urine_protein_value", urineProtein);
        }
        if (urobilinogen != null && !urobilinogen.equals("")) {
            params.put("urobilinogen_value", urobilinogen);
        }
        if (nitrite != null && !nitrite.equals("")) {
            params.put("nitrite_value", nitrite);
        }
        if (whiteCell != null && !whiteCell.equals("")) {
            params.put("white_cell_value", whiteCell);
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/addDeviceUrine.action"), new UrineDeviceHandler(this, tag));
    }

    /**
     * Deletes an added-note thread by mainid.
     */
    public void deleteAddNote(String mainId, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mainid", mainId);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/communicate/addnote/del.html"), new EmptyReplyHandler(this, tag));
    }

    /**
     * Sends only high and low to the same blood endpoint that addDeviceBlood uses, and routes the
     * reply to ErrorMsgCallback.
     */
    public void addBloodPressure(String high, String low, String tag) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", MyApplication.getUserInfo());
        if (!TextUtils.isEmpty(MyApplication.getUserSession())) {
            headers.put("NF_USER_SESSION", MyApplication.getUserSession());
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("high", high);
        params.put("low", low);
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/data/addDeviceBlood.action"), new ErrorMsgCallback(this, tag));
    }

    /**
     * Searches doctors by keywords. The keywords are re-encoded to ISO-8859-1 chars, and the
     * request is marked with version "1.5". Headers come from PrefsUtil.
     */
    public void searchDoctors(String keywords, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            // Same byte mapping as the nickname. A null keywords throws NullPointerException
            // before any request is built.
            params.put("keywords", new String(keywords.getBytes("utf-8"), "iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // queryDoctors posts to the same action without this version entry, so the two searches
        // differ in this key and in their callbacks.
        params.put("version", "1.5");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/doctor!queryDoctor.action"), new DoctorSearchHandler(this, tag));
    }

    /**
     * Same endpoint and keyword re-encoding as searchDoctors, but without the version parameter;
     * DoctorSearchResultHandler receives the reply.
     */
    public void queryDoctors(String keywords, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("keywords", new String(keywords.getBytes("utf-8"), "iso-8859-1"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/doctor!queryDoctor.action"), new DoctorSearchResultHandler(this, tag));
    }

    /**
     * Pages recommended doctors with page/page_size and PrefsUtil-based headers.
     */
    public void getRecommendedDoctors(String page, String pageSize, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        params.put("page_size", pageSize);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/doctor!recDoctor.action"), new MyDoctorNestedListCallback(this, tag));
    }

    /**
     * Loads a doctor's home page data by doctorid.
     */
    public void getDoctorHome(String doctorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorid", doctorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/doctorHome.action"), new DoctorHomeHandler(this, tag));
    }

    /**
     * Fetches the user's score with headers only.
     */
    public void getMyScore(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mMyscore.action"), new ScoreHandler(this, tag));
    }

    /**
     * Lists major evaluations filtered by accepts. getMajorEvaluationPage posts to the same action
     * with pageNo/pageSize instead.
     */
    public void getMajorEvaluations(String accepts, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accepts", accepts);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getMajoreval.action"), new PraiseListHandler(this, tag));
    }

    /**
     * Marked deprecated. It sends only doctorid to createMajoreval.action, the endpoint that
     * createMajorEvaluationWithAnswer also posts to, with answer and contact fields.
     */
    @Deprecated
    public void createMajorEvaluation(String doctorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorid", doctorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/createMajoreval.action"), new PraiseBoardHandler(this, tag));
    }

    /**
     * Deletes a major evaluation by major_id. removeMajorEvaluation posts the same key to the same
     * action and differs only in its callback.
     */
    public void deleteMajorEvaluation(String majorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("major_id", majorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/deleteMajoreva.action"), new EmptyStatusHandler(this, tag));
    }

    /**
     * Fetches one major evaluation by major_id. loadMajorEvaluationDetail does the same with
     * DetectionResultCallback.
     */
    public void getMajorEvaluationDetail(String majorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("major_id", majorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getMajorevalDetail.action"), new PraiseFeedHandler(this, tag));
    }

    /**
     * Fetches one recommended sport entry by id.
     */
    public void getRecommendedSportInfo(String id, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getRecomSportInfo.action"), new SportInfoListHandler(this, tag));
    }

    /**
     * Lists recommended sports with headers only.
     */
    public void getRecommendedSportList(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, tag).requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getRecomSportList.action"), new RecommendSportListHandler(this, tag));
    }

    /**
     * Posts to a caller-supplied URL with no parameters. There is no tag argument: ApiClient
     * receives "" and MessageHandler is built from this instance alone.
     */
    public void postToUrl(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers, url,
                new MessageHandler(this));
    }

    /**
     * From here on, most methods give ApiClient an empty tag and pass the caller's tag only to the
     * callback constructor.
     */
    public void completeSport(String id, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/sportComplete.action"), new EmptyStringHandler(this, tag));
    }

    /**
     * Fetches the family index page with PrefsUtil-based headers.
     */
    public void getFamilyIndex(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyIndex.action"), new FamilyListHandler(this, tag));
    }

    /**
     * Marked deprecated. It sends account and password and is the second of the two calls that
     * pass 0 as the first argument.
     */
    @Deprecated
    public void bindFamilyBoxDevice(String account, String password, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(0, params, headers,
                ServerUrls.mbankUrl("/m/mFamilyBindBindBoxdevice.action"), new NullAckCallback(this, tag));
    }

    /**
     * Marked deprecated. It sends imei, nicks, account and cellphone as given, with no null
     * checks.
     */
    @Deprecated
    public void bindFamilyPhone(String imei, String nicks, String account, String cellphone, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imei);
        params.put("nicks", nicks);
        params.put("account", account);
        params.put("cellphone", cellphone);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mFamilyBindPhone.action"), new NullResponseCallback(this, tag));
    }

    /**
     * Binds a family member's device. type, device and userno are always sent, and nick only when
     * it is non-empty.
     */
    public void bindFamily(String type, String device, String userNo, String nick, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("device", device);
        params.put("userno", userNo);
        if (!TextUtils.isEmpty(nick)) {
            params.put("nick", nick);
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyBind.action"), new PayloadStringCallback(this, tag));
    }

    /**
     * Fetches the family account list with headers only.
     */
    public void getFamilyAccount(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyAccount.action"), new AccountListHandler(this, tag));
    }

    /**
     * Unbinds a family member by touserid. unbindFamilyMember and removeFamilyBinding post the
     * identical request and differ only in the callback class.
     */
    public void unbindFamily(String toUserId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyUnbind.action"), new NullHandler(this, tag));
    }

    /**
     * Same request as unbindFamily; NullReplyHandler consumes the reply.
     */
    public void unbindFamilyMember(String toUserId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyUnbind.action"), new NullReplyHandler(this, tag));
    }

    /**
     * Same request as unbindFamily; VoidCallHandler consumes the reply.
     */
    public void removeFamilyBinding(String toUserId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyUnbind.action"), new VoidCallHandler(this, tag));
    }

    /**
     * Fetches a family member's device data by touserid.
     */
    public void getFamilyUserData(String toUserId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mFamilyUserDataGetData.action"), new DeviceDataListHandler(this, tag));
    }

    /**
     * Pages one family member's readings, narrowed by deviceType and dataType. All five values are
     * sent unconditionally.
     */
    public void getFamilyUserDetailData(String toUserId, String deviceType, String dataType, String pageNo,
                                        String pageSize, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        params.put("deviceType", deviceType);
        params.put("dataType", dataType);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mFamilyUserDataGetDetailData.action"),
                new DataDetailExtraCallback(this, tag));
    }

    /**
     * Rates a note thread; mainid and score are sent as strings.
     */
    public void scoreNote(String mainId, String score, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mainid", mainId);
        params.put("score", score);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/noteScore.action"), new OkHandler(this, tag));
    }

    /**
     * Lists article channels with headers only.
     */
    public void getArticleChannels(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/articleChannel.action"), new GenericListHandler(this, tag));
    }

    /**
     * Pages articles in one channel. keywords are put as given, without the byte re-encoding used
     * for doctor search, and a null keywords becomes an entry with a null value.
     */
    public void getArticleList(String channel, String keywords, String pageSize, String page, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel", channel);
        params.put("keywords", keywords);
        params.put("page_size", pageSize);
        params.put("page", page);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/articleList.action"), new RegimenContentExtraCallback(this, tag));
    }

    /**
     * Fetches the health-info index page with headers only.
     */
    public void getHealthInfoIndex(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/healthinfo.action"), new HealthyIndextCallback2(this, tag));
    }

    /**
     * Same /m/index.action as getIndex, but with PrefsUtil-based headers and
     * HomeRecommendInfoCallback.
     */
    public void loadIndex(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/index.action"), new HomeRecommendInfoCallback(this, tag));
    }

    /**
     * Both filters are optional. Each is added only when non-empty, so ("", "") sends an empty
     * map, and ("3", null) sends just parentid=3.
     */
    public void getCategoryList(String parentId, String categoryId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(parentId)) {
            params.put("parentid", parentId);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryid", categoryId);
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getCategoryList.action"), new DetectionProjectListCallback(this, tag));
    }

    /**
     * Fetches calendar information with headers only.
     */
    public void getCalendarInfo(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/calendarInfo.action"), new DateCallback(this, tag));
    }

    /**
     * Creates a Chinese-medicine evaluation from the caller's data string and contact fields.
     * MajorIdCallback receives the reply.
     */
    public void createChineseMedicineEvaluation(String data, String username, String phone, String historySick,
                                                String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", data);
        params.put("username", username);
        params.put("phone", phone);
        params.put("historysick", historySick);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/createChineseDetail.action"), new MajorIdCallback(this, tag));
    }

    /**
     * Posts answer, username, phone and historysick to the same action as the deprecated
     * createMajorEvaluation.
     */
    public void createMajorEvaluationWithAnswer(String answer, String username, String phone, String historySick,
                                                String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("answer", answer);
        params.put("username", username);
        params.put("phone", phone);
        params.put("historysick", historySick);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/createMajoreval.action"), new PraiseNestedListCallback(this, tag));
    }

    /**
     * Pays for a major evaluation by card with a password and majorid. The password is sent as
     * given.
     */
    public void payMajorByCard(String password, String majorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("password", password);
        params.put("majorid", majorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/pay/payCardMajor.action"), new HospitalIdCallback(this, tag));
    }

    /**
     * Uses the doctor query action with hospitalid in place of keywords, listing doctors of one
     * hospital.
     */
    public void getHospitalDoctors(String hospitalId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hospitalid", hospitalId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/doctor!queryDoctor.action"), new MyDoctorDirectListCallback(this, tag));
    }

    /**
     * Reassigns the doctor of a major evaluation; it sends both major_id and doctorid.
     */
    public void updateMajorEvaluationDoctor(String majorId, String doctorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("major_id", majorId);
        params.put("doctorid", doctorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/updateMajorevaDoctor.action"), new NullResponseCallback2(this, tag));
    }

    /**
     * Uses the same article action as getArticleList but sends no channel, so the search is by
     * keywords alone; keywords are not re-encoded.
     */
    public void searchArticles(String page, String pageSize, String keywords, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keywords", keywords);
        params.put("page", page);
        params.put("page_size", pageSize);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/articleList.action"), new RegimenContentExtraCallback2(this, tag));
    }

    /**
     * Pages major evaluations with pageNo/pageSize on the same action that getMajorEvaluations
     * calls with accepts.
     */
    public void getMajorEvaluationPage(String pageNo, String pageSize, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getMajoreval.action"), new DetectionHistoryListCallback(this, tag));
    }

    /**
     * Identical request to deleteMajorEvaluation; only the callback, ReceiptHandler, differs.
     */
    public void removeMajorEvaluation(String majorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("major_id", majorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/deleteMajoreva.action"), new ReceiptHandler(this, tag));
    }

    /**
     * Identical request to getMajorEvaluationDetail, routed to DetectionResultCallback.
     */
    public void loadMajorEvaluationDetail(String majorId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("major_id", majorId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getMajorevalDetail.action"), new DetectionResultCallback(this, tag));
    }

    /**
     * Deletes stored items in one call. ids is a single string, and any joining of several
     * identifiers into it is left to the caller.
     */
    public void deleteStores(String ids, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", ids);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/store!delete.action"), new NullDataCallback(this, tag));
    }

    /**
     * Deletes a doctor advice entry by autoid, with version "1.5" added as in searchDoctors.
     */
    public void deleteDoctorAdvice(String autoId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1.5");
        params.put("autoid", autoId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/advice!deleteDoctorAdvice.action"), new StatusOnlyHandler(this, tag));
    }

    /**
     * Fetches the question list for a major evaluation with headers only.
     */
    public void getMajorEvaluationQuestions(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/getMajorevalQuestion.action"), new AppraisalQuestionListCallback(this, tag));
    }

    /**
     * Completes a survey with id, answer and remarks, all sent as given.
     */
    public void completeSurvey(String remarks, String answer, String id, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("answer", answer);
        params.put("remarks", remarks);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/surveyComplete.action"), new SuccessHandler(this, tag));
    }

    /**
     * Asks whether a document is already stored, using the same docid key that addStore sends.
     */
    public void checkStored(String docId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("docid", docId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/store!isstroe.action"), new SuccessFlagCallback(this, tag));
    }

    /**
     * Fetches the count of doctor messages with headers only.
     */
    public void getDoctorMessageCount(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/getDoctorMessageCount.action"), new DataStringCallback(this, tag));
    }

    /**
     * Fetches the settings of an old-style mobile device by imei.
     */
    public void getOldMobileInfo(String imei, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imei);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/oldmobile!mobify.action"), new MessageTextCallback(this, tag));
    }

    /**
     * Updates a family member's nick.
     */
    public void updateFamilyNick(String toUserId, String nick, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        params.put("nick", nick);
        // cellphone is sent as "" rather than left out. updateFamilyCellphone does the reverse,
        // sending nick as "", so both fields are always present on this shared endpoint.
        params.put("cellphone", "");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyUpdnick.action"), new MessageCallback(this, tag));
    }

    /**
     * Updates a family member's cellphone through the same action as updateFamilyNick, with nick
     * blanked.
     */
    public void updateFamilyCellphone(String toUserId, String cellphone, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        params.put("cellphone", cellphone);
        params.put("nick", "");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyUpdnick.action"), new MessageStringCallback(this, tag));
    }

    /**
     * Fetches the log notification settings with headers only.
     */
    public void getLogSetting(String tag) {
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/log!setting.action"), new CheckMessageCallback(this, tag));
    }

    /**
     * Writes the three log setting values sound, safety and medic, all sent as given.
     */
    public void updateLogSetting(String sound, String safety, String medic, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sound", sound);
        params.put("safety", safety);
        params.put("medic", medic);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/log!updateSetting.action"), new SuccessStringCallback(this, tag));
    }

    /**
     * Sends the installed app's version name as v. The value is read from AppUtils at call time,
     * so it reflects the running build.
     */
    public void checkAppVersion(String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("v", AppUtils.getVersionName(context));
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/version.action"), new RawStringCallback(this, tag));
    }

    /**
     * Lists entries for an old-style mobile device by imei.
     */
    public void getOldMobileList(String imei, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imei);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/oldmobile!list.action"), new DataPlainCallback(this, tag));
    }

    /**
     * Updates an old-style mobile device. imei, data and type are passed through, with data
     * already serialized by the caller.
     */
    public void updateOldMobile(String imei, String data, String type, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imei);
        params.put("data", data);
        params.put("type", type);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/oldmobile!update.action"), new DataTextCallback(this, tag));
    }

    /**
     * Fetches the track of an old-style mobile device by imei.
     */
    public void getOldMobileTrack(String imei, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("imei", imei);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/oldmobile!track.action"), new DataRawCallback(this, tag));
    }

    /**
     * Looks up the users on a family box from its boxno and password.
     */
    public void getFamilyDeviceUser(String boxNo, String password, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("boxno", boxNo);
        params.put("password", password);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyFetDevUser.action"), new UserInDeviceListCallback(this, tag));
    }

    /**
     * Binds the current user to a family member by touserid.
     */
    public void bindFamilyToUser(String toUserId, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("touserid", toUserId);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        new ApiClient(context, requester, "").requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/mfamilyBindToUser.action"), new RawPayloadCallback(this, tag));
    }

    /**
     * Changes the account's phone number. The ApiClient is created before the headers are built;
     * the order is harmless because requestWithCookies runs only after both maps are complete.
     */
    public void changeAccount(String telephone, String password, String tag) {
        Map<String, String> params = new HashMap<String, String>();
        // The parameter key is spelled telphone; renaming it to match the argument would change
        // what the server receives.
        params.put("telphone", telephone);
        params.put("password", password);
        ApiClient client = new ApiClient(context, requester, "");
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("NF_USER_INFO", PrefsUtil.getString("NF_USER_INFO", ""));
        if (!TextUtils.isEmpty(PrefsUtil.getString("NF_USER_SESSION", ""))) {
            headers.put("NF_USER_SESSION", PrefsUtil.getString("NF_USER_SESSION", ""));
        }
        client.requestWithCookies(1, params, headers,
                ServerUrls.mbankUrl("/m/user/changeAccount.action"), new ResultCodeHandler(this, tag));
    }
}
