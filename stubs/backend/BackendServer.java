// Stand-in for the app's back end: HTTP on 127.0.0.1, data from seed.json, changes in memory (README).
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class BackendServer {
    private static final long DAY = 24 * 3600 * 1000L;

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>(); // by token, IM user id and id
    // keyed by "companyId:personId"
    private final Map<String, JsonElement> convJobs = new HashMap<>();
    private final Map<String, String> labels = new HashMap<>(); // comma-separated
    private final Set<String> bought = new HashSet<>();
    private final Set<String> blacklist = new HashSet<>();
    // keyed by id
    private final Map<String, Long> refreshed = new HashMap<>();
    private final Set<String> interviews = new HashSet<>();
    private int lastId = 1000;

    public BackendServer(int port, String seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            for (String key : new String[]{"token", "im_user_id", "id"}) {
                users.put(str(user, key), user);
            }
            if (user.has("resume")) {
                refreshed.put(str(user, "id"), System.currentTimeMillis() - user.getAsJsonObject("resume").get("refreshed_days_ago").getAsLong() * DAY);
            }
        }
        for (JsonElement id : seed.getAsJsonArray("interviews")) {
            interviews.add(id.getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The seeded account, as a sign-in returns it. */
    public JsonObject account(String token) {
        return users.get(token);
    }

    /** Not reachable over HTTP: only a test's own call marks a purchase paid. */
    public synchronized void markPaid(int companyId, int personId) {
        bought.add(companyId + ":" + personId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        JsonObject reply = new JsonObject();
        try {
            JsonObject me = users.get(exchange.getRequestHeaders().getFirst("token"));
            if (me == null || !str(me, "token").equals(exchange.getRequestHeaders().getFirst("token"))) {
                throw new Failure(401, "请先登录");
            }
            reply.add("data", new Gson().toJsonTree(answer(exchange.getRequestURI().getPath().substring(5), me, params)));
            reply.addProperty("code", 200);
        } catch (Failure f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized Object answer(String path, JsonObject me, Map<String, String> p) {
        boolean company = "company".equals(str(me, "type"));
        JsonObject peer = users.get(p.containsKey("im_user_id") ? p.get("im_user_id") : p.get("resume_id"));
        JsonObject companyUser = company ? me : peer;
        JsonObject person = company ? peer : me;
        String conv = (companyUser == null ? "" : str(companyUser, "id")) + ":" + (person == null ? "" : str(person, "id"));
        JsonObject result = new JsonObject();
        switch (path) {
            case "im/read_time":
            case "im/check_invite":
                return null;
            case "im/conv":
                result.add("jobInfo", convJobs.get(conv));
                result.add("resume", person == null ? null : person.get("resume"));
                result.add("company", companyUser == null ? null : companyUser.get("company"));
                return result;
            case "im/role":
                result.addProperty("code", 200);
                if (peer == null || "kefu".equals(str(peer, "type"))) {
                    return result;
                } else if (blacklist.contains(conv)) {
                    return role(result, 500, "当前沟通已被限制，请联系客服");
                } else if (!company && !me.getAsJsonObject("resume").get("verified").getAsBoolean()) {
                    return role(result, 5001, "完成实名认证后才能与企业沟通");
                } else if (!company && !me.getAsJsonObject("resume").get("open").getAsBoolean()) {
                    return role(result, 5002, "您的简历已关闭，开启后才能与企业沟通");
                } else if (company && !bought.contains(conv)) {
                    return role(result, 501, "与该求职者沟通需支付" + me.getAsJsonObject("company").get("price") + "元");
                }
                return result;
            case "im/buy":
                throw new Failure(402, "支付未完成");
            case "company/blacklist":
                blacklist.add(conv);
                return null;
            case "im/chat_job":
                for (JsonElement job : jobsOf(companyUser)) {
                    if (str(job.getAsJsonObject(), "id").equals(p.get("job_id"))) {
                        convJobs.put(conv, job);
                        result.add("jobInfo", job);
                        return result;
                    }
                }
                throw new Failure(404, "职位不存在");
            case "resume/refresh_check":
                if (System.currentTimeMillis() - refreshed.get(str(me, "id")) > 7 * DAY) {
                    throw new Failure(202401, "您的简历已超过7天未刷新，刷新后再投递更容易被查看");
                }
                return null;
            case "resume/refresh":
                refreshed.put(str(me, "id"), System.currentTimeMillis());
                return null;
            case "job/apply":
                result.addProperty("id", ++lastId);
                return result;
            case "company/info":
                return me.get("company");
            case "interview/create":
                result.addProperty("id", ++lastId);
                result.addProperty("info_id", p.get("job_id"));
                result.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                result.addProperty("address", p.get("address"));
                result.addProperty("remark", p.get("remark"));
                interviews.add(str(result, "id"));
                return result;
            case "interview/confirm":
                if (!interviews.contains(p.get("id"))) {
                    throw new Failure(404, "面试邀请不存在");
                }
                return null;
            case "im/phrase":
                return seed.get("phrases");
            case "company/jobs":
                result.add("items", jobsOf(users.get(p.get("company_id"))));
                return result;
            case "resume/labels":
                result.add("labels", me.getAsJsonObject("company").get("labels"));
                result.add("checked", new Gson().toJsonTree(labels.getOrDefault(conv, "").split(",")));
                return result;
            case "resume/labels/save":
                labels.put(conv, p.get("labels"));
                return null;
            default:
                throw new Failure(404, "未知接口 " + path);
        }
    }

    private static JsonObject role(JsonObject result, int code, String reason) {
        result.addProperty("code", code);
        result.addProperty("reason", reason);
        return result;
    }

    private static JsonArray jobsOf(JsonObject companyUser) {
        return companyUser.getAsJsonObject("company").getAsJsonArray("jobs");
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
