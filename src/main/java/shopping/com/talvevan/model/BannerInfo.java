package shopping.com.talvevan.model;

// Reply to DeleteShopingAddr.Req: its respCode and respDesc.
public class BannerInfo {
    //<respCode> of the reply
    private String code = "";

    //<respDesc> of the reply
    private String desc = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
