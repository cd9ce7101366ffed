/*
 * Part of the backend stand-in (see StubServer.java): typical questions of a catalogue section, the search screen's
 * two lists (typical answers; all questions) and the student's collected questions (list and delete).
 */
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class SearchApi {
	/** A typical question as the search and catalogue lists read it. */
	static final String TYPICAL = "createTime:T queContent:s ansTeaId:l count:l ansIslegal:i click:l difficulty:s"
			+ " id.typicalId:i queLowestPrice:i avgStar:s ansThinking:s queDisc:s ansTea:s cataChapter:s ansTesting:s"
			+ " queDiscId:l cataGrade:s queType:s queTypeId:l cataTitle:s quePrice:i ansContent:s queGradeId:l"
			+ " queTitle:s queGrade:s cataContent:s cataSem:s";
	/** A row of the all-questions list (a student's question, type 0, or a typical question, type 1). */
	static final String QUE_STU = "queContent:s ansTeaId:l count:s facePic:s queDiscId:l click:s queType:s"
			+ " id.queId:i id.type:i id.stuId:l time:T queTitle:s avgStart:s isChecked:s queGrade:s queDisc:s queZt:s"
			+ " ansTea:s queZtId:s";
	/** A collected question as the collection list reads it. */
	static final String COLLECTED = "queContent:s count:s queDiscId:l click:s queType:s collTime:s type:l queTypeId:l"
			+ " id.id:i time:T queGradeId:l queId:l queTitle:s avgStart:s queGrade:s queZtId:s stuId:l queDisc:s queZt:s";

	static void register() {
		// 课程目录下某一节的典型问题（catalogueId 为本地库 ybk_catalogue 的 id）；年级、学科为 0 时不筛选
		StubServer.on("/app/getViewQueTypicalsForCatalogue.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject t : Db.rows("typicals")) {
				if (t.optLong("catalogueId") == q.l("catalogueId") && HomeApi.match(t, "queGradeId", q.l("gradeId"))
						&& HomeApi.match(t, "queDiscId", q.l("desId"))) {
					found.add(HomeApi.typical(t));
				}
			}
			return Db.wrap("viewQueTypical", "viewQueTypicals", Db.views(Db.page(found, q.i("page")), TYPICAL));
		});
		// 搜索典型问答：年级、学科、题型为 0 时不筛选，标题含关键字
		StubServer.on("/app/getViewQueTypicalsForSearch.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject t : Db.rows("typicals")) {
				if (HomeApi.match(t, "queGradeId", q.l("gradeId")) && HomeApi.match(t, "queDiscId", q.l("descId"))
						&& HomeApi.match(t, "queTypeId", q.l("typeId")) && titleHas(t, q.s("title"))) {
					found.add(HomeApi.typical(t));
				}
			}
			return Db.wrap("ViewQueTypical", "ViewQueTypicals", Db.views(Db.page(found, q.i("page")), TYPICAL));
		});
		// 搜索全部问题（学生的提问和典型问答），按学科、年级、题型的名称筛选，标题含关键字，新的在前。
		// 应用把下拉框的提示项（学科、年级、题型）也当名称发来：这些和空值一样不筛选
		StubServer.on("/app/getViewQueStuSelectConditions.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject que : Db.rows("questions")) {
				if (named(que, q)) {
					found.add(question(que));
				}
			}
			for (JSONObject t : Db.rows("typicals")) {
				if (named(t, q)) {
					found.add(typicalRow(t).put("queId", t.getLong("id")).put("type", 1).put("stuId", 0)
							.put("facePic", teacherOf(t).optString("facePic")));
				}
			}
			found.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
			return Db.wrap("getViewQueStuSelectConditions", "getViewQueStuSelectConditionss",
					Db.views(Db.page(found, q.i("page")), QUE_STU));
		});
		// 学生收藏的问题（queType 0 提问，1 典型问答），年级、学科、题型为 0 时不筛选，新收藏的在前
		StubServer.on("/app/getViewCollectionQues.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject c : Db.rows("collectedQuestions")) {
				if (c.optLong("stuId") != q.l("stuId")) {
					continue;
				}
				JSONObject que = c.optInt("queType") == 1 ? Db.find("typicals", "id", c.get("queId"))
						: Db.find("questions", "id", c.get("queId"));
				if (que == null || !HomeApi.match(que, "queGradeId", q.l("grade"))
						|| !HomeApi.match(que, "queDiscId", q.l("disc")) || !HomeApi.match(que, "queTypeId", q.l("type"))) {
					continue;
				}
				JSONObject row = c.optInt("queType") == 1 ? typicalRow(que) : question(que);
				found.add(row.put("id", c.getLong("id")).put("queId", c.getLong("queId")).put("type", c.optInt("queType"))
						.put("stuId", c.getLong("stuId")).put("collTime", text(c.optLong("collTime")))
						.put("collMillis", c.optLong("collTime")));
			}
			found.sort((a, b) -> a.getLong("collMillis") != b.getLong("collMillis")
					? Long.compare(b.getLong("collMillis"), a.getLong("collMillis")) : Long.compare(b.getLong("id"), a.getLong("id")));
			return Db.wrap("ViewCollectionQue", "ViewCollectionQues", Db.views(Db.page(found, q.i("page")), COLLECTED));
		});
		// 取消收藏：deleteDraftCollQueIds 为以“;”分隔的问题/典型问答 id（不分类型），删掉这个学生的这些收藏
		StubServer.on("/ques/deleteDraftColloutionQuestions.action", q -> {
			List<String> ids = new ArrayList<>();
			for (String id : String.valueOf(q.s("deleteDraftCollQueIds")).split(";")) {
				ids.add(id.trim());
			}
			boolean removed = Db.rows("collectedQuestions").removeIf(
					c -> c.optLong("stuId") == q.l("stuId") && ids.contains(String.valueOf(c.optLong("queId"))));
			return removed ? "true" : "false";
		});
	}

	/** A typical question as a row of the all-questions and collection lists (counts as text, no state). */
	static JSONObject typicalRow(JSONObject t) {
		JSONObject row = HomeApi.typical(t);
		return row.put("avgStart", row.get("avgStar")).put("count", String.valueOf(t.optLong("count")))
				.put("click", String.valueOf(t.optLong("click"))).put("time", t.opt("createTime")).put("queZtId", "")
				.put("isChecked", "0");
	}

	/** A student's question as the all-questions list reads it. */
	static JSONObject question(JSONObject que) {
		JSONObject stu = Db.find("students", "id", que.opt("queStuId"));
		JSONObject tea = Db.find("teachers", "id", que.opt("ansTeaId"));
		return new JSONObject(que.toString()).put("queId", que.getLong("id")).put("type", 0)
				.put("stuId", que.optLong("queStuId")).put("time", que.opt("queSubmittime"))
				.put("count", String.valueOf(Db.evaluations(0, que.getLong("id")).size())).put("avgStart", Db.averageStars(0, que.getLong("id")))
				.put("click", String.valueOf(que.optLong("click"))).put("isChecked", String.valueOf(que.optInt("isChecked")))
				.put("facePic", stu == null ? "" : stu.optString("facePic")).put("ansTea", tea == null ? "" : teacherName(tea))
				.put("queZtId", String.valueOf(que.optInt("queZtId"))).put("queZt", QuestionApi.stateName(que.optInt("queZtId")));
	}

	static JSONObject teacherOf(JSONObject t) {
		JSONObject tea = Db.find("teachers", "id", t.opt("ansTeaId"));
		return tea == null ? new JSONObject() : tea;
	}

	/** The name a teacher shows: the real name unless the teacher goes by the nickname. */
	static String teacherName(JSONObject tea) {
		return tea.optInt("isNickname") == 0 ? tea.optString("realname") : tea.optString("nickname");
	}

	static boolean titleHas(JSONObject row, String title) {
		return title == null || row.optString("queTitle").contains(title);
	}

	/** Whether a question matches the names and keyword the all-questions search sends. */
	static boolean named(JSONObject row, Req q) {
		return is(row, "queDisc", q.s("des"), "学科") && is(row, "queGrade", q.s("grade"), "年级")
				&& is(row, "queType", q.s("type"), "题型") && titleHas(row, q.s("title"));
	}

	static boolean is(JSONObject row, String key, String name, String placeholder) {
		return name == null || name.isEmpty() || name.equals(placeholder) || name.equals(row.optString(key));
	}

	static String text(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}
}
