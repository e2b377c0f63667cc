// Part of the portal stand-in (stubs/server/portal), which stands in for the app's servers: one endpoint.
package portal;

/** Answers one endpoint; the result (a Map, List or JsonElement) is sent as JSON. */
@FunctionalInterface
public interface Handler {
    Object handle(Request request) throws Exception;
}
