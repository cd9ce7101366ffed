/*
 * Part of the backend stand-in (see StubServer.java): students, login, registration and the session heartbeat.
 */
import org.json.JSONObject;

class AccountApi {
	/** The student as the app's login, register and profile parsers read it. */
	static final String STU = "birthday:s createTime:T sex:s confirmBy:l pcSession:s gradeId:l nickname:s facePic:s web:s"
			+ " createBy:l id:l isActivate:i pwd:s address:s email:s isExamine:i name:s schoolId:l realname:s qq:s"
			+ " appSession:s mobile:s";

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
