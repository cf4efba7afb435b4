package shopping.com.talvevan.model;

// One picture of a product (an INFO of a GetProductInfo, ProductUpload or ProductUpdate reply) and the keep/delete status the edit screen gives it.
public class ShareInfo {
    //<id> of the reply
    private String title = "";

    //<imgPath> of the reply
    private String url = "";

    //<imgSort> of the reply
    private String imageUrl = "";

    //<img> of the reply
    private String content = "";

    //status sent back with ProductUpdate: "10" keep, "20" delete
    private String shareText = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
