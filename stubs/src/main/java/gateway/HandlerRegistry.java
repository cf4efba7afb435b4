// Server replacement (stand-in for the app's real back end): which handler answers which request
// type, keyed by the application name the app sends (e.g. "HXInit.Req"). Each part of the app's handler class
// adds its request types in a static register(HandlerRegistry) method; GatewayServer calls them.
package gateway;

import java.util.Map;
import java.util.TreeMap;

public class HandlerRegistry {

    private final Map<String, RequestHandler> handlers = new TreeMap<String, RequestHandler>();

    public void register(String application, RequestHandler handler) {
        if (handlers.containsKey(application)) {
            throw new IllegalStateException("two handlers for " + application);
        }
        handlers.put(application, handler);
    }

    /** The handler for this application name, or null if none is registered. */
    public RequestHandler get(String application) {
        return handlers.get(application);
    }

    /** The registered application names, sorted. */
    public Iterable<String> names() {
        return handlers.keySet();
    }
}
