/*
 * Part of the backend stand-in (see StubServer.java): teachers (lists with filters, one teacher with star counts),
 * a student's collected teachers, a teacher's prices, answered questions and evaluations.
 */
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeacherApi {
	/** A teacher as the teacher parsers read it (inside "teacher"; "id" is nested). */
	static final String TEA = "birthday:s phone:s sex:s ansCount:l evaCount:l gradeIdFrom:l click:i areaId:s id.id:i"
			+ " gradeFrom:s gradeIdTo:l avgStart:d name:s disciplineId:l discipline:s qq:s gradeTo:s nickname:s"
			+ " facePic:s web:s professional:s resume:s pwd:s school:s address:s email:s realname:s mobile:s"
			+ " isNickname:i";
	/** A question or typical question answered by a teacher (getViewQueTea). */
	static final String VQTEA = "queContent:s ansTeaId:l queDiscId:l click:s queType:s queTypeId:l id.queId:i id.type:i"
			+ " time:T queGradeId:l queTitle:s avgStart:s stuFacePic:s queGrade:s queZtId:s stuAddress:s stuName:s"
			+ " queDisc:s queZt:s queStuId:s";
	static final String EVAL = "id.id:i evaTime:T ansTeaId:l evaId:l evaQualitystars:l stuId:l evaTimestars:l type:i"
			+ " evaRemark:s nickname:s";

	static void register() {
		// 全部老师：年级、学科、地区为 0、姓名为空时不筛选
		StubServer.on("/app/getViewTeacher.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject t : Db.rows("teachers")) {
				if (matches(t, q)) {
					found.add(new JSONObject().put("teacher", teacher(t)).put("logState", t.optInt("logState")));
				}
			}
			return Db.wrap("ViewTeacher", "ViewTeachers", new JSONArray(Db.page(found, q.i("page"))));
		});
		// 收藏的老师（最近收藏的在前），筛选同上；id 为收藏记录的 id
		StubServer.on("/app/getCollectionTeas.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject c : collections(q.l("stuId"))) {
				JSONObject t = Db.find("teachers", "id", c.getLong("teaId"));
				if (t != null && matches(t, q)) {
					JSONObject tea = teacher(t).put("id", new JSONObject().put("collId", c.getLong("id")))
							.put("collCount", collectors(t.getLong("id"))).put("collAccId", t.getLong("id"))
							.put("accId", c.getLong("stuId"));
					found.add(new JSONObject().put("teacher", tea).put("logState", t.optInt("logState")));
				}
			}
			return Db.wrap("ViewCollectionTea", "ViewCollectionTeas", new JSONArray(Db.page(found, q.i("page"))));
		});
		// 一位老师，带各星级的评价数；没有这位老师时为 null
		StubServer.on("/app/getViewTeacherId.action", q -> {
			JSONObject t = Db.find("teachers", "id", q.l("teaId"));
			if (t == null) {
				return Db.wrap("getViewTeacherId", "getViewTeacherIds", null);
			}
			int[] stars = new int[6];
			for (JSONObject e : evaluations(t.getLong("id"))) {
				int n = e.optInt("evaQualitystars");
				if (n >= 1 && n <= 5) {
					stars[n]++;
				}
			}
			return Db.wrap("getViewTeacherId", "getViewTeacherIds", new JSONObject().put("teacher", teacher(t))
					.put("logState", t.optInt("logState")).put("oneStar", stars[1]).put("twoStar", stars[2])
					.put("threeStar", stars[3]).put("fourStar", stars[4]).put("fiveStar", stars[5]));
		});
		// 是否已收藏：收藏记录或 null
		StubServer.on("/app/getYbkCollTeaIsCol.action", q -> {
			JSONObject c = collection(q.l("stuId"), q.l("teaId"));
			return Db.wrap("getYbkCollTeaIsCol", "getYbkCollTeaIsCols",
					c == null ? null : Db.view(c, "id:l stuId:l teaId:l time:T"));
		});
		// 收藏老师：true，已收藏过为 isAlerdy，没有这位老师为 false
		StubServer.on("/app/addCollTea.action", q -> {
			if (Db.find("teachers", "id", q.l("teaId")) == null) {
				return "false";
			}
			if (collection(q.l("stuId"), q.l("teaId")) != null) {
				return "isAlerdy";
			}
			Db.add("collectedTeachers", new JSONObject().put("stuId", q.l("stuId")).put("teaId", q.l("teaId"))
					.put("time", System.currentTimeMillis()));
			return "true";
		});
		// 取消收藏：teacherIds 为以 ";" 连接的老师 id
		StubServer.on("/ques/deleteCollectionTeachers.action", q -> {
			if (q.s("teacherIds") == null || q.s("teacherIds").isEmpty()) {
				return "false";
			}
			for (String id : q.s("teacherIds").split("[;,]")) {
				JSONObject c = collection(q.l("stuId"), Long.parseLong(id.trim()));
				if (c != null) {
					Db.rows("collectedTeachers").remove(c);
				}
			}
			return "true";
		});
		// 老师的价格
		StubServer.on("/app/getDesTypeTeaPrice.action", q -> Db.wrap("ViewDesTypePriceTea", "ViewDesTypePriceTeas",
				Db.views(prices(q.l("teaId")), "id.id:i des:s price:i gradeId:l teaId:l type:s desTypeId:l")));
		// 老师解答过的问题与典型题，最近的在前
		StubServer.on("/app/getViewQueTea.action", q -> {
			List<JSONObject> answered = answered(q.l("teaId"));
			answered.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
			return Db.wrap("ViewQueTea", "ViewQueTeas", Db.views(Db.page(answered, q.i("page")), VQTEA));
		});
		// 老师收到的评价，最近的在前，带评价学生的昵称
		StubServer.on("/app/getViewEvaluation.action", q -> {
			List<JSONObject> evals = new ArrayList<>();
			for (JSONObject e : evaluations(q.l("teaId"))) {
				JSONObject stu = Db.find("students", "id", e.optLong("stuId"));
				String nickname = stu == null ? "" : stu.optString("nickname");
				evals.add(new JSONObject(e.toString()).put("nickname",
						nickname.isEmpty() && stu != null ? stu.optString("name") : nickname));
			}
			evals.sort((a, b) -> Long.compare(b.optLong("evaTime"), a.optLong("evaTime")));
			return Db.wrap("getViewEvaluation", "getViewEvaluations", Db.views(Db.page(evals, q.i("page")), EVAL));
		});
	}

	/** The filters of the two teacher lists: grade within the teacher's range, subject, area (a province takes its cities), name or school. */
	static boolean matches(JSONObject t, Req q) {
		long grade = q.l("gradeId");
		long dis = q.l("disId");
		long area = q.l("areaId");
		String name = q.s("name");
		long teaArea = t.optString("areaId").isEmpty() ? 0 : Long.parseLong(t.optString("areaId"));
		return (grade == 0 || (t.optLong("gradeIdFrom") <= grade && grade <= t.optLong("gradeIdTo")))
				&& (dis == 0 || t.optLong("disciplineId") == dis)
				&& (area == 0 || teaArea == area || (area % 10000 == 0 && teaArea / 10000 == area / 10000))
				&& (name == null || name.isEmpty() || t.optString("name").contains(name)
						|| t.optString("realname").contains(name) || t.optString("nickname").contains(name)
						|| t.optString("school").contains(name));
	}

	/** The teacher's row with the counts and average computed from the store; no password goes out. */
	static JSONObject teacher(JSONObject t) {
		long id = t.getLong("id");
		List<JSONObject> evals = evaluations(id);
		double sum = 0;
		for (JSONObject e : evals) {
			sum += e.optLong("evaQualitystars");
		}
		JSONObject row = new JSONObject(t.toString()).put("ansCount", answered(id).size()).put("evaCount", evals.size())
				.put("avgStart", evals.isEmpty() ? 0.0 : sum / evals.size()).put("pwd", "");
		return Db.view(row, TEA);
	}

	/** The teacher's own prices (table teacherPrices, one row per grade and subject-type), as the teacher's page shows them. */
	static List<JSONObject> prices(long teaId) {
		List<JSONObject> prices = new ArrayList<>();
		for (JSONObject p : Db.rows("teacherPrices")) {
			if (p.optLong("teaId") == teaId) {
				prices.add(p);
			}
		}
		return prices;
	}

	static List<JSONObject> evaluations(long teaId) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject e : Db.rows("evaluations")) {
			if (e.optLong("ansTeaId") == teaId) {
				found.add(e);
			}
		}
		return found;
	}

	/** Questions the teacher has answered (not drafts, waiting, being answered, reported or returned) and typical questions. */
	static List<JSONObject> answered(long teaId) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject que : Db.rows("questions")) {
			int zt = que.optInt("queZtId");
			if (que.optLong("ansTeaId") == teaId && zt != 1 && zt != 2 && zt != 3 && zt != 9 && zt != 10 && zt != 11
					&& zt != 12) {
				JSONObject stu = Db.find("students", "id", que.optLong("queStuId"));
				JSONObject row = new JSONObject(que.toString()).put("type", 0)
						.put("time", que.optLong("ansSubmittime") != 0 ? que.opt("ansSubmittime") : que.opt("queSubmittime"))
						.put("click", String.valueOf(que.optLong("click"))).put("avgStart", Db.averageStars(0, que.getLong("id")))
						.put("queZtId", String.valueOf(zt)).put("queZt", zt == 4 ? "已解答" : "已评价")
						.put("queStuId", String.valueOf(que.optLong("queStuId")));
				if (stu != null) {
					row.put("stuFacePic", stu.optString("facePic")).put("stuAddress", stu.optString("address"))
							.put("stuName", stu.optString("name"));
				}
				found.add(row);
			}
		}
		for (JSONObject t : Db.rows("typicals")) {
			if (t.optLong("ansTeaId") == teaId) {
				found.add(new JSONObject(t.toString()).put("type", 1).put("time", t.opt("createTime"))
						.put("click", String.valueOf(t.optLong("click"))).put("avgStart", Db.averageStars(1, t.getLong("id")))
						.put("queZtId", "").put("queStuId", ""));
			}
		}
		return found;
	}

	static List<JSONObject> collections(long stuId) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject c : Db.rows("collectedTeachers")) {
			if (c.optLong("stuId") == stuId) {
				found.add(0, c);
			}
		}
		return found;
	}

	static JSONObject collection(long stuId, long teaId) {
		for (JSONObject c : Db.rows("collectedTeachers")) {
			if (c.optLong("stuId") == stuId && c.optLong("teaId") == teaId) {
				return c;
			}
		}
		return null;
	}

	static int collectors(long teaId) {
		int n = 0;
		for (JSONObject c : Db.rows("collectedTeachers")) {
			if (c.optLong("teaId") == teaId) {
				n++;
			}
		}
		return n;
	}
}
