/*
 * Part of the backend stand-in (see StubServer.java): the student's own profile (details, avatar upload, phone change
 * with its text-message code) and another student's public page (profile header and that student's questions).
 * Area and dictionary names come from stubs/seed/profile.json (the same ids as the app's local database).
 */
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ProfileApi {
	/** Another student's profile as GetViewStudent reads it. */
	static final String VSTU = "birthday:s sex:s pcSession:s gradeId:l nickname:s evaCount:l facePic:s askCount:l web:s"
			+ " id.id:i pwd:s address:s email:s name:s grade:s realname:s qq:s appSession:s mobile:s";
	/** One row of a student's question list as GetViewQueStuId reads it. */
	static final String VQS = "queContent:s ansTeaId:l count:s facePic:s queDiscId:l click:s queType:s id.queId:i"
			+ " id.type:i id.stuId:l time:T queTitle:s avgStart:s isChecked:s queGrade:s queDisc:s queZt:s ansTea:s"
			+ " queZtId:s times:i";

	static void register() {
		// 完善个人信息：保存昵称、头像路径、手机、地区、年级、qq、email，返回保存后的学生；学生不存在时 id 为 -1
		StubServer.on("/app/studentPerfectInformation.action", q -> {
			JSONObject stu = Db.find("students", "id", q.l("stuId"));
			if (stu == null) {
				stu = new JSONObject().put("id", -1);
			} else {
				if (text(q.s("facePic")) != null) {
					stu.put("facePic", q.s("facePic"));
				}
				stu.put("nickname", text(q.s("nickName"))).put("mobile", text(q.s("userPhone")))
						.put("address", text(q.s("address"))).put("gradeId", q.l("gradeId")).put("qq", text(q.s("qq")))
						.put("email", text(q.s("email")));
			}
			return Db.wrap("studentPerfectInformation", "studentPerfectInformations", Db.view(stu, AccountApi.STU));
		});
		// 头像上传：表单域 file；回复 {name, state, path} 后跟三个换行（应用按行读取，个人信息页去掉末尾3个字符）
		StubServer.on("/appupload/headPicUploadFile.action", q -> {
			JSONObject reply = new JSONObject().put("name", "").put("state", "false").put("path", "");
			if (q.files.get("file") != null) {
				String name = q.fileNames.get("file");
				reply.put("name", name).put("state", "true")
						.put("path", StubServer.saveUpload("headPic", name, q.files.get("file")));
			}
			return reply.toString() + "\n\n\n";
		});
		// 学生信息：提问次数（不算草稿）、评价次数、地区名（地址不是地区id时原样）、年级名
		StubServer.on("/app/getViewStudent.action", q -> {
			JSONObject stu = Db.find("students", "id", q.l("stuId"));
			if (stu == null) {
				return Db.wrap("getViewStudent", "getViewStudents", null);
			}
			JSONObject v = new JSONObject(stu.toString());
			int asked = 0;
			for (JSONObject que : questionsOf(stu.getLong("id"))) {
				asked += que.optInt("queZtId") == 1 ? 0 : 1;
			}
			int evaluated = 0;
			for (JSONObject e : Db.rows("evaluations")) {
				evaluated += e.optLong("stuId") == stu.getLong("id") ? 1 : 0;
			}
			JSONObject area = Db.find("sysAreas", "areaId", stu.opt("address"));
			v.put("askCount", asked).put("evaCount", evaluated).put("address", area == null ? stu.optString("address") : area.getString("area"))
					.put("grade", QuestionApi.dict(10003, stu.optLong("gradeId")));
			return Db.wrap("getViewStudent", "getViewStudents", Db.view(v, VSTU));
		});
		// 学生的问题（type 0）和点播过的典型题（type 1），新的在前，分页
		StubServer.on("/app/getViewQueStuId.action", q -> {
			long stuId = q.l("stuId");
			JSONObject stu = Db.find("students", "id", stuId);
			long now = System.currentTimeMillis();
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject que : questionsOf(stuId)) {
				JSONObject tea = Db.find("teachers", "id", que.optLong("ansTeaId"));
				int zt = que.optInt("queZtId");
				list.add(new JSONObject(que.toString()).put("type", 0).put("stuId", stuId)
						.put("time", que.opt("queSubmittime")).put("queZtId", String.valueOf(zt)).put("queZt", QuestionApi.stateName(zt))
						.put("ansTea", tea == null ? "" : tea.optString("realname")).put("click", que.optString("click", "0"))
						.put("facePic", stu == null ? "" : stu.optString("facePic")).put("isChecked", "")
						.put("avgStart", stars(0, que.getLong("id"))).put("count", String.valueOf(Db.evaluations(0, que.getLong("id")).size())));
			}
			for (JSONObject pay : Db.rows("typicalPays")) {
				JSONObject t = pay.optLong("stuId") == stuId ? Db.find("typicals", "id", pay.optLong("typicalId")) : null;
				if (t != null) {
					JSONObject tea = Db.find("teachers", "id", t.optLong("ansTeaId"));
					list.add(new JSONObject(t.toString()).put("type", 1).put("stuId", stuId).put("time", pay.opt("time"))
							.put("queZtId", "").put("queZt", "").put("ansTea", tea == null ? "" : tea.optString("realname"))
							.put("click", t.optString("click", "0")).put("facePic", "").put("isChecked", "")
							.put("avgStart", stars(1, t.getLong("id"))).put("count", String.valueOf(t.optLong("count"))));
				}
			}
			for (JSONObject row : list) {
				row.put("times", row.has("time") ? (int) ((now - row.getLong("time")) / 60000) : 0);
			}
			list.sort((a, b) -> a.optLong("time") != b.optLong("time") ? Long.compare(b.optLong("time"), a.optLong("time"))
					: Long.compare(b.getLong("id"), a.getLong("id")));
			return Db.wrap("getViewQueStuId", "getViewQueStuIds", Db.views(Db.page(list, q.i("page")), VQS));
		});
	}

	/** A parameter's text; missing, empty or "null" (how the app sends an empty value) is null. */
	static String text(String v) {
		return v == null || v.isEmpty() || v.equals("null") ? null : v;
	}

	static List<JSONObject> questionsOf(long stuId) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject que : Db.rows("questions")) {
			if (que.optLong("queStuId") == stuId) {
				list.add(que);
			}
		}
		return list;
	}

	/** The average stars as text; "" when there is no evaluation (the list then shows no stars). */
	static String stars(int type, long id) {
		return Db.evaluations(type, id).isEmpty() ? "" : Db.averageStars(type, id);
	}
}
