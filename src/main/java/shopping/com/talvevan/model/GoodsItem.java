/*
 * Plain holder for one goods item. Its string fields default to empty, while the items list stays
 * null until setItems is called, so getItems can return null.
 */
package shopping.com.talvevan.model;

import java.util.List;

public class GoodsItem {
    //标识
    private String id = "";

    //名称
    private String name = "";

    //图片
    private String imageUrl ="";

    //商品编号
    private String sku = "";

    //品牌
    private String brand = "";

    //商品价格
    private String price ="";

    //规格列表
    private List items;

    //描述
    private String description="";


    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public List getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }
}
