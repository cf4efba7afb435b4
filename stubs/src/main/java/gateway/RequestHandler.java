// Server replacement (stand-in for the app's real back end): answers one request type.
// A handler reads the request's fields and the server state, changes the state as the request
// asks, and returns the reply (GatewayReply.ok() with fields, or GatewayReply.fail(code, desc)).
package gateway;

public interface RequestHandler {

    GatewayReply handle(GatewayRequest request, GatewayState state);
}
