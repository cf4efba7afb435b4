package shopping.com.talvevan.model;

// Reply to CreateShopingAddr.Req: isCommon, respCode and respDesc.
public class Profile {
    //<isCommon> of the reply
    private String userId = "";

    //<respCode> of the reply
    private String nickname = "";

    //<respDesc> of the reply
    private String signature = "";

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
