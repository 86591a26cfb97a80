// Stand-in for the app's sales backend (Config.baseurl): JDK HttpServer + Gson, in-memory state seeded from seed.json.
package salesserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Every answer is HTTP 200 with {code, msg, data}: code 200 success, 401 unknown or missing "token" header
 * (all but public/* and files/*), anything else a failure with its message. Paths are matched with and
 * without their leading "/". Uploaded files are kept in memory and served back at GET /files/NAME.
 * Not rebuilt: the ID card OCR (text fields come back empty), and face recognition, whose match compares the
 * picture's bytes with the faces kept at certification.
 */
public class SalesServer {

    private static final Gson GSON = new Gson();
    private static final String[] ROW_FIELDS = {"id", "customerId", "customerName", "phone1", "valid", "photo",
            "firstAccessTime", "lastAccessTime", "look", "customType"};
    private static final String[] DETAIL_FIELDS = {"id", "customerId", "customerName", "customType", "buildingLabelId",
            "gender", "attention", "remark", "staffName", "firstAccessTime", "feedback", "phone1", "phone2", "phone3"};

    private static String sBaseUrl;
    private static JsonObject sDb;
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final Map<String, Integer> TOKENS = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static int sNextId = 10000;

    /**
     * Starts the server once per JVM (per class loader) on 127.0.0.1 with a free port.
     *
     * @return "http://127.0.0.1:PORT"
     */
    public static synchronized String start() {
        if (sBaseUrl != null) return sBaseUrl;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            String seed = new String(readAll(SalesServer.class.getResourceAsStream("/salesserver/seed.json")), StandardCharsets.UTF_8);
            sDb = GSON.fromJson(seed.replace("{base}", sBaseUrl), JsonObject.class);
            for (Map.Entry<String, JsonElement> file : sDb.getAsJsonObject("files").entrySet()) {
                FILES.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
            }
            server.createContext("/", SalesServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "SalesServer");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes the daemon state of the thread that starts it: a daemon starter
            // lets the JVM end when its main thread does.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.out.println("[SalesServer] " + sBaseUrl);
            return sBaseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last SMS code sent to this phone, or null.
     */
    public static synchronized String smsCode(String phone) {
        return CODES.get(phone);
    }

    /**
     * The back office's review of a staff member's certification, which no screen of the app does.
     */
    public static synchronized void review(String phone, int authStatus, String refusalReason) {
        JsonObject staff = staffByPhone(phone);
        staff.addProperty("authStatus", authStatus);
        staff.addProperty("refusalReason", refusalReason);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] file;
            synchronized (SalesServer.class) {
                file = FILES.get(path.substring("files/".length()));
            }
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file,
                    path.endsWith(".png") ? "image/png" : "image/jpeg");
            return;
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String token = exchange.getRequestHeaders().getFirst("token");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject answer;
        try {
            synchronized (SalesServer.class) {
                answer = dispatch(path, query, body, contentType, token);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = fail(500, "服务器异常：" + e);
        }
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static JsonObject dispatch(String path, Map<String, String> q, byte[] body, String contentType, String token) {
        switch (path) {
            case "public/register/getMsg":
                return sendCode(q.get("phone"));
            case "public/register/getPhoneMsg": {
                JsonObject staff = staff(toInt(q.get("staffId")));
                return staff == null ? fail(500, "用户不存在") : sendCode(str(staff, "phone1"));
            }
            case "public/register/independentRegister": {
                JsonObject p = json(body);
                String phone = str(p, "phone");
                if (!checkCode(phone, str(p, "node"))) return fail(500, "验证码错误");
                if (!str(p, "password").equals(str(p, "confirmPsd"))) return fail(500, "两次输入的密码不一致");
                if (staffByPhone(phone) != null) return fail(500, "该手机号已注册");
                JsonObject staff = new JsonObject();
                staff.addProperty("id", nextStaffId());
                staff.addProperty("staffName", str(p, "name"));
                staff.addProperty("phone1", phone);
                staff.addProperty("password", str(p, "password"));
                staff.addProperty("staffType", 2);
                staff.addProperty("authStatus", 0);
                staff.add("buildingIds", new JsonArray());
                staff.add("staffDistributionPositionDtoList", new JsonArray());
                sDb.getAsJsonArray("staff").add(staff);
                return ok("注册成功");
            }
            case "public/register/findPassword": {
                JsonObject p = json(body);
                JsonObject staff = staffByPhone(str(p, "phone"));
                if (!checkCode(str(p, "phone"), str(p, "node"))) return fail(500, "验证码错误");
                if (!str(p, "password").equals(str(p, "confirmPsd"))) return fail(500, "两次输入的密码不一致");
                if (staff == null) return fail(500, "该手机号未注册");
                staff.addProperty("password", str(p, "password"));
                return ok("密码修改成功");
            }
            case "public/index/login": {
                JsonObject p = json(body);
                JsonObject staff = staffByPhone(str(p, "account"));
                if (staff == null || !str(staff, "password").equalsIgnoreCase(str(p, "password"))) {
                    return fail(500, "账号或密码错误");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(newToken, staff.get("id").getAsInt());
                JsonObject loginStaff = pick(staff, "id", "staffName", "phone1", "photo", "authStatus", "staffType");
                JsonObject result = new JsonObject();
                result.addProperty("token", newToken);
                result.add("staff", loginStaff);
                result.add("staffBuildingDtos", estates(staff));
                return ok(result);
            }
            default:
                break;
        }

        Integer staffId = token == null ? null : TOKENS.get(token);
        if (staffId == null) return fail(401, "登录已失效，请重新登录");
        JsonObject me = staff(staffId);

        switch (path) {
            case "sys/logout":
                TOKENS.remove(token);
                return ok("退出成功");
            case "staffManagerDistributor/showIndex": {
                JsonObject staff = staff(toInt(q.get("staffId")));
                if (staff == null) return fail(500, "用户不存在");
                JsonObject data = pick(staff, "photo", "authStatus", "refusalReason", "staffDistributionPositionDtoList");
                data.add("name", staff.get("staffName"));
                data.add("type", staff.get("staffType"));
                return ok(data);
            }
            case "staffManagerDistributor/showPersonal": {
                JsonObject staff = staff(toInt(q.get("staffId")));
                return staff == null ? fail(500, "用户不存在") : ok(personal(staff));
            }
            case "staffManagerDistributor/updatePersonal": {
                JsonObject p = json(body);
                if (has(p, "staffName")) me.add("staffName", p.get("staffName"));
                if (has(p, "phone")) me.add("phone1", p.get("phone"));
                if (has(p, "gender")) me.addProperty("gender", p.get("gender").getAsInt());
                if (has(p, "photo")) me.add("photo", p.get("photo"));
                return ok(personal(me));
            }
            case "staffManagerDistributor/updataPassword": {
                JsonObject p = json(body);
                if (!checkCode(str(me, "phone1"), str(p, "verifyCode"))) return fail(500, "验证码错误");
                if (!str(p, "password").equals(str(p, "confirmPsd"))) return fail(500, "两次输入的密码不一致");
                me.addProperty("password", str(p, "password"));
                return ok("密码修改成功");
            }
            case "staffManagerDistributor/uploads":
                return ok(keepFile(body, contentType));
            case "staffManagerDistributor/cardFrontUpload": {
                // 身份证文字识别(OCR)不在替身之内: 文字留空, 由人填写
                JsonObject idCard = new JsonObject();
                idCard.addProperty("cardFront", keepFile(body, contentType));
                idCard.addProperty("certificateName", "");
                idCard.addProperty("certificateNumber", "");
                idCard.addProperty("certificateAddress", "");
                return ok(idCard);
            }
            case "staffManagerDistributor/subStaffAuthentication": {
                JsonObject certification = json(body);
                certification.addProperty("staffId", staffId);
                JsonArray certifications = sDb.getAsJsonArray("certifications");
                JsonObject old = find(certifications, "staffId", staffId);
                if (old != null) certifications.remove(old);
                certifications.add(certification);
                me.addProperty("authStatus", 3);
                me.remove("refusalReason");
                return ok("提交成功，请等待审核");
            }
            case "staffManagerDistributor/showStaffAuthentication": {
                JsonObject certification = find(sDb.getAsJsonArray("certifications"), "staffId", toInt(q.get("staffId")));
                return ok(certification);
            }
            case "face/match/allFace": {
                JsonObject score = new JsonObject();
                String face = str(json(body), "face");
                if (face == null || face.trim().isEmpty()) {
                    score.addProperty("code", 1);
                    return ok(score);
                }
                byte[] picture = Base64.getMimeDecoder().decode(face);
                boolean own = false;
                for (JsonElement element : sDb.getAsJsonArray("certifications")) {
                    JsonObject certification = element.getAsJsonObject();
                    String kept = str(certification, "faceImages");
                    if (kept == null || !Arrays.equals(picture, Base64.getMimeDecoder().decode(kept))) continue;
                    int owner = certification.get("staffId").getAsInt();
                    if (owner != staffId) {
                        score.addProperty("id", owner);
                        score.addProperty("code", 0);
                        return ok(score);
                    }
                    own = true;
                }
                if (own) {
                    score.addProperty("id", staffId);
                    score.addProperty("code", 0);
                } else {
                    score.addProperty("code", 2);
                }
                return ok(score);
            }
            case "sys/building/list":
                return orNotData(estates(me));
            case "customerManage/getCustomerDistributions":
                return customers(q);
            case "customerManage/getCustomerDistributionInfoDto": {
                JsonObject custom = find(sDb.getAsJsonArray("customers"), "id", toInt(q.get("id")));
                if (custom == null) return fail(500, "客户不存在");
                JsonObject detail = pick(custom, DETAIL_FIELDS);
                // valid 0 (or none) is not judged yet: no validity
                int valid = has(custom, "valid") ? custom.get("valid").getAsInt() : 0;
                detail.add("valid", valid == 0 ? JsonNull.INSTANCE : new JsonPrimitive(valid == 1));
                JsonArray labels = new JsonArray();
                for (JsonElement label : filter(sDb.getAsJsonArray("labels"), "buildingId", custom.get("buildingId").getAsInt())) {
                    labels.add(pick(label.getAsJsonObject(), "lableId", "lableName"));
                }
                detail.add("labelsDbms", labels);
                return ok(detail);
            }
            case "customerManage/upCustomerDistribution": {
                JsonObject p = json(body);
                JsonObject custom = find(sDb.getAsJsonArray("customers"), "id", p.get("id").getAsInt());
                if (custom == null) return fail(500, "客户不存在");
                for (String key : new String[]{"customerName", "remark", "attention", "feedback"}) {
                    if (has(p, key)) custom.add(key, p.get(key));
                }
                for (String key : new String[]{"gender", "buildingLabelId"}) {
                    if (has(p, key) && p.get(key).getAsInt() != 0) custom.add(key, p.get(key));
                }
                if (has(p, "phone1")) {
                    for (String key : new String[]{"phone1", "phone2", "phone3"}) {
                        custom.add(key, has(p, key) ? p.get(key) : JsonNull.INSTANCE);
                    }
                }
                return ok("修改成功");
            }
            case "customerManage/upCustomerDistributionIsLook": {
                JsonObject custom = find(sDb.getAsJsonArray("customers"), "id", toInt(q.get("id")));
                if (custom == null) return fail(500, "客户不存在");
                custom.addProperty("look", true);
                JsonObject record = new JsonObject();
                record.addProperty("customerDistributionId", custom.get("id").getAsInt());
                record.addProperty("nodeDescripion", "查看了新分配的客户");
                addFollowUp(record);
                return ok("已查看");
            }
            case "customerManage/getPurchaseRecordDistributionRecordByID":
                return orNotData(records("takeVisitRecords", "customerId", toInt(q.get("customerId"))));
            case "disRefCustomer/getFollow-upDetails":
                return orNotData(records("followUpRecords", "customerDistributionId", toInt(q.get("customerDistributionId"))));
            case "disRefCustomer/modifyFollow-up": {
                JsonObject p = json(body);
                addFollowUp(pick(p, "customerDistributionId", "nodeDescripion", "image"));
                return ok("添加成功");
            }
            case "customerManage/getQuestionnaire": {
                JsonArray answers = new JsonArray();
                for (JsonElement element : filter(sDb.getAsJsonArray("questionnaires"), "buildingId", toInt(q.get("buildingId")))) {
                    JsonObject questionnaire = element.getAsJsonObject();
                    if (!str(questionnaire, "contentType").equals(q.get("contentType"))) continue;
                    for (JsonElement content : questionnaire.getAsJsonArray("contents")) {
                        JsonObject answer = new JsonObject();
                        answer.add("content", content);
                        answers.add(answer);
                    }
                }
                return ok(answers);
            }
            default:
                return fail(404, "接口不存在：" + path);
        }
    }

    /**
     * customerStatus -1 = all, else the customType; timeSort 1 = first visit newest first, 2 = latest visit
     * newest first; queryInfo = part of the name or of a phone; pageNum from 1. An empty page answers data null.
     */
    private static JsonObject customers(Map<String, String> q) {
        int status = toInt(q.get("customerStatus"));
        int timeSort = toInt(q.get("timeSort"));
        String queryInfo = q.get("queryInfo") == null ? "" : q.get("queryInfo").trim();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : filter(sDb.getAsJsonArray("customers"), "buildingId", toInt(q.get("buildingId")))) {
            JsonObject custom = element.getAsJsonObject();
            if (custom.get("distributionStaffId").getAsInt() != toInt(q.get("distributionStaffId"))) continue;
            if (status != -1 && custom.get("customType").getAsInt() != status) continue;
            if (!queryInfo.isEmpty() && !(contains(custom, "customerName", queryInfo) || contains(custom, "phone1", queryInfo)
                    || contains(custom, "phone2", queryInfo) || contains(custom, "phone3", queryInfo))) continue;
            matches.add(custom);
        }
        if (timeSort == 1 || timeSort == 2) {
            String key = timeSort == 1 ? "firstAccessTime" : "lastAccessTime";
            matches.sort(Comparator.comparing((JsonObject custom) -> str(custom, key)).reversed());
        }
        int pageNum = Math.max(toInt(q.get("pageNum")), 1);
        int pageSize = toInt(q.get("pageSize")) > 0 ? toInt(q.get("pageSize")) : 20;
        int from = Math.min((pageNum - 1) * pageSize, matches.size());
        List<JsonObject> page = matches.subList(from, Math.min(from + pageSize, matches.size()));
        if (page.isEmpty()) return ok(null);
        JsonArray objects = new JsonArray();
        for (JsonObject custom : page) objects.add(pick(custom, ROW_FIELDS));
        JsonObject response = new JsonObject();
        response.add("objects", objects);
        response.addProperty("size", page.size());
        response.addProperty("pageNum", pageNum);
        response.addProperty("pageSize", pageSize);
        response.addProperty("total", matches.size());
        response.addProperty("firstPage", pageNum == 1);
        return ok(response);
    }

    private static JsonObject sendCode(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(phone, code);
        // Unlike a live backend, which texts the code to the phone, this stub sends no SMS: the
        // code only goes to standard output and into CODES, where checkCode and smsCode read it.
        System.out.println("[SalesServer] 短信验证码 " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private static boolean checkCode(String phone, String code) {
        return code != null && code.equals(CODES.get(phone));
    }

    private static JsonArray estates(JsonObject staff) {
        JsonArray estates = new JsonArray();
        for (JsonElement buildingId : staff.getAsJsonArray("buildingIds")) {
            estates.add(find(sDb.getAsJsonArray("estates"), "buildingId", buildingId.getAsInt()));
        }
        return estates;
    }

    private static JsonObject personal(JsonObject staff) {
        JsonObject personal = pick(staff, "staffName", "gender", "photo");
        personal.add("phone", staff.get("phone1"));
        return personal;
    }

    /** Adds a follow-up record, numbered and dated now. */
    private static void addFollowUp(JsonObject record) {
        record.addProperty("id", sNextId++);
        record.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sDb.getAsJsonArray("followUpRecords").add(record);
    }

    private static JsonArray records(String table, String key, int value) {
        JsonArray records = new JsonArray();
        for (JsonElement record : filter(sDb.getAsJsonArray(table), key, value)) {
            records.add(pick(record.getAsJsonObject(), "id", "createDate", "nodeDescripion", "content", "image"));
        }
        return records;
    }

    /**
     * Keeps the multipart part "file" and answers the URL it is served at.
     */
    private static String keepFile(byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = 0;
        while ((start = indexOf(body, boundary, start)) >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int filename = headers.indexOf("filename=\"") + 10;
                String original = filename < 10 ? "" : headers.substring(filename, headers.indexOf('"', filename));
                String name = "upload" + (sNextId++) + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg");
                FILES.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                return sBaseUrl + "/files/" + name;
            }
            start = next;
        }
        throw new IllegalArgumentException("缺少文件");
    }

    /** An empty list answers no data at all, as the backend does. */
    private static JsonObject orNotData(JsonArray list) {
        return ok(list.size() == 0 ? null : list);
    }

    private static JsonObject ok(Object data) {
        JsonObject envelope = fail(200, "操作成功");
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return envelope;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return envelope;
    }

    private static JsonObject staff(int id) {
        return find(sDb.getAsJsonArray("staff"), "id", id);
    }

    private static JsonObject staffByPhone(String phone) {
        for (JsonElement element : sDb.getAsJsonArray("staff")) {
            if (element.getAsJsonObject().get("phone1").getAsString().equals(phone)) return element.getAsJsonObject();
        }
        return null;
    }

    private static int nextStaffId() {
        int id = 0;
        for (JsonElement element : sDb.getAsJsonArray("staff")) id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }

    private static List<JsonElement> filter(JsonArray array, String key, int value) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) list.add(element);
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, int value) {
        List<JsonElement> list = filter(array, key, value);
        return list.isEmpty() ? null : list.get(0).getAsJsonObject();
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject target = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) target.add(key, source.get(key));
        }
        return target;
    }

    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }

    private static String str(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsString() : null;
    }

    private static boolean contains(JsonObject object, String key, String part) {
        return has(object, key) && object.get(key).getAsString().contains(part);
    }

    private static JsonObject json(byte[] body) {
        JsonObject object = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        return object == null ? new JsonObject() : object;
    }

    private static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return query;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
