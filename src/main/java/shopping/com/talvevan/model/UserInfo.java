package shopping.com.talvevan.model;

// Reply to UpdateShoppingCar.Req: the quantity, respCode and respDesc.
public class UserInfo {
    //<quantity> of the reply
    private String nickname = "";

    //<respCode> of the reply
    private String avatar = "";

    //<respDesc> of the reply
    private String mobile = "";

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // <quantity>
    public String getQuantity() {
        return nickname;
    }
}
