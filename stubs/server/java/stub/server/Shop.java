package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub server's home and goods endpoints. */
class Shop {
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
	}
}
