// Stand-in for the app's backend (http://203.0.113.10 and http://203.0.113.22: /www/index.php/wb/sd_*/?json=...,
// pictures under /www/data/attachment/image/), for the help page (http://app.example/help/, help.html beside this
// file) and for the violation API (http://v.juhe.cn/wz/citys, /wz/query).
// A loopback HTTP server (JDK com.sun.net.httpserver) that the app reaches as its HTTP proxy
// (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so the app's URLs stay as written. State lives in memory,
// loaded from seed.json beside this file. Verification codes: the app makes them itself and sends them as
// "verify" to sd_code; the server keeps the code per phone (smsCode(tel), also printed on stdout as the SMS would
// be) and sd_reg / sd_pwd type 3 accept a phone only after a code was issued for it.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandinServer implements HttpHandler {
	/** Version sd_sms type 3 answers; the manifest's versionName is "1", so 1 means "no update". */
	public static volatile int version = Integer.getInteger("standin.ver", 1);
	static final int PAGE = 3, COMMENT_PAGE = 5;
	static final double LAT = 27.7254, LNG = 106.9273; // the Baidu stand-in's default location (遵义市)
	static final String DT = "2026-11-01 10:00:00";
	private static HttpServer http;
	private static StandinServer state;

	final List<JSONObject> areas, modules, shops, actions, ads, comments, jobs, accounts, orders, provinces, cars;
	final Map<String, String> codes = new HashMap<>();
	int lastLogin = -1, nextComment;

	StandinServer() throws IOException, JSONException {
		JSONObject s = new JSONObject(new String(read("seed.json"), "UTF-8"));
		areas = list(s, "areas"); modules = list(s, "modules"); shops = list(s, "shops"); actions = list(s, "actions");
		ads = list(s, "ads"); comments = list(s, "comments"); jobs = list(s, "jobs"); accounts = list(s, "accounts");
		orders = list(s, "orders"); provinces = list(s.getJSONObject("wz"), "provinces"); cars = list(s.getJSONObject("wz"), "cars");
		for (JSONObject c : comments) c.put("id", "" + (++nextComment));
	}

	/** Starts the server on any free loopback port (once per JVM) and returns the port. */
	public static int start() throws IOException { return start(0); }

	public static synchronized int start(int port) throws IOException {
		if (http == null) {
			try { state = new StandinServer(); } catch (JSONException e) { throw new IOException(e); }
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			http.createContext("/", state);
			Thread t = new Thread(http::start); // threads inherit daemon status: the server never keeps a JVM alive
			t.setDaemon(true);
			t.start();
			try { t.join(); } catch (InterruptedException e) { throw new IOException(e); }
		}
		return http.getAddress().getPort();
	}

	/** Starts the server if needed and points the JVM's HTTP proxy at it; returns the port. */
	public static int useAsProxy() throws IOException {
		int port = start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		return port;
	}

	/** Stops the server; the next start() begins again from the seed data. */
	public static synchronized void stop() {
		if (http != null) http.stop(0);
		http = null;
		state = null;
	}

	/** The verification code last sent to sd_code for this phone, or null. */
	public static synchronized String smsCode(String tel) { return state == null ? null : state.codes.get(tel); }

	/** Plays the shop's part: sets an order's state (1 success, -1 invalid ...) to be reported by the next poll. */
	public static synchronized boolean setOrderState(String orderId, int st) throws JSONException {
		JSONObject o = state == null ? null : find(state.orders, "order_id", orderId);
		if (o != null) o.put("state", st).put("notified", false);
		return o != null;
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		System.out.println("standin server on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
		Thread.sleep(Long.MAX_VALUE);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			synchronized (StandinServer.class) {
				String path = ex.getRequestURI().getPath();
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				// Every picture name gets one of six bundled PNGs (picked by the name when it
				// matches, else by its hash), not the stored picture a web server would send from
				// this path.
				if (path.startsWith("/www/data/attachment/image/")) {
					String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
					type = "image/png";
					body = name.endsWith(".mp4") || name.endsWith(".3gp") ? null
							: read("ph" + (name.matches("ph[0-5]\\.png") ? name.charAt(2) - '0' : Math.floorMod(name.hashCode(), 6)) + ".png");
				} else if (path.equals("/help/")) {
					type = "text/html; charset=utf-8";
					body = read("help.html");
				} else if (path.startsWith("/wz/")) {
					body = bytes(path.endsWith("citys") ? o("resultcode", "200", "reason", "查询成功", "result", arr(provinces), "error_code", 0)
							: violations(q));
				} else if (path.matches(".*/wb/sd_\\w+/?")) {
					String name = path.replaceAll(".*/wb/(sd_\\w+)/?", "$1");
					String json = q.get("json");
					body = bytes(call(name, new JSONObject(json == null || json.isEmpty() ? "{}" : json)));
				} else body = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = "{\"code\":-1}".getBytes("UTF-8");
		}
		if (body == null) { status = 404; body = new byte[0]; }
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	JSONObject call(String name, JSONObject r) throws JSONException {
		switch (name) {
		case "sd_area": return o("code", 0, "list", arr(areas));
		case "sd_modu": {
			JSONArray a = new JSONArray();
			for (JSONObject m : modules) a.put(o("modu_id", m.getString("modu_id"), "modu_name", m.getString("modu_name"),
					"modu_ico", "modu" + m.getString("modu_id") + ".png", "modu_desc", m.getString("modu_desc"), "modu_state", "1", "insert_dt", DT));
			return o("code", 0, "list", a);
		}
		case "sd_ad": return r.optInt("op_type") == 10004 ? action(r) : homeAds();
		case "sd_search": return search(r);
		case "sd_act": return actionList(r);
		case "sd_shop": return shop(r);
		case "sd_pro": return products(r);
		case "sd_job": {
			JSONArray a = new JSONArray();
			for (JSONObject j : jobs) if (!r.has("shop_id") || j.getString("user_id").equals(r.getString("shop_id"))) a.put(withDt(j));
			return o("code", 0, "list", a);
		}
		case "sd_resume":
			return code(find(jobs, "job_id", r.optString("job_id")) == null || r.optString("name").isEmpty() || r.optString("phone").isEmpty() ? -1 : 0);
		case "sd_subrecruit":
			return code(r.optString("content").trim().isEmpty() ? -1 : 0);
		case "sd_rules":
			return code(r.optString("hphm").isEmpty() ? -1 : 0);
		case "sd_commlist": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : comments) if (c.getString("shop_id").equals(r.optString("shop_id"))) l.add(0, c);
			return page(l, r.optInt("p"), COMMENT_PAGE);
		}
		case "sd_comment":
			if (find(shops, "shop_id", r.optString("shop_id")) == null || r.optString("content").trim().isEmpty()) return code(-1);
			comments.add(o("id", "" + (++nextComment), "shop_id", r.getString("shop_id"), "content", r.getString("content"), "insert_dt", now()));
			return code(0);
		case "sd_code":
			if (r.optString("tel").isEmpty() || !r.has("verify")) return code(-1);
			codes.put(r.getString("tel"), r.getString("verify"));
			System.out.println("[standin] SMS to " + r.getString("tel") + ": code " + r.getString("verify"));
			return code(0);
		case "sd_log": {
			JSONObject a = find(accounts, "tel", r.optString("name"));
			if (a == null) return code(-2);
			if (!a.getString("pass").equals(r.optString("pass"))) return code(-3);
			lastLogin = a.getInt("customer_id");
			return o("code", 0, "customer_id", lastLogin, "customer_tel", a.getString("tel"), "customer_name", a.getString("name"),
					"back_price", a.getString("back_price"));
		}
		case "sd_reg": {
			String tel = r.optString("tel");
			if (find(accounts, "tel", tel) != null) return code(-2);
			if (!codes.containsKey(tel) || r.optString("name").isEmpty() || r.optString("pass").length() < 6) return code(-1);
			codes.remove(tel);
			int id = 0;
			for (JSONObject a : accounts) id = Math.max(id, a.getInt("customer_id"));
			accounts.add(o("customer_id", id + 1, "tel", tel, "pass", r.getString("pass"), "name", r.getString("name"), "back_price", "0"));
			return code(0);
		}
		case "sd_pwd": {
			JSONObject a = find(accounts, "tel", r.optString("name"));
			String tel = r.optString("name");
			if (a == null || r.optString("newpwd").length() < 6) return code(-1);
			if (r.optInt("type") == 1 && !a.getString("pass").equals(r.optString("pwd"))) return code(-2);
			if (r.optInt("type") != 1 && (r.optInt("type") != 3 || codes.remove(tel) == null)) return code(-1);
			a.put("pass", r.getString("newpwd"));
			return code(0);
		}
		case "sd_order": return newOrder(r);
		case "sd_orderagain": {
			JSONArray g = r.optJSONArray("goods");
			JSONObject ord = g == null || g.length() == 0 ? null : find(orders, "order_id", g.getJSONObject(0).optString("id"));
			if (ord == null) return code(-1);
			addGoods(ord, g);
			return code(0);
		}
		case "sd_orderlist": {
			JSONArray a = new JSONArray();
			if (find(accounts, "customer_id", r.optString("customer_id")) == null) return code(-1);
			for (int i = orders.size() - 1; i >= 0; i--) {
				JSONObject ord = orders.get(i);
				if (ord.getString("customer_id").equals(r.optString("customer_id")) && ord.getInt("state") == r.optInt("type")) a.put(orderItem(ord));
			}
			return o("code", 0, "list", a);
		}
		case "sd_orderdelete":
			return code(orders.remove(find(orders, "order_id", r.optString("order_id"))) ? 0 : -1);
		case "sd_sms": {
			int t = r.optInt("type");
			if (t == 3) return o("code", 0, "ver", version);
			String cid = r.optString("customer_id").matches("\\d+") ? r.optString("customer_id") : "" + lastLogin;
			if (find(accounts, "customer_id", cid) == null) return code(-1);
			JSONArray a = new JSONArray(), ids = r.optJSONArray("order_id");
			for (JSONObject ord : orders) {
				if (!ord.getString("customer_id").equals(cid)) continue;
				if (t == 1 && !ord.optBoolean("notified", true)) a.put(o("order_id", ord.getString("order_id"), "states", ord.getString("state")));
				for (int i = 0; t == 2 && ids != null && i < ids.length(); i++)
					if (ids.getString(i).equals(ord.getString("order_id"))) ord.put("notified", true);
			}
			return t == 1 ? o("code", 0, "list", a) : code(t == 2 ? 0 : -1);
		}
		default: return code(-1);
		}
	}

	// ---- lists and details ----

	JSONObject homeAds() throws JSONException {
		JSONArray a = new JSONArray();
		for (JSONObject ad : ads) {
			String img = ad.getString("ad_type").equals("2") ? "shop" + ad.getString("ad_shop") + "_1.png" : "act" + ad.getString("ad_val") + ".png";
			a.put(new JSONObject(ad.toString()).put("insert_dt", DT).put("images", o("ig_name", img)));
		}
		return o("code", 0, "ad_big", a);
	}

	JSONObject action(JSONObject r) throws JSONException {
		JSONObject act = find(actions, "act_id", r.optString("ad_val"));
		JSONObject s = act == null ? null : find(shops, "shop_id", act.getString("shop_id"));
		if (s == null) return code(-1);
		JSONObject rm = room(s, act.getString("rm_attr"));
		JSONObject goods = o("rm_id", rm.getString("rm_id"), "rm_name", rm.getString("rm_name"), "rm_unit", rm.getString("rm_unit"),
				"rm_now", act.getString("act_price"), "back_price", rm.getString("back_price"), "rm_price", rm.getString("rm_price"),
				"rm_desc", rm.getString("rm_desc"), "full", rm.getString("full"), "type_id", rm.getString("rm_type"), "images", image(s, rm, "rm_id"));
		return o("code", 0, "list", o("act_begindt", act.getString("act_begindt"), "act_enddt", act.getString("act_enddt"),
				"act_name", act.getString("act_name"), "images", "act" + act.getString("act_id") + ".png", "act_desc", act.getString("act_desc"),
				"shopinfo", o("tel", s.getString("tel"), "distance", "" + distance(s, r), "address", s.getString("address"), "shop_name", s.getString("shop_name")),
				"goods", goods));
	}

	JSONObject search(JSONObject r) throws JSONException {
		final int ck = r.optInt("classkey"), type = r.optInt("type", 2);
		String kw = r.optString("keyword").trim();
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject s : shops)
			if ((ck == 0 || s.getInt(ck > 0 ? "modu" : "express") == ck) && inArea(s, r) && (kw.isEmpty() || text(s).contains(kw))) l.add(s);
		sort(l, s -> type == 1 ? price(s.getJSONArray("rooms").getJSONObject(0)) : distance(s, r));
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject s : l) {
			JSONObject rm = s.getJSONArray("rooms").getJSONObject(0);
			JSONObject act = find(actions, "shop_id", s.getString("shop_id"));
			items.add(o("rm_id", rm.getString("rm_id"), "shop_id", s.getString("shop_id"), "rm_name", rm.getString("rm_name"),
					"rm_num", rm.getString("rm_num"), "back_price", rm.getString("back_price"), "rm_now", rm.getString("rm_now"),
					"rm_price", rm.getString("rm_price"), "rm_unit", rm.getString("rm_unit"), "rm_desc", rm.getString("rm_desc"),
					"full", rm.getInt("full"), "insert_dt", DT, "images", image(s, rm, "rm_id"), "shop_name", s.getString("shop_name"),
					"servers", s.getString("servers"), "address", s.getString("address"),
					"act_name", act != null ? act.getString("act_name") : s.getString("desc"), "distance", (int) distance(s, r)));
		}
		return page(items, r.optInt("p"), PAGE);
	}

	JSONObject actionList(JSONObject r) throws JSONException {
		int row = r.optInt("classkey"), type = r.optInt("type", 2);
		String modu = row > 0 && row <= modules.size() ? modules.get(row - 1).getString("modu_id") : null;
		String kw = r.optString("keyword").trim();
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject act : actions) {
			JSONObject s = find(shops, "shop_id", act.getString("shop_id"));
			if ((modu == null || s.getString("modu").equals(modu)) && inArea(s, r)
					&& (kw.isEmpty() || (act.getString("act_name") + s.getString("shop_name")).contains(kw)))
				l.add(o("act_id", act.getString("act_id"), "act_name", act.getString("act_name"), "shop_id", s.getString("shop_id"),
						"act_type", act.getString("act_type"), "rm_attr", act.getString("rm_attr"), "act_price", act.getString("act_price"),
						"act_begindt", act.getString("act_begindt"), "act_enddt", act.getString("act_enddt"), "act_desc", act.getString("act_desc"),
						"insert_dt", act.optString("insert_dt", DT), "price", room(s, act.getString("rm_attr")).getString("rm_price"),
						"shop_name", s.getString("shop_name"), "address", s.getString("address"),
						"images", "act" + act.getString("act_id") + ".png", "distance", "" + distance(s, r)));
		}
		sort(l, a -> type == 1 ? Double.parseDouble(a.getString("act_price")) : Double.parseDouble(a.getString("distance")));
		return page(l, r.optInt("p"), PAGE);
	}

	JSONObject shop(JSONObject r) throws JSONException {
		JSONObject s = find(shops, "shop_id", r.optString("shop_id"));
		if (s == null) return code(-1);
		String sid = s.getString("shop_id");
		JSONArray goods = new JSONArray(), pros = new JSONArray(), pics = new JSONArray(), comm = new JSONArray(), acts = new JSONArray();
		JSONArray rooms = s.getJSONArray("rooms"), cats = s.getJSONArray("cats");
		for (int i = 0; i < rooms.length(); i++) {
			JSONObject rm = rooms.getJSONObject(i);
			goods.put(new JSONObject(rm.toString()).put("shop_id", sid).put("shop_name", s.getString("shop_name"))
					.put("images", new JSONArray().put(image(s, rm, "rm_id"))));
		}
		for (int i = 0; i < cats.length(); i++) {
			JSONArray items = cats.getJSONObject(i).getJSONArray("items");
			for (int j = 0; j < items.length() && pros.length() < 4; j++) pros.put(attr(s, cats.getJSONObject(i), items.getJSONObject(j)));
		}
		for (int i = 1; i <= 2; i++)
			pics.put(o("shop_id", sid, "ig_name", "shop" + sid + "_" + i + ".png", "ig_desc", s.getString("shop_name"), "ig_idx", "" + i, "insert_dt", DT));
		for (int i = comments.size() - 1; i >= 0 && comm.length() < 3; i--) if (comments.get(i).getString("shop_id").equals(sid)) comm.put(comments.get(i));
		for (JSONObject act : actions)
			if (act.getString("shop_id").equals(sid)) acts.put(withDt(new JSONObject(act.toString())).put("images", "act" + act.getString("act_id") + ".png"));
		JSONObject info = o("shop_name", s.getString("shop_name"), "shop_id", sid, "address", s.getString("address"), "tel", s.getString("tel"),
				"open_dt", "00:00", "close_dt", "23:59", "servers", s.getString("servers"), "desc", s.getString("desc"), "shop_limit", "0",
				"limit_dt", "30", "distance", (int) distance(s, r), "lat", s.getString("lat"), "lng", s.getString("lng"));
		return o("code", 0, "goods", goods, "pros", pros, "images", pics, "comment", comm, "actlist", acts, "list", info);
	}

	JSONObject products(JSONObject r) throws JSONException {
		JSONObject s = find(shops, "shop_id", r.optString("shop_id"));
		if (s == null) return code(-1);
		JSONArray cats = s.getJSONArray("cats"), a = new JSONArray();
		for (int i = 0; i < cats.length(); i++) {
			JSONObject c = cats.getJSONObject(i);
			JSONArray items = c.getJSONArray("items"), pro = new JSONArray();
			if (r.optInt("type") == 1) {
				for (int j = 0; j < items.length(); j++) pro.put(attr(s, c, items.getJSONObject(j)));
				a.put(o("type_name", c.getString("type_name"), "pro", pro));
			} else if (c.getString("type_id").equals(r.optString("type_id"))) {
				for (int j = 0; j < items.length(); j++) a.put(attr(s, c, items.getJSONObject(j)));
				return o("code", 0, "list", a);
			}
		}
		return r.optInt("type") == 1 ? o("code", 0, "list", a) : code(-1);
	}

	// ---- orders ----

	JSONObject newOrder(JSONObject r) throws JSONException {
		JSONObject l = r.optJSONObject("list");
		JSONArray g = r.optJSONArray("goods");
		if (l == null || g == null || g.length() == 0 || find(accounts, "customer_id", l.optString("customer_id")) == null
				|| find(shops, "shop_id", l.optString("shop_id")) == null) return code(-1);
		int id = 1000;
		for (JSONObject ord : orders) id = Math.max(id, ord.getInt("order_id"));
		String pay = l.optString("pay_type", "1");
		JSONObject ord = o("order_id", "" + (id + 1), "customer_id", l.getString("customer_id"), "shop_id", l.getString("shop_id"),
				"state", pay.equals("2") ? -2 : 0, "notified", true, "order_name", l.optString("order_name"), "come_num", l.optInt("come_num"),
				"pay_type", pay, "come_dt", l.optString("come_dt"), "insert_dt", now(), "tel", l.optString("tel"),
				"back_price", num(l.optDouble("back_price", 0)), "buy_again", "0", "order_desc", l.optString("order_desc"), "goods", new JSONArray());
		addGoods(ord, g);
		orders.add(ord);
		return o("code", 0, "id", ord.getString("order_id"));
	}

	void addGoods(JSONObject ord, JSONArray g) throws JSONException {
		JSONArray to = ord.getJSONArray("goods");
		for (int i = 0; i < g.length(); i++) {
			JSONObject x = g.getJSONObject(i);
			to.put(o("attr_id", x.optString("attr_id"), "order_type", x.optString("order_type", "1"), "rm_name", x.optString("rm_name"),
					"num", x.optString("num", "1"), "price", num(x.optDouble("price", 0)), "back_price", num(x.optDouble("back_price", 0)),
					"buy_again", x.optString("buy_again", "0"), "pay_type", x.optString("pay_type", ord.getString("pay_type"))));
			if (x.optInt("buy_again") > ord.optInt("buy_again")) ord.put("buy_again", x.optString("buy_again"));
		}
	}

	JSONObject orderItem(JSONObject ord) throws JSONException {
		JSONObject s = find(shops, "shop_id", ord.getString("shop_id"));
		JSONArray src = ord.getJSONArray("goods"), goods = new JSONArray();
		for (int i = 0; i < src.length(); i++) {
			JSONObject x = src.getJSONObject(i);
			goods.put(o("order_id", ord.getString("order_id"), "order_type", x.getString("order_type"), "shop_id", ord.getString("shop_id"),
					"attr_id", x.getString("attr_id"), "num", x.getString("num"), "price", x.getString("price"), "back_price", x.getString("back_price"),
					"buy_again", x.optString("buy_again", "0"), "pay_type", x.optString("pay_type", ord.getString("pay_type")), "attr_name", x.getString("rm_name")));
		}
		String first = src.length() > 0 ? src.getJSONObject(0).getString("attr_id") : "0";
		return o("order_id", ord.getString("order_id"), "shop_id", ord.getString("shop_id"), "shop_name", s == null ? "" : s.getString("shop_name"),
				"order_name", ord.getString("order_name"), "buy_again", ord.getString("buy_again"), "pay_type", ord.getString("pay_type"),
				"come_dt", ord.getString("come_dt"), "insert_dt", ord.getString("insert_dt"), "tel", ord.getString("tel"),
				"back_price", ord.getString("back_price"), "goods", goods,
				"images", o("rm_id", first, "shop_id", ord.getString("shop_id"), "ig_name", "g" + ord.getString("shop_id") + "_" + first + ".png",
						"ig_desc", s == null ? "" : s.getString("shop_name"), "ig_idx", "0", "insert_dt", DT));
	}

	// ---- violation API ----

	JSONObject violations(Map<String, String> q) throws JSONException {
		JSONObject city = null, prov = null;
		for (JSONObject p : provinces)
			for (JSONObject c : list(p, "citys")) if (c.getString("city_code").equals(q.get("city"))) { city = c; prov = p; }
		if (city == null) return o("resultcode", "203", "reason", "城市代码错误", "error_code", 203603);
		String plate = q.containsKey("hphm") ? q.get("hphm").toUpperCase() : "";
		JSONObject car = null;
		for (JSONObject c : cars)
			if (c.getString("hphm").equals(plate) || plate.length() > 1 && !plate.matches("\\p{IsHan}.*") && c.getString("hphm").substring(1).equals(plate.substring(1))) car = c;
		if (car != null && (!tail(car.getString("engine"), city.getString("engine"), city.getString("engineno"), q.get("engineno"))
				|| !tail(car.getString("classno"), city.getString("classa").equals("1") ? "1" : city.getString("class"), city.getString("classno"), q.get("classno"))
				|| !tail(car.getString("regist"), city.getString("regist"), city.getString("registno"), q.get("registno"))))
			return o("resultcode", "203", "reason", "车辆信息错误", "error_code", 203606);
		return o("resultcode", "200", "reason", "查询成功", "error_code", 0, "result", o("province", prov.getString("province"),
				"city", city.getString("city_name"), "hphm", car != null ? car.getString("hphm") : plate, "hpzl", "02",
				"lists", car != null ? car.getJSONArray("lists") : new JSONArray()));
	}

	/** Whether the typed number matches the car's: the last n characters where the city asks for them, all when n is 0. */
	static boolean tail(String real, String needed, String n, String typed) {
		if (!"1".equals(needed)) return true;
		int k = Integer.parseInt(n);
		return typed != null && typed.equalsIgnoreCase(k > 0 && real.length() > k ? real.substring(real.length() - k) : real);
	}

	// ---- helpers ----

	JSONObject attr(JSONObject s, JSONObject cat, JSONObject it) throws JSONException {
		return new JSONObject(it.toString()).put("type_id", cat.getString("type_id")).put("shop_id", s.getString("shop_id"))
				.put("images", new JSONArray().put(image(s, it, "attr_id")));
	}

	static JSONObject image(JSONObject s, JSONObject goods, String idKey) throws JSONException {
		String id = goods.getString(idKey);
		return o(idKey, id, "shop_id", s.getString("shop_id"), "ig_name", "g" + s.getString("shop_id") + "_" + id + ".png",
				"ig_desc", goods.getString(idKey.equals("rm_id") ? "rm_name" : "attr_name"), "ig_idx", "0", "insert_dt", DT);
	}

	static JSONObject room(JSONObject s, String rmId) throws JSONException {
		JSONObject rm = find(list(s, "rooms"), "rm_id", rmId);
		return rm != null ? rm : s.getJSONArray("rooms").getJSONObject(0);
	}

	String text(JSONObject s) throws JSONException {
		StringBuilder b = new StringBuilder(s.getString("shop_name") + s.getString("address") + s.getString("desc"));
		JSONObject m = find(modules, "modu_id", s.getString("modu"));
		if (m != null) b.append(m.getString("modu_name"));
		for (JSONObject rm : list(s, "rooms")) b.append(rm.getString("rm_name"));
		for (JSONObject c : list(s, "cats")) for (JSONObject it : list(c, "items")) b.append(it.getString("attr_name"));
		return b.toString();
	}

	static boolean inArea(JSONObject s, JSONObject r) throws JSONException {
		String a = r.optString("area_id");
		return a.isEmpty() || a.equals("-1") || a.equals("0") || a.equals("null") || a.equals(s.getString("area"));
	}

	/** Haversine distance in metres from the lat/lng the request carries (the default location when absent). */
	static long distance(JSONObject s, JSONObject r) throws JSONException {
		double lat = coord(r.optString("lat"), LAT), lng = coord(r.optString("lng"), LNG);
		double p1 = Math.toRadians(lat), p2 = Math.toRadians(s.getDouble("lat"));
		double dp = p2 - p1, dl = Math.toRadians(s.getDouble("lng") - lng);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	static double coord(String v, double def) {
		try { double d = Double.parseDouble(v); return d == 0 ? def : d; } catch (NumberFormatException e) { return def; }
	}

	static double price(JSONObject rm) throws JSONException {
		double now = coord(rm.getString("rm_now"), 0);
		return now > 0 ? now : coord(rm.getString("rm_price"), 0);
	}

	interface Key { double of(JSONObject o) throws JSONException; }

	static void sort(List<JSONObject> l, final Key k) {
		Collections.sort(l, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				try { return Double.compare(k.of(a), k.of(b)); } catch (JSONException e) { return 0; }
			}
		});
	}

	static JSONObject page(List<JSONObject> all, int p, int size) throws JSONException {
		JSONArray a = new JSONArray();
		for (int i = Math.max(p, 0) * size; i < all.size() && a.length() < size; i++) a.put(all.get(i));
		return o("code", 0, "finish", (Math.max(p, 0) + 1) * size >= all.size() ? 1 : 0, "list", a);
	}

	static JSONObject find(List<JSONObject> l, String key, String value) {
		for (JSONObject x : l) if (x.optString(key).equals(value)) return x;
		return null;
	}

	static JSONObject withDt(JSONObject x) throws JSONException { return x.has("insert_dt") ? x : x.put("insert_dt", DT); }

	static JSONObject code(int c) throws JSONException { return o("code", c); }

	static JSONObject o(Object... kv) throws JSONException {
		JSONObject j = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
		return j;
	}

	static JSONArray arr(List<JSONObject> l) { return new JSONArray(l); }

	static List<JSONObject> list(JSONObject o, String key) throws JSONException {
		JSONArray a = o.getJSONArray(key);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	static String num(double d) { return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

	static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	static byte[] bytes(JSONObject j) throws IOException { return j.toString().getBytes("UTF-8"); }

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new HashMap<>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int e = kv.indexOf('=');
				if (e > 0) m.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
			}
		return m;
	}

	static byte[] read(String name) throws IOException {
		InputStream in = StandinServer.class.getResourceAsStream(name);
		if (in == null) throw new IOException("missing resource " + name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
