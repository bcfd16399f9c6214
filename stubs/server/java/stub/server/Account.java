package stub.server;

import com.google.gson.JsonObject;

/** The stub server's account endpoints. */
class Account {
	static void register(final StubServer s) {
		s.on("userLogin", p -> {
			JsonObject user = s.find("users", "telephone", p.get("telephone"));
			if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
				return StubServer.Reply.fail("账号或密码错误");
			}
			return StubServer.Reply.ok(userData(s, user), "登录成功");
		});
	}

	/** The user as login hands it to the app. */
	static JsonObject userData(StubServer s, JsonObject user) {
		JsonObject d = new JsonObject();
		d.addProperty("id", user.get("id").getAsString());
		d.addProperty("token", user.get("token").getAsString());
		d.addProperty("nickname", user.get("nickname").getAsString());
		d.addProperty("userAccountNumber", user.get("accountNumber").getAsString());
		d.addProperty("userBirthTime", user.get("birth").getAsString());
		d.addProperty("headImage", s.fileUrl(user.get("headImage").getAsString()));
		d.addProperty("sex", user.get("sex").getAsString());
		return d;
	}
}
