// Part of the vendor server stand-in (see VendorServer): accounts, verification codes, sign-in
// tokens and profiles, kept in memory while the server runs.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static stubs.server.VendorServer.ALREADY_BOUND;
import static stubs.server.VendorServer.ApiError;
import static stubs.server.VendorServer.LOGIN_EXPIRED;
import static stubs.server.VendorServer.NOT_LOGIN;
import static stubs.server.VendorServer.NO_USER;
import static stubs.server.VendorServer.REGISTERED;
import static stubs.server.VendorServer.Request;
import static stubs.server.VendorServer.TOKEN_INVALID;
import static stubs.server.VendorServer.WRONG_CODE;
import static stubs.server.VendorServer.WRONG_PASSWORD;

public class Accounts {

    public static class Account {
        public String userId;
        public String userName = "";
        public String countryCode = "";
        public String userPwd = "";
        public String nickname = "";
        public String avatar = "";
        public int gender = -1;
        public int gradeId = 1;
        public int height = 170;
        public int weight = 60;
        public int goalNum = 10000;
        public String platform = "0";
    }

    private static class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** How long a sign-in token stays valid. */
    public long tokenLifetimeMillis = 30L * 24 * 3600 * 1000;
    /** How long a verification code stays valid. */
    public long codeLifetimeMillis = 10L * 60 * 1000;

    private final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Account> byOpenId = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;
    private File avatarDir;

    void register(VendorServer server) {
        avatarDir = new File(server.workDir, "avatars");
        server.route("/api/user/open/query", r -> byName.containsKey(str(r.json(), "userName")));
        server.route("/api/user/open/sendUserCode", r -> {
            issueCode(str(r.json(), "userName"));
            return "";
        });
        server.route("/api/user/open/userRegister", r -> {
            JsonObject req = r.json();
            Account account = create(req);
            return loginData(account, newToken(account));
        });
        server.route("/api/user/open/login", r -> {
            JsonObject req = r.json();
            Account account = byName.get(str(req, "userName"));
            if (account == null) {
                throw new ApiError(NO_USER, "user doesn't exist");
            }
            if (!account.userPwd.equalsIgnoreCase(str(req, "userPwd"))) {
                throw new ApiError(WRONG_PASSWORD, "wrong account or password");
            }
            return loginData(account, newToken(account));
        });
        server.route("/api/user/open/otherlogin", r -> {
            JsonObject req = r.json();
            String key = str(req, "platform") + ":" + str(req, "openId");
            Account account = byOpenId.get(key);
            if (account == null) {
                account = newAccount();
                account.platform = str(req, "platform");
                account.nickname = str(req, "nickname").isEmpty() ? "user" + account.userId : str(req, "nickname");
                account.avatar = str(req, "avatar");
                byOpenId.put(key, account);
            }
            return loginData(account, newToken(account));
        });
        server.route("/api/user/open/updatePassword", r -> {
            JsonObject req = r.json();
            Account account = byName.get(str(req, "userName"));
            if (account == null) {
                throw new ApiError(NO_USER, "user doesn't exist");
            }
            checkCode(account.userName, str(req, "code"));
            account.userPwd = str(req, "userPwd");
            sessions.values().removeIf(s -> s.userId.equals(account.userId));
            return "";
        });
        server.route("/api/user/auth/userInfo", r -> loginData(signedIn(r), r.header("token")));
        server.route("/api/user/auth/userUpdate", r -> {
            Account account = signedIn(r);
            JsonObject req = r.json();
            if (!str(req, "nickname").isEmpty()) {
                account.nickname = str(req, "nickname");
            }
            account.gender = num(req, "gender", account.gender);
            account.height = num(req, "height", account.height);
            account.weight = num(req, "weight", account.weight);
            account.goalNum = num(req, "goalNum", account.goalNum);
            return "";
        });
        server.route("/api/user/auth/userBind", r -> {
            Account account = signedIn(r);
            JsonObject req = r.json();
            if (!account.userName.isEmpty()) {
                throw new ApiError(ALREADY_BOUND, "the user is already bound");
            }
            String userName = str(req, "userName");
            if (byName.containsKey(userName)) {
                throw new ApiError(REGISTERED, "account already registered");
            }
            checkCode(userName, str(req, "code"));
            account.userName = userName;
            account.countryCode = str(req, "countryCode");
            account.userPwd = str(req, "userPwd");
            byName.put(userName, account);
            return "";
        });
        // A guest has no account and no token: binding one makes its account.
        server.route("/api/user/auth/visitorBind", r -> {
            Account account = create(r.json());
            return loginData(account, newToken(account));
        });
        server.route("/api/user/auth/deleteUser", r -> {
            Account account = signedIn(r);
            JsonObject req = r.json();
            if (!account.userId.equals(str(req, "userId"))) {
                throw new ApiError(TOKEN_INVALID, "token doesn't belong to this user");
            }
            if (!account.userName.isEmpty()) {
                checkCode(account.userName, str(req, "code"));
                byName.remove(account.userName);
            }
            byId.remove(account.userId);
            byOpenId.values().remove(account);
            sessions.values().removeIf(s -> s.userId.equals(account.userId));
            return "";
        });
        server.route("/api/user/auth/avatar", r -> {
            Account account = signedIn(r);
            Object[] part = VendorServer.filePart(r);
            if (part == null) {
                throw new ApiError(2, "no file");
            }
            String name = (String) part[0];
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            avatarDir.mkdirs();
            File file = new File(avatarDir, account.userId + "-" + System.currentTimeMillis() + ext);
            Files.write(file.toPath(), (byte[]) part[1]);
            account.avatar = r.base + "/files/avatars/" + file.getName();
            return account.avatar;
        });
    }

    /** The code last sent to this account name (the server also prints it), or null. */
    public synchronized String lastCode(String userName) {
        String[] c = codes.get(userName);
        return c == null ? null : c[0];
    }

    private synchronized void issueCode(String userName) {
        if (userName.isEmpty()) {
            throw new ApiError(2, "no account name");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(userName, new String[]{code, String.valueOf(System.currentTimeMillis() + codeLifetimeMillis)});
        System.out.println("[server] verification code for " + userName + ": " + code);
    }

    /** A code is good once, for the account name it was sent to, until it expires. */
    private synchronized void checkCode(String userName, String code) {
        String[] c = codes.get(userName);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() > Long.parseLong(c[1])) {
            throw new ApiError(WRONG_CODE, "wrong verification code");
        }
        codes.remove(userName);
    }

    private synchronized Account create(JsonObject req) {
        String userName = str(req, "userName");
        if (userName.isEmpty()) {
            throw new ApiError(2, "no account name");
        }
        if (byName.containsKey(userName)) {
            throw new ApiError(REGISTERED, "account already registered");
        }
        checkCode(userName, str(req, "code"));
        Account account = newAccount();
        account.userName = userName;
        account.countryCode = str(req, "countryCode");
        account.userPwd = str(req, "userPwd");
        account.nickname = userName;
        byName.put(userName, account);
        return account;
    }

    private synchronized Account newAccount() {
        Account account = new Account();
        account.userId = String.valueOf(nextId++);
        byId.put(account.userId, account);
        return account;
    }

    private synchronized String newToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(account.userId, System.currentTimeMillis() + tokenLifetimeMillis));
        return token;
    }

    /** The account of the request's "token" header. */
    public synchronized Account signedIn(Request r) {
        String token = r.header("token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(NOT_LOGIN, "not logged in");
        }
        Session session = sessions.get(token);
        if (session == null || !byId.containsKey(session.userId)) {
            throw new ApiError(TOKEN_INVALID, "token invalid");
        }
        if (System.currentTimeMillis() > session.expiresAt) {
            sessions.remove(token);
            throw new ApiError(LOGIN_EXPIRED, "login expired");
        }
        return byId.get(session.userId);
    }

    public synchronized Account find(String userName) {
        return byName.get(userName);
    }

    private static Map<String, Object> loginData(Account a, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", a.userId);
        m.put("userName", a.userName);
        m.put("token", token);
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("gender", a.gender);
        m.put("gradeId", a.gradeId);
        m.put("height", a.height);
        m.put("weight", a.weight);
        m.put("goalNum", a.goalNum);
        m.put("platform", a.platform);
        m.put("errorCode", 0);
        return m;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String name, int otherwise) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }
}
