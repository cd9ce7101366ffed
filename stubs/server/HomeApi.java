/*
 * Part of the backend stand-in (see StubServer.java): banners, typical-question bank, news, the app's release
 * record and the balance.
 */
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeApi {
	static final String NEWS = "createTime:T picUrl:s modifyBy:l orderBy:i newsDigest:s state:l recId:l endTime:T"
			+ " createBy:l fromSite:s areaId:l newsTitle:s fromUrl:s newsContent:s isTop:i modifyTime:T";
	/** A typical question as the typical-question bank reads it. */
	static final String TYPICAL = "createTime:T ansTesting:s queContent:s ansTeaId:l count:l queDiscId:l ansIslegal:i"
			+ " click:l queType:s difficulty:s queTypeId:l quePrice:i id.typicalId:i ansContent:s queGradeId:l queTitle:s"
			+ " queLowestPrice:i avgStar:s queGrade:s ansThinking:s queDisc:s";

	static void register() {
		StubServer.on("/app/getRotationImage.action", q -> {
			JSONArray a = new JSONArray();
			for (JSONObject b : Db.rows("banners")) {
				a.put(new JSONObject().put("url", b.getString("url")));
			}
			return Db.wrap("getRotationImage", "getRotationImages", a);
		});
		// 典型题库：年级、题型、学科为 0 时不筛选
		StubServer.on("/app/getTypicalQuestions.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject t : Db.rows("typicals")) {
				if (match(t, "queGradeId", q.l("gradeId")) && match(t, "queTypeId", q.l("typeId"))
						&& match(t, "queDiscId", q.l("descId"))) {
					found.add(typical(t));
				}
			}
			return Db.wrap("viewQueTypical", "viewQueTypicals", Db.views(Db.page(found, q.i("page")), TYPICAL));
		});
		StubServer.on("/app/getNewsByPage.action", q -> {
			List<JSONObject> news = new ArrayList<>(Db.rows("news"));
			news.sort((a, b) -> Long.compare(b.getLong("createTime"), a.getLong("createTime")));
			return Db.wrap("getNewsByPage", "getNewsByPages", Db.views(Db.page(news, q.i("page")), NEWS));
		});
		StubServer.on("/app/getNewsByRecId.action", q -> {
			JSONObject n = Db.find("news", "recId", q.l("recId"));
			return Db.wrap("getNewsByRecId", "getNewsByRecIds", n == null ? null : Db.view(n, NEWS));
		});
		StubServer.on("/app/getYbkAppNewVersion.action", q -> {
			JSONObject app = Db.find("apps", "appType", q.l("appType"));
			return Db.wrap("YbkApp", "YbkApps", app == null ? null
					: Db.view(app, "appTime:T appUrl:s appId:l appVersion:s appType:i"));
		});
		StubServer.on("/app/getAmountBalance.action", q -> Db.wrap("getAmountBalance", "getAmountBalances",
				Db.view(Db.account(q.l("accId")), "accType:i id:l accAmount:i updatetime:T lasttime:T accId:l")));
	}

	static boolean match(JSONObject row, String key, long wanted) {
		return wanted == 0 || row.optLong(key) == wanted;
	}

	/** A typical question with its average star count (from its evaluations), as text; "0" when none. */
	static JSONObject typical(JSONObject t) {
		return new JSONObject(t.toString()).put("avgStar", Db.averageStars(1, t.getLong("id")));
	}
}
