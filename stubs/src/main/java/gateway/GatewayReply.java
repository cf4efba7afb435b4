// Server replacement (stand-in for the app's real back end): builds one reply message.
// Replies are compact UTF-8 XML, <?xml ...?><HX><respCode>..</respCode><respDesc>..</respDesc>
// ...fields...</HX>, with no whitespace between elements, because the app's SAX handlers
// (ResponseHandler, ApiResponse) create their result bean when HX starts and route every text
// chunk by the element that is open.
package gateway;

public class GatewayReply {

    public static final String OK = "0000";

    private final String respCode;
    private final StringBuilder body = new StringBuilder();

    private GatewayReply(String respCode, String respDesc) {
        this.respCode = respCode;
        add("respCode", respCode);
        add("respDesc", respDesc);
    }

    /** A success reply (respCode 0000). */
    public static GatewayReply ok() {
        return new GatewayReply(OK, "成功");
    }

    /** A failure reply with the given respCode and respDesc. */
    public static GatewayReply fail(String respCode, String respDesc) {
        return new GatewayReply(respCode, respDesc);
    }

    public String respCode() {
        return respCode;
    }

    /** Adds <name>text</name>; a null text is written as an empty element. */
    public GatewayReply add(String name, Object text) {
        body.append('<').append(name).append('>');
        if (text != null) {
            body.append(escape(String.valueOf(text)));
        }
        body.append("</").append(name).append('>');
        return this;
    }

    /** Opens an element that holds others (LIST, INFO, ...); close it with close(name). */
    public GatewayReply open(String name) {
        body.append('<').append(name).append('>');
        return this;
    }

    public GatewayReply close(String name) {
        body.append("</").append(name).append('>');
        return this;
    }

    public String toXml() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><HX>" + body + "</HX>";
    }

    @Override
    public String toString() {
        return toXml();
    }

    static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
