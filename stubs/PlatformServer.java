/*
 * Stand-in for the platform's REST server, which can't be had: a small working replacement of the
 * protocol in DESIGN.md, on the JDK alone, keeping its data in memory. It sends SMS codes (printed on
 * this console, as the SMS gateway's stand-in), registers numbers, checks codes and password digests,
 * hands out tokens and serves the parameters of stubs/commonparams.properties and their pages.
 * Run from the project's root: java stubs/PlatformServer.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PlatformServer {

    private static final String PHONE = "^(1[3-9])\\d{9}$";
    private static final SecureRandom random = new SecureRandom();
    /** loginid -> password digest, "" while it has none. */
    private static final Map<String, String> passwords = new HashMap<>();
    /** type:loginid -> the last code sent. */
    private static final Map<String, String> codes = new HashMap<>();
    /** token -> loginid. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Properties params = new Properties();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "commonparams.properties"), StandardCharsets.UTF_8)) {
            params.load(in);
        }
        String base = "http://localhost:" + port + "/";
        params.replaceAll((key, value) -> value.toString().replace("${base}", base));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", PlatformServer::handle);
        server.start();
        System.out.println("Platform stand-in on " + base);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        try {
            if (path.equals("/getappconfig")) {
                StringBuilder json = new StringBuilder();
                for (String key : params.stringPropertyNames()) {
                    json.append(json.length() == 0 ? "" : ", ").append(quote(key)).append(": ").append(quote(params.getProperty(key)));
                }
                send(exchange, 200, "application/json", "{\"commonparams\": {" + json + "}}");
            } else if (path.equals("/sendsmsvcode")) {
                String loginid = form.getOrDefault("loginid", "");
                check(loginid.matches(PHONE), 400, "请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(form.get("type") + ":" + loginid, code);
                System.out.println("SMS to " + loginid + " (" + form.get("type") + "): " + code);
                send(exchange, 200, "application/json", "{}");
            } else if (path.equals("/token")) {
                String loginid = form.getOrDefault("loginid", "");
                if ("1".equals(form.get("mshieldsms"))) {
                    String code = codes.get("LOGIN_REG:" + loginid);
                    check(code != null && code.equals(form.get("verificationcode")), 400, "验证码错误");
                    codes.remove("LOGIN_REG:" + loginid);
                    passwords.putIfAbsent(loginid, "");
                } else {
                    String digest = passwords.get(loginid);
                    check(digest != null && !digest.isEmpty() && digest.equals(form.get("password")), 400, "号码或密码错误");
                }
                String token = String.format("%032x", new java.math.BigInteger(128, random));
                tokens.put(token, loginid);
                String has = passwords.get(loginid).isEmpty() ? "0" : "1";
                send(exchange, 200, "application/json", "{\"access_token\": " + quote(token) + ", \"haspassword\": \"" + has + "\"}");
            } else if (path.equals("/editpassword")) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String loginid = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
                check(loginid != null, 401, "请先登录");
                check(!form.getOrDefault("newpassword", "").isEmpty(), 400, "请输入新密码");
                passwords.put(loginid, form.get("newpassword"));
                send(exchange, 200, "application/json", "{}");
            } else if (path.startsWith("/page/")) {
                String name = path.substring("/page/".length());
                send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + name.replaceAll("[^\\w-]", "") + "</h1></body></html>");
            } else {
                check(false, 404, "没有这个接口");
            }
        } catch (Refusal refusal) {
            send(exchange, refusal.code, "application/json", "{\"text\": " + quote(refusal.getMessage()) + "}");
        }
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private static void check(boolean condition, int code, String text) {
        if (!condition) {
            throw new Refusal(code, text);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
