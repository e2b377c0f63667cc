// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of mobile and DTH recharge.
package portal;

import java.util.Map;

final class RechargeRoutes {

    private RechargeRoutes() {
    }

    static void register(Map<String, Handler> routes) {
    }
}
