/*
 * Plain holder for one coupon. Each field, including amounts and times, is a string that defaults
 * to empty rather than null, so callers parse and convert the values themselves.
 */
package shopping.com.talvevan.model;

public class CouponInfo {
    //优惠券标识
    private String couponId = "";

    //标题
    private String title = "";

    //金额
    private String amount = "";

    //最低使用金额
    private String threshold = "";

    //开始时间
    private String startTime = "";

    //到期时间
    private String expireTime = "";

    //状态
    private String status = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
