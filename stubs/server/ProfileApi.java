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
	/** A sent text message as GetValidateRegister reads it. */
	static final String NOTE = "result:s phone:s count:l sendTime:T time:T serialNumber:s type:s userType:i content:s id:l"
			+ " typeName:s sendTimes:i userName:s confirm:i";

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
		// 发送验证码短信：-2 号码已注册，-1 没有号码发不出；否则记下短信并返回它
		StubServer.on("/app/getStudentRandom.action", q -> {
			JSONObject note;
			if (text(q.s("notePhone")) == null) {
				note = new JSONObject().put("id", -1);
			} else if (Db.find("students", "mobile", q.s("notePhone")) != null) {
				note = new JSONObject().put("id", -2);
			} else {
				long now = System.currentTimeMillis();
				note = Db.add("notes", new JSONObject().put("phone", q.s("notePhone")).put("content", q.s("content"))
						.put("type", q.s("type")).put("count", q.l("count")).put("sendTimes", q.i("sendTimes"))
						.put("result", "0").put("sendTime", now).put("time", now));
			}
			return Db.wrap("getStudentRandom", "getStudentRandoms", Db.view(note, NOTE));
		});
		// 修改手机号码：号码已属于别的学生时不改
		StubServer.on("/app/updatePhone.action", q -> {
			JSONObject stu = Db.find("students", "id", q.l("stuId"));
			JSONObject owner = Db.find("students", "mobile", q.s("mobile"));
			if (stu == null || text(q.s("mobile")) == null || (owner != null && owner != stu)) {
				return "false";
			}
			stu.put("mobile", q.s("mobile"));
			return "true";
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
					.put("grade", dict(10003, stu.optLong("gradeId")));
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
						.put("time", que.opt("queSubmittime")).put("queZtId", String.valueOf(zt)).put("queZt", state(zt))
						.put("ansTea", tea == null ? "" : tea.optString("realname")).put("click", que.optString("click", "0"))
						.put("facePic", stu == null ? "" : stu.optString("facePic")).put("isChecked", "")
						.put("avgStart", stars(0, que.getLong("id"))).put("count", String.valueOf(evaluations(0, que.getLong("id")))));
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
		// 提问：保存为草稿（1）或提交（11）；提交时扣金豆（交易类型2，订单号为问题id）
		StubServer.on("/que/addQuestion.action", q -> {
			int zt = q.i("queZt");
			if (zt == 11 && Db.account(q.l("stuId")).getInt("accAmount") < q.i("quePrice")) {
				return new JSONObject().put("success", false).put("queId", 0);
			}
			JSONObject que = Db.add("questions", new JSONObject().put("queTitle", q.s("queTitle"))
					.put("queContent", q.s("queContent")).put("queGradeId", q.l("queGradeId"))
					.put("queGrade", dict(10003, q.l("queGradeId"))).put("queDiscId", q.l("queDiscId"))
					.put("queDisc", dict(10001, q.l("queDiscId"))).put("queTypeId", q.l("queTypeId"))
					.put("queType", dict(10002, q.l("queTypeId"))).put("quePrice", q.i("quePrice"))
					.put("queStuId", q.l("stuId")).put("queZtId", zt).put("isSpecify", q.i("isSpecify"))
					.put("specifyTeaId", q.l("specifyTeaId")).put("queOuttime", q.i("outtime"))
					.put("queSubmittime", System.currentTimeMillis()).put("click", 0));
			if (zt == 11) {
				Db.trade(q.l("stuId"), q.i("quePrice"), 2, q.i("tradPayType"), que.getLong("id"), q.s("queTitle"));
			}
			return new JSONObject().put("success", true).put("queId", que.getLong("id"));
		});
		// back office: the text messages sent to a number, newest last (what that phone received)
		StubServer.on("/backoffice/textMessages", q -> {
			StringBuilder out = new StringBuilder();
			for (JSONObject note : Db.rows("notes")) {
				if (note.getString("phone").equals(q.s("phone"))) {
					out.append(note.getString("content")).append('\n');
				}
			}
			return out.toString();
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

	/** A dictionary name (10001 subject, 10002 question type, 10003 grade); "" when unknown. */
	static String dict(int classId, long typeId) {
		for (JSONObject d : Db.rows("sysDicts")) {
			if (d.getInt("classId") == classId && d.getLong("typeId") == typeId) {
				return d.getString("typeName");
			}
		}
		return "";
	}

	static String state(int zt) {
		switch (zt) {
		case 1:
			return "草稿";
		case 2:
		case 3:
		case 11:
		case 12:
			return "待解答";
		case 4:
			return "已解答";
		case 9:
			return "被举报";
		case 10:
			return "被退回";
		default:
			return "已评价";
		}
	}

	static int evaluations(int type, long id) {
		int n = 0;
		for (JSONObject e : Db.rows("evaluations")) {
			n += e.optInt("type") == type && e.optLong("evaId") == id ? 1 : 0;
		}
		return n;
	}

	/** The average quality stars of a question's (0) or typical's (1) evaluations, as text; "" when none. */
	static String stars(int type, long id) {
		double sum = 0;
		for (JSONObject e : Db.rows("evaluations")) {
			if (e.optInt("type") == type && e.optLong("evaId") == id) {
				sum += e.optLong("evaQualitystars");
			}
		}
		int n = evaluations(type, id);
		return n == 0 ? "" : String.valueOf(sum / n);
	}
}
