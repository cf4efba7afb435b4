/*
 * Product record whose getters come in two groups: some read the field of the same name, and the
 * later ones read a differently named field, as getTitle returns salesCount and getPrice returns
 * category. Several later getters share one field, so a single setter changes what all of them
 * return; getId, getSourceId and getProductId all read detailUrl. ShoppingHomeHandler reads
 * getSalesCount as the name, getOrigin as the description, getCategory as the price and getColor
 * as the image URL.
 */
package shopping.com.talvevan.model;

import java.util.List;

public class ProductDetail2 {
    //商品标识
    private String goodsId = "";

    //商品名称
    private String goodsName = "";

    //商品图片
    private String imageUrl = "";

    //商品图片列表
    private List pictureList;

    //详情页
    private String detailUrl = "";

    //品牌
    private String brand = "";

    //库存
    private String stock = "";

    //销量
    private String salesCount = "";

    //分类
    private String category = "";

    //价格
    private String goodsPrice = "";

    //单位
    private String unit = "";

    //重量
    private String weight = "";

    //产地
    private String origin = "";

    //规格
    private String size = "";

    //颜色
    private String color = "";

    //材质
    private String material = "";

    //说明
    private String description = "";

    //卖家标识
    private String sellerId = "";

    //卖家名称
    private String shopName = "";


    //店铺标识
    private String shopId = "";

    //店铺链接
    private String shopUrl = "";

    //运费
    private String shippingFee = "";

    //备注
    private String remark = "";

    /**
     * Same field as getCategoryName.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPictureList(List pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Same field as getCategoryId.
     */
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Same field as getLaunchTime and getPublishDate.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Same field as getViewCount and getBrowseCount.
     */
    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Same field as getProductId, getId and getSourceId, so setDetailUrl decides all four.
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * Same field as getCondition.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Also returned by getTitle; the home list cuts it to 10 characters for the product name.
     */
    public String getSalesCount() {
        return salesCount;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Same field as getStock and getQuantity, so setBrand decides what those return.
     */
    public String getBrand() {
        return brand;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Same field as getPrice; the home list formats it with formatCentsToYuan.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Read back through getShippingType.
     */
    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    /**
     * Same field as getOldPrice.
     */
    public String getDescription() {
        return description;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Same field as getFreight and getNewPrice.
     */
    public String getRemark() {
        return remark;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    /**
     * The home list uses this as the image URL and shows a bundled drawable when the value ends
     * with its default picture name.
     */
    public String getColor() {
        return color;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Same field as getContact, getUserName and getSellerName.
     */
    public String getSize() {
        return size;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Same field as getPhone.
     */
    public String getMaterial() {
        return material;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same field as getGoodsInfo; the home list cuts it to 15 characters for the description.
     */
    public String getOrigin() {
        return origin;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Same list as getShareList. It stays null until setPictureList stores the caller's list,
     * which is not copied.
     */
    public List getPictureList() {
        return pictureList;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWeight() {
        return weight;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUnit() {
        return unit;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    // The product screens read the GetProductInfo reply through the getters below. Each returns
    // the field the reply's element is parsed into (see ApiResponse, getProductInfo_tag).

    // <name>
    public String getTitle() {
        return salesCount;
    }

    // <productId>
    public String getProductId() {
        return detailUrl;
    }

    /**
     * Returns detailUrl, the same value as getProductId.
     */
    public String getId() {
        return detailUrl;
    }

    // the product being edited on the goods screen
    public String getSourceId() {
        return detailUrl;
    }

    // <productDesc>
    public String getGoodsInfo() {
        return origin;
    }

    // <price>, in cents
    public String getPrice() {
        return category;
    }

    // <orgPrice>, in cents
    public String getOldPrice() {
        return description;
    }

    // <postage>, in cents
    public String getFreight() {
        return remark;
    }

    /**
     * Returns remark, the same value as getFreight.
     */
    public String getNewPrice() {
        return remark;
    }

    // <viewTime>, how often the product was viewed
    public String getViewCount() {
        return shopUrl;
    }

    /**
     * Returns shopUrl, the same value as getViewCount.
     */
    public String getBrowseCount() {
        return shopUrl;
    }

    // <stock>
    public String getStock() {
        return brand;
    }

    /**
     * Returns brand, the same value as getStock.
     */
    public String getQuantity() {
        return brand;
    }

    // <depreciation>: "10" new, "20" 90%, "30" 80%, "40" second-hand
    public String getCondition() {
        return imageUrl;
    }

    // <createTime>
    public String getLaunchTime() {
        return shopId;
    }

    public String getPublishDate() {
        return shopId;
    }

    // <addr>, the seller's contact name
    public String getContact() {
        return size;
    }

    /**
     * Returns size, the same value as getContact and getSellerName.
     */
    public String getUserName() {
        return size;
    }

    public String getSellerName() {
        return size;
    }

    // <mobile>
    public String getPhone() {
        return material;
    }

    // <categoryId>
    public String getCategoryId() {
        return goodsPrice;
    }

    // <cateGoryName>
    public String getCategoryName() {
        return goodsName;
    }

    // <isShop>: "10" shipped by hand, "20" automatically
    public String getShippingType() {
        return shippingFee;
    }

    // the pictures (ShareInfo items)
    public List getShareList() {
        return pictureList;
    }

    // the topic tag the goods screen puts before the description
    private String tagTitle = "";

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }
}
