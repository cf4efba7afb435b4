// Server replacement (stand-in for the app's real back end): the home screen's own state — each
// user's messages, the feedback users sent and their applications for a promotion (agent) code.
// Fetched with state.part(HomeState.class); other parts of the app may post a message to a user with post().
package gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeState {

    /** Promotion code application states as the app reads them (applyStatus). */
    public static final String NOT_APPLIED = "00";
    public static final String UNDER_REVIEW = "10";
    public static final String GRANTED = "20";
    public static final String REFUSED = "30";

    /** Messages by user id, oldest first. */
    public final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();

    /** Every feedback received, oldest first. */
    public final List<Feedback> feedback = new ArrayList<Feedback>();

    /** Promotion code applications by user id. */
    public final Map<String, Agent> agents = new HashMap<String, Agent>();

    /** Puts a message into the user's message centre. */
    public synchronized void post(String userId, String title, String text) {
        Message m = new Message();
        m.title = title;
        m.text = text;
        m.time = GatewayState.now();
        messagesOf(userId).add(m);
    }

    public synchronized List<Message> messagesOf(String userId) {
        List<Message> list = messages.get(userId);
        if (list == null) {
            list = new ArrayList<Message>();
            messages.put(userId, list);
        }
        return list;
    }

    /** The user's application, one in state NOT_APPLIED if there is none yet. */
    public synchronized Agent agentOf(String userId) {
        Agent a = agents.get(userId);
        if (a == null) {
            a = new Agent();
            agents.put(userId, a);
        }
        return a;
    }

    public static class Message {
        public String title;
        public String text;
        public String time;
    }

    public static class Feedback {
        public String userId;
        public String text;
        public String time;
    }

    public static class Agent {
        public String status = NOT_APPLIED;
        /** The agent number and promotion code, given when the application is granted. */
        public String agentId = "";
        public String inviteCode = "";
        public String applyTime = "";
        public String reviewTime = "";
    }
}
