/*
 * Part of the backend stand-in (see StubServer.java): recharge cards, trial cards and the trade stream. (The
 * billing stand-in, the Alipay page that answers unpaid, is in QuestionApi.java.)
 */
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

class MoneyApi {
	static final String TRADING = "id.tradId:l tradAccId:l tradAmount:i tradPaytype:l tradType:l queTitle:s"
			+ " tradOrderId:l tradAccType:i rand:i tradLast:i tradTime:T";
	static final Random RANDOM = new Random();

	static void register() {
		// 充值卡：卡号和密码都对、未使用过时给学生充值一次，记一笔交易（6 充值卡充值）
		StubServer.on("/web/student/checkRecharge.action", q -> {
			JSONObject card = Db.find("rechargeCards", "expno", q.s("expno"));
			if (card == null || !card.getString("visualCode").equals(q.s("visualCode"))) {
				return reply(false, "充值卡卡号或密码错误！", "");
			}
			return useCard(card, q.l("userId"), 6, "充值卡");
		});
		// 体验卡：卡号对、未使用过时给学生充值一次，记一笔交易（7 体验卡充值）
		StubServer.on("/web/student/checkCardExp.action", q -> {
			JSONObject card = Db.find("trialCards", "expno", q.s("expno"));
			if (card == null) {
				return reply(false, "体验卡号不存在！", "");
			}
			return useCard(card, q.l("userId"), 7, "体验卡");
		});
		// 交易流水：一个账户在一个月（yyyy-MM）里的交易，新的在前
		StubServer.on("/web/getTradingByAccIdapp.action", q -> {
			SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject t : Db.rows("tradings")) {
				if (t.getLong("tradAccId") == q.l("accId") && t.getInt("tradAccType") == q.i("accType")
						&& month.format(new Date(t.getLong("tradTime"))).equals(q.s("month"))) {
					found.add(0, t);
				}
			}
			return Db.wrap("Trading", "Tradings", Db.views(found, TRADING));
		});

		// back office: issue a recharge card of the given value; returns its number and password
		StubServer.on("/backoffice/rechargeCard", q -> issue("rechargeCards", q.i("value"))
				.put("visualCode", String.format("%06d", RANDOM.nextInt(1000000))));
		// back office: issue a trial card of the given value; returns its number
		StubServer.on("/backoffice/trialCard", q -> issue("trialCards", q.i("value")));
	}

	/** Credits a card's value to the student once and marks the card used. */
	static JSONObject useCard(JSONObject card, long stuId, int tradType, String name) {
		if (card.has("usedBy")) {
			return reply(false, "该" + name + "已经使用过了！", "");
		}
		if (Db.find("students", "id", stuId) == null) {
			return reply(false, "用户不存在，请重新登录！", "");
		}
		card.put("usedBy", stuId).put("usedTime", System.currentTimeMillis());
		JSONObject trade = Db.trade(stuId, card.getInt("value"), tradType, 0, 0, "");
		return reply(true, name + "充值成功，获得" + card.getInt("value") + "个金豆！",
				String.valueOf(trade.getInt("tradLast")));
	}

	static JSONObject reply(boolean success, String msg, String result) {
		return new JSONObject().put("success", String.valueOf(success)).put("msg", msg).put("result", result);
	}

	static JSONObject issue(String table, int value) {
		String expno;
		do {
			expno = String.valueOf(10000000 + RANDOM.nextInt(90000000));
		} while (Db.find(table, "expno", expno) != null);
		return Db.add(table, new JSONObject().put("expno", expno).put("value", value));
	}
}
