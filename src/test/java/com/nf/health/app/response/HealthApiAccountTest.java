package com.nf.health.app.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.nf.health.app.AppTest;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.OrderLogin;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.JsonUtils;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

import org.junit.Test;

/** The request chain HealthApi → ApiClient → Volley → response class → Logger, on the account paths. */
public class HealthApiAccountTest extends AppTest {

	@Test
	public void loginTicketOpensTheAccountsUserInfo() {
		String phone = newPhone();
		register(phone, "pass88", "小林");
		Recorder r = new Recorder();
		HealthApi api = api(r);
		api.jsonLogin(phone, Validator.encodePassword("pass88"), "login");
		AJAXLogin login = (AJAXLogin) r.await("login");
		PrefsUtil.putString("NF_USER_INFO", login.getCode());
		api.getUserInfo("info");
		UserInfo info = (UserInfo) r.await("info");
		assertEquals("小林", info.getNick());
		assertEquals(login.getUserid(), info.getUserid());
	}

	@Test
	public void wrongPasswordsPlainTextAnswerReachesTheFailureSlotAndTheRequestEnds() {
		String phone = newPhone();
		register(phone, "pass88", "小林");
		Recorder r = new Recorder();
		api(r).jsonLogin(phone, Validator.encodePassword("pass89"), "login");
		assertNull(r.await("login"));
		assertEquals("用户名或密码错误", r.failures.get("login"));
		assertEquals(JsonUtils.getMessage("用户名或密码错误"), r.failures.get("login"));
		assertEquals(1, r.ends.size());
	}

	@Test
	public void phoneRegistrationThenProfileGivesAnOrderLoginThatLogsIn() {
		Recorder r = new Recorder();
		HealthApi api = api(r);
		api.phoneRegister("", newPhone(), "pass77", "phone");
		assertEquals("0", r.await("phone"));
		api.submitRegisterInfo("新用户", "2", "1985-01-02", "50", "160", "info");
		OrderLogin order = (OrderLogin) r.await("info");
		api.jsonLogin(order.getToken(), Validator.encodePassword(order.getPassword()), "login");
		assertNotNull(((AJAXLogin) r.await("login")).getCode());
	}
}
