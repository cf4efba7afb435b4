package shopping.com.talvevan.model;

import java.io.Serializable;

// One favourite (an INFO of a FavoritesList reply); also the shop handed to UpdateDpActivity as the "queryShop" extra.
public class ShopInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    //<favoritesId> of the reply
    private String shopName = "";

    //<productId> of the reply
    private String shopLogo = "";

    //<name> of the reply
    private String shopBanner = "";

    //<productDesc> of the reply
    private String address = "";

    //<price> of the reply
    private String phone = "";

    //<orgPrice> of the reply
    private String description = "";

    //<createTime> of the reply
    private String rating = "";

    //<imgPath> of the reply
    private String followers = "";

    //shop introduction shown by UpdateDpActivity
    private String shopIntro = "";

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopBanner() {
        return shopBanner;
    }

    public void setShopBanner(String shopBanner) {
        this.shopBanner = shopBanner;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public void setShopIntro(String shopIntro) {
        this.shopIntro = shopIntro;
    }
}
