// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// dashboard's balances, totals and news.
package portal;

import java.util.Map;

import portal.PortalState.Member;

final class DashboardRoutes {

    private DashboardRoutes() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("GetPayoutBalance", r -> balance(r, PortalState.PAYOUT));
        routes.put("GetAddMoneyBalance", r -> balance(r, PortalState.SERVICE));
        routes.put("Dashboard", DashboardRoutes::dashboard);
        routes.put("GetNews", r -> Reply.ok("Success", "data",
                Reply.map("UserNews", PortalState.list("news").getAsString())));
    }

    /** ?MemberId= (any case) -> Balance of that wallet. */
    private static Object balance(Request r, String wallet) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        return Reply.ok("Success", "Balance", PortalState.money(PortalState.balance(m.id, wallet)));
    }

    /** ?MemberId= -> Memberdata.DashboardData {CashbackAmount: cashback wallet, AddMoneyAmount: money ever added}. */
    private static Object dashboard(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        double added = PortalState.total(PortalState.rows(m.id, "AddMoney", null, null));
        return Reply.ok("Success", "Memberdata", Reply.map("DashboardData", Reply.map(
                "CashbackAmount", PortalState.money(PortalState.balance(m.id, PortalState.CASHBACK)),
                "AddMoneyAmount", PortalState.money(added))));
    }
}
