package com.nf.health.app.evaluation;

import static com.nf.health.app.AppTest.api;
import static com.nf.health.app.AppTest.waitUntil;

import com.nf.health.app.AppTest.Recorder;
import com.nf.health.app.models.Praise;
import com.nf.health.app.response.HealthApi;

import java.util.List;
import java.util.function.BiConsumer;

import stubserver.StubServer;

/** Evaluation orders of the logged-in user, made through the app's own calls. */
final class Orders {
	static final String RISK_ANSWERS = "{\"1\":\"A\",\"2\":\"B\",\"3\":\"A\",\"4\":\"B\",\"5\":\"B\"}";

	private Orders() {
	}

	/** Runs one call and returns what it delivers. */
	static Object call(BiConsumer<HealthApi, String> request) {
		Recorder r = new Recorder();
		request.accept(api(r), "t");
		waitUntil(() -> r.results.containsKey("t") || !r.failures.isEmpty());
		return r.results.get("t");
	}

	/** A new, unpaid risk evaluation order (is_accept 4); returns its major_id. */
	@SuppressWarnings("unchecked")
	static String risk() {
		List<Praise> made = (List<Praise>) call((a, t) -> a.createMajorEvaluationWithAnswer(RISK_ANSWERS, "测试", "13900000000", "", t));
		return made.get(0).getMajor_id();
	}

	/** A new, unpaid TCM check order with one symptom; returns its major_id. */
	static String check() {
		return String.valueOf(call((a, t) -> a.createChineseMedicineEvaluation("{\"1101\":\"1\"}", "测试", "13900000000", "", t)));
	}

	/** Pays an order by card (the stand-in accepts it only here): is_accept 7. */
	static void pay(String majorId) {
		StubServer.setCardPaymentAccepted(true);
		try {
			call((a, t) -> a.payMajorByCard("12345678901234567890", majorId, t));
		} finally {
			StubServer.setCardPaymentAccepted(false);
		}
	}

	/** Pays an order and gives it doctor 201 of the paying hospital: is_accept 1. */
	static void assign(String majorId) {
		pay(majorId);
		call((a, t) -> a.updateMajorEvaluationDoctor(majorId, "201", t));
	}
}
