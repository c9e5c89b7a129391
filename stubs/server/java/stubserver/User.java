package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One account and everything the app has saved for it. */
final class User {
	final String userid;
	/** Registration token (registerInfo), also a login name. */
	String token;
	/** Login phone, "" until phoneRegister binds one. */
	String phone = "";
	String password;
	/** "simple", or "family" for a family account (FamilyListActivity). */
	String type = "simple";
	/** nick, sex, birthday, weight, height, himg, sick_history, card_id, national. */
	final Map<String, Object> profile = new LinkedHashMap<>();
	/** Message centre entries (Message keys; status "1" once read), newest first. */
	final List<Map<String, Object>> logs = new ArrayList<>();
	final Map<String, String> settings = new LinkedHashMap<>();
	/** Followed doctor ids. */
	final Set<String> doctors = new LinkedHashSet<>();
	/** Chat with each doctor: doctorid to MessageList rows (the doctor's carry "_read"). */
	final Map<String, List<Map<String, Object>>> chats = new LinkedHashMap<>();
	/** Consultation threads (note keys; the messages under "_replies"), newest first. */
	final List<Map<String, Object>> notes = new ArrayList<>();
	/** Major evaluation orders. */
	final List<Map<String, Object>> orders = new ArrayList<>();
	/** Self-test results by evalFlag: {result, score, updatetime}. */
	final Map<String, Map<String, Object>> evalResults = new LinkedHashMap<>();
	/** Measurements by device type, oldest first. */
	final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
	/** Doctor advice ids given to this user. */
	final List<String> advices = new ArrayList<>();
	/** Survey answers by survey id: {answer (JSON text), remarks, time}. */
	final Map<String, Map<String, Object>> surveys = new LinkedHashMap<>();
	/** Favourite articles (RegimenContent keys). */
	final List<Map<String, Object>> stores = new ArrayList<>();
	/** Family bindings (Family keys). */
	final List<Map<String, Object>> family = new ArrayList<>();
	/** Members of a family account (Person keys). */
	final List<Map<String, Object>> persons = new ArrayList<>();
	/** Scheme ids taken up, and "date|schemeid" sign-ins. */
	final Set<String> schemes = new LinkedHashSet<>();
	final Set<String> schemeSigns = new HashSet<>();
	/** "date|sportid" of sports completed. */
	final Set<String> sportsDone = new HashSet<>();
	/** The health box bound in MyDeviceActivity: {boxno, userno}. */
	final Map<String, Object> box = new LinkedHashMap<>();
	/** Feedback texts. */
	final List<String> feedback = new ArrayList<>();

	User(String userid) {
		this.userid = userid;
		settings.put("sound", "y");
		settings.put("safety", "y");
		settings.put("medic", "y");
	}

	String nick() {
		Object n = profile.get("nick");
		return n == null ? "" : n.toString();
	}
}
