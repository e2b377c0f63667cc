// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of mobile and DTH recharge.
package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.PortalState.Member;

final class RechargeRoutes {

    private RechargeRoutes() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("GetRechargeType", r -> Reply.ok("Success", "RechargeType", PortalState.list("rechargeTypes")));
        routes.put("GetAPIService", RechargeRoutes::services);
        routes.put("GetRechargeOperatorList", RechargeRoutes::operators);
        routes.put("GetCircle", RechargeRoutes::circles);
        routes.put("FetchRechargeSimplePlan", RechargeRoutes::plans);
        routes.put("GetOperatorRegionBySeries", RechargeRoutes::series);
        routes.put("FetchApplyOffer", RechargeRoutes::offer);
        routes.put("CreateRechargeOrder", RechargeRoutes::order);
        routes.put("GetRechargeSubmit", RechargeRoutes::submit);
    }

    /** The seed's operators of one recharge type (TypeID "1" prepaid, "2" DTH, "4" postpaid, "7" FASTag). */
    private static List<JsonObject> operatorsOf(String typeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : PortalState.list("operators").getAsJsonArray()) {
            if (e.getAsJsonObject().get("TypeID").getAsString().equals(typeId == null ? "" : typeId.trim())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The operator whose key (ServiceId or DirectId) has this value, or null. */
    private static JsonObject operator(String key, String value) {
        for (JsonElement e : PortalState.list("operators").getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value == null ? "" : value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** TypeId (the FASTag screen sends TypeID) -> APIService [{ServiceId, ServiceNm}]. */
    private static Object services(Request r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject o : operatorsOf(r.param("TypeId"))) {
            list.add(Reply.map("ServiceId", o.get("ServiceId").getAsInt(), "ServiceNm", o.get("ServiceNm").getAsString()));
        }
        if (list.isEmpty()) {
            return Reply.fail("No operator found");
        }
        return Reply.ok("Success", "APIService", list);
    }

    /** ApiTypeId -> OperatorList [{Service, DirectId}], with LoginStatus. */
    private static Object operators(Request r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject o : operatorsOf(r.param("ApiTypeId"))) {
            list.add(Reply.map("Service", o.get("ServiceNm").getAsString(), "DirectId", o.get("DirectId").getAsInt()));
        }
        if (list.isEmpty()) {
            return Reply.map("Status", false, "LoginStatus", true, "Message", "No operator found");
        }
        return Reply.map("Status", true, "LoginStatus", true, "Message", "Success", "OperatorList", list);
    }

    /** The circles, in both shapes the screens read: DataList [{Name, Code}] and Circle [{Cricle1, Id}]. */
    private static Object circles(Request r) {
        List<Object> circle = new ArrayList<>();
        for (JsonElement e : PortalState.list("circles").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            circle.add(Reply.map("Cricle1", o.get("Name").getAsString(), "Id", o.get("Code").getAsInt()));
        }
        return Reply.ok("Success", "DataList", PortalState.list("circles"), "Circle", circle);
    }

    /** Operator, cricle -> records {FULLTT, TOPUP, threeG4G, SMS, COMBO, Romaing}. */
    private static Object plans(Request r) {
        if (AuthRoutes.blank(r.param("Operator")) || AuthRoutes.blank(r.param("cricle"))) {
            return Reply.fail("Please select operator and circle");
        }
        return Reply.ok("Success", "records", PortalState.list("plans"));
    }

    /** ?mobile= (the first four digits) -> Data {DirectId, Service, circle}. */
    private static Object series(Request r) {
        String mobile = r.param("mobile");
        for (JsonElement e : PortalState.list("numberSeries").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (mobile != null && mobile.trim().startsWith(o.get("series").getAsString())) {
                return Reply.ok("Success", "Data", Reply.map("DirectId", o.get("DirectId").getAsInt(),
                        "Service", o.get("Service").getAsString(), "circle", o.get("circle").getAsString()));
            }
        }
        return Reply.fail("Operator not found for this number");
    }

    /** The offer on a service: prepaid (2) pays 2% of the amount, postpaid (4) 1%, from the cashback wallet. */
    private static int offerPercent(String serviceId) {
        return "2".equals(serviceId) ? 2 : "4".equals(serviceId) ? 1 : 0;
    }

    /** ServiceId -> List {ServiceId, OfferName, Percent}. */
    private static Object offer(Request r) {
        String service = r.param("ServiceId");
        int percent = offerPercent(service);
        if (percent == 0) {
            return Reply.fail("No offer on this service");
        }
        return Reply.ok("Success", "List", Reply.map("ServiceId", Integer.parseInt(service),
                "OfferName", percent + "% of the amount paid from cashback", "Percent", percent));
    }

    /**
     * UserId, Number, DirectId, Amount, ServiceId -> an order (table "rechargeOrders", nothing debited yet)
     * with the service's offer applied: up to Percent of the amount is paid from the cashback wallet.
     */
    private static Object order(Request r) {
        Member m = PortalState.member(r.param("UserId"));
        if (m == null) {
            return Reply.map("Status", false, "LoginStatus", false, "Message", "Session expired, please login again");
        }
        String number = r.param("Number");
        JsonObject op = operator("DirectId", r.param("DirectId"));
        double amount = PortalState.amount(r.param("Amount"));
        String message = number == null || !number.trim().matches("[0-9]{10}") ? "Please enter a valid mobile number"
                : op == null ? "Please select operator" : !(amount > 0) ? "Please enter a valid amount" : null;
        if (message != null) {
            return Reply.map("Status", false, "LoginStatus", true, "Message", message);
        }
        double cashback = PortalState.balance(m.id, PortalState.CASHBACK);
        double usable = Math.min(cashback, Math.round(amount * offerPercent(r.param("ServiceId"))) / 100.0);
        String orderNumber = PortalState.next("OD");
        PortalState.table("rechargeOrders").add(Reply.map("id", orderNumber, "member", m.id, "date", PortalState.today(),
                "serviceId", r.param("ServiceId"), "operator", op.get("ServiceNm").getAsString(), "number", number.trim(),
                "amount", PortalState.money(amount), "voucher", PortalState.money(usable), "status", "PENDING"));
        return Reply.map("Status", true, "LoginStatus", true, "Message", "Order created", "OrderNumber", orderNumber,
                "walletBalance", PortalState.money(PortalState.balance(m.id, PortalState.SERVICE)),
                "RefferalBalance", Reply.map("DrAmount", PortalState.money(amount),
                        "PayAmount", PortalState.money(amount - usable), "RestPoint", PortalState.money(cashback - usable),
                        "UsableVocherAmount", PortalState.money(usable)));
    }

    /**
     * MemberId, ServiceId, ServiceTypeId, MobileNo_IDNo, Amount, WType ("1" the service wallet, else the
     * payout wallet) -> debits the wallet (ledger kind "Recharge") and adds a SUCCESS record to "recharges".
     */
    private static Object submit(Request r) {
        Member m = PortalState.member(r.param("MemberId"));
        if (m == null) {
            return Reply.fail("Member ID not found");
        }
        JsonObject op = operator("ServiceId", r.param("ServiceId"));
        String number = r.param("MobileNo_IDNo");
        double amount = PortalState.amount(r.param("Amount"));
        if (op == null) {
            return Reply.fail("Please select operator");
        }
        boolean dth = "2".equals(op.get("TypeID").getAsString());
        if (dth && !m.pin.equals(r.param("TransactionPassword"))) {
            return Reply.fail("Invalid Transaction Password");
        }
        if (AuthRoutes.blank(number)) {
            return Reply.fail(dth ? "Please enter subscriber ID" : "Please enter mobile number");
        }
        if (!(amount > 0)) {
            return Reply.fail("Please enter a valid amount");
        }
        String wallet = "1".equals(r.param("WType")) ? PortalState.SERVICE : PortalState.PAYOUT;
        String operator = op.get("ServiceNm").getAsString();
        String remark = (dth ? "DTH" : "Mobile") + " recharge " + number.trim() + " " + operator;
        if (PortalState.debit(m.id, wallet, amount, "Recharge", remark) == null) {
            return Reply.fail("Insufficient balance in your " + wallet + " wallet");
        }
        String id = PortalState.next("RC");
        PortalState.table("recharges").add(Reply.map("id", id, "member", m.id, "date", PortalState.today(),
                "typeId", op.get("TypeID").getAsString(), "serviceId", op.get("ServiceId").getAsInt(), "operator", operator,
                "number", number.trim(), "amount", r.param("Amount").trim(), "wallet", wallet, "status", "SUCCESS", "ref", id));
        return Reply.ok("Recharge of Rs " + r.param("Amount").trim() + " for " + number.trim() + " (" + operator
                + ") is successful. Ref " + id, "TID", id, "OperatorId", id);
    }
}
