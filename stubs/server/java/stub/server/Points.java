package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stub server's points endpoints: points goods and their exchange, the points record, coupon codes,
 * and the daily lucky draw with its awards. Each user has "lottery.dailyChances" draws a day; a draw
 * wins with the chance "lottery.winRate".
 */
class Points {
	static void register(final StubServer s) {
		s.on("getIntegralGoods", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.table("integralGoods")) {
				JsonObject g = e.getAsJsonObject().deepCopy();
				g.addProperty("image", s.fileUrl(g.get("image").getAsString()));
				out.add(g);
			}
			return StubServer.Reply.ok(out);
		});
		s.on("getMyIntegral", p -> {
			JsonObject user = s.find("users", "id", p.get("userId"));
			if (user == null) return StubServer.Reply.fail("用户不存在", 0);
			return StubServer.Reply.ok(String.valueOf(integral(user)));
		});
		s.on("getMyIntegralRecord", p -> {
			JsonArray out = new JsonArray();
			JsonArray mine = s.all("integralRecords", "user_id", p.get("userId"));
			for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
			return StubServer.Reply.ok(out);
		});
		s.on("exchangeGoods", p -> {
			JsonObject user = s.find("users", "id", p.get("userId"));
			JsonObject goods = s.find("integralGoods", "id", p.get("goodsId"));
			if (user == null || goods == null) return StubServer.Reply.fail("兑换失败", 0);
			int cost = goods.get("integral").getAsInt();
			int have = integral(user);
			if (have < cost) return StubServer.Reply.fail("积分不足", 0);
			user.addProperty("integral", String.valueOf(have - cost));
			record(s, p.get("userId"), "积分兑换", "-" + cost);
			long now = System.currentTimeMillis();
			JsonObject sub = new JsonObject();
			sub.addProperty("id", String.valueOf(maxSubId(s) + 1));
			sub.addProperty("goods_id", goods.get("id").getAsString());
			sub.addProperty("goods_name", goods.get("name").getAsString());
			sub.addProperty("short_image", goods.get("image").getAsString());
			sub.addProperty("num", "1");
			sub.addProperty("price", "0");
			sub.addProperty("is_return", "0");
			sub.addProperty("is_evaluation", "0");
			JsonArray subs = new JsonArray();
			subs.add(sub);
			JsonObject express = new JsonObject();
			express.addProperty("remark", "订单已提交，等待发货");
			express.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
			JsonObject order = new JsonObject();
			order.addProperty("ORDER_ID", String.valueOf(maxId(s.table("orders"), "ORDER_ID") + 1));
			order.addProperty("USER_ID", p.get("userId"));
			order.addProperty("STATE", "1");
			order.addProperty("NAME", p.get("name"));
			order.addProperty("TELEPHONE", p.get("telephone"));
			order.addProperty("ADDRESS", p.get("address"));
			order.addProperty("REMARK", "");
			order.addProperty("TAX", "0");
			order.addProperty("POSTAGE", "0");
			order.addProperty("BASIC_PAY", "0");
			order.addProperty("BREAKS", "0");
			order.addProperty("PAYMENT", "0");
			order.addProperty("SETTLE_TYPE", "积分兑换");
			order.addProperty("coupons_id", "");
			order.addProperty("time", now);
			order.add("express", express);
			order.add("subs", subs);
			s.table("orders").add(order);
			return StubServer.Reply.ok("1", "兑换成功");
		});
		s.on("getPersonCoupons", p -> {
			JsonObject code = s.find("couponCodes", "code", p.get("code"));
			if (code == null) return StubServer.Reply.fail("兑换码不存在", 0);
			for (JsonElement e : s.all("coupons", "userId", p.get("userId"))) {
				if (p.get("code").equals(str(e.getAsJsonObject(), "code"))) return StubServer.Reply.fail("该兑换码已使用", 0);
			}
			JsonObject coupon = new JsonObject();
			coupon.addProperty("ID", String.valueOf(maxId(s.table("coupons"), "ID") + 1));
			coupon.addProperty("userId", p.get("userId"));
			for (String k : new String[] {"MONEY", "LIMIT_MONEY", "START_TIME", "END_TIME"}) coupon.add(k, code.get(k));
			coupon.addProperty("used", false);
			coupon.addProperty("code", p.get("code"));
			s.table("coupons").add(coupon);
			return StubServer.Reply.ok("1", "领取成功");
		});
		s.on("getRecordCount", p -> StubServer.Reply.ok(chancesLeft(s, p.get("userId"))));
		s.on("getAward", p -> {
			int left = chancesLeft(s, p.get("userId"));
			if (left <= 0) return StubServer.Reply.fail("今日机会已用完", 0);
			JsonObject today = draws(s, p.get("userId"));
			today.addProperty("used", today.get("used").getAsInt() + 1);
			left--;
			if (Math.random() >= s.db.getAsJsonObject("lottery").get("winRate").getAsDouble()) {
				return StubServer.Reply.fail("没有中奖", left);
			}
			JsonObject award = new JsonObject();
			award.addProperty("award_id", String.valueOf(s.table("awards").size() + 1));
			award.addProperty("userId", p.get("userId"));
			award.addProperty("AWARD_TIME", String.valueOf(System.currentTimeMillis()));
			award.addProperty("FLAG", "0");
			s.table("awards").add(award);
			JsonObject data = new JsonObject();
			data.addProperty("count", left);
			data.addProperty("award_id", award.get("award_id").getAsString());
			return StubServer.Reply.ok(data, "恭喜中奖");
		});
		s.on("confirmAward", p -> {
			JsonObject award = s.find("awards", "award_id", p.get("awardId"));
			if (award == null || !award.get("userId").getAsString().equals(p.get("userId"))) return StubServer.Reply.fail("奖品不存在", 0);
			if (!"0".equals(award.get("FLAG").getAsString())) return StubServer.Reply.fail("奖品已领取", 0);
			award.addProperty("FLAG", "1");
			return StubServer.Reply.ok(1, "领取成功");
		});
		s.on("getMyAwardRecord", p -> StubServer.Reply.ok(s.all("awards", "userId", p.get("userId"))));
	}

	/** The user's points; a user the seed gave none (e.g. one just registered) has 0. */
	static int integral(JsonObject user) {
		return user.has("integral") ? user.get("integral").getAsInt() : 0;
	}

	/** Adds a line to the user's points record. */
	static void record(StubServer s, String userId, String type, String integral) {
		JsonObject r = new JsonObject();
		r.addProperty("id", s.nextId("integralRecords"));
		r.addProperty("user_id", userId);
		r.addProperty("type", type);
		r.addProperty("integral", integral);
		r.addProperty("create_time", System.currentTimeMillis());
		s.table("integralRecords").add(r);
	}

	static int dailyChances(StubServer s) {
		return s.db.getAsJsonObject("lottery").get("dailyChances").getAsInt();
	}

	/** The user's draws of today: {userId, day, used}. */
	static JsonObject draws(StubServer s, String userId) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (JsonElement e : s.all("draws", "userId", userId)) {
			if (today.equals(str(e.getAsJsonObject(), "day"))) return e.getAsJsonObject();
		}
		JsonObject d = new JsonObject();
		d.addProperty("userId", userId);
		d.addProperty("day", today);
		d.addProperty("used", 0);
		s.table("draws").add(d);
		return d;
	}

	static int chancesLeft(StubServer s, String userId) {
		return Math.max(0, dailyChances(s) - draws(s, userId).get("used").getAsInt());
	}

	static String str(JsonObject row, String field) {
		return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
	}

	/** The largest number in a field of a table (0 if none). */
	static long maxId(JsonArray table, String field) {
		long max = 0;
		for (JsonElement e : table) {
			try {
				max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
			} catch (NumberFormatException ex) {
				// an id that is not a number takes no part
			}
		}
		return max;
	}

	/** The largest order line id over all orders. */
	static long maxSubId(StubServer s) {
		long max = 0;
		for (JsonElement e : s.table("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (o.has("subs")) max = Math.max(max, maxId(o.getAsJsonArray("subs"), "id"));
		}
		return max;
	}
}
