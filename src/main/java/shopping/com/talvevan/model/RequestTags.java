package shopping.com.talvevan.model;

/**
 * One tag per mall request, named after the request it stands for. The network layer puts the tag
 * in XmlParserUtils.requestTag and ApiResponse picks its branch with equals, so every value is
 * distinct.
 */
public class RequestTags {
    //QueryProductList.Req
    public static final String productListTag = "queryProductList_tag";

    //GetProductInfo.Req
    public static final String productQueryTag = "getProductInfo_tag";

    //ProductUpload.Req
    public static final String productUploadTag = "productUpload_tag";

    //QueryCategoryList.Req
    public static final String categoryListTag = "queryCategoryList_tag";

    //ProductUpdate.Req
    public static final String productUpdateTag = "productUpdate_tag";

    //ProductStatusUpdate.Req
    public static final String productStatusUpdateTag = "productStatusUpdate_tag";

    //CreateProductOrder.Req
    public static final String createProductOrderTag = "createProductOrder_tag";

    //ProductOrderList.Req
    public static final String productOrderListTag = "productOrderList_tag";

    //ProductOrder.Req
    public static final String productOrderTag = "productOrder_tag";

    //ReceiveOrder.Req
    public static final String receiveOrderTag = "receiveOrder_tag";

    //AddShoppingCar.Req
    public static final String addShoppingCarTag = "addShoppingCar_tag";

    //UpdateShoppingCar.Req
    public static final String updateShoppingCarTag = "updateShoppingCar_tag";

    //DeleteShoppingCar.Req
    public static final String deleteShoppingCarTag = "deleteShoppingCar_tag";

    //ShoppingCarList.Req
    public static final String shoppingCarListTag = "shoppingCarList_tag";

    //DeliveryUpload.Req
    public static final String deliveryUploadTag = "deliveryUpload_tag";

    //QueryDelivery.Req
    public static final String queryDeliveryTag = "queryDelivery_tag";

    //ProductShare (no task in the tree sends it yet)
    public static final String productShareTag = "productShare_tag";

    //CreateShopingAddr.Req
    public static final String createShoppingAddrTag = "createShopingAddr_tag";

    //UpdateShopingAddr.Req
    public static final String updateShoppingAddrTag = "updateShopingAddr_tag";

    //DeleteShopingAddr.Req
    public static final String deleteShoppingAddrTag = "deleteShopingAddr_tag";

    //ShopingAddrList.Req
    public static final String shoppingAddrListTag = "shopingAddrList_tag";

    //SelectShopingAddr.Req
    public static final String selectShoppingAddrTag = "selectShopingAddr_tag";

    //AddFavorites.Req
    public static final String addFavoritesTag = "addFavorites_tag";

    //DeleteFavorites.Req
    public static final String deleteFavoritesTag = "deleteFavorites_tag";

    //FavoritesList.Req
    public static final String favoritesListTag = "favoritesList_tag";
}
