package shopping.com.talvevan.model;

// One cart row (an ITEMS of a ShoppingCarList reply).
public class ShopItem {
    //<shoppingCarId> of the reply
    private String itemId = "";

    //<name> of the reply
    private String price = "";

    //<productId> of the reply
    private String coverImage = "";

    //<quantity> of the reply
    private String stock = "";

    //<amount> of the reply
    private String salesCount = "";

    //<price> of the reply
    private String oldPrice = "";

    //<sellerId> of the reply
    private String title = "";

    //<imgPath> of the reply
    private String status = "";

    //<orgPrice> of the reply
    private String createTime = "";

    //<productStock> of the reply
    private String tags = "";

    //<postage> of the reply
    private String updateTime = "";

    //<productDesc> of the reply
    private String remark = "";

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    // The cart +/- listeners read the shoppingCarId under this name.
    public String getCartId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    // The cart listeners read the productId under this name.
    public String getProductId() {
        return coverImage;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
