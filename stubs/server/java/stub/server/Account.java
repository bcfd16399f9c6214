package stub.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/** The stub server's account endpoints. */
class Account {
	private static final Random random = new Random();

	static void register(final StubServer s) {
		s.on("userLogin", p -> {
			JsonObject user = s.find("users", "telephone", p.get("telephone"));
			if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
				return StubServer.Reply.fail("账号或密码错误");
			}
			return StubServer.Reply.ok(userData(s, user), "登录成功");
		});
		// The SMS code for registering a new phone.
		s.on("signup", p -> {
			String tel = p.get("telephone");
			if (tel == null || !tel.matches("\\d{11}")) return StubServer.Reply.fail("手机号码错误", "0");
			if (s.find("users", "telephone", tel) != null) return StubServer.Reply.fail("该手机号已注册", "0");
			sendSms(s, tel, code());
			return StubServer.Reply.ok("1", "验证码已发送");
		});
		s.on("userRegister", p -> {
			String tel = p.get("telephone");
			String code = p.get("code");
			if (code == null || !code.equals(s.sms.get(tel))) return StubServer.Reply.fail("验证码错误", "0");
			if (s.find("users", "telephone", tel) != null) return StubServer.Reply.fail("该手机号已注册", "0");
			if (p.get("password") == null || p.get("password").isEmpty()) return StubServer.Reply.fail("密码不能为空", "0");
			s.sms.remove(tel);
			newUser(s, tel, p.get("password"), p.get("referrer"));
			return StubServer.Reply.ok("1", "注册成功");
		});
		// One-key register with the SIM's number: the server makes the password and texts it.
		s.on("keyToRegisttgister", p -> {
			String tel = p.get("telephone");
			if (tel == null || !tel.matches("\\+?\\d{11,15}")) return StubServer.Reply.fail("手机号码错误", "0");
			if (s.find("users", "telephone", tel) != null) return StubServer.Reply.fail("该手机号已注册", "0");
			String password = code();
			newUser(s, tel, password, "");
			sendSms(s, tel, password);
			return StubServer.Reply.ok("1", "注册成功，密码已发送到您的手机");
		});
		// The SMS code for resetting a registered phone's password.
		s.on("forgetPassword", p -> {
			String tel = p.get("telephone");
			if (s.find("users", "telephone", tel) == null) return StubServer.Reply.fail("该手机号未注册", "0");
			sendSms(s, tel, code());
			return StubServer.Reply.ok("1", "验证码已发送");
		});
		// referrer carries the repeated new password (F_resetPas sends it so).
		s.on("updatePassword", p -> {
			String tel = p.get("telephone");
			JsonObject user = s.find("users", "telephone", tel);
			if (user == null) return StubServer.Reply.fail("该手机号未注册", "0");
			if (p.get("code") == null || !p.get("code").equals(s.sms.get(tel))) return StubServer.Reply.fail("验证码错误", "0");
			String password = p.get("password");
			if (password == null || password.isEmpty()) return StubServer.Reply.fail("密码不能为空", "0");
			if (!password.equals(p.get("referrer"))) return StubServer.Reply.fail("两次输入的密码不一致", "0");
			s.sms.remove(tel);
			user.addProperty("password", password);
			return StubServer.Reply.ok("1", "密码修改成功");
		});
		s.on("updateUserNickName", p -> {
			JsonObject user = s.find("users", "id", p.get("userId"));
			if (user == null) return StubServer.Reply.fail("用户不存在");
			if (p.get("nickname") == null || p.get("nickname").trim().isEmpty()) return StubServer.Reply.fail("昵称不能为空");
			user.addProperty("nickname", p.get("nickname"));
			return StubServer.Reply.ok("1", "修改成功");
		});
		s.on("updateSex", p -> {
			JsonObject user = s.find("users", "id", p.get("userId"));
			if (user == null) return StubServer.Reply.fail("用户不存在");
			if (!"1".equals(p.get("sex")) && !"0".equals(p.get("sex"))) return StubServer.Reply.fail("性别错误");
			user.addProperty("sex", p.get("sex"));
			return StubServer.Reply.ok("1", "修改成功");
		});
		s.on("saveFeedBackMsg", p -> {
			if (s.find("users", "id", p.get("userId")) == null) return StubServer.Reply.fail("用户不存在");
			if (p.get("content") == null || p.get("content").trim().isEmpty()) return StubServer.Reply.fail("反馈内容不能为空");
			JsonObject row = new JsonObject();
			row.addProperty("id", s.nextId("feedback"));
			row.addProperty("userId", p.get("userId"));
			row.addProperty("content", p.get("content"));
			row.addProperty("time", String.valueOf(System.currentTimeMillis()));
			s.table("feedback").add(row);
			return StubServer.Reply.ok("1", "提交成功，感谢您的反馈");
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

	/** A six-digit SMS code. */
	private static String code() {
		return String.format("%06d", random.nextInt(1000000));
	}

	/** No SMS gateway: the text is kept in s.sms (for tests and the start) and logged. */
	private static void sendSms(StubServer s, String tel, String text) {
		s.sms.put(tel, text);
		System.out.println("SMS to " + tel + ": " + text);
	}

	private static JsonObject newUser(StubServer s, String tel, String password, String referrer) {
		JsonObject user = new JsonObject();
		String id = s.nextId("users");
		user.addProperty("id", id);
		user.addProperty("telephone", tel);
		user.addProperty("password", password);
		user.addProperty("nickname", tel);
		user.addProperty("sex", "");
		user.addProperty("birth", "");
		user.addProperty("headImage", "portrait0.png");
		user.addProperty("accountNumber", String.format("A%04d", Long.parseLong(id)));
		user.addProperty("token", UUID.randomUUID().toString());
		user.addProperty("referrer", referrer == null ? "" : referrer);
		s.table("users").add(user);
		return user;
	}
}
