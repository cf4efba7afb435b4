/*
 * Plain holder for share content as strings, empty by default. URL, image and code can be set
 * here, while only the title and content can be read back.
 */
package shopping.com.talvevan.model;

public class ShareInfo2 {
    //分享URL
    private String shareUrl = "";

    //分享图片
    private String shareImage = "";

    //分享码
    private String shareCode = "";

    //分享标题
    private String shareTitle = "";

    //分享内容
    private String shareContent = "";

    /**
     * Returns an empty string, not null, until setShareTitle is called.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
