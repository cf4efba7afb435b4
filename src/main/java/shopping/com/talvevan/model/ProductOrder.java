package shopping.com.talvevan.model;

import java.util.List;

// Reply to CreateProductOrder.Req: the order fields, respCode, respDesc and the ordered products (Request).
public class ProductOrder {
    //<orderAmt> of the reply
    private String buyerName = "";

    //<orderType> of the reply
    private String phone = "";

    //<productOrderId> of the reply
    private String createTime = "";

    //<orderDesc> of the reply
    private String address = "";

    //<shopingAddrId> of the reply
    private String payTime = "";

    //<respCode> of the reply
    private String totalPrice = "";

    //<respDesc> of the reply
    private String remark = "";

    //ordered products, Request
    private List items;

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
