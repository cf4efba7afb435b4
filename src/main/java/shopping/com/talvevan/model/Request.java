package shopping.com.talvevan.model;

// One ordered product (an INFO of a CreateProductOrder reply).
public class Request {
    //<productId> of the reply
    private String username = "";

    //<quantity> of the reply
    private String password = "";

    //<amount> of the reply
    private String token = "";

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
