// Stand-in for the app's web API server: answers ServiceManager's 13 calls and serves images on 127.0.0.1.
package webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web API server: loads its data from data.json on each start, answers /api/&lt;CallName&gt; in
 * JSON, serves /images/&lt;name&gt; and keeps what the calls change in memory.
 */
public class WebApiServer {
    private static final int PAGE_SIZE = 6;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final JsonObject data;
    private final File imageDir;
    private final Map<String, byte[]> uploads = new HashMap<>();

    private WebApiServer(HttpServer server, JsonObject data, File imageDir) {
        this.server = server;
        this.data = data;
        this.imageDir = imageDir;
    }

    /**
     * Loads a fresh copy of the data (system property webapi.data, else
     * stubs/webapi/data/data.json) and listens on 127.0.0.1 at port (0: any free port).
     */
    public static WebApiServer start(int port) {
        File dataFile = new File(System.getProperty("webapi.data", "stubs/webapi/data/data.json")).getAbsoluteFile();
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            WebApiServer api = new WebApiServer(http, data, new File(dataFile.getParentFile(), "images"));
            http.createContext("/api/", api::handleApi);
            http.createContext("/images/", api::handleImage);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Runs the server on the port in args[0] (default 8089) until the process is ended.
     */
    public static void main(String[] args) throws InterruptedException {
        WebApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Web API stand-in listening on http://127.0.0.1:" + api.getPort() + "/");
        Thread.currentThread().join();
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readParams(exchange, params, files);
        JsonObject answer;
        try {
            switch (call) {
                case "GetAppInfo": answer = appInfo(params); break;
                case "CustomerLogin": answer = login(params); break;
                case "ForgotPassword": answer = forgotPassword(params); break;
                case "GetCategoryList": answer = categoryList(); break;
                case "GetImageList": answer = imageList(params); break;
                case "ViewAllProduct": answer = page(params, "products", "product_list", Function.identity()); break;
                case "GetVideoList": answer = page(params, "videos", "video_list", this::video); break;
                case "GetServiceList": answer = ok("Service list", "service_list", data.get("support_services")); break;
                case "VerifyServiceId": answer = verifyServiceId(params); break;
                case "GetServiceHistoryList": answer = serviceHistory(params); break;
                case "SendEnquiry": answer = sendEnquiry(params); break;
                case "SendSupportEnquiry": answer = sendSupportEnquiry(params); break;
                case "UpdateCustomerProfile": answer = updateProfile(params, files); break;
                default:
                    send(exchange, 404, "text/plain", ("No call " + call).getBytes(StandardCharsets.UTF_8));
                    return;
            }
        } catch (ApiError e) {
            answer = answer(true, e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        File file = new File(imageDir, name);
        byte[] bytes = uploads.containsKey(name) ? uploads.get(name)
                : !name.contains("/") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("No image " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, type != null ? type : "application/octet-stream", bytes);
        }
    }

    private JsonObject appInfo(Map<String, String> p) {
        int versionCode = number(p, "version_code");
        JsonObject info = new JsonObject();
        JsonObject banners = data.getAsJsonObject("banners");
        info.add("new_lift", banners.get("new_lift"));
        info.add("offer_lift", banners.get("offer_lift"));
        info.addProperty("update_status", versionCode >= data.get("latest_version_code").getAsInt() ? 0
                : versionCode >= data.get("oldest_supported_version_code").getAsInt() ? 1 : 2);
        return ok("App info", "app_info", info);
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject customer = find("customers", "email_id", need(p, "email_id"));
        if (customer == null || !customer.get("password").getAsString().equals(need(p, "password"))) {
            throw new ApiError("Invalid email or password");
        }
        return ok("Login successful", "customer_details", details(customer, null));
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        String email = need(p, "email_id");
        if (find("customers", "email_id", email) == null) {
            throw new ApiError("No account is registered with " + email);
        }
        return ok("Password reset instructions have been sent to " + email);
    }

    private JsonObject categoryList() {
        JsonArray list = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            JsonObject item = category.getAsJsonObject().deepCopy();
            item.remove("images");
            list.add(item);
        }
        return ok("Category list", "category_list", list);
    }

    private JsonObject imageList(Map<String, String> p) {
        JsonObject category = find("categories", "category_id", need(p, "category_id"));
        if (category == null) {
            throw new ApiError("Unknown category");
        }
        return ok("Image list", "image_list", category.get("images"));
    }

    private JsonObject page(Map<String, String> p, String source, String key, Function<JsonObject, JsonObject> item) {
        int page = number(p, "page_no");
        if (page < 1) {
            throw new ApiError("page_no must be 1 or more");
        }
        JsonArray all = data.getAsJsonArray(source);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(item.apply(all.get(i).getAsJsonObject()));
        }
        JsonObject answer = ok(list.size() == 0 ? "No more items" : "Page " + page, key, list);
        answer.addProperty("total_count", all.size());
        answer.addProperty("page_count", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    private JsonObject video(JsonObject stored) {
        JsonObject video = stored.deepCopy();
        video.addProperty("thumbnails", "http://127.0.0.1:" + getPort() + "/images/" + video.remove("thumbnail").getAsString());
        return video;
    }

    private JsonObject verifyServiceId(Map<String, String> p) {
        JsonObject lift = find("lifts", "service_id", need(p, "service_id"));
        if (lift == null) {
            throw new ApiError("Invalid service id");
        }
        return ok("Service id verified", "customer_details",
                details(find("customers", "customer_id", lift.get("customer_id").getAsString()), lift));
    }

    private JsonObject serviceHistory(Map<String, String> p) {
        JsonObject lift = find("lifts", "service_id", need(p, "lift_id"));
        if (lift == null) {
            throw new ApiError("Unknown lift id");
        }
        JsonObject details = new JsonObject();
        details.add("history_list", lift.get("history_list"));
        return ok("Service history", "customer_details", details);
    }

    private JsonObject sendEnquiry(Map<String, String> p) {
        needAll(p, "name", "email_id", "mobile_no", "enquiry_type");
        data.getAsJsonArray("enquiries").add(GSON.toJsonTree(p));
        return ok("Thank you, your enquiry has been received");
    }

    private JsonObject sendSupportEnquiry(Map<String, String> p) {
        needAll(p, "name", "email_id", "mobile_no", "service_support_type_id", "service_id");
        JsonObject service = find("support_services", "service_id", p.get("service_support_type_id"));
        if (service == null) {
            throw new ApiError("Unknown service type");
        }
        JsonObject lift = find("lifts", "service_id", p.get("service_id"));
        if (lift == null) {
            throw new ApiError("Invalid service id");
        }
        data.getAsJsonArray("support_requests").add(GSON.toJsonTree(p));
        JsonObject entry = new JsonObject();
        entry.add("service_name", service.get("service_name"));
        entry.addProperty("description", p.getOrDefault("description", ""));
        entry.addProperty("status", "Open");
        entry.addProperty("updated_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        entry.addProperty("name", p.get("name"));
        entry.addProperty("mobile_no", p.get("mobile_no"));
        entry.addProperty("email", p.get("email_id"));
        JsonArray history = new JsonArray();
        history.add(entry);
        history.addAll(lift.getAsJsonArray("history_list"));
        lift.add("history_list", history);
        return ok("Your support request has been registered");
    }

    private JsonObject updateProfile(Map<String, String> p, Map<String, byte[]> files) {
        needAll(p, "customer_id", "name", "contact_no", "address", "company_name");
        JsonObject customer = find("customers", "customer_id", p.get("customer_id"));
        if (customer == null) {
            throw new ApiError("Unknown customer");
        }
        customer.addProperty("customer_name", p.get("name"));
        customer.addProperty("mobile_no", p.get("contact_no"));
        customer.addProperty("address", p.get("address"));
        customer.addProperty("company_name", p.get("company_name"));
        if (files.containsKey("profile_pic")) {
            String original = p.get("profile_pic");
            int dot = original.lastIndexOf('.');
            String name = "profile_" + customer.get("customer_id").getAsString() + "_" + (uploads.size() + 1)
                    + (dot >= 0 ? original.substring(dot) : ".png");
            uploads.put(name, files.get("profile_pic"));
            customer.addProperty("profile_image", name);
        }
        JsonObject answer = ok("Profile updated successfully");
        if (customer.has("profile_image")) {
            answer.add("profile_image", customer.get("profile_image"));
        }
        return answer;
    }

    /** The customer's details as the app reads them: no password, service_id of the given or first lift. */
    private JsonObject details(JsonObject customer, JsonObject lift) {
        JsonObject details = customer.deepCopy();
        details.remove("password");
        if (lift == null) {
            lift = find("lifts", "customer_id", customer.get("customer_id").getAsString());
        }
        details.add("service_id", lift.get("service_id"));
        return details;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equalsIgnoreCase(value.trim())) {
                return item;
            }
        }
        return null;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(key + " is required");
        }
        return value;
    }

    private static void needAll(Map<String, String> p, String... keys) {
        for (String key : keys) {
            need(p, key);
        }
    }

    private static int number(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(need(p, key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(key + " must be a number");
        }
    }

    private static JsonObject answer(boolean error, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject ok(String message) {
        return answer(false, message);
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject answer = answer(false, message);
        answer.add(key, value);
        return answer;
    }

    /** Reads the query string and a form or multipart body; a file part's bytes go to files, its file name to params. */
    private static void readParams(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            byte[] delimiter = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0 && at + delimiter.length + 1 < body.length && body[at + delimiter.length] != '-') {
                int headersEnd = indexOf(body, blank, at);
                int next = indexOf(body, delimiter, headersEnd);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, at + delimiter.length + 2, headersEnd - at - delimiter.length - 2, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher name = NAME.matcher(headers);
                Matcher fileName = FILE_NAME.matcher(headers);
                if (name.find()) {
                    if (fileName.find()) {
                        params.put(name.group(1), fileName.group(1));
                        files.put(name.group(1), content);
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void decodeForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A call's error answer: error true with this message. */
    private static final class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }
}
