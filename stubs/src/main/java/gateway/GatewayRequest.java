// Server replacement (stand-in for the app's real back end): one parsed request message.
// The app posts <HX application="Name.Req" version=".." osType=".." mobileSerialNum=".." userId=".."
// sessionId="..">fields as child elements</HX>; this gives the application name, the header
// attributes and the text of each child element.
package gateway;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class GatewayRequest {

    private final Element root;

    private GatewayRequest(Element root) {
        this.root = root;
    }

    /** Parses one request message; throws IllegalArgumentException when it is not an HX message. */
    public static GatewayRequest parse(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            throw new IllegalArgumentException("empty message");
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // throws on fatal errors, prints nothing
            Element root = builder.parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
            if (!"HX".equals(root.getTagName())) {
                throw new IllegalArgumentException("root element is " + root.getTagName() + ", not HX");
            }
            return new GatewayRequest(root);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The request type, e.g. "HXInit.Req". */
    public String application() {
        return attr("application");
    }

    /** A header attribute of HX (version, osType, mobileSerialNum, userId, sessionId), "" if absent. */
    public String attr(String name) {
        return root.getAttribute(name);
    }

    /** The text of the first child element of HX with this name, "" if there is none. */
    public String field(String name) {
        Element e = child(root, name);
        return e == null ? "" : e.getTextContent();
    }

    /** Whether HX has a child element with this name (an empty one counts). */
    public boolean has(String name) {
        return child(root, name) != null;
    }

    /** The HX element itself, for requests that send nested lists. */
    public Element root() {
        return root;
    }

    /** The direct child elements of parent that have this name, in document order. */
    public static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getTagName())) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }
}
