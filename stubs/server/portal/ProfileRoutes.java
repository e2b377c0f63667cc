// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: the
// endpoints of the profile, nominee, bank details, QR code, deposits and referral.
package portal;

import java.util.Map;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(Map<String, Handler> routes) {
    }
}
