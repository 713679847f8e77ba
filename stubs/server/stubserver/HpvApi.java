// Stand-in for the app's backend server: HPV campaign paths (Hpv/): products, SMS codes, F-codes, reports, WeChat binding.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Serves the HPV campaign actions from the shared State. checkcode stores a six-digit code per
 * phone and refuses a resend within SMS_GAP. exchange and checkreport then need that code,
 * matching and at most SMS_TTL old. exchange claims an unused F-code for the user and removes the
 * phone's code.
 */
class HpvApi {

    static final long SMS_TTL = 10 * 60 * 1000L;
    static final long SMS_GAP = 60 * 1000L;

    private final StubServer server;

    HpvApi(StubServer server) {
        this.server = server;
    }

    Object handle(String action, Req r) throws Fail {
        State s = server.state;
        if (action.equals("Hpv/productlist")) {
            server.user(r, false);
            List<State.Product> list = new ArrayList<State.Product>();
            for (State.Product p : s.products) {
                if (p.hpv) {
                    list.add(p);
                }
            }
            return StubServer.map("list", server.productApi.infos(list), "nextpage", 0);
        } else if (action.equals("Hpv/info")) {
            State.User me = server.user(r, true);
            Map<String, Object> m = StubServer.map("isbindweixin", me.wx == null ? "0" : "1",
                    "isbindcode", me.hpv == null ? "0" : "1");
            if (me.hpv != null) {
                String url = s.reports.get(me.hpv.phone);
                m.put("isreport", url == null ? "0" : "1");
                m.put("exchangecode", me.hpv.fcode);
                m.put("phonecode", me.hpv.phone);
                m.put("timestr", me.hpv.timestr);
                m.put("url", url);
            }
            return m;
        } else if (action.equals("Hpv/checkcode")) {
            server.user(r, false);
            String phone = r.p("phonecode").trim();
            if (!phone.matches("1\\d{10}")) {
                throw fail(1, "手机号码格式不正确");
            }
            State.Sms last = s.smsCodes.get(phone);
            if (last != null && System.currentTimeMillis() - last.sentAt < SMS_GAP) {
                throw fail(1101, "验证码已发送，请稍后再试");
            }
            State.Sms sms = new State.Sms();
            sms.code = String.valueOf(100000 + server.random.nextInt(900000));
            sms.sentAt = System.currentTimeMillis();
            s.smsCodes.put(phone, sms);
            // The code only goes to standard output; no message reaches the phone.
            System.out.println("stubserver: SMS code for " + phone + " is " + sms.code);
            return StubServer.map("message", "验证码已发送");
        } else if (action.equals("Hpv/exchange")) {
            State.User me = server.user(r, true);
            String phone = r.p("phonecode").trim();
            checkSms(phone, r.p("vcode"));
            State.FCode code = null;
            for (State.FCode c : s.fcodes) {
                if (c.code.equalsIgnoreCase(r.p("rcode").trim())) {
                    code = c;
                }
            }
            if (code == null) {
                throw fail(1103, "F码无效");
            }
            if (code.usedBy != null) {
                throw fail(1104, "F码已使用");
            }
            code.usedBy = me.userid;
            me.hpv = new State.Hpv();
            me.hpv.fcode = code.code;
            me.hpv.phone = phone;
            me.hpv.timestr = code.timestr;
            s.smsCodes.remove(phone);
            return StubServer.map("url", "", "message", "兑换成功");
        } else if (action.equals("Hpv/checkreport")) {
            server.user(r, false);
            String phone = r.p("phonecode").trim();
            checkSms(phone, r.p("vcode"));
            String url = s.reports.get(phone);
            if (url == null) {
                throw fail(1105, "报告尚未生成");
            }
            return StubServer.map("url", url, "message", "");
        }
        throw new Fail(1, "no such path: " + action);
    }

    /** The phone's last code must match and be at most 10 minutes old. */
    private void checkSms(String phone, String vcode) throws Fail {
        State.Sms sms = server.state.smsCodes.get(phone);
        if (sms == null || !sms.code.equals(vcode.trim()) || System.currentTimeMillis() - sms.sentAt > SMS_TTL) {
            throw fail(1102, "验证码错误");
        }
    }

    /** HPV failures also carry retdata.message, which the HPV screens show. */
    private static Fail fail(int code, String message) {
        return new Fail(code, message, StubServer.map("message", message));
    }
}
