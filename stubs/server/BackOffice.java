/*
 * Part of the backend stand-in (see StubServer.java). BACK-OFFICE CALLS: the app never makes these. They stand for
 * what other programs of the product do (a teacher's answers, card issuing, manual credit), so that tests can make
 * the states a job needs. Each is the minimum a test's setup needs.
 */
import org.json.JSONObject;

class BackOffice {
	static void register() {
		// back office: credit an account (trade type 9, 人工后台充值)
		StubServer.on("/backoffice/credit", q -> {
			Db.trade(q.l("accId"), q.i("amount"), 9, 0, 0, "");
			return "true";
		});
		// back office: publish a release of the app with the given version (its file: stubs/files/app/weixuetang.apk)
		StubServer.on("/backoffice/release", q -> {
			Db.find("apps", "appType", 0).put("appVersion", q.s("appVersion")).put("appTime", System.currentTimeMillis());
			return "true";
		});
		// back office: the server is unreachable for the given milliseconds (every app request fails)
		StubServer.on("/backoffice/down", q -> {
			StubServer.downUntil = System.currentTimeMillis() + q.l("ms");
			return "true";
		});
	}
}
