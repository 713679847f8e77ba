// Stand-in for the app's backend server: address and order paths (Address/, Orderform/).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Serves address and order actions, each one first getting the user through server.user(r, true).
 * Addresses are soft-deleted, listed last-added first, and found only by matching id and owner
 * while not deleted. Orderform/addnew reads productid1, productid2 and onward until a number is
 * missing. It takes each quantity as at least 1 (1 if unparsable) and totals price times quantity
 * to two decimals, so two of 9.90 and one of 5 give 24.80. ordernum is the GMT+08:00 timestamp
 * followed by a new id. Status indexes STATUS; cancelling needs status 0 and sets 4, completing
 * needs 2 and sets 3.
 */
class OrderApi {

    static final String[] STATUS = {"待付款", "已付款", "已发货", "已完成", "已取消"};

    private final StubServer server;

    OrderApi(StubServer server) {
        this.server = server;
    }

    Object handle(String action, Req r) throws Fail {
        State s = server.state;
        State.User me = server.user(r, true);
        if (action.equals("Address/mylist")) {
            List<Object> list = new ArrayList<Object>();
            for (State.Address a : s.addresses) {
                if (a.userid.equals(me.userid) && !a.deleted) {
                    list.add(0, StubServer.map("id", a.id, "consignee", a.consignee, "province", a.province, "city", a.city,
                            "area", a.area, "address", a.address, "mobilephone", a.mobilephone, "email", a.email));
                }
            }
            return StubServer.map("list", list);
        } else if (action.equals("Address/addnew")) {
            State.Address a = new State.Address();
            a.id = server.nextId();
            a.userid = me.userid;
            fill(a, r);
            s.addresses.add(a);
            return null;
        } else if (action.equals("Address/modify")) {
            fill(address(me, r.p("addressid")), r);
            return null;
        } else if (action.equals("Address/deladdress")) {
            address(me, r.p("addressid")).deleted = true;
            return null;
        } else if (action.equals("Orderform/addnew")) {
            State.Address a = address(me, r.p("addressid"));
            State.Order o = new State.Order();
            double sum = 0;
            for (int i = 1; r.params.containsKey("productid" + i); i++) {
                State.Product p = s.product(r.p("productid" + i));
                if (p == null) {
                    throw new Fail(1, "商品不存在");
                }
                State.OrderLine line = new State.OrderLine();
                line.productname = p.name;
                line.option = r.p("productoption" + i);
                int num = 1;
                try {
                    num = Math.max(1, Integer.parseInt(r.p("productnum" + i).trim()));
                } catch (NumberFormatException e) {
                    // one piece
                }
                line.itemnum = String.valueOf(num);
                line.price = p.productprice;
                line.imgurl = p.orderimage;
                sum += Double.parseDouble(p.productprice) * num;
                o.list.add(line);
            }
            if (o.list.isEmpty()) {
                throw new Fail(1, "没有商品");
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            o.ordernum = f.format(new Date()) + server.nextId();
            o.userid = me.userid;
            o.status = 0;
            o.paytype = r.p("paytype");
            o.countprice = String.format(Locale.US, "%.2f", sum);
            o.paysubject = o.list.get(0).productname + (o.list.size() > 1 ? "等" + o.list.size() + "件商品" : "");
            StringBuilder desc = new StringBuilder();
            for (State.OrderLine line : o.list) {
                desc.append(desc.length() == 0 ? "" : ",").append(line.productname).append(" x").append(line.itemnum);
            }
            o.desc = desc.toString();
            o.tn = String.valueOf(Math.abs(server.random.nextLong()) % 1000000000000000000L);
            o.consignee = a.consignee;
            o.mobilephone = a.mobilephone;
            o.address = a.province + a.city + a.area + a.address;
            s.orders.add(o);
            return StubServer.map("ordernum", o.ordernum, "paysubject", o.paysubject, "desc", o.desc,
                    "countprice", o.countprice, "tn", o.tn);
        } else if (action.equals("Orderform/mylist")) {
            List<Object> list = new ArrayList<Object>();
            for (State.Order o : s.orders) {
                if (o.userid.equals(me.userid)) {
                    list.add(0, order(o));
                }
            }
            return StubServer.map("list", list);
        } else if (action.equals("Orderform/detail")) {
            return order(order(me, r));
        } else if (action.equals("Orderform/ordercancel")) {
            State.Order o = order(me, r);
            if (o.status != 0) {
                throw new Fail(501, "订单不能取消");
            }
            o.status = 4;
            return null;
        } else if (action.equals("Orderform/ordercomplete")) {
            State.Order o = order(me, r);
            if (o.status != 2) {
                throw new Fail(502, "订单尚未发货");
            }
            o.status = 3;
            return null;
        }
        throw new Fail(1, "no such path: " + action);
    }

    private void fill(State.Address a, Req r) throws Fail {
        if (r.p("consignee").trim().isEmpty() || r.p("mobilephone").trim().isEmpty() || r.p("address").trim().isEmpty()) {
            throw new Fail(1, "收货人、手机号和地址不能为空");
        }
        a.consignee = r.p("consignee");
        a.province = r.p("province");
        a.city = r.p("city");
        a.area = r.p("area");
        a.address = r.p("address");
        a.mobilephone = r.p("mobilephone");
        a.email = r.p("email");
    }

    private State.Address address(State.User me, String id) throws Fail {
        for (State.Address a : server.state.addresses) {
            if (a.id.equals(id) && a.userid.equals(me.userid) && !a.deleted) {
                return a;
            }
        }
        throw new Fail(1, "收货地址不存在");
    }

    private State.Order order(State.User me, Req r) throws Fail {
        for (State.Order o : server.state.orders) {
            if (o.ordernum.equals(r.p("ordernum")) && o.userid.equals(me.userid)) {
                return o;
            }
        }
        throw new Fail(4044, "订单不存在");
    }

    /** Order shape with its lines (OrderDetailItem). */
    private static Map<String, Object> order(State.Order o) {
        Map<String, Object> m = StubServer.map("ordernum", o.ordernum, "status", o.status,
                "statustext", STATUS[o.status], "countprice", o.countprice);
        m.put("consignee", o.consignee);
        m.put("mobilephone", o.mobilephone);
        m.put("address", o.address);
        m.put("list", o.list);
        return m;
    }
}
