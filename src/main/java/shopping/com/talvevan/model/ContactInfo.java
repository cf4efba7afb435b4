package shopping.com.talvevan.model;

// Reply to DeliveryUpload.Req: the order id, express number, respCode and respDesc.
public class ContactInfo {
    //<productOrderId> of the reply
    private String name = "";

    //<expressNo> of the reply
    private String phone = "";

    //<respCode> of the reply
    private String email = "";

    //<respDesc> of the reply
    private String company = "";

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
