package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stub server's social endpoints: friends (table friendships, one row a pair) and friend requests
 * (table applies: {id, userId = from, friendId = to, state 0 not sent / 1 sent / 2 refused / 3 accepted,
 * reason}), found through the address book the app uploads as "telephones": [{name, telephone}, ...].
 */
class Social {
	static void register(final StubServer s) {
		// The user's friends, sorted by their group letter (cell).
		s.on("getFriends", p -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : s.table("friendships")) {
				String id = other(e.getAsJsonObject(), p.get("userId"));
				if (id == null) continue;
				JsonObject user = s.find("users", "id", id);
				JsonObject row = new JsonObject();
				row.addProperty("id", id);
				row.addProperty("nickname", user.get("nickname").getAsString());
				row.addProperty("pic", s.fileUrl(user.get("headImage").getAsString()));
				row.addProperty("cell", user.has("cell") ? user.get("cell").getAsString() : "#");
				rows.add(row);
			}
			rows.sort(Comparator.comparing(r -> r.get("cell").getAsString()));
			JsonArray out = new JsonArray();
			rows.forEach(out::add);
			return StubServer.Reply.ok(out);
		});
		// The contacts who are users, each with my request to them (note = the contact's name in my
		// address book). A contact met for the first time gets a request not yet sent (state 0), or an
		// accepted one if we are friends already.
		s.on("getAddressApplyList", p -> {
			String me = p.get("userId");
			JsonArray out = new JsonArray();
			for (JsonElement e : JsonParser.parseString(p.get("telephones")).getAsJsonArray()) {
				JsonObject contact = e.getAsJsonObject();
				String tel = contact.get("telephone").getAsString();
				// the address book may keep a country code before the 11 digits
				JsonObject user = s.find("users", "telephone", tel.length() > 11 ? tel.substring(tel.length() - 11) : tel);
				if (user == null || user.get("id").getAsString().equals(me)) continue;
				String id = user.get("id").getAsString();
				JsonObject apply = null;
				for (JsonElement a : s.all("applies", "userId", me)) {
					if (a.getAsJsonObject().get("friendId").getAsString().equals(id)) apply = a.getAsJsonObject();
				}
				if (apply == null) {
					apply = new JsonObject();
					apply.addProperty("id", s.nextId("applies"));
					apply.addProperty("userId", me);
					apply.addProperty("friendId", id);
					apply.addProperty("state", friends(s, me, id) ? 3 : 0);
					apply.addProperty("reason", "");
					s.table("applies").add(apply);
				}
				out.add(row(s, apply, user, contact.get("name").getAsString()));
			}
			return StubServer.Reply.ok(out);
		});
		// The requests sent to me (note = the request's message).
		s.on("getReceiveApplyList", p -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : s.all("applies", "friendId", p.get("userId"))) {
				JsonObject apply = e.getAsJsonObject();
				if (apply.get("state").getAsInt() == 0) continue;
				JsonObject from = s.find("users", "id", apply.get("userId").getAsString());
				out.add(row(s, apply, from, apply.get("reason").getAsString()));
			}
			return StubServer.Reply.ok(out);
		});
		// userId is the sender; only a request not sent yet can be sent.
		s.on("sendApply", p -> {
			JsonObject apply = s.find("applies", "id", p.get("applyId"));
			if (apply == null || !apply.get("userId").getAsString().equals(p.get("userId"))) return StubServer.Reply.fail("好友请求不存在");
			if (apply.get("state").getAsInt() != 0) return StubServer.Reply.fail("好友请求已发送过");
			apply.addProperty("state", 1);
			apply.addProperty("reason", p.get("reason") == null ? "" : p.get("reason"));
			return StubServer.Reply.ok("1", "好友请求已发送");
		});
		// userId is the sender, friendId the receiver who accepts: they become friends.
		s.on("agreeApply", p -> {
			JsonObject apply = waiting(s, p);
			if (apply == null || !apply.get("friendId").getAsString().equals(p.get("friendId"))) return StubServer.Reply.fail("该请求已处理或不存在");
			apply.addProperty("state", 3);
			if (!friends(s, p.get("userId"), p.get("friendId"))) {
				JsonObject pair = new JsonObject();
				pair.addProperty("userId", p.get("userId"));
				pair.addProperty("friendId", p.get("friendId"));
				s.table("friendships").add(pair);
			}
			// friends now: a request the other way is settled too, so neither can send one
			for (JsonElement e : s.all("applies", "userId", p.get("friendId"))) {
				if (e.getAsJsonObject().get("friendId").getAsString().equals(p.get("userId"))) e.getAsJsonObject().addProperty("state", 3);
			}
			return StubServer.Reply.ok("1", "已添加好友");
		});
		// A refused request stays refused: it can be neither accepted nor sent again.
		s.on("refuseApply", p -> {
			JsonObject apply = waiting(s, p);
			if (apply == null) return StubServer.Reply.fail("该请求已处理或不存在");
			apply.addProperty("state", 2);
			return StubServer.Reply.ok("1", "已拒绝");
		});
	}

	/** The request applyId from userId if it waits for an answer (state 1), else null. */
	private static JsonObject waiting(StubServer s, Map<String, String> p) {
		JsonObject apply = s.find("applies", "id", p.get("applyId"));
		if (apply == null || !apply.get("userId").getAsString().equals(p.get("userId")) || apply.get("state").getAsInt() != 1) return null;
		return apply;
	}

	/** The other user of a friendship that userId is in, or null. */
	private static String other(JsonObject pair, String userId) {
		if (pair.get("userId").getAsString().equals(userId)) return pair.get("friendId").getAsString();
		if (pair.get("friendId").getAsString().equals(userId)) return pair.get("userId").getAsString();
		return null;
	}

	private static boolean friends(StubServer s, String a, String b) {
		for (JsonElement e : s.table("friendships")) {
			if (b.equals(other(e.getAsJsonObject(), a))) return true;
		}
		return false;
	}

	/** A request as the app lists it, showing user. */
	private static JsonObject row(StubServer s, JsonObject apply, JsonObject user, String note) {
		JsonObject row = new JsonObject();
		row.addProperty("state", apply.get("state").getAsInt());
		row.addProperty("pic", s.fileUrl(user.get("headImage").getAsString()));
		row.addProperty("nickname", user.get("nickname").getAsString());
		row.addProperty("userId", apply.get("userId").getAsString());
		row.addProperty("id", apply.get("id").getAsString());
		row.addProperty("friendId", apply.get("friendId").getAsString());
		row.addProperty("note", note);
		return row;
	}
}
