// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of the income screens and reports.
package portal;

import java.util.Map;

final class IncomeRoutes {

    private IncomeRoutes() {
    }

    static void register(Map<String, Handler> routes) {
    }
}
