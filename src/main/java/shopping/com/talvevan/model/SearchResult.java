package shopping.com.talvevan.model;

import java.util.List;

// Reply to FavoritesList.Req: its respCode, respDesc and the favourite entries (ShopInfo).
public class SearchResult {
    //<respCode> of the reply
    private String keyword = "";

    //<respDesc> of the reply
    private String total = "";

    //favourite entries, ShopInfo
    private List results;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
