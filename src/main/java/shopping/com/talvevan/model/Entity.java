package shopping.com.talvevan.model;

// One category (an INFO of a QueryCategoryList reply).
public class Entity {
    //<parentId> of the reply
    private String id = "";

    //<id> of the reply
    private String title = "";

    //<name> of the reply
    private String url = "";

    //<icon> of the reply
    private String extra = "";

    //<categoryDesc> of the reply
    private String content = "";

    public void setId(String id) {
        this.id = id;
    }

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

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
