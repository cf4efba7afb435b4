package shopping.com.talvevan.model;

// One INFO entry of a ShoppingCarList reply.
public class Token {
    //<userName> of the reply
    private String token = "";

    public void setToken(String token) {
        this.token = token;
    }
}
