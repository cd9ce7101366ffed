/*
 * Part of the backend stand-in (see StubServer.java): students, login, registration and the session heartbeat;
 * the name check, SMS codes (table notes: the SMS outbox), QQ/Weibo sign-in, phone binding, password change and
 * reset (the SMS with the link, and the server's own reset page behind it), and feedback (table feedbacks).
 */
import org.json.JSONObject;

class AccountApi {
	/** The student as the app's login, register and profile parsers read it. */
	static final String STU = "birthday:s createTime:T sex:s confirmBy:l pcSession:s gradeId:l nickname:s facePic:s web:s"
			+ " createBy:l id:l isActivate:i pwd:s address:s email:s isExamine:i name:s schoolId:l realname:s qq:s"
			+ " appSession:s mobile:s";
	/** The student as the QQ/Weibo sign-in parser reads it. */
	static final String STU_OTHER = "createTime:T birthday:s sex:s confirmBy:l createBy:l id:l isExamine:i name:s qq:s"
			+ " pcSession:s nickname:s facePic:s web:s isActivate:i pwd:s email:s address:s schoolId:l realname:s"
			+ " appSession:s mobile:s weibologin:s qqlogin:s";
	/** An SMS of the outbox as the code parser reads it. */
	static final String NOTE = "result:s phone:s count:l sendTime:T time:T serialNumber:s type:s userType:i content:s"
			+ " id:l typeName:s sendTimes:i userName:s confirm:i";

	static void register() {
		// 登录：用户名或手机号加密码，记下这次登录的appSession；用户名密码有误时 id 为 -1
		StubServer.on("/app/modifyStudentLoginAction.action", q -> {
			JSONObject stu = login(q.s("userName"), q.s("passWord"));
			if (stu == null) {
				stu = new JSONObject().put("id", -1);
			} else {
				stu.put("appSession", q.s("appSession"));
			}
			return Db.wrap("modifyStudentLoginAction", "modifyStudentLoginActions", Db.view(stu, STU));
		});
		// 注册：-1 用户名已存在，-2 手机号已注册
		StubServer.on("/app/studentRegist.action", q -> {
			JSONObject stu;
			if (Db.find("students", "name", q.s("userName")) != null) {
				stu = new JSONObject().put("id", -1);
			} else if (Db.find("students", "mobile", q.s("phone")) != null) {
				stu = new JSONObject().put("id", -2);
			} else {
				stu = Db.add("students", new JSONObject().put("name", q.s("userName")).put("pwd", q.s("passWord"))
						.put("mobile", q.s("phone")).put("gradeId", q.l("gradeId")).put("isActivate", 1)
						.put("createTime", System.currentTimeMillis()));
				Db.account(stu.getLong("id"));
			}
			return Db.wrap("studentRegist", "studentRegists", Db.view(stu, STU));
		});
		// 用户名是否可用：可用时为纯文本 true
		StubServer.on("/app/clickStudent.action", q -> Db.find("students", "name", q.s("userName")) == null ? "true" : "false");
		// 发送验证码短信（验证码由手机端生成，写在短信内容里）：-2 号码已被学生使用
		StubServer.on("/app/getStudentRandom.action", q -> {
			JSONObject note;
			if (Db.find("students", "mobile", q.s("notePhone")) != null) {
				note = new JSONObject().put("id", -2).put("phone", q.s("notePhone"));
			} else {
				long now = System.currentTimeMillis();
				note = Db.add("notes", new JSONObject().put("phone", q.s("notePhone")).put("content", q.s("content"))
						.put("type", q.s("type")).put("count", q.l("count")).put("sendTimes", q.i("sendTimes"))
						.put("sendTime", now).put("time", now));
			}
			return Db.wrap("getStudentRandom", "getStudentRandoms", Db.view(note, NOTE));
		});
		// QQ（logintype 2）、微博（12）登录：按 uid 找到或建立学生，每次登录给一个新的 appSession。
		// 新学生得到一个没有人用的用户名（qq_学生id 或 weibo_学生id，已被注册时加 _2、_3…），像注册时一样存在 name 里
		StubServer.on("/app/AfterLogin.action", q -> {
			String key = q.i("logintype") == 12 ? "weibologin" : "qqlogin";
			JSONObject stu = q.s("uid") == null || q.s("uid").isEmpty() ? null : Db.find("students", key, q.s("uid"));
			if (stu == null) {
				stu = Db.add("students", new JSONObject().put(key, q.s("uid")).put("nickname", q.s("nickName"))
						.put("sex", q.s("sex")).put("facePic", q.s("facePic")).put("mobile", "").put("isActivate", 1)
						.put("createTime", System.currentTimeMillis()));
				String name = key.replace("login", "_") + stu.getLong("id");
				for (int n = 2; Db.find("students", "name", name) != null; n++) {
					name = key.replace("login", "_") + stu.getLong("id") + "_" + n;
				}
				stu.put("name", name);
				Db.account(stu.getLong("id"));
			}
			stu.put("appSession", String.valueOf(System.nanoTime()));
			return Db.wrap("AfterLogin", "AfterLogins", Db.view(stu, STU_OTHER));
		});
		// 绑定/修改手机号码：号码已属于其他学生时不改
		StubServer.on("/app/updatePhone.action", q -> {
			JSONObject stu = Db.find("students", "id", q.l("stuId"));
			JSONObject owner = Db.find("students", "mobile", q.s("mobile"));
			if (stu == null || (owner != null && owner != stu)) {
				return "false";
			}
			stu.put("mobile", q.s("mobile"));
			return "true";
		});
		// 修改密码：-2 原密码不对
		StubServer.on("/app/studentEditPwd.action", q -> {
			JSONObject stu = Db.find("students", "id", q.l("stuId"));
			if (stu == null || !stu.optString("pwd").equals(q.s("oldPassWord"))) {
				stu = new JSONObject().put("id", -2);
			} else {
				stu.put("pwd", q.s("newPassWord"));
			}
			return Db.wrap("studentEditPwd", "studentEditPwds", Db.view(stu, STU));
		});
		// 忘记密码：号码是某个学生的手机时，把短信（应用给的标题加上这个学生的重置密码页的链接，链接里是新的一次性口令，
		// 旧的链接随之失效）放进发件箱，回答纯文本 true
		StubServer.on("/app/getFindPwd.action", q -> {
			JSONObject stu = q.s("mobile") == null || q.s("mobile").isEmpty() ? null : Db.find("students", "mobile", q.s("mobile"));
			if (stu == null) {
				return "false";
			}
			stu.put("pwdToken", java.util.UUID.randomUUID().toString().replace("-", ""));
			long now = System.currentTimeMillis();
			Db.add("notes", new JSONObject().put("phone", q.s("mobile"))
					.put("content", q.s("content") + "：" + q.base + "/web/resetPwd?token=" + stu.getString("pwdToken"))
					.put("typeName", q.s("typeName")).put("userType", q.i("userType")).put("sendTime", now).put("time", now));
			return "true";
		});
		// 重置密码页：服务器的网页，应用从不调用（用户在浏览器里打开短信中的链接）。打开时是新密码的表单，
		// 提交（token、newPassWord）时设新密码（规则同注册：6到16位字母、数字或下划线），链接随之失效
		StubServer.on("/web/resetPwd", q -> {
			JSONObject stu = null;
			for (JSONObject s : Db.rows("students")) {
				if (!s.optString("pwdToken").isEmpty() && s.optString("pwdToken").equals(q.s("token"))) {
					stu = s;
				}
			}
			String body;
			if (stu == null) {
				body = "<p>链接无效或已用过，请在应用里重新找回密码。</p>";
			} else if (q.s("newPassWord") != null && q.s("newPassWord").matches("[a-zA-Z0-9_]{6,16}")) {
				stu.put("pwd", q.s("newPassWord")).remove("pwdToken");
				body = "<p>密码已重置，请用新密码登录。</p>";
			} else {
				body = (q.s("newPassWord") == null ? "" : "<p>密码为6到16位字母、数字或下划线。</p>")
						+ "<form method=\"post\" action=\"/web/resetPwd\"><input type=\"hidden\" name=\"token\" value=\""
						+ q.s("token") + "\"><p>新密码：<input type=\"password\" name=\"newPassWord\"></p>"
						+ "<input type=\"submit\" value=\"重置密码\"></form>";
			}
			return "<html><head><meta charset=\"UTF-8\"><title>重置密码</title></head><body>" + body + "</body></html>";
		});
		// 意见反馈
		StubServer.on("/app/addFeedBack.action", q -> {
			Db.add("feedbacks", new JSONObject().put("userId", q.l("userId")).put("userType", q.i("userType"))
					.put("content", q.s("content")).put("time", System.currentTimeMillis()));
			return Db.wrap("addFeedBack", "addFeedBacks", new JSONObject().put("success", true));
		});
		// back office: the last SMS sent to a phone (what the phone receives), "" when none
		StubServer.on("/backoffice/sms", q -> {
			String content = "";
			for (JSONObject note : Db.rows("notes")) {
				if (note.optString("phone").equals(q.s("phone"))) {
					content = note.optString("content");
				}
			}
			return content;
		});
		// 心跳：10089 账号已在别处登录（appSession 不是最近一次登录的）；否则10087有新解答、10093评价过的解答已修改
		StubServer.on("/ques/judgeSessionHeart.action", q -> {
			JSONObject stu = login(q.s("userName"), q.s("passWord"));
			int code = 0;
			if (stu != null && !stu.optString("appSession").equals(q.s("appSession"))) {
				code = 10089;
			} else if (stu != null) {
				code = DetailApi.heartbeat(stu.getLong("id"));
			}
			return new JSONObject().put("returnStr", code);
		});
	}

	static JSONObject login(String userName, String passWord) {
		for (JSONObject stu : Db.rows("students")) {
			if ((stu.optString("name").equals(userName) || stu.optString("mobile").equals(userName))
					&& stu.optString("pwd").equals(passWord)) {
				return stu;
			}
		}
		return null;
	}
}
