// Stand-in for the app's backend server: session, device and profile paths (User/, Version/, Pushclientid/, Path/).
package stubserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

class UserApi {

    private final StubServer server;

    UserApi(StubServer server) {
        this.server = server;
    }

    Object handle(String action, Req r) throws Fail {
        State s = server.state;
        if (action.equals("User/reg")) {
            device(r);
            if (r.p("loginname").isEmpty()) {
                throw new Fail(1, "loginname为空");
            }
            if (s.userByLogin(r.p("loginname")) != null) {
                throw new Fail(106, "用户已存在");
            }
            State.User u = new State.User();
            u.userid = server.nextId();
            u.openid = server.hex(32);
            u.accesstoken = server.hex(32);
            u.loginname = r.p("loginname");
            u.password = r.p("password");
            u.nickname = r.p("nickname").trim();
            int n = Integer.parseInt(u.userid) % 900000 + 100000;
            while (u.nickname.isEmpty() || nicknameTaken(u.nickname, null)) {
                u.nickname = "猫友" + n++;
            }
            u.avatar = s.defaultAvatar;
            u.rongyuntoken = server.hex(40);
            s.users.add(u);
            return login(u);
        } else if (action.equals("User/auth")) {
            State.User u = s.userByLogin(r.p("loginname"));
            if (u == null) {
                throw new Fail(2, "用户不存在");
            }
            if (!r.p("password").isEmpty() && !r.p("password").equals(u.password)) {
                throw new Fail(7, "密码错误");
            }
            return login(u);
        } else if (action.equals("User/updatenickname")) {
            State.User u = server.user(r, true);
            String nickname = r.p("nickname").trim();
            if (nickname.isEmpty()) {
                throw new Fail(109, "昵称不能为空");
            }
            if (nicknameTaken(nickname, u)) {
                throw new Fail(110, "昵称已存在");
            }
            u.nickname = nickname;
            return login(u);
        } else if (action.equals("User/userinfo")) {
            State.User u = server.user(r, true);
            return StubServer.map("userid", u.userid, "nickname", u.nickname, "sex", u.sex, "avatarurl", u.avatar,
                    "stateofmind", u.stateofmind, "photolist", u.photolist);
        } else if (action.equals("User/refreshRYToken")) {
            State.User u = server.user(r, true);
            if (u.rongyuntoken == null || r.p("isnew").equals("1")) {
                u.rongyuntoken = server.hex(40);
            }
            return StubServer.map("rongyuntoken", u.rongyuntoken);
        } else if (action.equals("User/updatesex")) {
            State.User u = server.user(r, true);
            if (!r.p("sex").matches("[012]")) {
                throw new Fail(1, "性别无效");
            }
            u.sex = r.p("sex");
            return null;
        } else if (action.equals("User/updatestateofmind")) {
            server.user(r, true).stateofmind = r.p("stateofmind");
            return null;
        } else if (action.equals("User/updateavatar")) {
            State.User u = server.user(r, true);
            u.avatar = "/" + server.store(firstFile(r));
            return StubServer.map("avatarurl", u.avatar);
        } else if (action.equals("User/addnewphoto")) {
            State.User u = server.user(r, true);
            String path = server.store(firstFile(r));
            u.photolist.add(path);
            return StubServer.map("photourl", path);
        } else if (action.equals("User/otherindex")) {
            State.User me = server.user(r, false);
            State.User u = s.user(r.p("userid"));
            if (u == null) {
                throw new Fail(4041, "用户不存在");
            }
            List<State.Topic> mine = server.socialApi.topicsBy(u.userid);
            Map<String, Object> m = StubServer.map("userid", u.userid, "nickname", u.nickname, "sex", u.sex,
                    "avatarurl", u.avatar, "stateofmind", u.stateofmind, "photolist", u.photolist);
            m.put("topiclist", server.socialApi.topicInfos(StubServer.slice(mine, r.page()), me));
            m.put("nextpage", StubServer.nextpage(mine, r.page()));
            return m;
        } else if (action.equals("Version/newversion")) {
            device(r);
            State.Version v = s.version;
            int type = 0;
            if (!r.p("versionnum").isEmpty() && compare(r.p("versionnum"), v.versionnum) < 0) {
                type = compare(r.p("versionnum"), v.minversionnum) < 0 ? 2 : 1;
            }
            return StubServer.map("url", v.url, "updatetype", type, "versionnum", v.versionnum, "directions", v.directions);
        } else if (action.equals("Pushclientid/record")) {
            server.user(r, false);
            device(r).put("clientid", r.p("clientid"));
            return null;
        } else if (action.equals("Path/advertising")) {
            server.user(r, false);
            return StubServer.map("list", s.splash);
        } else if (action.equals("Path/navigation")) {
            server.user(r, false);
            return s.nav;
        }
        throw new Fail(1, "no such path: " + action);
    }

    /** The UserBean retdata: the user's current token (never rotated) and profile. */
    private Map<String, Object> login(State.User u) {
        Map<String, Object> m = StubServer.map("accesstoken", u.accesstoken, "openid", u.openid, "nickname", u.nickname,
                "useravatarurl", u.avatar, "rongyuntoken", u.rongyuntoken, "imToken", u.rongyuntoken,
                "refreshToken", u.accesstoken, "accessExpire", 7200, "refreshExpire", 2592000);
        m.put("user_id", u.userid);
        m.put("user_name", u.nickname);
        return m;
    }

    private boolean nicknameTaken(String nickname, State.User self) {
        for (State.User o : server.state.users) {
            if (o != self && nickname.equals(o.nickname)) {
                return true;
            }
        }
        return false;
    }

    /** Records the device's latest form fields under its uuid. */
    private Map<String, String> device(Req r) {
        Map<String, String> d = server.state.devices.get(r.p("uuid"));
        if (d == null) {
            d = new HashMap<String, String>();
            server.state.devices.put(r.p("uuid"), d);
        }
        d.putAll(r.params);
        d.remove("hash");
        return d;
    }

    static byte[] firstFile(Req r) throws Fail {
        if (r.files.isEmpty()) {
            throw new Fail(1, "没有图片");
        }
        return r.files.values().iterator().next();
    }

    /** Compares dotted version numbers numerically ("1.10" > "1.9", "1" == "1.0"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long xi = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long yi = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (xi != yi) {
                return xi < yi ? -1 : 1;
            }
        }
        return 0;
    }
}
