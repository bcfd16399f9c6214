package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's home and goods endpoints: themes, goods detail, comments, favourites, new
 * arrivals, seckill and search. A seckill runs for its "duration" ms from the first time the server
 * (or a reset) is asked about it.
 */
class Shop {
	static final int PAGE_SIZE = 4;

	static void register(final StubServer s) {
		s.on("getNavSlidePic", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.table("banners")) {
				JsonObject b = e.getAsJsonObject().deepCopy();
				b.addProperty("slidePic", s.fileUrl(b.get("slidePic").getAsString()));
				out.add(b);
			}
			return StubServer.Reply.ok(out);
		});
		s.on("getThemes", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.table("themes")) {
				JsonObject t = e.getAsJsonObject().deepCopy();
				t.remove("goods");
				t.addProperty("IMAGE", s.fileUrl(t.get("IMAGE").getAsString()));
				out.add(t);
			}
			return StubServer.Reply.ok(out);
		});
		s.on("getThemeSubs", p -> {
			JsonObject theme = s.find("themes", "ID", p.get("themeId"));
			if (theme == null) return StubServer.Reply.fail("专题不存在");
			JsonArray out = new JsonArray();
			for (JsonElement id : theme.getAsJsonArray("goods")) out.add(row(s, s.find("goods", "id", id.getAsString())));
			return StubServer.Reply.ok(out);
		});
		s.on("getGoodsDetail", p -> {
			JsonObject g = s.find("goods", "id", p.get("goodId"));
			if (g == null) return StubServer.Reply.fail("商品不存在");
			g.addProperty("views", String.valueOf(g.get("views").getAsInt() + 1));
			JsonObject kill = s.find("seckill", "goodsId", str(g, "id"));
			JsonObject d = new JsonObject();
			d.addProperty("GOODS_ID", str(g, "id"));
			d.addProperty("GOODS_NAME", str(g, "name"));
			d.addProperty("PRICE", str(g, "price"));
			d.addProperty("CONTENT", str(g, "content"));
			d.addProperty("INTRODUCTION", str(g, "intro"));
			d.addProperty("VOICE", s.fileUrl(str(g, "voice")));
			d.addProperty("PRODUCE_ADDRESS", str(g, "address"));
			d.addProperty("INVENTORY", str(g, "inventory"));
			d.addProperty("KILL_INVENTORY", kill == null ? "0" : str(kill, "killInventory"));
			d.addProperty("VIEW_COUNT", str(g, "views"));
			d.addProperty("SHORT_IMAGE", s.fileUrl(str(g, "image")));
			JsonArray images = g.getAsJsonArray("images");
			for (int i = 0; i < 5; i++) d.addProperty("IMAGE" + (i + 1), i < images.size() ? s.fileUrl(images.get(i).getAsString()) : "");
			return StubServer.Reply.ok(d);
		});
		s.on("getCommentsCount", p -> StubServer.Reply.ok(s.all("comments", "goods_id", p.get("goodsId")).size()));
		s.on("getCommentsList", p -> {
			List<JsonObject> comments = new ArrayList<>();
			for (JsonElement e : s.all("comments", "goods_id", p.get("goodsId"))) comments.add(e.getAsJsonObject());
			comments.sort((a, b) -> Long.compare(Long.parseLong(str(b, "time")), Long.parseLong(str(a, "time"))));
			JsonArray out = new JsonArray();
			for (JsonObject c : page(comments, p.get("page"), 10)) {
				JsonObject user = s.find("users", "id", str(c, "user_id"));
				JsonObject r = new JsonObject();
				r.addProperty("NICKNAME", user == null ? "" : str(user, "nickname"));
				r.addProperty("CONTENT", str(c, "content"));
				r.addProperty("CREATE_TIME", str(c, "time"));
				out.add(r);
			}
			return StubServer.Reply.ok(out);
		});
		s.on("isCollection", p -> StubServer.Reply.ok(collection(s, p) == null ? "0" : "1"));
		s.on("saveOrCancelMyCollection", p -> {
			if (s.find("users", "id", p.get("userId")) == null) return StubServer.Reply.fail("请先登录", "0");
			if (s.find("goods", "id", p.get("goodsId")) == null) return StubServer.Reply.fail("商品不存在", "0");
			JsonObject c = collection(s, p);
			if ("1".equals(p.get("state"))) {
				if (c != null) return StubServer.Reply.fail("已收藏过该商品", "0");
				c = new JsonObject();
				c.addProperty("userId", p.get("userId"));
				c.addProperty("goodsId", p.get("goodsId"));
				s.table("collections").add(c);
				return StubServer.Reply.ok("1", "收藏成功");
			}
			if (c == null) return StubServer.Reply.fail("未收藏该商品", "0");
			s.table("collections").remove(c);
			return StubServer.Reply.ok("1", "已取消收藏");
		});
		s.on("getCollectionList", p -> {
			if (s.find("users", "id", p.get("userId")) == null) return StubServer.Reply.fail("请先登录");
			JsonArray out = new JsonArray();
			for (JsonElement e : s.all("collections", "userId", p.get("userId"))) {
				JsonObject g = s.find("goods", "id", str(e.getAsJsonObject(), "goodsId"));
				JsonObject r = new JsonObject();
				r.addProperty("goods_id", str(g, "id"));
				r.addProperty("goods_name", str(g, "name"));
				r.addProperty("price", str(g, "price"));
				r.addProperty("short_image", s.fileUrl(str(g, "image")));
				out.add(r);
			}
			return StubServer.Reply.ok(out);
		});
		s.on("getGoodsByCreateTime", p -> {
			List<JsonObject> goods = new ArrayList<>();
			for (JsonElement e : s.table("goods")) goods.add(e.getAsJsonObject());
			goods.sort((a, b) -> Long.compare(Long.parseLong(str(b, "createTime")), Long.parseLong(str(a, "createTime"))));
			JsonArray out = new JsonArray();
			for (JsonObject g : page(goods, p.get("page"), PAGE_SIZE)) out.add(row(s, g));
			return StubServer.Reply.ok(out);
		});
		s.on("getSecondsKillGoods", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.table("seckill")) {
				JsonObject kill = e.getAsJsonObject();
				JsonObject r = row(s, s.find("goods", "id", str(kill, "goodsId")));
				r.addProperty("price", str(kill, "price"));
				if (!kill.has("end")) kill.addProperty("end", String.valueOf(System.currentTimeMillis() + Long.parseLong(str(kill, "duration"))));
				r.addProperty("remain_time", String.valueOf(Math.max(0, Long.parseLong(str(kill, "end")) - System.currentTimeMillis())));
				out.add(r);
			}
			return StubServer.Reply.ok(out);
		});
		s.on("searchByKeyWords", p -> {
			String key = p.get("keyword") == null ? "" : p.get("keyword");
			List<JsonObject> found = new ArrayList<>();
			for (JsonElement e : s.table("goods")) {
				JsonObject g = e.getAsJsonObject();
				if (str(g, "name").contains(key) || str(g, "content").contains(key)) found.add(g);
			}
			JsonArray out = new JsonArray();
			for (JsonObject g : page(found, p.get("page"), PAGE_SIZE)) out.add(row(s, g));
			return StubServer.Reply.ok(out);
		});
	}

	/** A goods as the lists show it: id, name, content, price, image URL, views. */
	static JsonObject row(StubServer s, JsonObject g) {
		JsonObject r = new JsonObject();
		r.addProperty("id", str(g, "id"));
		r.addProperty("name", str(g, "name"));
		r.addProperty("content", str(g, "content"));
		r.addProperty("price", str(g, "price"));
		r.addProperty("image", s.fileUrl(str(g, "image")));
		r.addProperty("views", str(g, "views"));
		return r;
	}

	/** Page n (from 1; none given = 1) of a list. */
	static List<JsonObject> page(List<JsonObject> all, String n, int size) {
		int from = (n == null || n.isEmpty() ? 0 : Integer.parseInt(n) - 1) * size;
		return from < 0 || from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
	}

	static JsonObject collection(StubServer s, java.util.Map<String, String> p) {
		for (JsonElement e : s.all("collections", "userId", p.get("userId"))) {
			if (str(e.getAsJsonObject(), "goodsId").equals(p.get("goodsId"))) return e.getAsJsonObject();
		}
		return null;
	}

	static String str(JsonObject o, String field) {
		return o.get(field).getAsString();
	}
}
