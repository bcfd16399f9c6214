package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's orders endpoints: the order list (paged), the refund list, confirming receipt
 * (2 待收货 → 3), comments on an order's goods, refund applications (→ 4 退货申请中) and express
 * tracking. States 0 → 1 (paid) → 2 (shipped) and 4 → 5/6/7 are the payment gateway's and the shop
 * staff's, so only the seed holds them.
 */
class Orders {
	static final int PAGE_SIZE = 5;

	static void register(final StubServer s) {
		s.on("getOrderList", p -> {
			List<JsonObject> mine = userOrders(s, p.get("userId"));
			int page = Integer.parseInt(p.get("page"));
			JsonArray out = new JsonArray();
			for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
				out.add(shown(s, mine.get(i)));
			}
			return StubServer.Reply.ok(out);
		});
		s.on("getRefundOrderList", p -> {
			JsonArray out = new JsonArray();
			for (JsonObject o : userOrders(s, p.get("userId"))) {
				if ("4567".contains(o.get("STATE").getAsString())) out.add(shown(s, o));
			}
			return StubServer.Reply.ok(out);
		});
		s.on("confirmOrder", p -> {
			JsonObject o = s.find("orders", "ORDER_ID", p.get("orderId"));
			if (o == null) return StubServer.Reply.fail("订单不存在", 0);
			if (!o.get("STATE").getAsString().equals("2")) return StubServer.Reply.fail("该订单不是待收货状态", 0);
			o.addProperty("STATE", "3");
			return StubServer.Reply.ok("1", "确认收货成功");
		});
		s.on("addComments", p -> {
			JsonObject[] found = sub(s, p.get("id"));
			if (found == null) return StubServer.Reply.fail("商品不存在", 0);
			JsonObject item = found[1];
			if (!"34567".contains(state(found[0]))) return StubServer.Reply.fail("确认收货后才能评价", 0);
			if ("1".equals(item.get("is_evaluation").getAsString())) return StubServer.Reply.fail("已评价过该商品", 0);
			if (!s.db.has("comments")) s.db.add("comments", new JsonArray());
			JsonObject c = new JsonObject();
			c.addProperty("id", s.nextId("comments"));
			c.addProperty("goods_id", item.get("goods_id").getAsString());
			c.addProperty("user_id", found[0].get("USER_ID").getAsString());
			c.addProperty("content", p.get("content"));
			c.addProperty("time", String.valueOf(System.currentTimeMillis()));
			s.table("comments").add(c);
			item.addProperty("is_evaluation", "1");
			return StubServer.Reply.ok("1", "评价成功");
		});
		s.on("addGoodsReturn", p -> {
			JsonObject[] found = sub(s, p.get("subId"));
			if (found == null) return StubServer.Reply.fail("商品不存在", 0);
			JsonObject order = found[0], item = found[1];
			if (!"345".contains(state(order))) return StubServer.Reply.fail("该订单不能退货", 0);
			if (!"0".equals(item.get("is_return").getAsString())) return StubServer.Reply.fail("该商品已提交", 0);
			int num = Integer.parseInt(p.get("num"));
			if (num < 1 || num > Integer.parseInt(item.get("num").getAsString())) return StubServer.Reply.fail("退货数量不正确", 0);
			if (!s.db.has("refunds")) s.db.add("refunds", new JsonArray());
			JsonObject r = new JsonObject();
			r.addProperty("id", s.nextId("refunds"));
			r.addProperty("subId", item.get("id").getAsString());
			r.addProperty("orderId", order.get("ORDER_ID").getAsString());
			r.addProperty("content", p.get("content"));
			r.addProperty("num", String.valueOf(num));
			JsonArray images = new JsonArray();
			for (String name : s.uploads.keySet()) images.add(name);
			r.add("images", images);
			s.table("refunds").add(r);
			item.addProperty("is_return", "1");
			order.addProperty("STATE", "4");
			return StubServer.Reply.ok("1", "申请成功");
		});
		s.on("getExpressList", p -> {
			JsonObject e = s.find("expresses", "orderId", p.get("orderId"));
			if (e == null) return StubServer.Reply.fail("暂无物流信息");
			return StubServer.Reply.ok(e);
		});
	}

	private static String state(JsonObject order) {
		return order.get("STATE").getAsString();
	}

	/** The user's orders, newest first. */
	static List<JsonObject> userOrders(StubServer s, String userId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.all("orders", "USER_ID", userId)) out.add(e.getAsJsonObject());
		out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
		return out;
	}

	/** An order as the app reads it: pictures as URLs, its newest tracking line, an express line even before shipping. */
	static JsonObject shown(StubServer s, JsonObject order) {
		JsonObject o = order.deepCopy();
		JsonObject tracking = s.find("expresses", "orderId", o.get("ORDER_ID").getAsString());
		JsonObject newest = null;
		for (JsonElement e : tracking == null ? new JsonArray() : tracking.getAsJsonArray("express")) {
			JsonObject line = e.getAsJsonObject();
			if (newest == null || line.get("datetime").getAsString().compareTo(newest.get("datetime").getAsString()) > 0) newest = line;
		}
		if (newest != null) o.add("express", newest);
		if (!o.has("express")) o.add("express", new JsonObject());
		for (JsonElement e : o.getAsJsonArray("subs")) {
			JsonObject item = e.getAsJsonObject();
			String image = item.get("short_image").getAsString();
			if (!image.startsWith("http")) item.addProperty("short_image", s.fileUrl(image));
		}
		return o;
	}

	/** The order and the order line with that line id, or null. */
	static JsonObject[] sub(StubServer s, String id) {
		for (JsonElement e : s.table("orders")) {
			for (JsonElement i : e.getAsJsonObject().getAsJsonArray("subs")) {
				if (i.getAsJsonObject().get("id").getAsString().equals(id)) {
					return new JsonObject[] { e.getAsJsonObject(), i.getAsJsonObject() };
				}
			}
		}
		return null;
	}
}
