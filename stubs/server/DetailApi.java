/*
 * Part of the backend stand-in (see StubServer.java): deleting drafts, the question detail (evaluations, collecting,
 * recommendations), buying a typical question, answer reminders and the heartbeat's answer codes; and the
 * back-office call that stands for the teachers' program (a teacher takes, answers, changes or reports a question).
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailApi {
	/** A typical question's detail with its rating figures. */
	static final String TD = "createTime:T ansTesting:s queContent:s ansTeaId:l count:l queDiscId:l ansIslegal:i"
			+ " click:l queType:s difficulty:s queTypeId:l quePrice:i id.typicalId:i ansContent:s queGradeId:l"
			+ " queTitle:s queLowestPrice:i queGrade:s ansThinking:s queDisc:s avgStar:i oneStar:l twoStar:l"
			+ " threeStar:l fourStar:l fiveStar:l cataChapter:s cataGrade:s cataSem:s cataTitle:s cataContent:s"
			+ " ansTea:s realname:s isNickname:i";
	static final String RECOMMEND = "queContent:s ansTeaId:l questionId:l facePic:s typicalId:l click:l queType:s"
			+ " id.id:i school:s queTitle:s address:s avgStart:s queGrade:s name:s queDisc:s";
	static final String EVAL = "id.id:i evaTime:T ansTeaId:l evaId:l evaQualitystars:l stuId:l evaTimestars:l type:i"
			+ " evaRemark:s nickname:s";
	static final String[] STARS = { "oneStar", "twoStar", "threeStar", "fourStar", "fiveStar" };
	/** The heartbeat's last answer code per student (to alternate when answers are both new and changed). */
	static final Map<Long, Integer> LAST_HEART = new HashMap<>();

	static void register() {
		// 删除草稿：只删草稿（状态1），有一个不是草稿就都不删
		StubServer.on("/ques/deleteDraftQuestions.action", q -> {
			Set<String> ids = new HashSet<>();
			for (String id : (q.s("deleteDraftQueIds") == null ? "" : q.s("deleteDraftQueIds")).split(";")) {
				if (!id.isEmpty()) {
					JSONObject que = Db.find("questions", "id", id);
					if (que == null || que.optInt("queZtId") != 1) {
						return "false";
					}
					ids.add(id);
				}
			}
			Db.rows("questions").removeIf(que -> ids.contains(String.valueOf(que.get("id"))));
			Db.rows("files").removeIf(f -> f.optInt("filequeansType") == 0
					&& ids.contains(String.valueOf(f.get("filequeansId"))));
			return ids.isEmpty() ? "false" : "true";
		});
		// 推荐题：同年级同学科的典型问题，同题型的在前，最多3道
		StubServer.on("/app/getViewQueRecommend.action", q -> {
			JSONObject que = Db.find(q.i("type") == 1 ? "typicals" : "questions", "id", q.l("queId"));
			List<JSONObject> found = new ArrayList<>();
			int sameType = 0;
			for (JSONObject t : que == null ? new ArrayList<JSONObject>() : Db.rows("typicals")) {
				if (t.optLong("queGradeId") == que.optLong("queGradeId") && t.optLong("queDiscId") == que.optLong("queDiscId")
						&& !(q.i("type") == 1 && t.getLong("id") == que.getLong("id"))) {
					JSONObject r = rated(t);
					JSONObject tea = Db.find("teachers", "id", t.optLong("ansTeaId"));
					r.put("typicalId", t.getLong("id")).put("avgStart", r.optInt("count") == 0 ? "" : String.valueOf(r.getInt("avgStar")));
					if (tea != null) {
						r.put("facePic", tea.optString("facePic")).put("school", tea.optString("school"))
								.put("address", tea.optString("address")).put("name", tea.optString("name"));
					}
					found.add(t.optLong("queTypeId") == que.optLong("queTypeId") ? sameType++ : found.size(), r);
				}
			}
			return Db.wrap("ViewQueRecommend", "ViewQueRecommends", Db.views(found.subList(0, Math.min(3, found.size())), RECOMMEND));
		});
		// 典型问题详情：payEval 1 已点播，hasEval 已评价
		StubServer.on("/app/getTypicalDetail.action", q -> {
			JSONObject t = Db.find("typicals", "id", q.l("id"));
			if (t == null) {
				return new JSONObject().put("payEval", -1).put("hasEval", false).put("queTypical", JSONObject.NULL);
			}
			JSONObject r = rated(t);
			JSONObject tea = Db.find("teachers", "id", t.optLong("ansTeaId"));
			r.put("realname", tea == null ? "" : tea.optString("realname")).put("isNickname", tea == null ? 1 : tea.optInt("isNickname"));
			return new JSONObject().put("payEval", paid(q.l("stuId"), t.getLong("id")) ? 1 : 0)
					.put("hasEval", evaluation(1, t.getLong("id"), q.l("stuId")) != null).put("queTypical", Db.view(r, TD));
		});
		StubServer.on("/app/getViewEvaluationByTypicalId.action", q -> {
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject e : Db.rows("evaluations")) {
				if (e.optInt("type") == 1 && e.optLong("evaId") == q.l("typicalId")) {
					JSONObject stu = Db.find("students", "id", e.optLong("stuId"));
					String nickname = stu == null ? "" : stu.optString("nickname");
					found.add(0, new JSONObject(e.toString()).put("nickname", nickname.isEmpty() && stu != null ? stu.optString("name") : nickname));
				}
			}
			return Db.wrap("ViewEvaluation", "ViewEvaluations", Db.views(Db.page(found, q.i("page")), EVAL));
		});
		// 评价：type 0 提问者评价老师的解答（问题转为已评价5），type 1 点播者评价典型问题
		StubServer.on("/que/addEvaluation.action", q -> {
			long id = q.l("id"), stuId = q.l("stuId");
			int type = q.i("type");
			JSONObject que = Db.find(type == 1 ? "typicals" : "questions", "id", id);
			boolean allowed = que != null && q.i("evaQualitystars") > 0 && evaluation(type, id, stuId) == null
					&& (type == 1 ? paid(stuId, id) : que.optLong("ansId") != 0 && que.optLong("queStuId") == stuId);
			if (allowed) {
				Db.add("evaluations", new JSONObject().put("evaId", id).put("type", type).put("stuId", stuId)
						.put("ansTeaId", que.optLong("ansTeaId")).put("evaQualitystars", q.l("evaQualitystars"))
						.put("evaTimestars", q.l("evaTimestars")).put("evaRemark", q.s("evaRemark") == null ? "" : q.s("evaRemark"))
						.put("evaTime", System.currentTimeMillis()));
				if (type == 0) {
					que.put("queZtId", 5);
				}
			}
			return new JSONObject().put("success", allowed);
		});
		// 修改评价（老师改了解答后）：问题回到已评价
		StubServer.on("/que/updateEvaluation.action", q -> {
			JSONObject e = evaluation(q.i("type"), q.l("id"), q.l("stuId"));
			if (e != null && q.i("evaQualitystars") > 0) {
				e.put("evaQualitystars", q.l("evaQualitystars")).put("evaTimestars", q.l("evaTimestars"))
						.put("evaRemark", q.s("evaRemark") == null ? "" : q.s("evaRemark")).put("evaTime", System.currentTimeMillis());
				JSONObject que = q.i("type") == 0 ? Db.find("questions", "id", q.l("id")) : null;
				if (que != null && que.optInt("queZtId") == 14) {
					que.put("queZtId", 5);
				}
			}
			return new JSONObject().put("success", e != null && q.i("evaQualitystars") > 0);
		});
		// 收藏问题
		StubServer.on("/ques/checkIsAlerdy.action",
				q -> collected(q.l("stuId"), q.l("queId"), q.l("queType")) != null ? "isAlerdy" : "noAlerdy");
		StubServer.on("/ques/collectionQuestion.action", q -> {
			if (collected(q.l("stuId"), q.l("queId"), q.l("queType")) != null) {
				return "isAlerdy";
			}
			Db.add("collectedQuestions", new JSONObject().put("stuId", q.l("stuId")).put("queId", q.l("queId"))
					.put("queType", q.l("queType")).put("collType", q.i("collType")).put("collTime", System.currentTimeMillis()));
			return "true";
		});
		// 点播典型问题：余额够才扣（按题目的价格），记下交易和点播
		StubServer.on("/que/addTypicalQuePay.action", q -> {
			JSONObject t = Db.find("typicals", "id", q.l("queId"));
			if (t == null) {
				return new JSONObject().put("success", false);
			}
			if (!paid(q.l("stuId"), t.getLong("id"))) {
				if (Db.account(q.l("stuId")).getInt("accAmount") < t.optInt("quePrice")) {
					return new JSONObject().put("success", false);
				}
				buyTypical(q.l("stuId"), t, q.i("tradPayType"));
			}
			return new JSONObject().put("success", true);
		});
		StubServer.on("/que/checkQueTypId.action", q -> new JSONObject().put("success", paid(q.l("stuId"), q.l("queId"))));
		// 解答提醒：学生处于该状态的问题（3 解答中，4 已解答，10 被退回，14 解答已修改）
		StubServer.on("/app/GetStudentQuestion.action", q -> {
			JSONArray a = new JSONArray();
			for (JSONObject que : Db.rows("questions")) {
				if (que.optLong("queStuId") == q.l("stuId") && que.optInt("queZtId") == q.i("ztId")) {
					a.put(Db.view(QuestionApi.queAnsEval(que), QuestionApi.VQAE));
				}
			}
			return Db.wrap("GetStudentQuestion", "GetStudentQuestions", a);
		});

		// back office: a teacher acts on a question (act = take | answer | change | report; returning it is QuestionApi's
		// returnQuestion); an answer may carry files (a comma list of served paths, .mp3 = voice, other = image)
		StubServer.on("/backoffice/teacher", q -> {
			JSONObject que = Db.find("questions", "id", q.l("queId"));
			long now = System.currentTimeMillis();
			switch (q.s("act")) {
			case "take":
				que.put("queZtId", 3).put("ansTeaId", q.l("teaId"));
				break;
			case "answer":
			case "change":
				que.put("queZtId", "change".equals(q.s("act")) && (que.optInt("queZtId") == 5 || que.optInt("queZtId") == 14) ? 14 : 4)
						.put("ansId", que.getLong("id")).put("ansTeaId", q.l("teaId")).put("ansSubmittime", now);
				for (String[] key : new String[][] { { "ansContent", "content" }, { "ansThinking", "thinking" },
						{ "ansTesting", "testing" }, { "difficulty", "difficulty" } }) {
					que.put(key[0], q.s(key[1]) == null ? "" : q.s(key[1]));
				}
				Db.rows("files").removeIf(f -> f.optInt("filequeansType") == 1 && f.optLong("filequeansId") == que.getLong("id"));
				for (String path : q.s("files") == null || q.s("files").isEmpty() ? new String[0] : q.s("files").split(",")) {
					Db.add("files", new JSONObject().put("filequeansId", que.getLong("id")).put("filequeansType", 1)
							.put("fileType", path.endsWith(".mp3") ? 1 : 0).put("filePath", path)
							.put("fileName", path.substring(path.lastIndexOf('/') + 1)).put("fileNote", path.endsWith(".mp3") ? "3\"" : "")
							.put("fileFrom", "teacher").put("fileUploadtime", now));
				}
				break;
			case "report":
				que.put("queZtId", 9).put("reason", q.s("reason"));
				break;
			}
			return "true";
		});
	}

	/**
	 * The heartbeat's answer news for a logged-in student: 10087 answered questions (state 4), 10093 answers changed
	 * after evaluation (state 14), 0 none; when both, the two take turns.
	 */
	static int heartbeat(long stuId) {
		boolean answered = false, changed = false;
		for (JSONObject que : Db.rows("questions")) {
			if (que.optLong("queStuId") == stuId) {
				answered |= que.optInt("queZtId") == 4;
				changed |= que.optInt("queZtId") == 14;
			}
		}
		int code = answered && (!changed || LAST_HEART.getOrDefault(stuId, 0) != 10087) ? 10087 : changed ? 10093 : 0;
		LAST_HEART.put(stuId, code);
		return code;
	}

	/** A typical question with its figures: evaluation count, average and per-star counts of quality stars. */
	static JSONObject rated(JSONObject t) {
		JSONObject r = new JSONObject(t.toString());
		int n = 0, sum = 0;
		int[] stars = new int[5];
		for (JSONObject e : Db.rows("evaluations")) {
			if (e.optInt("type") == 1 && e.optLong("evaId") == t.getLong("id")) {
				int s = Math.max(1, Math.min(5, e.optInt("evaQualitystars")));
				stars[s - 1]++;
				sum += s;
				n++;
			}
		}
		for (int i = 0; i < 5; i++) {
			r.put(STARS[i], stars[i]);
		}
		return r.put("count", n).put("avgStar", n == 0 ? 0 : Math.round((float) sum / n));
	}

	/** Buys a typical question with the balance (an Alipay payment, tradPaytype 1, has just credited it). */
	static void payTypical(long stuId, long typicalId) {
		JSONObject t = Db.find("typicals", "id", typicalId);
		if (t != null && !paid(stuId, typicalId) && Db.account(stuId).getInt("accAmount") >= t.optInt("quePrice")) {
			buyTypical(stuId, t, 1);
		}
	}

	static void buyTypical(long stuId, JSONObject t, int payType) {
		Db.trade(stuId, t.optInt("quePrice"), 2, payType, t.getLong("id"), t.optString("queTitle"));
		Db.add("typicalPays", new JSONObject().put("stuId", stuId).put("typicalId", t.getLong("id"))
				.put("time", System.currentTimeMillis()));
		t.put("click", t.optLong("click") + 1);
	}

	static boolean paid(long stuId, long typicalId) {
		for (JSONObject p : Db.rows("typicalPays")) {
			if (p.getLong("stuId") == stuId && p.getLong("typicalId") == typicalId) {
				return true;
			}
		}
		return false;
	}

	static JSONObject evaluation(int type, long id, long stuId) {
		for (JSONObject e : Db.rows("evaluations")) {
			if (e.optInt("type") == type && e.optLong("evaId") == id && e.optLong("stuId") == stuId) {
				return e;
			}
		}
		return null;
	}

	static JSONObject collected(long stuId, long queId, long queType) {
		for (JSONObject c : Db.rows("collectedQuestions")) {
			if (c.optLong("stuId") == stuId && c.optLong("queId") == queId && c.optLong("queType") == queType) {
				return c;
			}
		}
		return null;
	}
}
