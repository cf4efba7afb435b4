package shopping.com.talvevan.model;

// Reply to DeleteFavorites.Req: its respCode and respDesc.
public class NoticeInfo {
    //<respCode> of the reply
    private String title = "";

    //<respDesc> of the reply
    private String summary = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
