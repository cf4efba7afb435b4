/*
 * Parses XML responses with SAX into model objects, choosing one of many response layouts by the
 * request kind in the static XmlParserUtils.requestTag, which every callback compares with the
 * RequestTags constants. startElement creates the top-level result at the HX root, a fresh list at
 * LIST or ITEM and a fresh entry at INFO or ITEMS, and raises a boolean flag for each known leaf
 * field. characters sends the open field's text to a setter on the current object. endElement
 * lowers the flag, appends finished entries to their list and gives finished lists to their owner.
 * Results stay in fields for the getters after parsing.
 */
package shopping.com.talvevan.model;

import com.talvevan.model.XmlParserUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse state lives in instance fields: the Open flags, the objects being filled, the lists
 * under construction and the image path buffer. One instance therefore carries state from one
 * parse into the next, and two parses interleaved on the same instance would mix their objects.
 * Nothing is reset at the start of a document; only a start tag replaces what it creates.
 */
public class ApiResponse extends DefaultHandler {
	// rootTag = "HX"
	private final String rootTag = "HX";

	// msgExtTag
	private final String msgExtTag = "msgExt";
	private boolean msgExtOpen = false;

	// miscTag = "misc"
	private final String miscTag = "misc";
	private boolean miscOpen = false;

	// respCodeTag = "respCode"
	private final String respCodeTag = "respCode";
	/**
	 * respCode and respDesc are handled in every request branch. Their text always goes to the
	 * branch's top-level object created at HX, for example to listResult.setCode and
	 * listResult.setMessage for a categoryList response.
	 */
	private boolean respCodeOpen = false;

	// respDescTag = "respDesc"
	private final String respDescTag = "respDesc";
	private boolean respDescOpen = false;

	// listTag = "LIST"
	private final String listTag = "LIST";
	/**
	 * A LIST start creates a fresh list and its end hands that list to the list's owner, so INFO
	 * entries are expected inside a LIST. An INFO end with no LIST started in this parse appends
	 * to whatever the list field still holds: null, or a list from an earlier parse.
	 */
	private boolean listOpen = false;

	// infoTag = "INFO"
	private final String infoTag = "INFO";
	/**
	 * An INFO start creates a fresh entry object and its end appends that entry to the current
	 * list. The entry's field elements must therefore lie between the two tags to land on the
	 * right object.
	 */
	private boolean infoOpen = false;

	// itemsTag = "ITEMS"
	private final String itemsTag = "ITEMS";
	/**
	 * Used only by productOrderList, where each ITEMS becomes a SkuSpec added to itemList, and by
	 * shoppingCarList, where each becomes a ShopItem added to shopItemList.
	 */
	private boolean itemsOpen = false;

	// itemTag = "ITEM"
	private final String itemTag = "ITEM";
	/**
	 * Used only by productOrderList. An ITEM start replaces itemList with a new empty list, and
	 * its end gives that list to the current OrderDetail through setCouponList.
	 */
	private boolean itemOpen = false;

	// pageTag = "page"
	private final String pageTag = "page";
	private boolean pageOpen = false;

	// pageSizeTag = "pageSize"
	private final String pageSizeTag = "pageSize";
	private boolean pageSizeOpen = false;

	// pageCountTag = "pageCount"
	private final String pageCountTag = "pageCount";
	private boolean pageCountOpen = false;

	// userIdTag = "userId"
	private final String userIdTag = "userId";
	private boolean userIdOpen = false;

	// productIdTag = "productId"
	private final String productIdTag = "productId";
	private boolean productIdOpen = false;

	// statusTag = "status"
	private final String statusTag = "status";
	private boolean statusOpen = false;

	// statusTag2 = "status"
	private final String statusTag2 = "status";
	private boolean statusOpen2 = false;

	// depreciationTag = "depreciation"
	private final String depreciationTag = "depreciation";
	private boolean depreciationOpen = false;

	// isShopTag = "isShop"
	private final String isShopTag = "isShop";
	private boolean isShopOpen = false;

	// isActivityTag = "isActivity"
	private final String isActivityTag = "isActivity";
	private boolean isActivityOpen = false;

	// nameTag = "name"
	private final String nameTag = "name";
	private boolean nameOpen = false;

	// stockTag = "stock"
	private final String stockTag = "stock";
	private boolean stockOpen = false;

	// priceTag = "price"
	private final String priceTag = "price";
	private boolean priceOpen = false;

	// orgPriceTag = "orgPrice"
	private final String orgPriceTag = "orgPrice";
	private boolean orgPriceOpen = false;

	// postageTag = "postage"
	private final String postageTag = "postage";
	private boolean postageOpen = false;

	// imgpathTag = "imgpath"
	private final String imgpathTag = "imgpath";
	/**
	 * This is the lower-case spelling. String.equals is case-sensitive, so this tag and imgPathTag
	 * match different elements: productUpload and productUpdate responses match this one, and
	 * every other branch that reads images matches imgPathTag.
	 */
	private boolean imgpathOpen = false;

	// addrTag = "addr"
	private final String addrTag = "addr";
	private boolean addrOpen = false;

	// mobileTag = "mobile"
	private final String mobileTag = "mobile";
	private boolean mobileOpen = false;

	// productDescTag = "productDesc"
	private final String productDescTag = "productDesc";
	private boolean productDescOpen = false;

	// idTag = "id"
	private final String idTag = "id";
	/**
	 * In categoryList responses an id element opens idOpen2 instead of idOpen. Its text therefore
	 * reaches entity.setTitle rather than a ShareInfo.
	 */
	private boolean idOpen = false;

	// imgPathTag = "imgPath"
	private final String imgPathTag = "imgPath";
	/**
	 * Shares imgPathBuffer with the lower-case imgpath element. The buffer is emptied at the end
	 * of either, so the two spellings never run at the same time.
	 */
	private boolean imgPathOpen = false;

	// imgSortTag = "imgSort"
	private final String imgSortTag = "imgSort";
	private boolean imgSortOpen = false;

	// imgTag = "img"
	private final String imgTag = "img";
	private boolean imgOpen = false;

	// categoryIdTag = "categoryId"
	private final String categoryIdTag = "categoryId";
	private boolean categoryIdOpen = false;

	// parentIdTag = "parentId"
	private final String parentIdTag = "parentId";
	private boolean parentIdOpen = false;

	// iconTag = "icon"
	private final String iconTag = "icon";
	private boolean iconOpen = false;

	// categoryDescTag = "categoryDesc"
	private final String categoryDescTag = "categoryDesc";
	private boolean categoryDescOpen = false;

	// orderAmtTag = "orderAmt"
	private final String orderAmtTag = "orderAmt";
	private boolean orderAmtOpen = false;

	// orderTypeTag = "orderType"
	private final String orderTypeTag = "orderType";
	private boolean orderTypeOpen = false;

	// orderDescTag = "orderDesc"
	private final String orderDescTag = "orderDesc";
	private boolean orderDescOpen = false;

	// shopingAddrIdTag = "shopingAddrId"
	private final String shopingAddrIdTag = "shopingAddrId";
	private boolean shopingAddrIdOpen = false;

	// quantityTag = "quantity"
	private final String quantityTag = "quantity";
	private boolean quantityOpen = false;

	// amountTag = "amount"
	private final String amountTag = "amount";
	private boolean amountOpen = false;

	// buyerIdTag = "buyerId"
	private final String buyerIdTag = "buyerId";
	private boolean buyerIdOpen = false;

	// sellerIdTag = "sellerId"
	private final String sellerIdTag = "sellerId";
	private boolean sellerIdOpen = false;

	// orderKindTag = "orderKind"
	private final String orderKindTag = "orderKind";
	private boolean orderKindOpen = false;

	// productOrderIdTag = "productOrderId"
	private final String productOrderIdTag = "productOrderId";
	private boolean productOrderIdOpen = false;	
	
	// productOrderIdTag2 = "productOrderId"
	private final String productOrderIdTag2 = "productOrderId";
	private boolean productOrderIdOpen2 = false;

	// luckNumberTag = "luckNumber"
	private final String luckNumberTag = "luckNumber";
	private boolean luckNumberOpen = false;

	// isLuckTag = "isLuck"
	private final String isLuckTag = "isLuck";
	private boolean isLuckOpen = false;

	// createTimeTag = "createTime"
	private final String createTimeTag = "createTime";
	private boolean createTimeOpen = false;

	// orderPriceTag = "orderPrice"
	private final String orderPriceTag = "orderPrice";
	private boolean orderPriceOpen = false;

	// shoppingCarIdTag = "shoppingCarId"
	private final String shoppingCarIdTag = "shoppingCarId";
	private boolean shoppingCarIdOpen = false;

	// expressNoTag = "expressNo"
	private final String expressNoTag = "expressNo";
	private boolean expressNoOpen = false;

	// expressNameTag = "expressName"
	private final String expressNameTag = "expressName";
	private boolean expressNameOpen = false;

	// productDeliveryIdTag = "productDeliveryId"
	private final String productDeliveryIdTag = "productDeliveryId";
	private boolean productDeliveryIdOpen = false;

	// telTag = "tel"
	private final String telTag = "tel";
	private boolean telOpen = false;

	// deliveryAddrTag = "deliveryAddr"
	private final String deliveryAddrTag = "deliveryAddr";
	private boolean deliveryAddrOpen = false;
	// productOrder: the order's delivery type
	private final String deliveryTypeTag = "deliveryType";
	private boolean deliveryTypeOpen = false;

	// postCodeTag = "postCode"
	private final String postCodeTag = "postCode";
	private boolean postCodeOpen = false;

	// updateTimeTag = "updateTime"
	private final String updateTimeTag = "updateTime";
	private boolean updateTimeOpen = false;

	// sharedDescTag = "sharedDesc"
	private final String sharedDescTag = "sharedDesc";
	private boolean sharedDescOpen = false;

	// isCommonTag = "isCommon"
	private final String isCommonTag = "isCommon";
	private boolean isCommonOpen = false;

	// favoritesIdTag = "favoritesId"
	private final String favoritesIdTag = "favoritesId";
	private boolean favoritesIdOpen = false;

	// viewTimeTag = "viewTime"
	private final String viewTimeTag = "viewTime";
	private boolean viewTimeOpen = false;

	// idTag2 = "id"
	private final String idTag2 = "id";
	private boolean idOpen2 = false;

	// userNameTag = "userName"
	private final String userNameTag = "userName";
	private boolean userNameOpen = false;

	// productStockTag = "productStock"
	private final String productStockTag = "productStock";
	private boolean productStockOpen = false;

	// cateGoryNameTag = "cateGoryName"
	private final String cateGoryNameTag = "cateGoryName";
	private boolean cateGoryNameOpen = false;

	/**
	 * Built for productList responses: it is created at each LIST start, gets one ProductDetail2
	 * per INFO, and is handed to goodsItem when the LIST ends.
	 */
	private List productDetail2List = null;
	/**
	 * Unlike the other lists, this one is created once with the handler and never replaced. Each
	 * ITEMS end in a shoppingCarList response appends the current ShopItem, so it holds the
	 * ShopItems of every such response this instance has parsed, in document order.
	 */
	public List shopItemList = new ArrayList();
	/**
	 * Holds the text of the latest productOrderId element in a productOrderList response. It
	 * starts empty, is overwritten at each such element and never cleared. It is copied into the
	 * current SkuSpec's skuName when an amount element's text arrives.
	 */
	String lastProductOrderId = "";
	/**
	 * Collects the text of one imgPath or imgpath element, because a SAX parser may deliver an
	 * element's text in several characters calls. Each call appends its chunk and passes the whole
	 * buffer to the setter, and the element's end empties the buffer. For example, chunks "img/"
	 * and "a.png" call the setter with "img/" and then with "img/a.png".
	 */
	String imgPathBuffer = "";

	/**
	 * Result objects are set at the HX start of their own request kind. A parse of another kind
	 * leaves them untouched, so they keep whatever an earlier parse by this instance produced, or
	 * null.
	 */
	public SearchResult searchResult;
	private GoodsItem goodsItem = null;
	private ProductDetail2 productDetail2 = null;
	private ShareInfo shareInfo;
	/**
	 * Shared by productQuery, productUpload and productUpdate: one ShareInfo per INFO. At the LIST
	 * end it is passed to setPictureList, setFavorites or setItems respectively.
	 */
	private List shareInfoList = null;
	public Entity entity;
	/**
	 * Built for categoryList responses: one Entity per INFO, passed to listResult.setItems at the
	 * LIST end.
	 */
	private List entityList = null;
	/**
	 * Starts as an empty list, so getItemList returns no entries before any ITEM has been read. In
	 * productOrderList responses each ITEM start swaps in a new list, and later ITEMS are added to
	 * that new list rather than to lists already handed out.
	 */
	private List itemList = new ArrayList();
	/**
	 * Built for favoritesList responses: one ShopInfo per INFO, passed to searchResult.setResults
	 * at the LIST end.
	 */
	private List shopInfoList;
	/**
	 * Built for createProductOrder responses: one Request per INFO, handed to
	 * productOrder.setItems at the LIST end.
	 */
	public List productOrderList;
	/**
	 * Built for productOrderList responses: one OrderDetail per INFO, handed to
	 * shopInfo2.setProducts at the LIST end.
	 */
	public List orderDetailList;
	/**
	 * Built for productOrder responses: one CouponInfo per INFO, handed to
	 * orderDetail.setGoodsList at the LIST end.
	 */
	public List couponInfoList;
	/**
	 * Built for shoppingAddrList responses: one ProductDetail per INFO, handed to
	 * addrListResult.setItems at the LIST end.
	 */
	public List productDetailList;
	/**
	 * Built for shoppingCarList responses: one Token per INFO, handed to
	 * categoryResult.setChildren at the LIST end.
	 */
	public List tokenList;
	public ListResult listResult = null;
	public MemberProfile memberProfile = null;
	public ProductUpdateResult productUpdateResult = null;
	public ShareInfo2 shareInfo2 = null;
	public ProductOrder productOrder = null;
	public Request request = null;
	public ShopInfo2 shopInfo2 = null;
	public OrderDetail orderDetail = null;
	public SkuSpec skuSpec = null;
	public CouponInfo couponInfo = null;
	public ProductInfo productInfo = null;
	public Record record = null;
	public UserInfo userInfo = null;
	public TagInfo tagInfo = null;
	public CategoryResult categoryResult = null;
	public Token token = null;
	public ShopItem shopItem = null;
	public ContactInfo contactInfo = null;
	public OrderInfo orderInfo = null;;
	public OrderStatusUpdate orderStatusUpdate = null;;
	public Profile profile = null;
	public AddressInfo addressInfo = null;
	public BannerInfo bannerInfo = null;
	public AddrListResult addrListResult = null;
	public ProductDetail productDetail = null;
	public Item item = null;
	public NoticeInfo noticeInfo = null;
	public ShopInfo shopInfo = null;
	/**
	 * Filled only by favoritesList responses. respCode and respDesc text become its keyword and
	 * total, and the ShopInfo list arrives through setResults.
	 */
	public SearchResult getSearchResult() {
		return searchResult;
	}

	/**
	 * Set at the HX start of a productList response. respCode and respDesc go to its name and
	 * description, and its items are the ProductDetail2 list of the LIST.
	 */
	public GoodsItem getGoodsItem() {
		return goodsItem;
	}

	/**
	 * For productQuery responses this is the top-level object. For productList responses it is the
	 * entry of the most recent INFO, which is also the last element of the goods list.
	 */
	public ProductDetail2 getProductDetail2() {
		return productDetail2;
	}

	/**
	 * Set only for categoryList responses, where it receives the code, the message and the Entity
	 * list.
	 */
	public ListResult getListResult() {
		return listResult;
	}

	/**
	 * Routes a chunk of element text to a setter. The request tag picks a branch, then the first
	 * open flag in that branch's if-else chain picks the target object and setter. Text outside
	 * any handled leaf, such as whitespace between tags, matches no flag and is dropped. Apart
	 * from the image path, each chunk is passed on its own and untrimmed, so text split across
	 * calls reaches the setter in pieces.
	 */
	@Override
	public void characters(char[] ch, int start, int length){
		// Copies only the slice this call covers. For example, with ch holding "ab123cd", start 2
		// and length 3, value is "123".
		String value = new String(ch, start, length);

		// requestTag is read on every call. A null tag throws NullPointerException here, and a tag
		// matching no constant leaves the text unused.
		if(XmlParserUtils.requestTag.equals(RequestTags.productListTag)){
			// In productList responses the field text goes to productDetail2, the entry of the
			// current INFO. Only respCode and respDesc reach the HX-level goodsItem.
			if (productIdOpen) {
				productDetail2.setDetailUrl(value);
			} else if (statusOpen) {
				productDetail2.setStock(value);
			} else if (productDescOpen) {
				productDetail2.setOrigin(value);
			} else if (isShopOpen) {
				productDetail2.setShippingFee(value);
			} else if (nameOpen) {
				productDetail2.setSalesCount(value);
			} else if (stockOpen) {
				productDetail2.setBrand(value);
			} else if (priceOpen) {
				productDetail2.setCategory(value);
			} else if (postageOpen) {
				productDetail2.setRemark(value);
			} else if (imgPathOpen) {
				// Appending instead of overwriting means a path split across calls still ends up
				// whole in the last setColor call.
				imgPathBuffer += value;
				productDetail2.setColor(imgPathBuffer);
			} else if (respCodeOpen) {
				goodsItem.setName(value);
			} else if (respDescOpen) {
				goodsItem.setDescription(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productQueryTag)){
			// In productQuery responses productDetail2 is the HX-level object, so most fields land
			// there. Only id, imgPath and imgSort text goes to shareInfo, the entry of the current
			// INFO.
			if (statusOpen) {
				productDetail2.setStock(value);
			} else if (productIdOpen) {
				productDetail2.setDetailUrl(value);
			} else if (depreciationOpen) {
				productDetail2.setImageUrl(value);
			} else if (isShopOpen) {
				productDetail2.setShippingFee(value);
			} else if (isActivityOpen) {
				productDetail2.setSellerId(value);
			} else if (nameOpen) {
				productDetail2.setSalesCount(value);
			} else if (stockOpen) {
				productDetail2.setBrand(value);
			} else if (priceOpen) {
				productDetail2.setCategory(value);
			} else if (orgPriceOpen) {
				productDetail2.setDescription(value);
			} else if (postageOpen) {
				productDetail2.setRemark(value);
			} else if (addrOpen) {
				productDetail2.setSize(value);
			} else if (mobileOpen) {
				productDetail2.setMaterial(value);
			} else if (productDescOpen) {
				productDetail2.setOrigin(value);
			} else if (createTimeOpen) {
				productDetail2.setShopId(value);
			} else if (viewTimeOpen) {
				productDetail2.setShopUrl(value);
			} else if (idOpen) {
				shareInfo.setTitle(value);
			} else if (imgPathOpen) {
				// The path is accumulated the same way as in productList, but ends up in the
				// current ShareInfo's url.
				imgPathBuffer += value;
				shareInfo.setUrl(imgPathBuffer);
			} else if (imgSortOpen) {
				shareInfo.setImageUrl(value);
			} else if (categoryIdOpen) {
				productDetail2.setGoodsPrice(value);
			} else if (cateGoryNameOpen) {
				productDetail2.setGoodsName(value);
			} else if (parentIdOpen) {
				productDetail2.setShopName(value);
			} else if (respCodeOpen) {
				productDetail2.setWeight(value);
			} else if (respDescOpen) {
				productDetail2.setUnit(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.categoryListTag)){
			// categoryList text goes to entity, the entry of the current INFO, except respCode and
			// respDesc, which go to the HX-level listResult.
			if (parentIdOpen) {
				entity.setId(value);
			} else if (idOpen2) {
				entity.setTitle(value);
			} else if (nameOpen) {
				entity.setUrl(value);
			} else if (iconOpen) {
				entity.setExtra(value);
			} else if (categoryDescOpen) {
				entity.setContent(value);
			} else if (respCodeOpen) {
				listResult.setCode(value);
			} else if (respDescOpen) {
				listResult.setMessage(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productUploadTag)){
			// productUpload fields go to the HX-level memberProfile, while id, imgpath, img and
			// imgSort text fills shareInfo, the entry of the current INFO.
			if (statusOpen) {
				memberProfile.setGender(value);
			} else if (depreciationOpen) {
				memberProfile.setBirthday(value);
			} else if (isShopOpen) {
				memberProfile.setPhone(value);
			} else if (nameOpen) {
				memberProfile.setEmail(value);
			} else if (stockOpen) {
				memberProfile.setCity(value);
			} else if (priceOpen) {
				memberProfile.setProvince(value);
			} else if (orgPriceOpen) {
				memberProfile.setDistrict(value);
			} else if (postageOpen) {
				memberProfile.setAddress(value);
			} else if (addrOpen) {
				memberProfile.setZipCode(value);
			} else if (mobileOpen) {
				memberProfile.setIdCard(value);
			} else if (productDescOpen) {
				memberProfile.setRealName(value);
			} else if (productIdOpen) {
				memberProfile.setMemberLevel(value);
			} else if (idOpen) {
				shareInfo.setTitle(value);
			} else if (imgpathOpen) {
				imgPathBuffer += value;
				// Same accumulation as for imgPath elsewhere, here driven by the lower-case
				// imgpath element and ending in the ShareInfo's url.
				shareInfo.setUrl(imgPathBuffer);
			} else if (imgOpen) {
				shareInfo.setContent(value);
			} else if (imgSortOpen) {
				shareInfo.setImageUrl(value);
			} else if (respCodeOpen) {
				memberProfile.setNickname(value);
			} else if (respDescOpen) {
				memberProfile.setAvatar(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productUpdateTag)){
			if (respCodeOpen) {
				// For productUpdate, only respCode and respDesc text is routed, and both go to
				// productUpdateResult.
				this.productUpdateResult.setCode(value);
			} else if (respDescOpen) {
				this.productUpdateResult.setMessage(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productStatusUpdateTag)){
			// productStatusUpdateTag
			if (userIdOpen) {
				// All productStatusUpdate text goes to the HX-level shareInfo2; this response has
				// no lists.
				this.shareInfo2.setShareUrl(value);
			} else if (productIdOpen) {
				this.shareInfo2.setShareImage(value);
			} else if (statusOpen) {
				this.shareInfo2.setShareCode(value);
			} else if (respCodeOpen) {
				this.shareInfo2.setShareTitle(value);
			} else if (respDescOpen) {
				this.shareInfo2.setShareContent(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.createProductOrderTag)){
			// createProductOrderTag
			if (orderAmtOpen) {
				// In createProductOrder responses the order-level fields fill the HX-level
				// productOrder. productId, quantity and amount text fills request, the entry of
				// the current INFO.
				productOrder.setBuyerName(value);
			} else if (orderTypeOpen) {
				productOrder.setPhone(value);
			} else if (productIdOpen) {
				request.setUsername(value);
			} else if (productOrderIdOpen) {
				productOrder.setCreateTime(value);
			} else if (quantityOpen) {
				request.setPassword(value);
			} else if (amountOpen) {
				request.setToken(value);
			} else if (orderDescOpen) {
				productOrder.setAddress(value);
			} else if (shopingAddrIdOpen) {
				productOrder.setPayTime(value);
			} else if (respCodeOpen) {
				productOrder.setTotalPrice(value);
			} else if (respDescOpen) {
				productOrder.setRemark(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productOrderListTag)){
			// productOrderListTag
			if (buyerIdOpen) {
				// productOrderList fills three levels. buyerId, sellerId, orderKind, respCode and
				// respDesc go to the HX-level shopInfo2. Order fields go to orderDetail of the
				// current INFO. Goods fields go to skuSpec of the current ITEMS.
				shopInfo2.setShopId(value);
			} else if (sellerIdOpen) {
				shopInfo2.setShopLogo(value);
			} else if (orderKindOpen) {
				shopInfo2.setShopTitle(value);
			} else if (buyerIdOpen) {
				orderDetail.setZipCode(value);
			} else if (sellerIdOpen) {
				orderDetail.setInvoice(value);
			} else if (productOrderIdOpen) {
				// Remembers the order id so that a following amount element can stamp it onto the
				// SkuSpec being filled.
				this.lastProductOrderId = value;
				orderDetail.setOrderId(value);
			} else if (orderTypeOpen) {
				orderDetail.setStatus(value);
			} else if (statusOpen) {
				orderDetail.setCreateTime(value);
			} else if (orderAmtOpen) {
				orderDetail.setPayTime(value);
			} else if (createTimeOpen) {
				orderDetail.setCarrier(value);
			} else if (sellerIdOpen) {
				skuSpec.setMarketPrice(value);
			} else if (productIdOpen) {
				skuSpec.setSkuCode(value);
			} else if (nameOpen) {
				skuSpec.setSalePrice(value);
			} else if (quantityOpen) {
				skuSpec.setStock(value);
			} else if (amountOpen) {
				// 最近一个 productOrderIdTag关联的ITEMS
				skuSpec.setUnit(value);
				// For example, productOrderId "P7" followed by amount "3" leaves the current
				// SkuSpec with unit "3" and skuName "P7".
				skuSpec.setSkuName(lastProductOrderId);
			} else if (productOrderIdOpen2) {
				// ITEMS中的productOrderIdTag
				skuSpec.setSkuName(value);
			} else if (imgPathOpen) {
				// The accumulated path ends up in the current SkuSpec's color, and the buffer is
				// emptied at the element's end.
				imgPathBuffer += value;
				skuSpec.setColor(imgPathBuffer);
			} else if (respCodeOpen) {
				shopInfo2.setShopUrl(value);
			} else if (respDescOpen) {
				shopInfo2.setShopCode(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productOrderTag)){
			// productOrderTag
			if (productOrderIdOpen) {
				// In productOrder responses the HX-level orderDetail takes the order fields.
				// productId, amount, name, orderPrice, quantity and imgPath text fills couponInfo,
				// the entry of the current INFO.
				orderDetail.setOrderId(value);
			} else if (orderKindOpen) {
				orderDetail.setOrderNo(value);
			} else if (orderTypeOpen) {
				orderDetail.setStatus(value);
			} else if (postageOpen) {
				orderDetail.setRemark(value);
			} else if (statusOpen) {
				orderDetail.setCreateTime(value);
			} else if (orderAmtOpen) {
				orderDetail.setPayTime(value);
			} else if (luckNumberOpen) {
				orderDetail.setAddress(value);
			} else if (isLuckOpen) {
				orderDetail.setPhone(value);
			} else if (productIdOpen) {
				couponInfo.setCouponId(value);
			} else if (amountOpen) {
				couponInfo.setAmount(value);
			} else if (nameOpen) {
				couponInfo.setThreshold(value);
			} else if (orderPriceOpen) {
				couponInfo.setStartTime(value);
			} else if (quantityOpen) {
				couponInfo.setTitle(value);
			} else if (imgPathOpen) {
				// The path accumulates across chunks and is stored as the CouponInfo's status.
				imgPathBuffer += value;
				couponInfo.setStatus(imgPathBuffer);
			} else if (orderDescOpen) {
				orderDetail.setLogistics(value);
			} else if (createTimeOpen) {
				orderDetail.setCarrier(value);
			} else if (sellerIdOpen) {
				orderDetail.setShopId(value);
			} else if (deliveryTypeOpen) {
				orderDetail.setDeliveryType(value);
			} else if (userNameOpen) {
				orderDetail.setReceiverName(value);
			} else if (telOpen) {
				orderDetail.setShopPhone(value);
			} else if (respCodeOpen) {
				orderDetail.setTrackingNo(value);
			} else if (respDescOpen) {
				orderDetail.setReceiver(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.receiveOrderTag)){
			// receiveOrderTag
			if (productOrderIdOpen) {
				// All receiveOrder text goes to the HX-level productInfo.
				productInfo.setTitle(value);
			} else if (statusOpen) {
				productInfo.setSubtitle(value);
			} else if (respCodeOpen) {
				productInfo.setPrice(value);
			} else if (respDescOpen) {
				productInfo.setUnit(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.addShoppingCarTag)){
			// addShoppingCarTag
			if (quantityOpen) {
				// All addShoppingCar text goes to the HX-level record.
				record.setId(value);
			} else if (respCodeOpen) {
				record.setName(value);
			} else if (respDescOpen) {
				record.setType(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.updateShoppingCarTag)){
			// updateShoppingCarTag
			if (quantityOpen) {
				// All updateShoppingCar text goes to the HX-level userInfo.
				userInfo.setNickname(value);
			} else if (respCodeOpen) {
				userInfo.setAvatar(value);
			} else if (respDescOpen) {
				userInfo.setMobile(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.deleteShoppingCarTag)){
			// deleteShoppingCarTag
			if (respCodeOpen) {
				// deleteShoppingCar has only respCode and respDesc, both sent to the HX-level
				// tagInfo.
				tagInfo.setName(value);
			} else if (respDescOpen) {
				tagInfo.setIcon(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.shoppingCarListTag)){
			// shoppingCarListTag
			if (respCodeOpen) {
				// In shoppingCarList responses respCode and respDesc go to the HX-level
				// categoryResult, and userName text goes to token of the current INFO. The
				// remaining fields go to shopItem of the current ITEMS.
				categoryResult.setCode(value);
			} else if (respDescOpen) {
				categoryResult.setName(value);
			} else if (userNameOpen) {
				token.setToken(value);
			} else if (shoppingCarIdOpen) {
				shopItem.setItemId(value);
			} else if (nameOpen) {
				shopItem.setPrice(value);
			} 
			else if (productIdOpen) {
				shopItem.setCoverImage(value);
			} 
			else if (quantityOpen) {
				shopItem.setStock(value);
			} 
			else if (amountOpen) {
				shopItem.setSalesCount(value);
			} 
			else if (priceOpen) {
				shopItem.setOldPrice(value);
			} 
			else if (sellerIdOpen) {
				shopItem.setTitle(value);
			} 
			else if (imgPathOpen) {
				// The path accumulates across chunks and is stored as the ShopItem's status.
				imgPathBuffer += value;
				shopItem.setStatus(imgPathBuffer);
			}
			else if (orgPriceOpen) {
				shopItem.setCreateTime(value);
			}
			else if (productStockOpen) {
				shopItem.setTags(value);
			}
			else if (postageOpen) {
				shopItem.setUpdateTime(value);
			}
			else if (productDescOpen) {
				shopItem.setRemark(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.deliveryUploadTag)){
			// deliveryUploadTag
			if (productOrderIdOpen) {
				// All deliveryUpload text goes to the HX-level contactInfo.
				contactInfo.setName(value);
			} else if (expressNoOpen) {
				contactInfo.setPhone(value);
			} else if (respCodeOpen) {
				contactInfo.setEmail(value);
			} else if (respDescOpen) {
				contactInfo.setCompany(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.queryDeliveryTag)){	
			// queryDeliveryTag
			if (productOrderIdOpen) {
				// queryDelivery has no lists; each of its fields goes straight to the HX-level
				// orderInfo.
				orderInfo.setProductName(value);
			} else if (productDeliveryIdOpen) {
				orderInfo.setBrandName(value);
			} else if (statusOpen) {
				orderInfo.setColor(value);
			} else if (mobileOpen) {
				orderInfo.setMaterial(value);
			} else if (telOpen) {
				orderInfo.setStyle(value);
			} else if (nameOpen) {
				orderInfo.setSize(value);
			} else if (expressNoOpen) {
				orderInfo.setOrigin(value);
			} else if (expressNameOpen) {
				orderInfo.setRemark(value);
			} else if (deliveryAddrOpen) {
				orderInfo.setImageUrl(value);
			} else if (postCodeOpen) {
				orderInfo.setCoverUrl(value);
			} else if (createTimeOpen) {
				orderInfo.setDetailUrl(value);
			} else if (updateTimeOpen) {
				orderInfo.setShopName(value);
			} else if (respCodeOpen) {
				orderInfo.setOrderStatus(value);
			} else if (respDescOpen) {
				orderInfo.setDeliveryNo(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productShareTag)){
			if (sharedDescOpen) {
				// All productShare text goes to orderStatusUpdate. This class has no getter for
				// it, so callers read the public field.
				orderStatusUpdate.setOrderNo(value);
			} else if (respCodeOpen) {
				orderStatusUpdate.setPayStatus(value);
			} else if (respDescOpen) {
				orderStatusUpdate.setRefundReason(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.createShoppingAddrTag)){
			if (isCommonOpen) {
				// All createShoppingAddr text goes to the HX-level profile.
				profile.setUserId(value);
			} else if (respCodeOpen) {
				profile.setNickname(value);
			} else if (respDescOpen) {
				profile.setSignature(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.updateShoppingAddrTag)){
			if (isCommonOpen) {
				// All updateShoppingAddr text goes to the HX-level addressInfo.
				addressInfo.setName(value);
			} else if (respCodeOpen) {
				addressInfo.setPhone(value);
			} else if (respDescOpen) {
				addressInfo.setDetail(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.deleteShoppingAddrTag)){
			if (respCodeOpen) {
				// deleteShoppingAddr has only respCode and respDesc, both sent to the HX-level
				// bannerInfo.
				bannerInfo.setCode(value);
			} else if (respDescOpen) {
				bannerInfo.setDesc(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.shoppingAddrListTag)){
			if (shopingAddrIdOpen) {
				// shoppingAddrList field text goes to productDetail, the entry of the current
				// INFO. Only respCode and respDesc go to the HX-level addrListResult.
				productDetail.setSales(value);
			} else if (nameOpen) {
				productDetail.setName(value);
			} else if (addrOpen) {
				productDetail.setCategory(value);
			} else if (mobileOpen) {
				productDetail.setBrand(value);
			} else if (telOpen) {
				productDetail.setCode(value);
			} else if (postCodeOpen) {
				productDetail.setPrice(value);
			} else if (isCommonOpen) {
				productDetail.setStock(value);
			} else if (respCodeOpen) { 
				addrListResult.setCode(value);
			} else if (respDescOpen) {
				addrListResult.setMessage(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.selectShoppingAddrTag)){			
			// Uses the same field mapping as shoppingAddrList, but into the HX-level
			// productDetail. respCode and respDesc go to its rating and description.
			if (nameOpen) {
				productDetail.setName(value);
			} else if (addrOpen) {
				productDetail.setCategory(value);
			} else if (mobileOpen) {
				productDetail.setBrand(value);
			} else if (telOpen) {
				productDetail.setCode(value);
			} else if (postCodeOpen) {
				productDetail.setPrice(value);
			} else if (shopingAddrIdOpen) {
				productDetail.setSales(value);
			} else if (isCommonOpen) {
				productDetail.setStock(value);
			} else if (respCodeOpen) {
				productDetail.setRating(value);
			} else if (respDescOpen) {
				productDetail.setDescription(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.addFavoritesTag)){
			if (respCodeOpen) {
				// addFavorites has only respCode and respDesc, which become the key and value of
				// the HX-level item.
				item.setKey(value);
			} else if (respDescOpen) {
				item.setValue(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.deleteFavoritesTag)){
			if (respCodeOpen) {
				// deleteFavorites has only respCode and respDesc, which become the title and
				// summary of the HX-level noticeInfo.
				noticeInfo.setTitle(value);
			} else if (respDescOpen) {
				noticeInfo.setSummary(value);
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.favoritesListTag)){
			// favoritesListTag
		 if (favoritesIdOpen) {
			 // favoritesList field text goes to shopInfo, the entry of the current INFO. respCode
			 // and respDesc go to the HX-level searchResult.
			 shopInfo.setShopName(value);
		} else if (productIdOpen) {
			 shopInfo.setShopLogo(value);
		} else if (nameOpen) {
			 shopInfo.setShopBanner(value);
		} else if (productDescOpen) {
			 shopInfo.setAddress(value);
		} 
		else if (priceOpen) {
			shopInfo.setPhone(value);
		} 
		else if (orgPriceOpen) {
			shopInfo.setDescription(value);
		} 
		else if (createTimeOpen) {
			shopInfo.setRating(value);
		} 
		else if (imgPathOpen) {
			// The path accumulates across chunks and is stored as the ShopInfo's followers.
			imgPathBuffer += value;
			shopInfo.setFollowers(imgPathBuffer);
		} else if (respCodeOpen) {
			searchResult.setKeyword(value);
		} else if (respDescOpen) {
			searchResult.setTotal(value);
		}
		}
	
	}

	public MemberProfile getMemberProfile() {
		return memberProfile;
	}

	public ProductUpdateResult getProductUpdateResult() {
		return productUpdateResult;
	}

	/**
	 * Nothing is done at the end of the document. The results remain in the fields and lists for
	 * the getters.
	 */
	@Override
	public void endDocument(){
		
	}

	/**
	 * Undoes what startElement did for the same tag in the current request branch. It clears the
	 * element's Open flag so that later text no longer reaches that setter, appends a finished
	 * INFO or ITEMS entry to its list, and passes a finished LIST or ITEM list to its owner. Tags
	 * a branch does not list, HX included, change nothing.
	 */
	@Override
	public void endElement(String uri, String localName, String qName ){
		// Falls back to the qualified name when the parser gives no local name (null), so the
		// comparisons below still see a tag name.
		if (localName == null) {
			localName = qName;
		}
		// Uses the same branch choice as characters and startElement, so the request tag must stay
		// the same for the whole parse for start and end tags to go through the same branch.
		if (XmlParserUtils.requestTag.equals(RequestTags.productListTag)) {
			if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = false;
			} else if (localName.equals(listTag)) {
				// By the LIST end every INFO inside it has been appended, so goodsItem receives
				// the complete list.
				goodsItem.setItems(productDetail2List);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the entry filled since the matching INFO start. An INFO with no fields
				// still adds an entry with nothing set.
				productDetail2List.add(productDetail2);
				infoOpen = false;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(stockTag)) {
				stockOpen = false;
			} else if (localName.equals(userIdTag)) {
				userIdOpen = false;
			} else if (localName.equals(priceTag)) {
				priceOpen = false;
			} else if (localName.equals(postageTag)) {
				postageOpen = false;
			} else if (localName.equals(imgPathTag)) {
				// The buffer must be emptied before the next imgPath element. Otherwise a second
				// path would be appended to the first, giving "img/a.pngimg/b.png" instead of
				// "img/b.png".
				imgPathBuffer = "";
				imgPathOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productQueryTag)){
			if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(depreciationTag)) {
				depreciationOpen = false;
			} else if (localName.equals(createTimeTag)) {
				createTimeOpen = false;
			} else if (localName.equals(viewTimeTag)) {
				viewTimeOpen = false;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = false;
			} else if (localName.equals(isActivityTag)) {
				isActivityOpen = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(stockTag)) {
				stockOpen = false;
			} else if (localName.equals(priceTag)) {
				priceOpen = false;
			} else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = false;
			} else if (localName.equals(postageTag)) {
				postageOpen = false;
			} else if (localName.equals(addrTag)) {
				addrOpen = false;
			} else if (localName.equals(mobileTag)) {
				mobileOpen = false;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = false;
			} else if (localName.equals(listTag)) {
				// Gives productDetail2, the HX-level object here, the ShareInfo list built from
				// this LIST.
				productDetail2.setPictureList(shareInfoList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the ShareInfo of the INFO just closed to shareInfoList.
				shareInfoList.add(shareInfo);
				infoOpen = false;
			} else if (localName.equals(idTag)) {
				idOpen = false;
			} else if (localName.equals(imgPathTag)) {
				imgPathBuffer = "";
				imgPathOpen = false;
			} else if (localName.equals(imgSortTag)) {
				imgSortOpen = false;
			} else if (localName.equals(categoryIdTag)) {
				categoryIdOpen = false;
			} else if (localName.equals(cateGoryNameTag)) {
				cateGoryNameOpen = false;
			} else if (localName.equals(parentIdTag)) {
				parentIdOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.categoryListTag)){
			if (localName.equals(parentIdTag)) {
				parentIdOpen = false;
			} else if (localName.equals(idTag)) {
				idOpen2 = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(iconTag)) {
				iconOpen = false;
			} else if (localName.equals(categoryDescTag)) {
				categoryDescOpen = false;
			} else if (localName.equals(listTag)) {
				// Hands listResult the Entity list once all its INFO entries have been appended.
				listResult.setItems(entityList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the Entity filled since the matching INFO start.
				entityList.add(entity);
				infoOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productUploadTag)){
			if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(depreciationTag)) {
				depreciationOpen = false;
			} else if (localName.equals(listTag)) {
				// memberProfile receives the ShareInfo list through setFavorites.
				memberProfile.setFavorites(shareInfoList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				shareInfoList.add(shareInfo);
				infoOpen = false;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(stockTag)) {
				stockOpen = false;
			} else if (localName.equals(priceTag)) {
				priceOpen = false;
			} else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = false;
			} else if (localName.equals(postageTag)) {
				postageOpen = false;
			} else if (localName.equals(addrTag)) {
				addrOpen = false;
			} else if (localName.equals(mobileTag)) {
				mobileOpen = false;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = false;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(idTag)) {
				idOpen = false;
			} else if (localName.equals(imgpathTag)) {
				// Empties the shared buffer at the end of the lower-case imgpath element, just as
				// the imgPath ends do in the other branches.
				imgPathBuffer = "";
				imgpathOpen = false;
			} else if (localName.equals(imgTag)) {
				imgOpen = false;
			} else if (localName.equals(imgSortTag)) {
				imgSortOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productUpdateTag)){
			if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(categoryIdTag)) {
				categoryIdOpen = false;
			} else if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(depreciationTag)) {
				depreciationOpen = false;
			} else if (localName.equals(listTag)) {
				// productUpdateResult receives the ShareInfo list through setItems.
				productUpdateResult.setItems(shareInfoList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				shareInfoList.add(shareInfo);
				infoOpen = false;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(stockTag)) {
				stockOpen = false;
			} else if (localName.equals(priceTag)) {
				priceOpen = false;
			} else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = false;
			} else if (localName.equals(postageTag)) {
				postageOpen = false;
			} else if (localName.equals(addrTag)) {
				addrOpen = false;
			} else if (localName.equals(mobileTag)) {
				mobileOpen = false;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = false;
			} else if (localName.equals(idTag)) {
				idOpen = false;
			} else if (localName.equals(imgpathTag)) {
				// Empties the buffer for the next lower-case imgpath element.
				imgPathBuffer = "";
				imgpathOpen = false;
			} else if (localName.equals(imgSortTag)) {
				imgSortOpen = false;
			} else if (localName.equals(imgTag)) {
				imgOpen = false;
			} else if (localName.equals(statusTag2)) {
				statusOpen2 = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productStatusUpdateTag)){
		 if (localName.equals(userIdTag)) {
			userIdOpen = false;
		} else if (localName.equals(productIdTag)) {
			productIdOpen = false;
		} else if (localName.equals(statusTag)) {
			statusOpen = false;
		} else if (localName.equals(respCodeTag)) {
			respCodeOpen = false;
		} else if (localName.equals(respDescTag)) {
			respDescOpen = false;
		}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.createProductOrderTag)){
			if (localName.equals(orderAmtTag)) {
				orderAmtOpen = false;
			} else if (localName.equals(orderTypeTag)) {
				orderTypeOpen = false;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = false;
			} else if (localName.equals(quantityTag)) {
				quantityOpen = false;
			} else if (localName.equals(amountTag)) {
				amountOpen = false;
			} else if (localName.equals(listTag)) {
				// productOrder receives the Request list once every INFO has been appended.
				productOrder.setItems(productOrderList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the Request filled since the matching INFO start.
				productOrderList.add(request);
				infoOpen = false;
			} else if (localName.equals(orderDescTag)) {
				orderDescOpen = false;
			} else if (localName.equals(shopingAddrIdTag)) {
				shopingAddrIdOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productOrderListTag)){
			if (localName.equals(buyerIdTag)) {
				buyerIdOpen = false;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = false;
			} else if (localName.equals(orderKindTag)) {
				orderKindOpen = false;
			} else if (localName.equals(listTag)) {
				// shopInfo2 receives the OrderDetail list through setProducts.
				shopInfo2.setProducts(orderDetailList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the OrderDetail of the INFO just closed, together with whatever SkuSpec
				// list its ITEM gave it.
				orderDetailList.add(orderDetail);
				infoOpen = false;
			} else if (localName.equals(buyerIdTag)) {
				buyerIdOpen = false;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = false;
			} else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = false;
			} else if (localName.equals(orderTypeTag)) {
				orderTypeOpen = false;
			} else if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(orderAmtTag)) {
				orderAmtOpen = false;
			} else if (localName.equals(createTimeTag)) {
				createTimeOpen = false;
			} else if (localName.equals(itemTag)) {
				// Closing an ITEM hands its SkuSpec list to the OrderDetail of the enclosing INFO.
				orderDetail.setCouponList(itemList);
				listOpen = false;
			} else if (localName.equals(itemsTag)) {
				// Appends the SkuSpec filled since the matching ITEMS start to the current ITEM's
				// list.
				itemList.add(skuSpec);
				itemsOpen = false;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = false;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(quantityTag)) {
				quantityOpen = false;
			} else if (localName.equals(amountTag)) {
				amountOpen = false;
			} else if (localName.equals(imgPathTag)) {
				// Empties the buffer so that the next SkuSpec's path starts from nothing.
				imgPathBuffer = "";
				imgPathOpen = false;
			} else if (localName.equals(productOrderIdTag2)) {
				productOrderIdOpen2 = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productOrderTag)){
			if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = false;
			} else if (localName.equals(orderKindTag)) {
				orderKindOpen = false;
			} else if (localName.equals(orderTypeTag)) {
				orderTypeOpen = false;
			} else if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(orderAmtTag)) {
				orderAmtOpen = false;
			} else if (localName.equals(postageTag)) {
				postageOpen = false;
			} else if (localName.equals(luckNumberTag)) {
				luckNumberOpen = false;
			} else if (localName.equals(isLuckTag)) {
				isLuckOpen = false;
			} else if (localName.equals(listTag)) {
				// orderDetail, the HX-level object here, receives the CouponInfo list through
				// setGoodsList.
				orderDetail.setGoodsList(couponInfoList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the CouponInfo of the INFO just closed.
				couponInfoList.add(couponInfo);
				infoOpen = false;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} else if (localName.equals(amountTag)) {
				amountOpen = false;
			} else if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(orderPriceTag)) {
				orderPriceOpen = false;
			} else if (localName.equals(quantityTag)) {
				quantityOpen = false;
			} else if (localName.equals(imgPathTag)) {
				// Empties the buffer before the next CouponInfo's path.
				imgPathBuffer = "";
				imgPathOpen = false;
			} else if (localName.equals(orderDescTag)) {
				orderDescOpen = false;
			} else if (localName.equals(createTimeTag)) {
				createTimeOpen = false;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = false;
			} else if (localName.equals(deliveryTypeTag)) {
				deliveryTypeOpen = false;
			} else if (localName.equals(userNameTag)) {
				userNameOpen = false;
			} else if (localName.equals(telTag)) {
				telOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.receiveOrderTag)){
			if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = false;
			} else if (localName.equals(statusTag)) {
				statusOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.addShoppingCarTag)){
			if (localName.equals(quantityTag)) {
				quantityOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.updateShoppingCarTag)){
			if (localName.equals(quantityTag)) {
				quantityOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.deleteShoppingCarTag)){
			if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.shoppingCarListTag)){
			if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			} else if (localName.equals(listTag)) {
				// categoryResult receives the Token list through setChildren.
				categoryResult.setChildren(tokenList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the Token filled since the matching INFO start.
				tokenList.add(token);
				infoOpen = false;
			} else if (localName.equals(itemsTag)) {
				// Appends to shopItemList, which no start tag replaces, so ShopItems from earlier
				// parses by this instance stay ahead of these.
				shopItemList.add(shopItem);
				itemsOpen = false;
			} else if (localName.equals(userNameTag)) {
				userNameOpen = false;
			} 
			else if (localName.equals(shoppingCarIdTag)) {
				shoppingCarIdOpen = false;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = false;
			} 
			else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} 
			else if (localName.equals(quantityTag)) {
				quantityOpen = false;
			} 
			else if (localName.equals(amountTag)) {
				amountOpen = false;
			} 
			else if (localName.equals(priceTag)) {
				priceOpen = false;
			} 
			else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = false;
			} 
			else if (localName.equals(imgPathTag)) {
				// Empties the buffer before the next ShopItem's path.
				imgPathBuffer = "";
				imgPathOpen = false;
			}
			else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = false;
			}
			else if (localName.equals(productStockTag)) {
				productStockOpen = false;
			}
			else if (localName.equals(postageTag)) {
				postageOpen = false;
			}
			else if (localName.equals(productDescTag)) {
				productDescOpen = false;
			}
			
		}else if(XmlParserUtils.requestTag.equals(RequestTags.deliveryUploadTag)){
			if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = false;
			} else if (localName.equals(expressNoTag)) {
				expressNoOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.queryDeliveryTag)){
			if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = false;
			} 
			else if (localName.equals(productDeliveryIdTag)) {
				productDeliveryIdOpen = false;
			} 
			else if (localName.equals(statusTag)) {
				statusOpen = false;
			} 
			else if (localName.equals(mobileTag)) {
				mobileOpen = false;
			} 
			else if (localName.equals(telTag)) {
				telOpen = false;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = false;
			} 
			else if (localName.equals(expressNoTag)) {
				expressNoOpen = false;
			} 
			else if (localName.equals(expressNameTag)) {
				expressNameOpen = false;
			} 
			else if (localName.equals(deliveryAddrTag)) {
				deliveryAddrOpen = false;
			}
			else if (localName.equals(postCodeTag)) {
				postCodeOpen = false;
			}
			else if (localName.equals(createTimeTag)) {
				createTimeOpen = false;
			}
			else if (localName.equals(updateTimeTag)) {
				updateTimeOpen = false;
			}
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}else if(XmlParserUtils.requestTag.equals(RequestTags.productShareTag)){
			if (localName.equals(sharedDescTag)) {
				sharedDescOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.createShoppingAddrTag)){
			if (localName.equals(isCommonTag)) {
				isCommonOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.updateShoppingAddrTag)){
			if (localName.equals(isCommonTag)) {
				isCommonOpen = false;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.deleteShoppingAddrTag)){
			if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.shoppingAddrListTag)){
			if (localName.equals(listTag)) {
				// addrListResult receives the ProductDetail list through setItems.
				addrListResult.setItems(productDetailList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the ProductDetail filled since the matching INFO start.
				productDetailList.add(productDetail);
				infoOpen = false;
			} 
			else if (localName.equals(shopingAddrIdTag)) {
				shopingAddrIdOpen = false;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = false;
			} 
			else if (localName.equals(addrTag)) {
				addrOpen = false;
			} 
			else if (localName.equals(mobileTag)) {
				mobileOpen = false;
			} 
			else if (localName.equals(telTag)) {
				telOpen = false;
			} 
			else if (localName.equals(postCodeTag)) {
				postCodeOpen = false;
			} 
			else if (localName.equals(isCommonTag)) {
				isCommonOpen = false;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.selectShoppingAddrTag)){
			if (localName.equals(nameTag)) {
				nameOpen = false;
			} else if (localName.equals(addrTag)) {
				addrOpen = false;
			} 
			else if (localName.equals(mobileTag)) {
				mobileOpen = false;
			} 
			else if (localName.equals(telTag)) {
				telOpen = false;
			} 
			else if (localName.equals(postCodeTag)) {
				postCodeOpen = false;
			} 
			else if (localName.equals(shopingAddrIdTag)) {
				shopingAddrIdOpen = false;
			} 
			else if (localName.equals(isCommonTag)) {
				isCommonOpen = false;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.addFavoritesTag)){
			if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.deleteFavoritesTag)){
			if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}
		else if(XmlParserUtils.requestTag.equals(RequestTags.favoritesListTag)){
			if (localName.equals(listTag)) {
				// searchResult receives the ShopInfo list through setResults.
				searchResult.setResults(shopInfoList);
				listOpen = false;
			} else if (localName.equals(infoTag)) {
				// Appends the ShopInfo of the INFO just closed.
				shopInfoList.add(shopInfo);
				infoOpen = false;
			} 
			else if (localName.equals(favoritesIdTag)) {
				favoritesIdOpen = false;
			} 
			else if (localName.equals(productIdTag)) {
				productIdOpen = false;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = false;
			} 
			else if (localName.equals(productDescTag)) {
				productDescOpen = false;
			} 
			else if (localName.equals(priceTag)) {
				priceOpen = false;
			} 
			else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = false;
			} 
			else if (localName.equals(createTimeTag)) {
				createTimeOpen = false;
			} 
			else if (localName.equals(userIdTag)) {
				userIdOpen = false;
			} 
			else if (localName.equals(imgPathTag)) {
				// Empties the buffer before the next ShopInfo's path.
				imgPathBuffer = "";
				imgPathOpen = false;
			}
			
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = false;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = false;
			}
		}

	}

	/**
	 * Set only for productStatusUpdate responses.
	 */
	public ShareInfo2 getShareInfo2() {
		return shareInfo2;
	}

	/**
	 * Set only for createProductOrder responses, with its Request list attached at the LIST end.
	 */
	public ProductOrder getProductOrder() {
		return productOrder;
	}

	/**
	 * For selectShoppingAddr responses this is the top-level object. For shoppingAddrList
	 * responses it is the entry of the most recent INFO.
	 */
	public ProductDetail getProductDetail() {
		return productDetail;
	}
	/**
	 * Set only for receiveOrder responses.
	 */
	public ProductInfo getProductInfo() {
		return productInfo;
	}
	
	/**
	 * Returns the same list object as getBannerList. Before any ITEM has been read it is the empty
	 * list created with the handler.
	 */
	public List getItemList() {
		return itemList;
	}

	/**
	 * Holds the ShopItems of every shoppingCarList response this instance has parsed, not just the
	 * latest.
	 */
	public List getShopItemList() {
		return shopItemList;
	}

	/**
	 * Set only for productOrderList responses, where it is the top-level object holding the
	 * OrderDetail list.
	 */
	public ShopInfo2 getShopInfo2() {
		return shopInfo2;
	}

	/**
	 * For productOrderList responses: the orders (OrderDetail) of the last LIST, the list that
	 * shopInfo2 also holds as its products.
	 */
	public List getCategoryList() {
		return orderDetailList;
	}

	/**
	 * For productOrderList responses: the goods (SkuSpec) of the last ITEM read.
	 */
	public List getBannerList() {
		return itemList;
	}

	/**
	 * For productOrder responses this is the top-level object. For productOrderList responses it
	 * is the entry of the most recent INFO.
	 */
	public OrderDetail getOrderDetail() {
		return orderDetail;
	}

	/**
	 * Returns the same list object as getCategoryList.
	 */
	public List getOrderDetailList() {
		return orderDetailList;
	}

	/**
	 * Set only for addShoppingCar responses.
	 */
	public Record getRecord() {
		return record;
	}

	/**
	 * Set only for updateShoppingCar responses.
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Set only for deleteShoppingCar responses.
	 */
	public TagInfo getTagInfo() {
		return tagInfo;
	}

	/**
	 * Set only for shoppingCarList responses, with the Token list as its children.
	 */
	public CategoryResult getCategoryResult() {
		return categoryResult;
	}

	/**
	 * Set only for deliveryUpload responses.
	 */
	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	/**
	 * Set only for queryDelivery responses.
	 */
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	/**
	 * Set only for createShoppingAddr responses.
	 */
	public Profile getProfile() {
		return profile;
	}

	/**
	 * Set only for updateShoppingAddr responses.
	 */
	public AddressInfo getAddressInfo() {
		return addressInfo;
	}

	/**
	 * Set only for deleteShoppingAddr responses.
	 */
	public BannerInfo getBannerInfo() {
		return bannerInfo;
	}

	/**
	 * Set only for shoppingAddrList responses, with the ProductDetail list as its items.
	 */
	public AddrListResult getAddrListResult() {
		return addrListResult;
	}

	/**
	 * Set only for addFavorites responses.
	 */
	public Item getItem() {
		return item;
	}

	/**
	 * Set only for deleteFavorites responses.
	 */
	public NoticeInfo getNoticeInfo() {
		return noticeInfo;
	}

	/**
	 * Prepares state for the element just opened, in the branch picked by the request tag. HX
	 * creates a new top-level result object, LIST (and ITEM in productOrderList) a new list, and
	 * INFO or ITEMS a new entry object. A known leaf tag sets its Open flag so that characters
	 * routes its text. Unknown tags are ignored, and the attributes are never read.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) {
		// Falls back to the qualified name when the parser gives no local name (null).
		if (localName == null) {
			localName = qName;
		}
		// A null request tag throws NullPointerException here, before any element is handled.
		if (XmlParserUtils.requestTag.equals(RequestTags.productListTag)) {

			if (localName.equals(rootTag)) {
				// productList keeps its top-level GoodsItem here; its ProductDetail2 entries come
				// from INFO below.
				goodsItem = new GoodsItem();
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = true;
			} else if (localName.equals(listTag)) {
					// A new list per LIST, so entries of an earlier LIST are not carried into this
					// one.
					productDetail2List = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own ProductDetail2. Field text outside an INFO reaches
					// whichever productDetail2 is current, which is null before the first INFO of
					// the first parse.
					productDetail2 = new ProductDetail2();
					infoOpen = true;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(stockTag)) {
				stockOpen = true;
			} else if (localName.equals(userIdTag)) {
				userIdOpen = true;
			} else if (localName.equals(priceTag)) {
				priceOpen = true;
			} else if (localName.equals(postageTag)) {
				postageOpen = true;
			} else if (localName.equals(imgPathTag)) {
					// The buffer was emptied at the previous imgPath end, so this element's chunks
					// start from empty.
					imgPathOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productQueryTag)) {
			if (localName.equals(rootTag)) {
				// Unlike productList, productQuery uses ProductDetail2 as the top-level object,
				// created at the HX start.
				productDetail2 = new ProductDetail2();
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(depreciationTag)) {
				depreciationOpen = true;
			} else if (localName.equals(createTimeTag)) {
				createTimeOpen = true;
			} else if (localName.equals(viewTimeTag)) {
				viewTimeOpen = true;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = true;
			} else if (localName.equals(isActivityTag)) {
				isActivityOpen = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(stockTag)) {
				stockOpen = true;
			} else if (localName.equals(priceTag)) {
				priceOpen = true;
			} else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = true;
			} else if (localName.equals(postageTag)) {
				postageOpen = true;
			} else if (localName.equals(addrTag)) {
				addrOpen = true;
			} else if (localName.equals(mobileTag)) {
				mobileOpen = true;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = true;
			} else if (localName.equals(listTag)) {
					// A fresh ShareInfo list for this LIST, later given to productDetail2 as its
					// picture list.
					shareInfoList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own ShareInfo for the id, imgPath and imgSort text.
					shareInfo = new ShareInfo();
					infoOpen = true;
			} else if (localName.equals(idTag)) {
				idOpen = true;
			} else if (localName.equals(imgPathTag)) {
				imgPathOpen = true;
			} else if (localName.equals(imgSortTag)) {
				imgSortOpen = true;
			} else if (localName.equals(categoryIdTag)) {
				categoryIdOpen = true;
			} else if (localName.equals(cateGoryNameTag)) {
				cateGoryNameOpen = true;
			} else if (localName.equals(parentIdTag)) {
				parentIdOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.categoryListTag)) {
			if (localName.equals(rootTag)) {
				// categoryList's top-level ListResult, which receives code, message and the Entity
				// list.
				listResult = new ListResult();
			} else if (localName.equals(parentIdTag)) {
				parentIdOpen = true;
			} else if (localName.equals(idTag)) {
				// In this branch id opens idOpen2, which characters sends to entity.setTitle.
				idOpen2 = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(iconTag)) {
				iconOpen = true;
			} else if (localName.equals(categoryDescTag)) {
				categoryDescOpen = true;
			} else if (localName.equals(listTag)) {
					entityList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own Entity for the category fields.
					entity = new Entity();
					infoOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productUploadTag)) {
			if (localName.equals(rootTag)) {
				// productUpload's top-level object is a MemberProfile, created fresh for each
				// response.
				memberProfile = new MemberProfile();
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(depreciationTag)) {
				depreciationOpen = true;
			} else if (localName.equals(listTag)) {
					shareInfoList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					shareInfo = new ShareInfo();
					infoOpen = true;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(stockTag)) {
				stockOpen = true;
			} else if (localName.equals(priceTag)) {
				priceOpen = true;
			} else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = true;
			} else if (localName.equals(postageTag)) {
				postageOpen = true;
			} else if (localName.equals(addrTag)) {
				addrOpen = true;
			} else if (localName.equals(mobileTag)) {
				mobileOpen = true;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = true;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(idTag)) {
				idOpen = true;
			} else if (localName.equals(imgpathTag)) {
				imgpathOpen = true;
			} else if (localName.equals(imgTag)) {
				imgOpen = true;
			} else if (localName.equals(imgSortTag)) {
				imgSortOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productUpdateTag)) {
			if (localName.equals(rootTag)) {
				// productUpdate's top-level ProductUpdateResult, which receives code, message and
				// the ShareInfo list.
				productUpdateResult = new ProductUpdateResult();
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(categoryIdTag)) {
				categoryIdOpen = true;
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(depreciationTag)) {
				depreciationOpen = true;
			} else if (localName.equals(listTag)) {
					shareInfoList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					shareInfo = new ShareInfo();
					infoOpen = true;
			} else if (localName.equals(isShopTag)) {
				isShopOpen = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(stockTag)) {
				stockOpen = true;
			} else if (localName.equals(priceTag)) {
				priceOpen = true;
			} else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = true;
			} else if (localName.equals(postageTag)) {
				postageOpen = true;
			} else if (localName.equals(addrTag)) {
				addrOpen = true;
			} else if (localName.equals(mobileTag)) {
				mobileOpen = true;
			} else if (localName.equals(productDescTag)) {
				productDescOpen = true;
			} else if (localName.equals(idTag)) {
				idOpen = true;
			} else if (localName.equals(imgpathTag)) {
				imgpathOpen = true;
			} else if (localName.equals(imgSortTag)) {
				imgSortOpen = true;
			} else if (localName.equals(imgTag)) {
				imgOpen = true;
			} else if (localName.equals(statusTag)) {
				statusOpen2 = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productStatusUpdateTag)) {
			// productStatusUpdateTag
			if (localName.equals(rootTag)) {
				// productStatusUpdate's only object; all its text goes here.
				shareInfo2 = new ShareInfo2();
			 } else if (localName.equals(userIdTag)) {
				userIdOpen = true;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.createProductOrderTag)) {
			// createProductOrderTag
			if (localName.equals(rootTag)) {
				// createProductOrder's top-level ProductOrder.
				productOrder = new ProductOrder();
			}  else if (localName.equals(orderAmtTag)) {
					orderAmtOpen = true;
			} else if (localName.equals(orderTypeTag)) {
					orderTypeOpen = true;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = true;
			} else if (localName.equals(quantityTag)) {
				quantityOpen = true;
			} else if (localName.equals(amountTag)) {
				amountOpen = true;
			} else if (localName.equals(listTag)) {
				// A fresh Request list for this LIST, later handed to productOrder.
				productOrderList = new ArrayList<Object>();
				listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own Request for the productId, quantity and amount text.
					request = new Request();
					infoOpen = true;
			} else if (localName.equals(orderDescTag)) {
				orderDescOpen = true;
			} else if (localName.equals(shopingAddrIdTag)) {
				shopingAddrIdOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productOrderListTag)) {
			// productOrderListTag
			if (localName.equals(rootTag)) {
				// productOrderList's top-level ShopInfo2, holding the OrderDetail list.
				shopInfo2 = new ShopInfo2();
			}  else if (localName.equals(buyerIdTag)) {
				buyerIdOpen = true;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = true;
			} else if (localName.equals(orderKindTag)) {
				orderKindOpen = true;
			} else if (localName.equals(listTag)) {
					// A fresh OrderDetail list for this LIST.
					orderDetailList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own OrderDetail, which its ITEM later fills with
					// SkuSpecs.
					orderDetail = new OrderDetail();
					infoOpen = true;
			} else if (localName.equals(buyerIdTag)) {
				buyerIdOpen = true;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = true;
			} else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = true;
			} else if (localName.equals(orderTypeTag)) {
				orderTypeOpen = true;
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(orderAmtTag)) {
				orderAmtOpen = true;
			} else if (localName.equals(createTimeTag)) {
				createTimeOpen = true;
			} else if (localName.equals(itemTag)) {
					// Each ITEM gets its own list, so later ITEMS are added to this new list
					// rather than to one already handed to an earlier OrderDetail.
					itemList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(itemsTag)) {
					// Each ITEMS gets its own SkuSpec, appended to the current ITEM list when it
					// closes.
					skuSpec = new SkuSpec();
					itemsOpen = true;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = true;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(productOrderIdTag2)) {
				productOrderIdOpen2 = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(quantityTag)) {
				quantityOpen = true;
			} else if (localName.equals(amountTag)) {
				amountOpen = true;
			} else if (localName.equals(imgPathTag)) {
				imgPathOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productOrderTag)) {
			// productOrderTag
			if (localName.equals(rootTag)) {
				// In productOrder responses the OrderDetail is the top-level object, not a list
				// entry.
				orderDetail = new OrderDetail();
			}  else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = true;
			} else if (localName.equals(orderKindTag)) {
				orderKindOpen = true;
			} else if (localName.equals(orderTypeTag)) {
				orderTypeOpen = true;
			} else if (localName.equals(postageTag)) {
				postageOpen = true;
			} else if (localName.equals(statusTag)) {
				statusOpen = true;
			} else if (localName.equals(orderAmtTag)) {
				orderAmtOpen = true;
			} else if (localName.equals(luckNumberTag)) {
				luckNumberOpen = true;
			} else if (localName.equals(isLuckTag)) {
				isLuckOpen = true;
			} else if (localName.equals(listTag)) {
					// A fresh CouponInfo list for this LIST, later given to orderDetail as its
					// goods list.
					couponInfoList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own CouponInfo.
					couponInfo = new CouponInfo();
					infoOpen = true;
			} else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} else if (localName.equals(amountTag)) {
				amountOpen = true;
			} else if (localName.equals(nameTag)) {
				nameOpen = true;
			} else if (localName.equals(orderPriceTag)) {
				orderPriceOpen = true;
			} else if (localName.equals(quantityTag)) {
				quantityOpen = true;
			} else if (localName.equals(imgPathTag)) {
				imgPathOpen = true;
			} else if (localName.equals(orderDescTag)) {
				orderDescOpen = true;
			} else if (localName.equals(createTimeTag)) {
				createTimeOpen = true;
			} else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = true;
			} else if (localName.equals(deliveryTypeTag)) {
				deliveryTypeOpen = true;
			} else if (localName.equals(userNameTag)) {
				userNameOpen = true;
			} else if (localName.equals(telTag)) {
				telOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.receiveOrderTag)) {
			// receiveOrderTag
			if (localName.equals(rootTag)) {
				// receiveOrder's only object; all its text goes here.
				productInfo = new ProductInfo();
			} 
			 else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = true;
			} 
			else if (localName.equals(statusTag)) {
				statusOpen = true;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.addShoppingCarTag)) {
			// addShoppingCarTag
			if (localName.equals(rootTag)) {
				// addShoppingCar's only object; all its text goes here.
				record = new Record();
			} 
	    	 else if (localName.equals(quantityTag)) {
				quantityOpen = true;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.updateShoppingCarTag)) {
			// updateShoppingCarTag
			if (localName.equals(rootTag)) {
				// updateShoppingCar's only object; all its text goes here.
				userInfo = new UserInfo();
			} 
			else if (localName.equals(quantityTag)) {
				quantityOpen = true;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.deleteShoppingCarTag)) {
			// deleteShoppingCarTag
			if (localName.equals(rootTag)) {
				// deleteShoppingCar's only object, receiving respCode and respDesc.
				tagInfo = new TagInfo();
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.shoppingCarListTag)) {
			// shoppingCarListTag
			if (localName.equals(rootTag)) {
				// shoppingCarList's top-level CategoryResult, which receives code, name and the
				// Token list.
				categoryResult = new CategoryResult();
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			} else if (localName.equals(listTag)) {
					// A fresh Token list for this LIST.
					tokenList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own Token for the userName text.
					token = new Token();
					infoOpen = true;
			} else if (localName.equals(userNameTag)) {
				userNameOpen = true;
			} else if (localName.equals(itemsTag)) {
					// Each ITEMS gets a fresh ShopItem but no new list; at its end the item is
					// appended to the long-lived shopItemList.
					shopItem = new ShopItem();
					itemsOpen = true;
			}  
			else if (localName.equals(shoppingCarIdTag)) {
				shoppingCarIdOpen = true;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = true;
			} 
			else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			}
			else if (localName.equals(quantityTag)) {
				quantityOpen = true;
			} 
			else if (localName.equals(amountTag)) {
				amountOpen = true;
			}
			else if (localName.equals(priceTag)) {
				priceOpen = true;
			}
			else if (localName.equals(sellerIdTag)) {
				sellerIdOpen = true;
			}
			else if (localName.equals(imgPathTag)) {
				imgPathOpen = true;
			}
			else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = true;
			}
			else if (localName.equals(productStockTag)) {
				productStockOpen = true;
			}
			else if (localName.equals(postageTag)) {
				postageOpen = true;
			}
			else if (localName.equals(productDescTag)) {
				productDescOpen = true;
			}
			
		}else if (XmlParserUtils.requestTag.equals(RequestTags.deliveryUploadTag)) {
			// deliveryUploadTag
			if (localName.equals(rootTag)) {
				// deliveryUpload's only object; all its text goes here.
				contactInfo = new ContactInfo();
			} else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = true;
			} else if (localName.equals(expressNoTag)) {
				expressNoOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.queryDeliveryTag)) {
			// queryDeliveryTag
			if (localName.equals(rootTag)) {
				// queryDelivery's only object; all of its fields go here.
				orderInfo = new OrderInfo();
			} else if (localName.equals(productOrderIdTag)) {
				productOrderIdOpen = true;
			} 
			else if (localName.equals(productDeliveryIdTag)) {
				productDeliveryIdOpen = true;
			} 
			else if (localName.equals(statusTag)) {
				statusOpen = true;
			} 
			else if (localName.equals(mobileTag)) {
				mobileOpen = true;
			} 
			else if (localName.equals(telTag)) {
				telOpen = true;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = true;
			} 
			else if (localName.equals(expressNoTag)) {
				expressNoOpen = true;
			} 
			else if (localName.equals(expressNameTag)) {
				expressNameOpen = true;
			} 
			else if (localName.equals(deliveryAddrTag)) {
				deliveryAddrOpen = true;
			}
			else if (localName.equals(postCodeTag)) {
				postCodeOpen = true;
			}
			else if (localName.equals(createTimeTag)) {
				createTimeOpen = true;
			}
			else if (localName.equals(updateTimeTag)) {
				updateTimeOpen = true;
			}
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}else if (XmlParserUtils.requestTag.equals(RequestTags.productShareTag)) {
			if (localName.equals(rootTag)) {
				// productShare's only object, read through the public field.
				orderStatusUpdate = new OrderStatusUpdate();
			} else if (localName.equals(sharedDescTag)) {
				sharedDescOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.createShoppingAddrTag)) {
			if (localName.equals(rootTag)) {
				// createShoppingAddr's only object; all its text goes here.
				profile = new Profile();
			}
			else if (localName.equals(isCommonTag)) {
				isCommonOpen = true;
			} else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.updateShoppingAddrTag)) {
			if (localName.equals(rootTag)) {
				// updateShoppingAddr's only object; all its text goes here.
				addressInfo = new AddressInfo();
			}
			else if (localName.equals(isCommonTag)) {
				isCommonOpen = true;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.deleteShoppingAddrTag)) {
			if (localName.equals(rootTag)) {
				// deleteShoppingAddr's only object, receiving respCode and respDesc.
				bannerInfo = new BannerInfo();
			}
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			} 
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.shoppingAddrListTag)) {
			if (localName.equals(rootTag)) {
				// shoppingAddrList's top-level AddrListResult, which receives code, message and
				// the ProductDetail list.
				addrListResult = new AddrListResult();
			}
			else if (localName.equals(listTag)) {
					// A fresh ProductDetail list for this LIST.
					productDetailList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own ProductDetail for the address fields.
					productDetail = new ProductDetail();
					infoOpen = true;
			} 
			else if (localName.equals(shopingAddrIdTag)) {
				shopingAddrIdOpen = true;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = true;
			} 
			else if (localName.equals(addrTag)) {
				addrOpen = true;
			} 
			else if (localName.equals(mobileTag)) {
				mobileOpen = true;
			} 
			else if (localName.equals(telTag)) {
				telOpen = true;
			} 
			else if (localName.equals(postCodeTag)) {
				postCodeOpen = true;
			} 
			else if (localName.equals(isCommonTag)) {
				isCommonOpen = true;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.selectShoppingAddrTag)) {
			if (localName.equals(rootTag)) {
				// Here productDetail is the top-level object, whereas in shoppingAddrList it is
				// the per-INFO entry.
				productDetail = new ProductDetail();
			}
			else if (localName.equals(nameTag)) {
				nameOpen = true;
			} 
			else if (localName.equals(addrTag)) {
				addrOpen = true;
			} 
			else if (localName.equals(mobileTag)) {
				mobileOpen = true;
			} 
			else if (localName.equals(telTag)) {
				telOpen = true;
			} 
			else if (localName.equals(postCodeTag)) {
				postCodeOpen = true;
			} 
			else if (localName.equals(shopingAddrIdTag)) {
				shopingAddrIdOpen = true;
			} 
			else if (localName.equals(isCommonTag)) {
				isCommonOpen = true;
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.addFavoritesTag)) {
			if (localName.equals(rootTag)) {
				// addFavorites' only object, receiving respCode and respDesc as key and value.
				item = new Item();
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.deleteFavoritesTag)) {
			if (localName.equals(rootTag)) {
				// deleteFavorites' only object, receiving respCode and respDesc as title and
				// summary.
				noticeInfo = new NoticeInfo();
			} 
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
		else if (XmlParserUtils.requestTag.equals(RequestTags.favoritesListTag)) {
			if (localName.equals(rootTag)) {
				// favoritesList's top-level SearchResult, which receives keyword, total and the
				// ShopInfo list.
				searchResult = new SearchResult();
			} 
			else if (localName.equals(listTag)) {
					// A fresh ShopInfo list for this LIST.
					shopInfoList = new ArrayList<Object>();
					listOpen = true;
			} else if (localName.equals(infoTag)) {
					// Each INFO gets its own ShopInfo for the favorite's fields.
					shopInfo = new ShopInfo();
					infoOpen = true;
			} 
			else if (localName.equals(favoritesIdTag)) {
				favoritesIdOpen = true;
			} 
			else if (localName.equals(productIdTag)) {
				productIdOpen = true;
			} 
			else if (localName.equals(nameTag)) {
				nameOpen = true;
			} 
			else if (localName.equals(productDescTag)) {
				productDescOpen = true;
			} 
			
			else if (localName.equals(userIdTag)) {
				userIdOpen = true;
			} 
			else if (localName.equals(priceTag)) {
				priceOpen = true;
			} 
			else if (localName.equals(orgPriceTag)) {
				orgPriceOpen = true;
			} 
			else if (localName.equals(createTimeTag)) {
				createTimeOpen = true;
			} 
			else if (localName.equals(imgPathTag)) {
				// The buffer was emptied at the previous imgPath end, so this ShopInfo's path
				// starts from empty.
				imgPathOpen = true;
			}
			
			else if (localName.equals(respCodeTag)) {
				respCodeOpen = true;
			}
			else if (localName.equals(respDescTag)) {
				respDescOpen = true;
			}
		}
	}

}
