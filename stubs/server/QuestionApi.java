/*
 * Part of the backend stand-in (see StubServer.java): the questions a student asks (drafts, submitting and paying for
 * them, editing a draft or a returned question), their files (upload and list), the price list, a question with its
 * answer and evaluation, the state check after paying, and the Alipay billing page (a stand-in: it answers unpaid).
 */
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class QuestionApi {
	/** A question as YbkGetQuestionsByIds reads it (grade, subject and type as ids). */
	static final String YQ = "queContent:s answerId:l isChecked:i isSpecify:i queDisc:l queGrade:l queId:l queIshome:i"
			+ " queOuttime:i quePrice:i queStuId:l queSubmittime:T queTitle:s queType:l queZtId:l remark:s"
			+ " specifyTeaId:l state:i";
	/** A file as GetViewFile reads it. */
	static final String FILE = "fileId:l id.id:i fileType:i fileNote:s filequeansType:i fileUploadtime:T filePath:s"
			+ " filequeansId:l fileFrom:s fileName:s";
	static final String PRICE = "id.id:i createTime:T price:i desId:l remark:s createBy:l typeId:l desTypeId:l"
			+ " isRecommend:i selection:i ansSpeed:i";
	/** A question with its answer, the asker's evaluation, the asker and the answering teacher (GetViewQueAnsEval). */
	static final String VQAE = "timestarts:l queContent:s ansTeaId:l qualitystars:l reason:s evaId:l difficulty:s"
			+ " evaRemark:s id.queId:i time:T ansSubmittime:T times:l isChecked:i stuAddress:s queZtId:l ansThinking:s"
			+ " queDisc:s queZt:s ansTea:s cataChapter:s ansTesting:s facePic:s queDiscId:l cataGrade:s queType:s"
			+ " queTypeId:l cataTitle:s quePrice:i ansContent:s school:s queSubmittime:T queGradeId:l queTitle:s"
			+ " ansId:l stuFacePic:s queGrade:s cataContent:s stuName:s cataSem:s queStuId:l tradAmount:i"
			+ " isNickname:i realname:s name:s";
	static void register() {
		// 问题或答疑的文件上传：表单域 file（文件名为手机上的文件名）、state（0 问题的文件）。
		// 回复是带引号的 "文件名:文件id"，FileUpload 逐行读取并在行尾加 "\n"，提问页去掉首尾的引号和换行后按 ':' 拆开。
		StubServer.on("/appupload/queOrAnswerUploadFile.action", q -> {
			byte[] data = q.files.get("file");
			String name = q.fileNames.get("file");
			if (data == null || data.length == 0 || name == null || name.isEmpty()) {
				throw new IllegalArgumentException("no file");
			}
			String lower = name.toLowerCase();
			boolean audio = lower.endsWith(".mp3") || lower.endsWith(".amr") || lower.endsWith(".wav");
			JSONObject file = Db.add("files", new JSONObject().put("filequeansId", 0).put("filequeansType", q.i("state"))
					.put("fileType", audio ? 1 : 0).put("filePath", StubServer.saveUpload("queFile", name, data))
					.put("fileName", name).put("fileNote", "").put("fileFrom", "app")
					.put("fileUploadtime", System.currentTimeMillis()));
			return JSONObject.quote(name + ":" + file.getLong("id"));
		});
		// 提问：queZt 1 存为草稿（不扣金豆），11 提交（余额不足时失败；扣除出价并记一笔交易）
		StubServer.on("/que/addQuestion.action", q -> {
			int zt = q.i("queZt");
			long stuId = q.l("stuId");
			if (Db.find("students", "id", stuId) == null || (zt != 1 && zt != 11)
					|| (zt == 11 && Db.account(stuId).getInt("accAmount") < q.i("quePrice"))) {
				return new JSONObject().put("success", false).put("queId", 0);
			}
			JSONObject que = Db.add("questions", new JSONObject().put("queStuId", stuId).put("click", 0)
					.put("remark", "").put("reason", "").put("ansId", 0).put("ansTeaId", 0));
			save(que, q);
			if (zt == 11) {
				submit(que, q);
			}
			return new JSONObject().put("success", true).put("queId", que.getLong("id"));
		});
		// 修改草稿或被退回的问题：同提问的规则；picfileId 为现有的全部文件，remfileid 为要删除的文件
		StubServer.on("/que/updateQuestion.action", q -> {
			JSONObject que = Db.find("questions", "id", q.l("queId"));
			int zt = q.i("queZt");
			if (que == null || que.getLong("queStuId") != q.l("stuId") || (zt != 1 && zt != 11)
					|| (que.getInt("queZtId") != 1 && que.getInt("queZtId") != 10)
					|| (zt == 11 && Db.account(q.l("stuId")).getInt("accAmount") < q.i("quePrice"))) {
				return new JSONObject().put("success", false);
			}
			for (String id : ids(q.s("remfileid"))) {
				JSONObject file = Db.find("files", "id", id);
				if (file != null && (file.getLong("filequeansId") == 0 || file.getLong("filequeansId") == que.getLong("id"))) {
					Db.rows("files").remove(file);
				}
			}
			save(que, q);
			if (zt == 11) {
				submit(que, q);
			}
			return new JSONObject().put("success", true);
		});
		StubServer.on("/app/getYbkQuestionById.action", q -> {
			JSONObject que = Db.find("questions", "id", q.l("id"));
			if (que == null) {
				return Db.wrap("ybkQuestion", "ybkQuestions", null);
			}
			JSONObject row = new JSONObject(que.toString()).put("queId", que.getLong("id"))
					.put("queGrade", que.getLong("queGradeId")).put("queDisc", que.getLong("queDiscId"))
					.put("queType", que.getLong("queTypeId")).put("answerId", que.optLong("ansId"));
			return Db.wrap("ybkQuestion", "ybkQuestions", Db.view(row, YQ));
		});
		// 问题（filequeansType 0）连同其答案（1）的文件；典型问题（2）连同其答案（3）的文件
		StubServer.on("/app/getViewFile.action", q -> {
			int type = q.i("filequeansType");
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject f : Db.rows("files")) {
				int t = f.getInt("filequeansType");
				if (f.getLong("filequeansId") == q.l("filequeansId") && (t == type || t == type + 1)) {
					found.add(new JSONObject(f.toString()).put("fileId", f.getLong("id")));
				}
			}
			return Db.wrap("getViewFlie", "getViewFlies", Db.views(found, FILE));
		});
		// 学科+题型的出价选项；指定的老师有这一学科题型（desTypeId）的价格时，是老师详情页上的那些价格
		StubServer.on("/app/getDesTypePrice.action", q -> {
			List<JSONObject> general = new ArrayList<>();
			for (JSONObject p : Db.rows("desTypePrices")) {
				if (p.optLong("desId") == q.l("desId") && p.optLong("typeId") == q.l("typeId")) {
					general.add(p);
				}
			}
			List<JSONObject> teacher = new ArrayList<>();
			for (JSONObject p : TeacherApi.prices(q.l("teaId"))) {
				if (!general.isEmpty() && p.optLong("desTypeId") == general.get(0).optLong("desTypeId")) {
					teacher.add(new JSONObject(p.toString()).put("desId", q.l("desId")).put("typeId", q.l("typeId")));
				}
			}
			return Db.wrap("getDesTypePrice", "getDesTypePrices", Db.views(teacher.isEmpty() ? general : teacher, PRICE));
		});
		// 问题、答案、提问学生的评价、出价、提问的学生和解答的老师
		StubServer.on("/app/getViewQueAnsEval.action", q -> {
			JSONObject que = Db.find("questions", "id", q.l("id"));
			return Db.wrap("ViewQueAnsEval", "ViewQueAnsEvals", que == null ? null : Db.view(queAnsEval(que), VQAE));
		});
		// 支付后查问题的状态：1 仍是草稿（未支付）
		StubServer.on("/que/checkQueStateByQueId.action", q -> {
			JSONObject que = Db.find("questions", "id", q.l("queId"));
			return new JSONObject().put("success", que != null).put("ztId", que == null ? 0 : que.getInt("queZtId"));
		});
		// 支付宝支付页（浏览器打开）：计费的替身，只显示订单，总是未支付，不充值
		StubServer.on("/alipay/tradeAlipay.action", q -> "<html><head><meta charset=\"UTF-8\"><title>支付宝</title></head><body>"
				+ "<p>账户：" + q.l("accId") + "</p><p>金额：" + q.i("quePrice") + " 金豆</p><p>未支付</p></body></html>");
		// back office: Alipay reports a payment of the page's order (same query as the page): credits the amount
		// (trade type 1) and, for a question (tradPaytype 0) still a draft, pays it and submits it; for a typical question
		// (tradPaytype 1) buys it (DetailApi).
		StubServer.on("/backoffice/alipayPaid", q -> {
			long accId = q.l("accId");
			Db.trade(accId, q.i("quePrice"), 1, q.i("tradPaytype"), 0, "");
			JSONObject que = Db.find("questions", "id", q.l("queId"));
			if (q.i("tradPaytype") == 0 && que != null && que.getInt("queZtId") == 1
					&& Db.account(accId).getInt("accAmount") >= que.getInt("quePrice")) {
				Db.trade(accId, que.getInt("quePrice"), 2, 0, que.getLong("id"), que.getString("queTitle"));
				que.put("queZtId", 11).put("queSubmittime", System.currentTimeMillis());
			} else if (q.i("tradPaytype") == 1) {
				DetailApi.payTypical(accId, q.l("queId"));
			}
			return "true";
		});
		// back office: a teacher returns a submitted question with a reason; its price is refunded (trade type 3)
		StubServer.on("/backoffice/returnQuestion", q -> {
			JSONObject que = Db.find("questions", "id", q.l("queId"));
			que.put("queZtId", 10).put("reason", q.s("reason"));
			Db.trade(que.getLong("queStuId"), que.getInt("quePrice"), 3, 0, que.getLong("id"), que.getString("queTitle"));
			return "true";
		});
	}

	/** Stores what the ask screen sent (both for a new question and an edited one) and attaches its files. */
	static void save(JSONObject que, Req q) {
		que.put("queTitle", q.s("queTitle") == null ? "" : q.s("queTitle"))
				.put("queContent", q.s("queContent") == null ? "" : q.s("queContent"))
				.put("queGradeId", q.l("queGradeId")).put("queGrade", dict(10003, q.l("queGradeId")))
				.put("queDiscId", q.l("queDiscId")).put("queDisc", dict(10001, q.l("queDiscId")))
				.put("queTypeId", q.l("queTypeId")).put("queType", dict(10002, q.l("queTypeId")))
				.put("quePrice", q.i("quePrice")).put("specifyTeaId", q.l("specifyTeaId"))
				.put("isSpecify", q.i("isSpecify")).put("queOuttime", q.i("outtime")).put("queZtId", 1)
				.put("queSubmittime", System.currentTimeMillis());
		List<String> attach = ids(q.s("picfileId"));
		attach.addAll(ids(q.s("audfileId")));
		for (String id : attach) {
			JSONObject file = Db.find("files", "id", id);
			if (file != null && file.getLong("filequeansId") == 0) {
				file.put("filequeansId", que.getLong("id")).put("filequeansType", 0);
			}
		}
	}

	/** Submits a question: debits its price (the trade the app names) and puts it in the 待解答 state. */
	static void submit(JSONObject que, Req q) {
		Db.trade(q.l("stuId"), que.getInt("quePrice"), q.i("tradType"), q.i("tradPayType"), que.getLong("id"),
				que.getString("queTitle"));
		que.put("queZtId", 11);
	}

	static List<String> ids(String list) {
		List<String> out = new ArrayList<>();
		if (list != null) {
			for (String id : list.split("[,;]")) {
				if (!id.trim().isEmpty()) {
					out.add(id.trim());
				}
			}
		}
		return out;
	}

	/** A grade (class 10003), subject (10001) or question type (10002) name, from the same ids as the app's database. */
	static String dict(int classId, long typeId) {
		for (JSONObject d : Db.rows("dicts")) {
			if (d.getInt("classId") == classId && d.getLong("typeId") == typeId) {
				return d.getString("typeName");
			}
		}
		return "";
	}

	/** The state's name as the student's question list shows it. */
	static String stateName(int zt) {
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

	/**
	 * A question joined with the asker's evaluation of its answer, the price paid (its debit; the price itself for a
	 * question paid outside this store, as the seed's are), the asker and the teacher.
	 */
	static JSONObject queAnsEval(JSONObject que) {
		JSONObject row = new JSONObject(que.toString());
		long now = System.currentTimeMillis();
		row.put("queZt", stateName(que.getInt("queZtId")))
				.put("times", (now - que.optLong("queSubmittime", now)) / 60000);
		for (JSONObject e : Db.rows("evaluations")) {
			if (e.optInt("type") == 0 && e.optLong("evaId") == que.getLong("id") && e.optLong("stuId") == que.getLong("queStuId")) {
				row.put("evaId", e.getLong("id")).put("qualitystars", e.optLong("evaQualitystars"))
						.put("timestarts", e.optLong("evaTimestars")).put("evaRemark", e.optString("evaRemark"))
						.put("time", e.opt("evaTime"));
			}
		}
		row.put("evaId", row.optLong("evaId")).put("tradAmount", que.optInt("quePrice"));
		for (JSONObject t : Db.rows("tradings")) {
			if (t.getInt("tradType") == 2 && t.getLong("tradOrderId") == que.getLong("id")) {
				row.put("tradAmount", t.getInt("tradAmount"));
			}
		}
		JSONObject stu = Db.find("students", "id", que.getLong("queStuId"));
		if (stu != null) {
			row.put("stuName", stu.optString("nickname")).put("name", stu.optString("name"))
					.put("stuFacePic", stu.optString("facePic")).put("stuAddress", stu.optString("address"));
		}
		JSONObject tea = que.optLong("ansTeaId") == 0 ? null : Db.find("teachers", "id", que.getLong("ansTeaId"));
		if (tea != null) {
			row.put("ansTea", tea.optString("nickname")).put("realname", tea.optString("realname"))
					.put("isNickname", tea.optInt("isNickname")).put("facePic", tea.optString("facePic"))
					.put("school", tea.optString("school"));
		}
		return row;
	}

}
