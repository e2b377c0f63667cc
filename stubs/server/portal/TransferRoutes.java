// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of money transfer to bank beneficiaries and the IMPS report.
package portal;

import java.util.Map;

final class TransferRoutes {

    private TransferRoutes() {
    }

    static void register(Map<String, Handler> routes) {
    }
}
