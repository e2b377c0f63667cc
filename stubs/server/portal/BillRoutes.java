// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of electricity bills, FASTag and their reports.
package portal;

import java.util.Map;

final class BillRoutes {

    private BillRoutes() {
    }

    static void register(Map<String, Handler> routes) {
    }
}
