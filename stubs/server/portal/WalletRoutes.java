// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of payout transfer, wallet ledgers, fund requests, add money and send to wallet.
package portal;

import java.util.Map;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Map<String, Handler> routes) {
    }
}
