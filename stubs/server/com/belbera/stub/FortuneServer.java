/*
 * Stands in for the app's two servers: HOST, which takes most requests (wishes, naming, the
 * calendar's 宜/忌 and memos, the log line), and FORTUNE_HOST, which takes the fortune requests.
 * Both are served here on one port. Everything is kept in memory. For the tests and the start
 * program only.
 */
package com.belbera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FortuneServer implements HttpHandler {

    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹";
    private static final String[] BOY = {"浩：浩大、广阔", "宇：宇宙、胸怀宽广", "轩：气度不凡", "睿：聪明、通达",
            "博：学识广博", "俊：才智出众", "泽：恩泽、润泽", "辰：星辰、时光", "然：自然、坦然", "哲：智慧、明理",
            "鹏：大鹏、志向远大", "杰：杰出、才能出众", "明：光明、明亮", "毅：坚毅、果敢", "文：文雅、有才学"};
    private static final String[] GIRL = {"欣：欣喜、快乐", "怡：和悦、愉快", "萱：忘忧草、无忧无虑", "雅：高雅、文雅",
            "静：安静、娴静", "婷：美好、亭亭玉立", "悦：喜悦、愉快", "琳：美玉、珍贵", "诗：诗意、才情", "涵：涵养、包容",
            "妍：美丽、美好", "梦：梦想、美好的向往", "瑶：美玉、珍贵", "晴：晴朗、开朗", "佳：美好、优秀"};
    private static final List<String> SIGNS = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo", "virgo",
            "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");
    private static final String[] LOVE = {"感情平稳，适合与另一半坦诚交流。", "单身者有机会在聚会中遇到心仪的人。",
            "容易因小事闹别扭，多些耐心与体谅。", "桃花运旺，不妨主动表达心意。", "与伴侣默契十足，适合一起出游。",
            "感情需要经营，一句关心胜过千言万语。"};
    private static final String[] CAREER = {"工作效率高，适合推进重要计划。", "会遇到一些阻力，稳扎稳打为好。",
            "贵人相助，合作事项进展顺利。", "思路清晰，适合学习新技能。", "忙碌的一天，注意分清轻重缓急。",
            "有表现的机会，大胆展示自己的想法。"};
    private static final String[] OVERALL = {"整体运势不错，心情愉快，做事顺心。", "运势平平，保持平常心即可。",
            "精力充沛，适合把拖延的事情一一完成。", "略有波折，遇事冷静便能化解。", "好运连连，适合尝试新的事物。",
            "宜静不宜动，给自己留些休息的时间。"};
    private static final String[] ACTIVITIES = {"嫁娶", "出行", "开市", "祭祀", "动土", "入宅", "安床", "纳财",
            "求医", "搬家", "装修", "签约"};

    private static FortuneServer running;

    private final Map<Integer, JSONObject> wishes = new LinkedHashMap<>();
    private final List<JSONObject> memos = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private int nextWishId = 1;

    /**
     * Starts the stand-in on 127.0.0.1 at the given port the first time; later calls return the
     * running one.
     */
    public static synchronized FortuneServer start(int port) throws IOException {
        if (running == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            FortuneServer stub = new FortuneServer();
            server.createContext("/", stub);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
            running = stub;
        }
        return running;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try {
            bytes = reply(exchange.getRequestURI().getPath(), params(exchange)).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Query fields and body fields together; the body is read as JSON or as a url-encoded form.
     */
    private JSONObject params(HttpExchange exchange) throws IOException, JSONException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean json = type != null && type.contains("json");
        JSONObject in = json && !body.isEmpty() ? new JSONObject(body) : new JSONObject();
        String form = exchange.getRequestURI().getRawQuery();
        if (!json) {
            form = form == null ? body : form + "&" + body;
        }
        if (form != null) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    in.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return in;
    }

    private synchronized JSONObject reply(String path, JSONObject in) throws JSONException {
        JSONObject data = new JSONObject();
        if (path.equals("/move/plan/select")) {
            String user = in.optString("uuid");
            if (user.equals("1")) {
                user = UUID.randomUUID().toString();
            }
            JSONArray list = new JSONArray();
            for (JSONObject wish : wishes.values()) {
                if (wish.getString("uuid").equals(user)) {
                    list.put(shown(wish));
                }
            }
            data.put("user", user).put("list", list);
        } else if (path.equals("/move/plan/insert")) {
            JSONObject wish = new JSONObject().put("id", nextWishId++).put("uuid", in.optString("uuid"))
                    .put("plan", in.optString("plan")).put("date", in.optString("date"))
                    .put("satus", in.optInt("staus"));
            wishes.put(wish.getInt("id"), wish);
            data.put("plan", shown(wish));
        } else if (path.equals("/move/plan/updata")) {
            JSONObject wish = wishes.get(in.optInt("id"));
            if (wish != null) {
                wish.put("plan", in.optString("plan")).put("satus", in.optInt("satus")).put("date", in.optString("date"));
                data = shown(wish);
            }
        } else if (path.equals("/move/plan/delete")) {
            wishes.remove(in.optInt("id"));
        } else if (path.equals("/name/addUser")) {
            data.put("list", names(in));
        } else if (path.equals("/name/selectUserNameConfig")) {
            data.put("remap", meaning(in.optString("name"), in.optString("sex")));
        } else if (path.startsWith("/name/addUserfortune/") || path.startsWith("/addUserfortune/")) {
            String sign = path.substring(path.lastIndexOf('/') + 1);
            if (SIGNS.contains(sign)) {
                data.put("like", new JSONObject().put("ay", pick(LOVE, sign, 1))
                        .put("jy", pick(CAREER, sign, 2)).put("zy", pick(OVERALL, sign, 3)));
            }
        } else if (path.equals("/name/selectTimeCount")) {
            List<String> acts = new ArrayList<>(Arrays.asList(ACTIVITIES));
            Collections.shuffle(acts, new Random(in.optInt("id")));
            data.put("content", "宜 " + String.join(" ", acts.subList(0, 3)) + " 忌 " + String.join(" ", acts.subList(3, 5)));
        } else if (path.equals("/name/insertMemorandum")) {
            memos.add(in);
        } else if (path.equals("/name/selectUserMemorandum")) {
            JSONArray list = new JSONArray();
            for (JSONObject memo : memos) {
                if (memo.optString("uuid").equals(in.optString("uuid")) && memo.optString("startTime").equals(in.optString("time"))) {
                    list.put(new JSONObject().put("content", memo.optString("content")).put("status", memo.optString("status")));
                }
            }
            data.put("list", list);
        } else if (path.equals("/name/swagger-ui.html")) {
            logs.add(in.optString("logs"));
        }
        return new JSONObject().put("code", 200).put("data", data);
    }

    private static JSONObject shown(JSONObject wish) throws JSONException {
        return new JSONObject().put("id", wish.getInt("id")).put("plan", wish.getString("plan"))
                .put("date", wish.getString("date")).put("satus", wish.getInt("satus"));
    }

    /**
     * Six names for a known surname, the same for the same input; one error entry otherwise.
     */
    private static JSONArray names(JSONObject in) {
        String surname = in.optString("familyName");
        if (surname.length() != 1 || SURNAMES.indexOf(surname) < 0) {
            return new JSONArray().put("输入的姓氏有误");
        }
        String[] table = in.optString("sex").equals("男") ? BOY : GIRL;
        int size = in.optString("number").equals("双字") ? 2 : 1;
        String date = in.has("date") ? in.optString("date") : in.optString("data");
        Random random = new Random((surname + in.optString("sex") + size + date).hashCode());
        Set<String> names = new LinkedHashSet<>();
        while (names.size() < 6) {
            String name = surname;
            for (int i = 0; i < size; i++) {
                name += table[random.nextInt(table.length)].charAt(0);
            }
            names.add(name);
        }
        return new JSONArray(names);
    }

    /**
     * Each given character's meaning line and a line built from them; {} when one is unknown.
     */
    private static JSONObject meaning(String name, String sex) throws JSONException {
        String[] table = sex.equals("男") ? BOY : GIRL;
        List<String> lines = new ArrayList<>();
        for (char c : name.toCharArray()) {
            for (String line : table) {
                if (line.charAt(0) == c) {
                    lines.add(line);
                }
            }
        }
        JSONObject remap = new JSONObject();
        if (name.isEmpty() || lines.size() != name.length()) {
            return remap;
        }
        String content = "名字寓意：" + lines.get(0).substring(2);
        remap.put("oneName", lines.get(0));
        if (lines.size() > 1) {
            remap.put("twoName", lines.get(1));
            content += "；" + lines.get(1).substring(2);
        }
        return remap.put("content", content);
    }

    /**
     * Today's text of one kind for the sign; it changes with the date.
     */
    private static String pick(String[] texts, String sign, int k) {
        return texts[(int) Math.floorMod(sign.hashCode() + LocalDate.now().toEpochDay() * k, (long) texts.length)];
    }
}
