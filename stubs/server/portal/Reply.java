// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: answer shapes.
package portal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    private Reply() {
    }

    /** A JSON object from key, value, key, value, ... in that order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** {"Status":true,"Message":message, then the given keys and values}. */
    public static Map<String, Object> ok(String message, Object... keysAndValues) {
        Map<String, Object> m = map("Status", true, "Message", message);
        m.putAll(map(keysAndValues));
        return m;
    }

    /** {"Status":false,"Message":message}. */
    public static Map<String, Object> fail(String message) {
        return map("Status", false, "Message", message);
    }
}
