/*
 * Plain holder for a shop: id, share code, logo, title and URL are strings that default to empty,
 * and the products list stays null until setProducts. Only shopUrl and shopCode have getters.
 */
package shopping.com.talvevan.model;

import java.util.List;

public class ShopInfo2 {
    //店铺标识
    private String shopId ="";

    //店铺中的商品列表
    private List products;

    //分享标识
    private String shopCode = "";

    //店铺Logo
    private String shopLogo = "";

    //店铺标题
    private String shopTitle = "";

    //店铺地址
    private String shopUrl = "";

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setProducts(List products) {
        this.products = products;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
