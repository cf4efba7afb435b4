// Server replacement (stand-in for the app's real back end): the HTTP server the app talks to.
// It listens on loopback only. The app POSTs one XML message to <serverUrl>inlet!deal.ac; the
// server parses it (GatewayRequest), finds the handler for its application name (HandlerRegistry),
// lets it compute the answer from the request and the in-memory state (GatewayState), and sends
// the reply XML (GatewayReply) back as UTF-8.
// Run alone: java -cp stubs/target/classes gateway.GatewayServer [port]   (default 8080, 0 = free)
package gateway;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GatewayServer {

    /** The path every request is posted to (AppState.apiUrl = serverUrl + "inlet!deal.ac"). */
    public static final String PATH = "/inlet!deal.ac";

    /** The pages the app opens in its web views (seed banner links, About, promotion-code help, VIP), each as its title. */
    private static final Map<String, String> PAGES = Map.of(
            "/page/notice1.html", "最新活动 1", "/page/notice2.html", "最新活动 2",
            "/page/mall1.html", "商城活动 1", "/page/mall2.html", "商城活动 2",
            "/common/aboutus.jsp", "关于我们", "/common/tgm/tgm.html", "什么是推广码",
            "/common/yhdj/yhdj.html", "VIP会员");

    private final HttpServer http;
    private final GatewayState state;
    private final HandlerRegistry registry = new HandlerRegistry();

    private GatewayServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = GatewayState.fromSeed("http://127.0.0.1:" + port() + "/");

        // Each part of the app registers its request types here.
        StartHandlers.register(registry);
        MallHandlers.register(registry);
        CardHandlers.register(registry);
        BalanceHandlers.register(registry);
        HomeHandlers.register(registry);
        PayHandlers.register(registry);
        NfcHandlers.register(registry);
        AccountHandlers.register(registry);
        MallOrderHandlers.register(registry);
        MallSellerHandlers.register(registry);

        http.createContext(PATH, this::serve);
        http.createContext("/img/", this::serveImage);
        for (String page : PAGES.keySet()) {
            http.createContext(page, this::servePage);
        }
        http.setExecutor(null); // one request at a time, on the server's own thread
    }

    /** Starts a server on this loopback port (0 picks a free one). */
    public static GatewayServer start(int port) {
        try {
            GatewayServer server = new GatewayServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its server address, "http://127.0.0.1:PORT/". */
    public String url() {
        return state.baseUrl;
    }

    public GatewayState state() {
        return state;
    }

    public HandlerRegistry registry() {
        return registry;
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers one request message, as the HTTP endpoint does (tests may call it directly). */
    public GatewayReply answer(String xml) {
        GatewayRequest request;
        try {
            request = GatewayRequest.parse(xml);
        } catch (IllegalArgumentException e) {
            return GatewayReply.fail("9002", "报文格式错误: " + e.getMessage());
        }
        String application = request.application();
        RequestHandler handler = registry.get(application);
        if (handler == null) {
            return GatewayReply.fail("9001", "不支持的交易类型: " + application);
        }
        try {
            synchronized (state) {
                if (state.sessionEnded(request.field("userId"))) {
                    return GatewayReply.fail("9999", "会话已结束,请重新登录");
                }
                return handler.handle(request, state);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return GatewayReply.fail("9996", "服务器处理 " + application + " 出错: " + e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=UTF-8", "POST an HX message to " + PATH);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, 200, "text/xml; charset=UTF-8", answer(body).toXml());
        } finally {
            exchange.close();
        }
    }

    /** Serves a stored picture (the URLs the seller's replies give out, "img/…") as JPEG, the default picture and the seed's placeholders as PNG. */
    private void serveImage(HttpExchange exchange) throws IOException {
        try {
            byte[] bytes;
            synchronized (state) {
                bytes = MallSellerHandlers.imageBytes(state, exchange.getRequestURI().getPath().substring(1));
            }
            if (bytes == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", "no such picture");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().endsWith(".png") ? "image/png" : "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /** Serves a page of PAGES in its plainest form: its title. */
    private void servePage(HttpExchange exchange) throws IOException {
        try {
            String title = PAGES.get(exchange.getHttpContext().getPath());
            send(exchange, 200, "text/html; charset=UTF-8", "<html><head><meta charset=\"UTF-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) {
        GatewayServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server replacement listening on " + server.url());
        System.out.println("The app posts to " + server.url() + PATH.substring(1));
        System.out.println("Request types: " + String.join(", ", server.registry.names()));
    }
}
