package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

/**
 * The stub server's checkout endpoints: the user's addresses, the real-name record, the user's
 * coupons, submitting an order and the WeChat prepay data for it.
 */
class Cart {
	static void register(final StubServer s) {
		s.on("getMyAllAddress", p -> StubServer.Reply.ok(s.all("addresses", "USER_ID", p.get("userId"))));
		s.on("addAddress", p -> {
			if (s.find("users", "id", p.get("userId")) == null) return StubServer.Reply.fail("用户不存在", 0);
			JsonObject a = new JsonObject();
			a.addProperty("ID", nextId(s.table("addresses"), "ID"));
			a.addProperty("USER_ID", p.get("userId"));
			s.table("addresses").add(a);
			fill(a, p);
			return StubServer.Reply.ok(1, "添加成功");
		});
		s.on("editAddress", p -> {
			JsonObject a = s.find("addresses", "ID", p.get("id"));
			if (a == null || !a.get("USER_ID").getAsString().equals(p.get("userId"))) return StubServer.Reply.fail("地址不存在", 0);
			fill(a, p);
			return StubServer.Reply.ok(1, "修改成功");
		});
		s.on("deleteAddress", p -> {
			for (Iterator<JsonElement> it = s.table("addresses").iterator(); it.hasNext(); ) {
				JsonObject a = it.next().getAsJsonObject();
				if (a.get("ID").getAsString().equals(p.get("id")) && a.get("USER_ID").getAsString().equals(p.get("userId"))) {
					it.remove();
					return StubServer.Reply.ok(1, "删除成功");
				}
			}
			return StubServer.Reply.fail("地址不存在", 0);
		});

		s.on("isAuth", p -> StubServer.Reply.ok(s.find("auth", "userId", p.get("userId")) == null ? "0" : "1"));
		s.on("getAuth", p -> StubServer.Reply.ok(s.find("auth", "userId", p.get("userId"))));
		s.on("addAuth", p -> {
			if (s.find("users", "id", p.get("userId")) == null) return StubServer.Reply.fail("用户不存在", 0);
			if (p.get("name") == null || p.get("name").isEmpty()) return StubServer.Reply.fail("用户名格式错误", 0);
			if (p.get("code") == null || p.get("code").length() != 18) return StubServer.Reply.fail("身份证格式错误", 0);
			JsonObject a = s.find("auth", "userId", p.get("userId"));
			if (a == null) {
				a = new JsonObject();
				a.addProperty("ID", nextId(s.table("auth"), "ID"));
				a.addProperty("userId", p.get("userId"));
				s.table("auth").add(a);
			}
			String[][] fields = {{"NAME", "name"}, {"CODE", "code"}, {"SEX", "sex"}, {"BIRTH", "birth"},
					{"TELEPHONE", "telephone"}, {"EMAIL", "email"}, {"AREA", "area"}};
			for (String[] f : fields) a.addProperty(f[0], p.get(f[1]) == null ? "" : p.get(f[1]));
			return StubServer.Reply.ok("1", "操作成功");
		});

		// The user's coupons not used yet.
		s.on("getMyCoupons", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.all("coupons", "userId", p.get("userId"))) {
				if (!used(e.getAsJsonObject())) out.add(e);
			}
			return StubServer.Reply.ok(out);
		});

		// A new unpaid order from the cart's list [{goodsId, num, price}]; a failure answers data 0.
		s.on("submitOrder", p -> {
			String userId = p.get("userId");
			if (s.find("users", "id", userId) == null) return StubServer.Reply.fail("用户不存在", 0);
			if (s.find("auth", "userId", userId) == null) return StubServer.Reply.fail("身份未进行认证", 0);
			if (p.get("name") == null || p.get("name").isEmpty()) return StubServer.Reply.fail("收货地址不能为空", 0);
			JsonArray list = JsonParser.parseString(p.get("list") == null ? "[]" : p.get("list")).getAsJsonArray();
			if (list.size() == 0) return StubServer.Reply.fail("当前无结算商品", 0);
			if (!s.db.has("orders")) s.db.add("orders", new JsonArray());
			long subId = 0;
			for (JsonElement o : s.table("orders")) {
				for (JsonElement sub : o.getAsJsonObject().getAsJsonArray("subs")) {
					subId = Math.max(subId, sub.getAsJsonObject().get("id").getAsLong());
				}
			}
			JsonArray subs = new JsonArray();
			for (JsonElement e : list) {
				JsonObject item = e.getAsJsonObject();
				JsonObject goods = s.find("goods", "id", item.get("goodsId").getAsString());
				if (goods == null) return StubServer.Reply.fail("商品不存在", 0);
				JsonObject sub = new JsonObject();
				sub.addProperty("id", String.valueOf(++subId));
				sub.addProperty("goods_id", goods.get("id").getAsString());
				sub.addProperty("goods_name", goods.get("name").getAsString());
				sub.addProperty("short_image", goods.get("image").getAsString());
				sub.addProperty("num", item.get("num").getAsString());
				sub.addProperty("price", item.get("price").getAsString());
				sub.addProperty("is_return", "0");
				sub.addProperty("is_evaluation", "0");
				subs.add(sub);
			}
			String couponId = p.get("coupons_id") == null ? "" : p.get("coupons_id");
			if (!couponId.isEmpty()) {
				JsonObject c = s.find("coupons", "ID", couponId);
				long now = System.currentTimeMillis();
				if (c == null || !c.get("userId").getAsString().equals(userId) || used(c)
						|| Float.parseFloat(p.get("basic")) < c.get("LIMIT_MONEY").getAsFloat()
						|| now < c.get("START_TIME").getAsLong() || now > c.get("END_TIME").getAsLong()) {
					return StubServer.Reply.fail("优惠券不可用", 0);
				}
				c.addProperty("used", true);
			}
			String orderId = nextId(s.table("orders"), "ORDER_ID");
			JsonObject order = new JsonObject();
			order.addProperty("ORDER_ID", orderId);
			order.addProperty("USER_ID", userId);
			order.addProperty("STATE", "0");
			String[][] fields = {{"NAME", "name"}, {"TELEPHONE", "telephone"}, {"ADDRESS", "address"}, {"REMARK", "remark"},
					{"TAX", "tax"}, {"POSTAGE", "postage"}, {"BASIC_PAY", "basic"}, {"BREAKS", "breaks"}, {"PAYMENT", "payment"}};
			for (String[] f : fields) order.addProperty(f[0], p.get(f[1]) == null ? "" : p.get(f[1]));
			order.addProperty("SETTLE_TYPE", "");
			order.addProperty("coupons_id", couponId);
			Date now = new Date();
			order.addProperty("time", String.valueOf(now.getTime()));
			JsonObject express = new JsonObject();
			express.addProperty("remark", "订单已提交，等待付款");
			express.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
			order.add("express", express);
			order.add("subs", subs);
			s.table("orders").add(order);
			return StubServer.Reply.ok(orderId);
		});

		// What the app hands WeChat to pay an unpaid order of the server's.
		s.on("getPrepayId", p -> {
			JsonObject order = s.db.has("orders") ? s.find("orders", "ORDER_ID", p.get("orderId")) : null;
			if (order == null || !"0".equals(order.get("STATE").getAsString())) return StubServer.Reply.fail("订单不存在或已支付");
			order.addProperty("SETTLE_TYPE", "微信支付");
			JsonObject req = new JsonObject();
			// The appid and partnerid are fixed strings here. In WeChat Pay, appid is the AppID
			// that WeChat registered for the app, and partnerid is the merchant id that WeChat
			// issued.
			req.addProperty("appid", "wxstubappid");
			req.addProperty("partnerid", "1900000001");
			// The prepay id is built locally from the order id and the order's time, with no call
			// to WeChat Pay. A real prepay id is returned by WeChat Pay's unified order API and
			// expires after a limited time.
			req.addProperty("prepayid", "wx" + order.get("ORDER_ID").getAsString() + order.get("time").getAsString());
			req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
			req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			req.addProperty("package", "Sign=WXPay");
			// The sign is the upper-case hex of Java's String.hashCode over the request's JSON
			// followed by the order's PAYMENT. WeChat Pay signs this request with an MD5 or
			// HMAC-SHA256 digest over the fields sorted by name plus the merchant API key, so
			// WeChat would not accept this sign.
			req.addProperty("sign", Integer.toHexString((req.toString() + order.get("PAYMENT").getAsString()).hashCode()).toUpperCase());
			return StubServer.Reply.ok(req);
		});
	}

	/** An address's fields from addAddress / editAddress; the region ids are the names the picker gave. */
	private static void fill(JsonObject a, java.util.Map<String, String> p) {
		String[][] fields = {{"RECIPIENT", "name"}, {"TELEPHONE", "phone"}, {"PROVINCE_ID", "provinceId"}, {"CITY_ID", "cityId"},
				{"AREA_ID", "areaId"}, {"ADDRESS", "address"}, {"provinceName", "provinceId"}, {"cityName", "cityId"},
				{"countiesName", "areaId"}};
		for (String[] f : fields) a.addProperty(f[0], p.get(f[1]) == null ? "" : p.get(f[1]));
	}

	/** A coupon's "used" is true once an order took it off. */
	private static boolean used(JsonObject c) {
		return c.has("used") && c.get("used").getAsBoolean();
	}

	/** One more than the largest numeric value of field in the table. */
	private static String nextId(JsonArray table, String field) {
		long max = 0;
		for (JsonElement e : table) max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
		return String.valueOf(max + 1);
	}
}
