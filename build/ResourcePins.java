import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build step: writes values/pins.xml into a copy of res/, pinning every resource that res/ defines
 * and the recorded R files name to the number they give it, so that ids kept in code hold.
 * Usage: java build/ResourcePins.java RES_DIR R.java [R.java ...]
 */
public class ResourcePins {
	public static void main(String[] args) throws Exception {
		File res = new File(args[0]);
		Map<String, String> pins = new LinkedHashMap<>();
		TreeSet<String> usedIds = new TreeSet<>();
		Pattern cls = Pattern.compile("class\\s+(\\w+)");
		Pattern field = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
		for (int i = 1; i < args.length; i++) {
			String type = null;
			for (String line : Files.readAllLines(new File(args[i]).toPath(), StandardCharsets.UTF_8)) {
				Matcher c = cls.matcher(line);
				if (c.find()) type = c.group(1);
				Matcher f = field.matcher(line);
				if (type == null || type.equals("styleable") || !f.find()) continue;
				long id = Long.decode(f.group(2));
				String key = type + "/" + f.group(1);
				if (!pins.containsKey(key) && usedIds.add(type + "#" + id)) pins.put(key, String.format("0x%08x", id));
			}
		}
		Map<String, String> defined = new LinkedHashMap<>();
		TreeSet<String> declaredIds = new TreeSet<>();
		Pattern plusId = Pattern.compile("@\\+id/(\\w+)");
		Pattern value = Pattern.compile("<(string|color|dimen|style|item|attr|string-array|array|integer|bool|drawable)\\b[^>]*?name=\"([\\w.]+)\"([^>]*)");
		for (File dir : res.listFiles()) {
			String type = dir.getName().split("-")[0];
			for (File file : dir.listFiles()) {
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				if (!type.equals("values")) defined.put(type + "/" + file.getName().split("\\.")[0], file.getName().split("\\.")[0]);
				else {
					Matcher m = value.matcher(text);
					while (m.find()) {
						String t = m.group(1);
						if (t.equals("item")) {
							Matcher it = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(0));
							if (!it.find()) continue;
							t = it.group(1);
						}
						if (t.equals("string-array")) t = "array";
						defined.put(t + "/" + m.group(2).replace('.', '_'), m.group(2));
						if (t.equals("id")) declaredIds.add(m.group(2));
					}
				}
				Matcher m = plusId.matcher(text);
				while (m.find()) defined.put("id/" + m.group(1), m.group(1));
			}
		}
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for (Map.Entry<String, String> pin : pins.entrySet()) {
			String name = defined.get(pin.getKey()), type = pin.getKey().split("/")[0];
			if (name == null) continue;
			if (type.equals("id") && !declaredIds.contains(name)) out.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
			out.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(pin.getValue()).append("\"/>\n");
		}
		new File(res, "values").mkdirs();
		Files.write(new File(res, "values/pins.xml").toPath(), out.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
	}
}
