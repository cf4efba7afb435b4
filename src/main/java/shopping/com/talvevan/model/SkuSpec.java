/*
 * Plain holder for one SKU: name, code, prices, stock, unit and color are strings that default to
 * empty, so prices stay unparsed and callers convert them. Getters cover skuName, color, salePrice
 * and unit; marketPrice, skuCode and stock can only be set here.
 */
package shopping.com.talvevan.model;

public class SkuSpec {
    //市场价格
    private String marketPrice = "";

    //名称
    private String skuName = "";

    //编号 sku
    private String skuCode = "";

    //商城价格
    private String salePrice = "";

    //库存
    private String stock = "";

    //单位
    private String unit = "";

    //颜色
    private String color = "";

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returned exactly as set; no cents or currency conversion happens here.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
