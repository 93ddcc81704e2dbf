/*
 * Stand-in for the app's backend API server: a plain JDK HTTP server on 127.0.0.1 that keeps
 * accounts, verification codes, sessions, settings, wallets, bills, payment ways, CNB market
 * orders, red packets and transfers in memory and does their work. Answers are always HTTP 200
 * with {"code":"200","msg":...,"data":...}; failures carry another code and a readable msg.
 * Verification codes are printed on System.out (its SMS and mail sink); command() is its console.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /** Key of the DES/ECB/PKCS5Padding + Base64 encoding shared with DesECBUtil. */
    public static final String DES_KEY = "d3k1p0x8";
    static final String IM_APPID = "20013547";
    static final BigDecimal USDT_RATE = new BigDecimal("7.20"), CNY_USDT_RATE = new BigDecimal("0.1389"),
            FEE_RATE = new BigDecimal("1.00"), MIN_EXCHANGE = new BigDecimal("10.00"), MIN_RECHARGE = new BigDecimal("1.00"),
            MIN_CASH = new BigDecimal("10.00"), CASH_FEE = new BigDecimal("1.00"), ZERO = new BigDecimal("0.00");
    static final String[] SETTINGS = {"deviceStatus", "appSearch", "phoneSearch", "qrSearch", "cardSearch", "codeLogin"};
    static final Set<String> OPEN = Set.of("/", "/api", "/app/mock/data", "/api.json", "/wuquan/userApi/getCode",
            "/wuquan/userApi/userRegister", "/wuquan/userApi/userLogin", "/wuquan/userApi/forgotPassword",
            "/user/resetPwdByToken", "/wuquan/versionApi/getAndroidVersion", "/wuquan/userApi/uploadPayCode");
    /** The requests the app sends after a captcha: each carries its token as "validate". */
    static final Set<String> CAPTCHA = Set.of("/wuquan/userApi/userRegister", "/wuquan/userApi/userLogin",
            "/wuquan/userApi/forgotPassword", "/user/resetPwdByToken", "/wuquan/userApi/updatePhonenumber",
            "/wuquan/userApi/bindPhonenumber", "/wuquan/userApi/bindEmail");
    static final String PHONE = "\\+?\\d{5,15}";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Err extends RuntimeException {
        final String code;
        Err(String code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        int id;
        String accid, sig, nick, phone = "", email = "", pwd, payPwd, serverId, device = "", resetToken,
                address, realName, certNo, tradeName;
        boolean mustReset, forbid;
        BigDecimal usdt = ZERO, cny = ZERO, frozen = ZERO;
        Map<String, String> set = new LinkedHashMap<>();
        LocalDateTime created = LocalDateTime.now();
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 10000;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new LinkedHashMap<>();
    private final List<JSONObject> bills = new ArrayList<>(), ways = new ArrayList<>(), orders = new ArrayList<>(),
            trades = new ArrayList<>(), deposits = new ArrayList<>(), withdraws = new ArrayList<>(), packets = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JSONArray lines;
    private JSONObject version;

    private BackendServer(String host, int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        setVersion(1, "1.0.0", "首个版本");
    }

    public static BackendServer start(int port) {
        return start("127.0.0.1", port);
    }

    /** On another loopback address, e.g. port 80 of the one the DNS stand-in gives a fast-URL host. */
    public static BackendServer start(String host, int port) {
        try {
            return new BackendServer(host, port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start on " + host + ":" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastCode(String number) { return lastCodes.get(number); }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) {
        byte[] out;
        String type = "application/json;charset=utf-8";
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] file;
            synchronized (this) {
                file = path.startsWith("/files/") ? files.get(path.substring(7))
                        : path.equals(version.getString("path")) ? apk() : null;
            }
            if (file != null) {
                out = file;
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                JSONObject r;
                try {
                    JSONObject p = params(ex);
                    String tok = ex.getRequestHeaders().getFirst("Authorization");
                    synchronized (this) {
                        r = route(path, p, tok == null ? null : sessions.get(tok));
                    }
                } catch (Err e) {
                    r = json("code", e.code, "msg", e.getMessage());
                } catch (Exception e) {
                    r = json("code", "500", "msg", "服务器错误: " + e);
                }
                out = JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (Exception ignored) {
        }
    }

    private JSONObject params(HttpExchange ex) throws Exception {
        JSONObject p = new JSONObject(true);
        form(p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String s = new String(body, UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(b))) {
                int i = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                if (i < 0 || !n.find()) continue;
                String v = part.substring(i + 4).replaceAll("\r\n$", "");
                if (f.find() && f.start() < i) {
                    p.put(n.group(1), v.getBytes(ISO_8859_1));
                    p.put(n.group(1) + ".name", f.group(1));
                } else p.put(n.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
            }
        } else if (s.startsWith("{")) p.putAll(JSON.parseObject(s));
        else form(p, s);
        return p;
    }

    private static void form(JSONObject p, String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ---- helpers ----

    static JSONObject json(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject ok(String msg, Object data) { return json("code", "200", "msg", msg, "data", data); }

    static void need(boolean ok, String msg) { if (!ok) throw new Err("500", msg); }

    static String param(JSONObject p, String k) { return p.get(k) == null ? "" : p.getString(k).trim(); }

    static BigDecimal amt(JSONObject p, String k) {
        BigDecimal v;
        try { v = new BigDecimal(param(p, k)); } catch (Exception e) { throw new Err("500", "请输入正确的金额"); }
        need(v.signum() > 0, "金额必须大于0");
        need(v.stripTrailingZeros().scale() <= 2, "金额最多两位小数");
        return v.setScale(2, RoundingMode.UNNECESSARY);
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    private String no(String prefix) { return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq); }

    private String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }

    public static String des(String s, boolean encrypt) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(UTF_8), "DES"));
            return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(s.getBytes(UTF_8)))
                    : new String(c.doFinal(Base64.getMimeDecoder().decode(s)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private User find(String name) {
        for (User u : users)
            if (!name.isEmpty() && (name.equals(u.phone) || name.equals(u.email) || name.equals(u.accid) || name.equals("" + u.id)))
                return u;
        return null;
    }

    private User byId(int id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }

    private static JSONObject one(List<JSONObject> list, Predicate<JSONObject> f, String msg) {
        JSONObject j = list.stream().filter(f).findFirst().orElse(null);
        need(j != null, msg);
        return j;
    }

    /** The sale order with this id. */
    private JSONObject order(int id) { return one(orders, y -> y.getIntValue("id") == id, "订单不存在"); }

    private void sendCode(String number, boolean mail) {
        String c = String.format("%06d", rnd.nextInt(1000000));
        codes.put(number, new String[]{c, "" + System.currentTimeMillis()});
        lastCodes.put(number, c);
        System.out.println((mail ? "[mail] " : "[sms] ") + number + " code " + c);
    }

    /** Checks pairs of number, code; consumes the codes only when all match. */
    private void checkCode(String... nc) {
        for (int i = 0; i < nc.length; i += 2) {
            need(!nc[i + 1].isEmpty(), "请输入验证码");
            String[] c = codes.get(nc[i]);
            need(c != null && c[0].equals(nc[i + 1]) && System.currentTimeMillis() - Long.parseLong(c[1]) < 600_000, "验证码错误或已过期");
        }
        for (int i = 0; i < nc.length; i += 2) codes.remove(nc[i]);
    }

    private static void pay(User u, String pw) {
        need(u.payPwd != null, "请先设置支付密码");
        need(u.payPwd.equals(pw), "支付密码错误");
    }

    private static void newPayPwd(String a, String b) {
        need(a.matches("\\d{6}"), "支付密码须为6位数字");
        need(a.equals(b), "两次输入的密码不一致");
    }

    /** Moves money on one account (positive adds) and writes its bill row. */
    private void move(User u, String coin, BigDecimal v, String trxType) {
        BigDecimal bal = (coin.equals("USDT") ? u.usdt : u.cny).add(v);
        need(bal.signum() >= 0, coin.equals("USDT") ? "USDT余额不足" : "CNB余额不足");
        if (coin.equals("USDT")) u.usdt = bal; else u.cny = bal;
        bills.add(json("id", ++seq, "userId", u.id, "trxType", trxType, "fundDirection", v.signum() >= 0 ? "ADD" : "SUB",
                "coin", coin, "amount", v.abs(), "balance", bal, "createTime", now()));
    }

    private static JSONObject page(JSONObject p, List<JSONObject> all) {
        int n = Math.max(1, p.getIntValue("pageNum")), size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 20;
        List<JSONObject> rows = all.stream().skip((long) (n - 1) * size).limit(size).collect(Collectors.toList());
        JSONObject r = ok("查询成功", json("total", all.size(), "list", rows));
        r.put("rows", rows);
        r.put("total", all.size());
        return r;
    }

    private static <T> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    /**
     * The download served at the version's path is 256 KiB of random bytes seeded by versionCode.
     * The same version always gives the same bytes, but they are not an installable package. An
     * update offered here downloads, but it cannot be installed the way a real APK can.
     */
    private byte[] apk() {
        byte[] b = new byte[256 * 1024];
        new Random(version.getIntValue("versionCode")).nextBytes(b);
        return b;
    }

    private void setVersion(int code, String name, String text) {
        String path = "/download/app-" + name + ".apk";
        version = json("versionCode", code, "versionName", name, "description", text, "forceUpdate", false, "path", path);
    }

    // ---- endpoints ----

    private JSONObject route(String path, JSONObject p, User u) {
        if (u == null && !OPEN.contains(path)) throw new Err("401", "登录已失效，请重新登录");
        need(!CAPTCHA.contains(path) || !param(p, "validate").isEmpty(), "请先完成安全验证");
        switch (path) {
            case "/":
                return ok("ok", null);
            // ServerUrlBean list for the fast-URL refresh: id, name, url, isDefault
            case "/api": case "/app/mock/data": case "/api.json":
                return ok("ok", lines != null ? lines : List.of(json("id", "20001", "name", "本地线路", "url", url(), "isDefault", true)));

            // ---- sign-in ----
            case "/wuquan/userApi/getCode": {
                String number = param(p, "number");
                boolean mail = param(p, "type").equals("2");
                need(mail ? number.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : number.matches(PHONE), mail ? "请输入正确邮箱地址" : "请输入正确手机号码");
                sendCode(number, mail);
                return ok("验证码已发送", null);
            }
            case "/wuquan/userApi/userRegister": {
                String name = param(p, "userName"), type = param(p, "type");
                need(!name.isEmpty() && !param(p, "password").isEmpty(), "账号和密码不能为空");
                need(!param(p, "serverId").isEmpty(), "请输入服务器ID");
                need(type.equals("2") ? name.contains("@") : name.matches(PHONE), type.equals("2") ? "请输入正确邮箱地址" : "请输入正确手机号码");
                need(find(name) == null, "该账号已注册");
                checkCode(name, param(p, "code"));
                User n = new User();
                n.id = ++seq;
                n.accid = "im" + n.id;
                // The IM token handed out at login is 32 random hex characters. It is not a
                // UserSig signed with the IM application's secret key, as Tencent IM requires. The
                // Tencent IM service itself would therefore reject a login made with it.
                n.sig = hex(32);
                n.nick = param(p, "nickName").isEmpty() ? "用户" + n.id : param(p, "nickName");
                if (type.equals("2")) n.email = name; else n.phone = name;
                n.pwd = param(p, "password");
                n.serverId = param(p, "serverId");
                // The deposit address is a T followed by 33 random base58 characters. It has the
                // look of a chain address, but no key or checksum stands behind it. Coins sent to
                // it on a real chain could never be credited here.
                StringBuilder a = new StringBuilder("T");
                while (a.length() < 34) a.append("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".charAt(rnd.nextInt(58)));
                n.address = a.toString();
                for (String k : SETTINGS) n.set.put(k, k.equals("deviceStatus") || k.equals("codeLogin") ? "2" : "1");
                users.add(n);
                return ok("注册成功", json("accid", n.accid));
            }
            // LoginBean: accid, token, access_token, avatar, nickName, appid, imAppid, phonenumber, email; -999 carries resetToken
            case "/wuquan/userApi/userLogin": {
                User n = find(param(p, "userName"));
                boolean byCode = param(p, "password").isEmpty();
                need(n != null, "账号不存在");
                need(n.serverId.equals(param(p, "serverId")), "服务器ID错误");
                if (byCode) checkCode(param(p, "userName"), param(p, "code"));
                else {
                    need(n.pwd.equals(param(p, "password")), "账号或密码错误");
                    need(!"1".equals(n.set.get("codeLogin")), "该账号仅允许验证码登录");
                    need(!"1".equals(n.set.get("deviceStatus")) || n.device.isEmpty() || n.device.equals(param(p, "deviceId")),
                            "账号已开启设备锁，新设备请使用验证码登录");
                }
                if (n.mustReset) {
                    n.resetToken = hex(32);
                    JSONObject r = json("code", "-999", "msg", "密码已过期，请重置密码");
                    r.put("resetToken", n.resetToken);
                    return r;
                }
                if (!param(p, "deviceId").isEmpty()) n.device = param(p, "deviceId");
                String token = hex(32);
                sessions.put(token, n);
                return ok("登录成功", json("accid", n.accid, "token", n.sig, "access_token", token, "avatar", "",
                        "nickName", n.nick, "appid", "" + n.id, "imAppid", IM_APPID, "phonenumber", n.phone, "email", n.email));
            }
            case "/wuquan/userApi/forgotPassword": {
                User n = find(param(p, "userName"));
                need(n != null, "账号不存在");
                need(n.serverId.equals(param(p, "serverId")), "服务器ID错误");
                need(!param(p, "password").isEmpty(), "请输入新密码");
                checkCode(param(p, "userName"), param(p, "code"));
                n.pwd = param(p, "password");
                n.mustReset = false;
                return ok("密码已重置", null);
            }
            case "/user/resetPwdByToken": {
                User n = find(param(p, "username"));
                need(n != null && n.resetToken != null && n.resetToken.equals(param(p, "resetToken")), "重置凭证无效，请重新登录");
                need(!param(p, "password").isEmpty(), "请输入新密码");
                need(param(p, "password").equals(param(p, "rePassword")), "两次输入的密码不一致");
                need(!param(p, "password").equals(n.pwd), "新密码不能与旧密码相同");
                n.pwd = param(p, "password");
                n.mustReset = false;
                n.resetToken = null;
                return ok("密码已修改，请重新登录", null);
            }

            // ---- settings ----
            // UserSettingInfo: appSearch, phoneSearch, deviceStatus, qrSearch, cardSearch, codeLogin ("1" on, "2" off)
            case "/wuquan/userApi/getUserInfo": {
                JSONObject d = json("accid", u.accid, "nickName", u.nick, "phonenumber", u.phone, "email", u.email);
                d.putAll(u.set);
                return ok("查询成功", d);
            }
            case "/wuquan/userApi/privateSetting": {
                int t = p.getIntValue("type");
                need(t >= 1 && t <= 6, "设置类型错误");
                need(param(p, "value").equals("1") || param(p, "value").equals("2"), "设置值错误");
                u.set.put(SETTINGS[t - 1], param(p, "value"));
                return ok("设置成功", null);
            }
            case "/wuquan/userApi/updatePhonenumber": {
                String phone = param(p, "phonenumber");
                need(!u.phone.isEmpty() && u.phone.equals(param(p, "oldPhone")), "原手机号不正确");
                need(phone.matches(PHONE), "请输入正确手机号码");
                need(find(phone) == null, "该手机号已被使用");
                checkCode(u.phone, param(p, "oldCode"), phone, param(p, "code"));
                u.phone = phone;
                sessions.values().removeIf(x -> x == u);
                return ok("修改成功，请重新登录", null);
            }
            case "/wuquan/userApi/bindPhonenumber": {
                String phone = param(p, "phonenumber");
                need(u.phone.isEmpty(), "已绑定手机号");
                need(phone.matches(PHONE), "请输入正确手机号码");
                need(find(phone) == null, "该手机号已被使用");
                checkCode(u.email, param(p, "emailCode"), phone, param(p, "code"));
                u.phone = phone;
                sessions.values().removeIf(x -> x == u);
                return ok("绑定成功，请重新登录", null);
            }
            case "/wuquan/userApi/bindEmail": {
                String mail = param(p, "email");
                need(u.email.isEmpty(), "已绑定邮箱");
                need(mail.contains("@"), "请输入正确邮箱地址");
                need(find(mail) == null, "该邮箱已被使用");
                checkCode(u.phone, param(p, "smsCode"), mail, param(p, "code"));
                u.email = mail;
                sessions.values().removeIf(x -> x == u);
                return ok("绑定成功，请重新登录", null);
            }
            case "/su/app/user/updateAdminForbidType": {
                need(!param(p, "name").isEmpty(), "请输入真实姓名");
                need(u.realName == null || u.realName.equals(param(p, "name")), "姓名与实名认证信息不符");
                u.forbid = false;
                return ok("已解除添加好友限制", null);
            }
            // VersionBean: versionCode, versionName, description, forceUpdate, downloadUrl
            case "/wuquan/versionApi/getAndroidVersion": {
                JSONObject v = new JSONObject(true);
                v.putAll(version);
                v.put("downloadUrl", url() + v.remove("path"));
                return ok("查询成功", v);
            }

            // ---- wallet core ----
            // CashConfigBean: balance, frozenBalance, minCash, cashFee (USDT)
            case "/su/app/user/getCashInfo":
                return ok("查询成功", json("balance", u.usdt, "frozenBalance", u.frozen, "minCash", MIN_CASH, "cashFee", CASH_FEE));
            case "/wuquan/walletApi/walletInfo":
                need(u.realName != null, "未完成实名认证");
                return ok("查询成功", json("userId", u.id, "address", u.address, "minRechargeAmount", MIN_RECHARGE, "exchangeFee", ZERO,
                        "minExchangeAmount", MIN_EXCHANGE, "usdtRate", USDT_RATE, "usdtCnyRate", USDT_RATE, "cnyUsdtRate", CNY_USDT_RATE,
                        "cnyAmount", u.cny, "usdtAmount", u.usdt, "usdtCnyFeeRate", FEE_RATE, "cnyUsdtFeeRate", FEE_RATE, "payPwd", u.payPwd != null));
            // Identity is judged by shape only. Any name of two or more characters passes, and any
            // ID of 17 digits plus a final digit or X passes. There is no check-digit test and no
            // lookup in an identity register.
            case "/wuquan/userApi/realName":
                need(u.realName == null, "已完成实名认证");
                need(param(p, "certName").length() >= 2, "请输入真实姓名");
                need(param(p, "certNo").matches("\\d{17}[\\dXx]"), "身份证号码格式错误");
                u.realName = param(p, "certName");
                u.certNo = param(p, "certNo").toUpperCase();
                return ok("实名认证成功", null);
            case "/wuquan/paySetApi/initPwd":
                need(u.payPwd == null, "支付密码已设置");
                newPayPwd(param(p, "password"), param(p, "confirmPassword"));
                u.payPwd = param(p, "password");
                return ok("设置成功", null);
            case "/wuquan/paySetApi/resetPwd":
                pay(u, param(p, "oldPassword"));
                newPayPwd(param(p, "newPassword"), param(p, "confirmNewPassword"));
                checkCode(u.phone.isEmpty() ? u.email : u.phone, param(p, "smsCode"));
                u.payPwd = param(p, "newPassword");
                return ok("修改成功", null);
            case "/wuquan/paySetApi/forgetPwd":
                newPayPwd(param(p, "newPassword"), param(p, "confirmNewPassword"));
                checkCode(u.phone.isEmpty() ? u.email : u.phone, param(p, "smsCode"));
                u.payPwd = param(p, "newPassword");
                return ok("设置成功", null);
            case "/api/paySet/checkPwd":
                need(u.payPwd != null, "未设置支付密码");
                return ok("已设置支付密码", null);
            case "/wuquan/paySetApi/reset_paypwd": case "/api/common/sms/forget_paypwd":
                sendCode(u.phone.isEmpty() ? u.email : u.phone, u.phone.isEmpty());
                return ok("验证码已发送", null);
            // RechargeInfoBean: address, minRechargeAmount, exchangeFee
            case "/wuquan/walletApi/getRechargeInfo":
                return ok("查询成功", json("address", u.address, "minRechargeAmount", MIN_RECHARGE, "exchangeFee", ZERO));
            // Deposits reach this list only through the console's deposit command, because nothing
            // here watches a chain. A recorded deposit below MIN_RECHARGE (for example 0.50
            // against 1.00) is skipped on every call and never credited.
            case "/wuquan/walletApi/confirmRecharge": {
                BigDecimal sum = ZERO;
                for (JSONObject d : deposits)
                    if (d.getString("address").equals(u.address) && !d.getBooleanValue("credited") && d.getBigDecimal("amount").compareTo(MIN_RECHARGE) >= 0) {
                        d.put("credited", true);
                        move(u, "USDT", d.getBigDecimal("amount"), "RECHARGE");
                        sum = sum.add(d.getBigDecimal("amount"));
                    }
                return ok(sum.signum() > 0 ? "充值成功，到账 " + sum + " USDT" : "暂无新的充值记录", json("amount", sum));
            }
            // No coins are sent anywhere. The request stays pending, with its amount added to
            // frozen, until the console's paid command releases it. The fee is taken at request
            // time and is never returned.
            case "/wuquan/walletApi/applyWithdrawUsdt": {
                BigDecimal v = amt(p, "amount");
                need(!param(p, "address").isEmpty(), "请输入提现地址");
                if (p.containsKey("password")) pay(u, param(p, "password"));
                need(v.compareTo(MIN_CASH) >= 0, "提现数量不能少于 " + MIN_CASH + " USDT");
                need(v.add(CASH_FEE).compareTo(u.usdt) <= 0, "余额不足（含手续费 " + CASH_FEE + " USDT）");
                move(u, "USDT", v.add(CASH_FEE).negate(), "WITHDRAW");
                u.frozen = u.frozen.add(v);
                withdraws.add(json("id", ++seq, "userId", u.id, "address", param(p, "address"), "amount", v, "fee", CASH_FEE, "status", "pending", "createTime", now()));
                return ok("提现申请已提交", null);
            }

            // ---- bills and payment ways ----
            // BillTotalBean: total (int), list; BillBean: id, trxType, fundDirection (ADD/SUB), coin, amount, balance, createTime; also top-level rows
            case "/wuquan/walletApi/myBill": {
                String t = param(p, "trxType"), from = param(p, "startDate"), to = param(p, "endDate");
                List<JSONObject> l = bills.stream().filter(b -> b.getIntValue("userId") == u.id
                        && (t.isEmpty() || t.equals(b.getString("trxType")) || t.equals("IN") && b.getString("fundDirection").equals("ADD")
                        || t.equals("OUT") && b.getString("fundDirection").equals("SUB"))
                        && (from.isEmpty() || b.getString("createTime").substring(0, 10).compareTo(from) >= 0)
                        && (to.isEmpty() || b.getString("createTime").substring(0, 10).compareTo(to) <= 0)).collect(Collectors.toList());
                return page(p, param(p, "isAsc").equals("asc") ? l : newestFirst(l));
            }
            // the image goes in part "file", the DES-encoded access token in part "token"; answers top-level url
            case "/wuquan/userApi/uploadPayCode": {
                String tok = des(param(p, "token"), false);
                if ((tok != null ? sessions.get(tok) : u) == null) throw new Err("401", "登录已失效，请重新登录");
                need(p.get("file") instanceof byte[] && ((byte[]) p.get("file")).length > 0, "请选择图片");
                String name = hex(16) + (param(p, "file.name").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                // Uploaded images live only in this process's memory and are served back from
                // /files/ on this server. Their URLs stop working once the server stops.
                files.put(name, (byte[]) p.get("file"));
                JSONObject r = ok("上传成功", url() + "/files/" + name);
                r.put("url", url() + "/files/" + name);
                return r;
            }
            // MyPaymentMethodBean: id, type ("1" bank card, "2" Alipay, "3" WeChat), bankName, backAlias, nickName, accountNo, url, showContent
            case "/wuquan/paymentApi/addPaymentWay": {
                String t = param(p, "type"), acc = param(p, "accountNo");
                need(t.matches("[123]"), "支付方式类型错误");
                need(!acc.isEmpty(), "请输入账号");
                if (t.equals("1")) need(!param(p, "bankName").isEmpty(), "请选择开户银行");
                else need(!param(p, "nickName").isEmpty() && !param(p, "url").isEmpty(), "请填写昵称并上传收款码");
                pay(u, param(p, "password"));
                ways.add(json("id", ++seq, "userId", u.id, "type", t, "bankName", param(p, "bankName"), "backAlias", param(p, "backAlias"),
                        "nickName", param(p, "nickName"), "accountNo", acc, "url", param(p, "url"),
                        "showContent", t.equals("1") ? (param(p, "backAlias") + " " + acc).trim() : param(p, "nickName") + " " + acc));
                return ok("添加成功", null);
            }
            case "/wuquan/paymentApi/myPaymentWay":
                return ok("查询成功", ways.stream().filter(w -> w.getIntValue("userId") == u.id).collect(Collectors.toList()));
            case "/wuquan/paymentApi/deletePaymentWay": {
                JSONObject w = one(ways, x -> x.getIntValue("id") == p.getIntValue("id") && x.getIntValue("userId") == u.id, "支付方式不存在");
                pay(u, param(p, "password"));
                ways.remove(w);
                return ok("删除成功", null);
            }

            // ---- CNB market, exchange, trade orders ----
            // CnyOrderBean (rows): id, orderNo, userId, createBy, owner, amount, balance, minBalance, maxBalance, timeLimit, paymentInfo, payments, status, statusText, createTime
            case "/wuquan/orderApi/orderList":
                return page(p, newestFirst(orders).stream().filter(x -> x.getString("status").equals("1")).map(x -> sale(x, u)).collect(Collectors.toList()));
            case "/wuquan/orderApi/addOrder": {
                BigDecimal v = amt(p, "amount"), min = amt(p, "minAmount"), max = amt(p, "maxAmount");
                need(min.compareTo(max) <= 0, "最小限额不能大于最大限额");
                JSONArray pm = p.getJSONArray("payments");
                need(pm != null && !pm.isEmpty(), "请选择支付方式");
                for (Object id : pm) one(ways, w -> w.getIntValue("id") == Integer.parseInt("" + id) && w.getIntValue("userId") == u.id, "支付方式不存在");
                pay(u, param(p, "password"));
                if (!param(p, "accountName").isEmpty()) u.tradeName = param(p, "accountName");
                move(u, "CNB", v.negate(), "ADD_CN_ORDER");
                JSONObject x = json("id", ++seq, "orderNo", no("S"), "userId", u.id, "amount", v, "balance", v, "minBalance", min,
                        "maxBalance", max, "timeLimit", 15, "payments", pm, "createTime", now());
                saleState(x, "1");
                orders.add(x);
                return ok("出售单已发布", null);
            }
            // CnSaleOrderDetailBean: order, tradeOrderList, accountInfo, paymentWay
            case "/wuquan/orderApi/orderDetail": {
                JSONObject x = order(p.getIntValue("id"));
                return ok("查询成功", json("order", sale(x, u), "tradeOrderList", newestFirst(trades).stream()
                                .filter(t -> t.getIntValue("orderId") == x.getIntValue("id")).collect(Collectors.toList()),
                        "accountInfo", account(byId(x.getIntValue("userId"))), "paymentWay", payWays(x)));
            }
            case "/wuquan/orderApi/cancelOrder": {
                JSONObject x = order(p.getIntValue("id"));
                need(x.getIntValue("userId") == u.id, "只能取消自己的出售单");
                need(!x.getString("status").equals("3"), "订单已取消");
                BigDecimal rest = x.getBigDecimal("balance");
                if (rest.signum() > 0) move(u, "CNB", rest, "CANCEL_CN_ORDER");
                x.put("balance", ZERO);
                saleState(x, "3");
                return ok("已取消，退回 " + rest + " CNB", null);
            }
            // TradeAccountInfoBean: userId, accountName, orderQuantity, orderQuantity2, userQuantity, buyQuantity, saleQuantity, orderRate, createDays, firstDays
            case "/wuquan/userApi/getTradeAccountInfo":
                return ok("查询成功", account(u));
            case "/wuquan/userApi/updateTradeAccountInfo":
                need(!param(p, "accountName").isEmpty(), "请输入广告名称");
                u.tradeName = param(p, "accountName");
                return ok("修改成功", null);
            case "/wuquan/orderApi/buyCny": {
                JSONObject x = order(p.getIntValue("id"));
                BigDecimal v = amt(p, "balance");
                need(x.getIntValue("userId") != u.id, "不能购买自己的出售单");
                need(x.getString("status").equals("1"), "该出售单已下架");
                need(v.compareTo(x.getBigDecimal("minBalance")) >= 0, "购买数量低于最小限额 " + x.getBigDecimal("minBalance"));
                need(v.compareTo(x.getBigDecimal("maxBalance")) <= 0, "购买数量超过最大限额 " + x.getBigDecimal("maxBalance"));
                need(v.compareTo(x.getBigDecimal("balance")) <= 0, "出售单剩余数量不足");
                pay(u, param(p, "password"));
                x.put("balance", x.getBigDecimal("balance").subtract(v));
                if (x.getBigDecimal("balance").signum() == 0) saleState(x, "2");
                JSONObject t = json("id", ++seq, "orderId", x.getIntValue("id"), "orderNo", no("T"), "saleOrderNo", x.getString("orderNo"),
                        "balance", v, "orderUser", x.getIntValue("userId"), "buyerUser", u.id, "createTime", now(),
                        "payTime", "", "loanTime", "", "cancelTime", "", "actionTimeText", "", "payWayId", 0);
                tradeState(t, "1", "0", "0");
                trades.add(t);
                return ok("下单成功，请在15分钟内付款", json("id", t.getIntValue("id"), "orderNo", t.getString("orderNo")));
            }
            // TransactionOrderBean (rows): id, orderId (the sale order's id), orderNo, saleOrderNo, balance, orderUser (seller id), buyerUser,
            // status ("1" open, "2" done, "3" cancelled), statusText, payStatus/payStatusText, loanStatus/loanStatusText ("0"/"1"),
            // createTime, payTime, loanTime, cancelTime, actionTimeText, payWayId
            case "/wuquan/orderApi/myTradeOrder":
                return page(p, newestFirst(trades).stream().filter(t -> t.getIntValue("orderUser") == u.id || t.getIntValue("buyerUser") == u.id).collect(Collectors.toList()));
            // TransactionOrderDetailBean: order, accountInfo (seller), realName (RealNameInfoBean: certName, certNo masked), paymentWay
            case "/wuquan/orderApi/tradeOrderDetail": {
                JSONObject t = trade(p, u, true, true);
                User seller = byId(t.getIntValue("orderUser"));
                String c = seller.certNo == null ? "" : seller.certNo.substring(0, 3) + "***********" + seller.certNo.substring(14);
                return ok("查询成功", json("order", t, "accountInfo", account(seller), "realName", json("certName", seller.realName, "certNo", c),
                        "paymentWay", payWays(order(t.getIntValue("orderId")))));
            }
            case "/wuquan/orderApi/confirmPay": {
                JSONObject t = trade(p, u, true, false);
                need(t.getString("status").equals("1") && t.getString("payStatus").equals("0"), "订单状态不允许付款");
                JSONObject x = order(t.getIntValue("orderId"));
                need(x.getJSONArray("payments").stream().anyMatch(i -> Integer.parseInt("" + i) == p.getIntValue("payWayId")), "请选择卖家的收款方式");
                t.put("payWayId", p.getIntValue("payWayId"));
                t.put("payTime", now());
                tradeState(t, "1", "1", "0");
                return ok("已确认付款，等待卖家放款", null);
            }
            // TransactionOrderDetailActivity sends the trade's orderId (its sale order): then the oldest paid open trade of it
            case "/wuquan/orderApi/confirmLoan": {
                int id = p.getIntValue("id");
                JSONObject t = trades.stream().filter(y -> y.getIntValue("id") == id).findFirst().orElseGet(() -> trades.stream()
                        .filter(y -> y.getIntValue("orderId") == id && y.getString("status").equals("1") && y.getString("payStatus").equals("1"))
                        .findFirst().orElse(null));
                need(t != null, "交易单不存在");
                need(t.getIntValue("orderUser") == u.id, "只有卖家可以放款");
                need(t.getString("status").equals("1") && t.getString("payStatus").equals("1"), "买家尚未付款");
                move(byId(t.getIntValue("buyerUser")), "CNB", t.getBigDecimal("balance"), "Buy_CN_ORDER");
                t.put("loanTime", now());
                t.put("actionTimeText", "完成时间：" + t.getString("loanTime"));
                tradeState(t, "2", "1", "1");
                return ok("放款成功", null);
            }
            case "/wuquan/orderApi/cancelTradeOrder": {
                JSONObject t = trade(p, u, true, false);
                need(t.getString("status").equals("1") && t.getString("payStatus").equals("0"), "已付款的交易单不能取消");
                JSONObject x = order(t.getIntValue("orderId"));
                if (x.getString("status").equals("3")) move(byId(x.getIntValue("userId")), "CNB", t.getBigDecimal("balance"), "CANCEL_CN_ORDER");
                else {
                    x.put("balance", x.getBigDecimal("balance").add(t.getBigDecimal("balance")));
                    saleState(x, "1");
                }
                t.put("cancelTime", now());
                t.put("actionTimeText", "取消时间：" + t.getString("cancelTime"));
                tradeState(t, "3", "0", "0");
                return ok("交易单已取消", null);
            }
            case "/wuquan/walletApi/exchangeBalance": {
                boolean toCny = param(p, "from").equals("USDT") && param(p, "to").equals("CNY");
                need(toCny || param(p, "from").equals("CNY") && param(p, "to").equals("USDT"), "不支持的兑换方向");
                BigDecimal v = amt(p, "balance");
                need(v.compareTo(MIN_EXCHANGE) >= 0, "没有达到最小兑换限额 " + MIN_EXCHANGE);
                pay(u, param(p, "password"));
                BigDecimal got = v.subtract(v.multiply(FEE_RATE).movePointLeft(2)).multiply(toCny ? USDT_RATE : CNY_USDT_RATE).setScale(2, RoundingMode.DOWN);
                move(u, toCny ? "USDT" : "CNB", v.negate(), "EXCHANGE");
                move(u, toCny ? "CNB" : "USDT", got, "EXCHANGE");
                return ok("兑换成功，到账 " + got + (toCny ? " CNB" : " USDT"), json("amount", got));
            }

            // ---- red packets and transfer (CNB) ----
            case "/wuquan/redApi/prepareSend": {
                BigDecimal v = amt(p, "packetAmount");
                int n = p.getIntValue("packetCount");
                String type = param(p, "packetType");
                need(n >= 1 && n <= 100, "红包个数须为1-100个");
                need(v.compareTo(new BigDecimal(n).movePointLeft(2)) >= 0, "单个红包金额不能少于0.01");
                if (type.equals("ONE_TO_ONE")) {
                    User to = find(param(p, "targetAccid"));
                    need(to != null && to != u, "红包接收人不存在");
                    need(n == 1, "单聊红包只能发1个");
                } else need(type.equals("GROUP_LUCK") && !param(p, "groupTid").isEmpty(), "红包类型错误");
                String msg = param(p, "msg").isEmpty() ? "恭喜发财，大吉大利" : param(p, "msg");
                JSONObject k = json("packetOrderNo", no("R"), "userId", u.id, "msg", msg, "packetAmount", v, "packetCount", n, "packetType", type,
                        "targetAccid", param(p, "targetAccid"), "groupTid", param(p, "groupTid"), "status", "0", "createTime", now(), "receivers", new JSONArray());
                packets.add(k);
                return ok("ok", json("packetOrderNo", k.getString("packetOrderNo")));
            }
            case "/wuquan/redApi/confirmSendRed": {
                JSONObject k = one(packets, x -> x.getString("packetOrderNo").equals(param(p, "packetOrderNo")) && x.getIntValue("userId") == u.id, "红包不存在");
                need(k.getString("status").equals("0"), "红包已发送");
                pay(u, param(p, "payPassword"));
                move(u, "CNB", k.getBigDecimal("packetAmount").negate(), "PACKET");
                int n = k.getIntValue("packetCount");
                long rest = k.getBigDecimal("packetAmount").movePointRight(2).longValueExact() - n;
                long[] cut = new long[n + 1];
                cut[n] = rest;
                for (int i = 1; i < n; i++) cut[i] = rnd.nextLong(rest + 1);
                Arrays.sort(cut, 1, n);
                JSONArray shares = new JSONArray();
                for (int i = 0; i < n; i++) shares.add(new BigDecimal(cut[i + 1] - cut[i] + 1).movePointLeft(2));
                k.put("shares", shares);
                k.put("status", "1");
                return ok("红包已发送", json("packetOrderNo", k.getString("packetOrderNo")));
            }
            case "/wuquan/redApi/grabRed": case "/api/packet/openRed": {
                JSONObject k = one(packets, x -> x.getString("packetOrderNo").equals(param(p, "packetOrderNo")), "红包不存在");
                need(!k.getString("status").equals("0"), "红包未发送");
                boolean one2one = k.getString("packetType").equals("ONE_TO_ONE");
                need(!one2one || k.getString("targetAccid").equals(u.accid), "这不是发给你的红包");
                JSONArray rs = k.getJSONArray("receivers");
                need(rs.stream().noneMatch(r -> ((JSONObject) r).getIntValue("userId") == u.id), "你已领取过该红包");
                need(k.getString("status").equals("1"), k.getString("status").equals("3") ? "红包已过期退回" : "红包已领完");
                BigDecimal v = k.getJSONArray("shares").getBigDecimal(rs.size());
                rs.add(json("userId", u.id, "recvUserAccid", u.accid, "recvUserName", u.nick, "recvAmount", v, "recvTime", now()));
                if (rs.size() == k.getIntValue("packetCount")) k.put("status", "2");
                move(u, "CNB", v, "PACKET");
                return ok("领取成功，" + v + " CNB", json("packetOrderNo", k.getString("packetOrderNo"), "amount", v));
            }
            // RedDetailBean: packetOrderNo, msg, sendUserAccid, sendUserName, sendUserHeadImg, packetAmount, packetCount, packetType, status, receivers;
            // RedReceiverBean: recvUserAccid, recvUserName (DES), recvUserHeadImg, recvAmount, recvTime, isLucky (1 best share of a finished group packet)
            case "/wuquan/redApi/redDetail": {
                JSONObject k = one(packets, x -> x.getString("packetOrderNo").equals(param(p, "packetOrderNo")), "红包不存在");
                User from = byId(k.getIntValue("userId"));
                JSONArray rs = new JSONArray();
                BigDecimal best = k.getString("packetType").equals("GROUP_LUCK") && k.getString("status").equals("2")
                        ? k.getJSONArray("shares").stream().map(x -> new BigDecimal("" + x)).max(BigDecimal::compareTo).get() : null;
                for (Object x : k.getJSONArray("receivers")) {
                    JSONObject r = (JSONObject) x;
                    boolean lucky = best != null && r.getBigDecimal("recvAmount").compareTo(best) == 0;
                    if (lucky) best = null;
                    rs.add(json("recvUserAccid", r.get("recvUserAccid"), "recvUserName", des(r.getString("recvUserName"), true), "recvUserHeadImg", "",
                            "recvAmount", r.get("recvAmount"), "recvTime", r.get("recvTime"), "isLucky", lucky ? 1 : 0));
                }
                return ok("查询成功", json("packetOrderNo", k.get("packetOrderNo"), "msg", k.get("msg"), "sendUserAccid", from.accid,
                        "sendUserName", from.nick, "sendUserHeadImg", "", "packetAmount", k.get("packetAmount"), "packetCount", k.get("packetCount"),
                        "packetType", k.get("packetType"), "status", k.get("status"), "receivers", rs));
            }
            case "/wuquan/walletApi/transferCn": {
                User to = find(param(p, "accid"));
                BigDecimal v = amt(p, "balance");
                need(to != null && to != u, "收款人不存在");
                pay(u, param(p, "password"));
                move(u, "CNB", v.negate(), "TRANSFER");
                move(to, "CNB", v, "TRANSFER");
                return ok("转账成功", null);
            }
            default:
                throw new Err("404", "接口不存在: " + path);
        }
    }

    private JSONObject sale(JSONObject x, User viewer) {
        JSONObject v = new JSONObject(true);
        v.putAll(x);
        User s = byId(x.getIntValue("userId"));
        v.put("createBy", s.tradeName != null ? s.tradeName : s.nick);
        v.put("owner", viewer != null && viewer.id == s.id);
        v.put("paymentInfo", payWays(x).stream().map(w -> new String[]{"银行卡", "支付宝", "微信"}[w.getIntValue("type") - 1]).distinct().collect(Collectors.joining(",")));
        return v;
    }

    private List<JSONObject> payWays(JSONObject order) {
        Set<Integer> ids = order.getJSONArray("payments").stream().map(i -> Integer.parseInt("" + i)).collect(Collectors.toSet());
        return ways.stream().filter(w -> ids.contains(w.getIntValue("id"))).collect(Collectors.toList());
    }

    private JSONObject trade(JSONObject p, User u, boolean buyer, boolean seller) {
        JSONObject t = one(trades, y -> y.getIntValue("id") == p.getIntValue("id"), "交易单不存在");
        need(buyer && t.getIntValue("buyerUser") == u.id || seller && t.getIntValue("orderUser") == u.id, "无权操作该交易单");
        return t;
    }

    private static void saleState(JSONObject x, String st) {
        x.put("status", st);
        x.put("statusText", st.equals("1") ? "出售中" : st.equals("2") ? "已售完" : "已取消");
    }

    private static void tradeState(JSONObject t, String st, String pay, String loan) {
        t.put("status", st);
        t.put("statusText", st.equals("1") ? (pay.equals("0") ? "待付款" : "待放款") : st.equals("2") ? "已完成" : "已取消");
        t.put("payStatus", pay);
        t.put("payStatusText", pay.equals("1") ? "已付款" : "未付款");
        t.put("loanStatus", loan);
        t.put("loanStatusText", loan.equals("1") ? "已放款" : "未放款");
    }

    private JSONObject account(User s) {
        List<JSONObject> mine = trades.stream().filter(t -> t.getIntValue("orderUser") == s.id || t.getIntValue("buyerUser") == s.id).collect(Collectors.toList());
        List<JSONObject> done = mine.stream().filter(t -> t.getString("status").equals("2")).collect(Collectors.toList());
        Function<String, BigDecimal> sum = who -> done.stream().filter(t -> t.getIntValue(who) == s.id).map(t -> t.getBigDecimal("balance")).reduce(ZERO, BigDecimal::add);
        LocalDateTime first = mine.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(mine.get(0).getString("createTime"), TIME);
        return json("userId", s.id, "accountName", s.tradeName, "orderQuantity", mine.size(), "orderQuantity2", done.size(),
                "userQuantity", mine.stream().map(t -> t.getIntValue("orderUser") + t.getIntValue("buyerUser") - s.id).distinct().count(),
                "buyQuantity", sum.apply("buyerUser"), "saleQuantity", sum.apply("orderUser"),
                "orderRate", (mine.isEmpty() ? 0 : done.size() * 100 / mine.size()) + "%",
                "createDays", ChronoUnit.DAYS.between(s.created, LocalDateTime.now()), "firstDays", ChronoUnit.DAYS.between(first, LocalDateTime.now()));
    }

    // ---- console ----

    public synchronized String command(String line) {
        String[] a = line.trim().split("\\s+");
        StringBuilder b = new StringBuilder();
        try {
            switch (a[0]) {
                case "users":
                    for (User u : users)
                        b.append(String.format("%d %s %s accid=%s server=%s USDT=%s CNB=%s frozen=%s address=%s realName=%s payPwd=%s mustReset=%s forbid=%s%n",
                                u.id, u.phone, u.email, u.accid, u.serverId, u.usdt, u.cny, u.frozen, u.address, u.realName, u.payPwd != null, u.mustReset, u.forbid));
                    break;
                case "codes":
                    lastCodes.forEach((k, v) -> b.append(k).append(" ").append(v).append("\n"));
                    break;
                case "reset": case "forbid": {
                    User u = find(a[1]);
                    need(u != null, "no account " + a[1]);
                    if (a[0].equals("reset")) u.mustReset = true; else u.forbid = true;
                    b.append(a[1]).append(a[0].equals("reset") ? " must renew its password at next login\n" : " may not add friends until unfrozen\n");
                    break;
                }
                case "deposit": {
                    User u = find(a[1]);
                    String addr = u != null ? u.address : a[1];
                    BigDecimal v = new BigDecimal(a[2]).setScale(2, RoundingMode.UNNECESSARY);
                    deposits.add(json("id", ++seq, "address", addr, "amount", v, "txid", hex(64), "credited", false, "createTime", now()));
                    b.append("deposit ").append(v).append(" USDT to ").append(addr).append(" recorded\n");
                    break;
                }
                case "deposits": case "withdraws": case "packets":
                    (a[0].equals("deposits") ? deposits : a[0].equals("packets") ? packets : withdraws).forEach(j -> b.append(j.toJSONString()).append("\n"));
                    break;
                case "paid": {
                    JSONObject w = one(withdraws, x -> x.getIntValue("id") == Integer.parseInt(a[1]) && x.getString("status").equals("pending"), "no pending withdrawal " + a[1]);
                    User u = byId(w.getIntValue("userId"));
                    u.frozen = u.frozen.subtract(w.getBigDecimal("amount"));
                    w.put("status", "sent");
                    b.append("withdrawal ").append(a[1]).append(" sent\n");
                    break;
                }
                case "lines":
                    if (a.length > 1 && a[1].equals("default")) lines = null;
                    else if (a.length > 1) {
                        lines = new JSONArray();
                        for (int i = 1; i < a.length; i++) {
                            int e = a[i].indexOf('=');
                            need(e > 0, "use name=url");
                            lines.add(json("id", "" + (20000 + i), "name", a[i].substring(0, e), "url", a[i].substring(e + 1), "isDefault", true));
                        }
                    }
                    b.append(route("/api", new JSONObject(), null).getJSONArray("data").toJSONString()).append("\n");
                    break;
                case "version":
                    setVersion(Integer.parseInt(a[1]), a[2], a.length > 3 ? line.trim().split("\\s+", 4)[3] : "新版本 " + a[2]);
                    b.append(route("/wuquan/versionApi/getAndroidVersion", null, null).getJSONObject("data").toJSONString()).append("\n");
                    break;
                case "refund": {
                    JSONObject k = one(packets, x -> x.getString("packetOrderNo").equals(a[1]) && x.getString("status").equals("1"), "no open red packet " + a[1]);
                    JSONArray sh = k.getJSONArray("shares");
                    BigDecimal rest = ZERO;
                    for (int i = k.getJSONArray("receivers").size(); i < sh.size(); i++) rest = rest.add(sh.getBigDecimal(i));
                    move(byId(k.getIntValue("userId")), "CNB", rest, "PACKET_REFUND");
                    k.put("status", "3");
                    b.append("returned ").append(rest).append(" CNB\n");
                    break;
                }
                default:
                    b.append("help                               this list\n"
                            + "users                              accounts, balances and flags\n"
                            + "codes                              last code sent to each phone or email\n"
                            + "reset <account>                    the account must renew its password at next login (-999)\n"
                            + "forbid <account>                   limit the account's adding of friends\n"
                            + "deposit <address|account> <amount> record a USDT deposit on the chain\n"
                            + "deposits | withdraws               chain deposits | withdrawal requests\n"
                            + "paid <withdrawId>                  the chain sent a withdrawal: release its frozen amount\n"
                            + "lines [default | name=url ...]     show or set the served server-line list\n"
                            + "version <code> <name> [text]       set the offered Android version\n"
                            + "packets                            red packets (packetOrderNo, shares, receivers)\n"
                            + "refund <packetOrderNo>             return a red packet's unclaimed rest to its sender\n");
            }
        } catch (Err e) {
            b.append(e.getMessage()).append("\n");
        } catch (Exception e) {
            b.append("error: ").append(e).append("\n");
        }
        System.out.print(b);
        return b.toString();
    }
}
