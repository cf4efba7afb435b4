/*
 * Plain holder for a member profile. The string fields default to empty and the favorites list
 * stays null until setFavorites. Most fields can only be set through this class; getters exist
 * only for nickname, avatar and memberLevel.
 */
package shopping.com.talvevan.model;

import java.util.List;

public class MemberProfile {
    //昵称
    private String nickname = "";

    //图像
    private String avatar ="";

    //性别
    private String gender = "";

    //生日
    private String birthday = "";

    //电话
    private String phone = "";


    //电子邮件
    private String email ="";

    //市
    private String city = "";

    //省
    private String province ="";

    //区
    private String district ="";


    //地址
    private String address ="";

    //邮政编码
    private String zipCode ="";

    //身份证
    private String idCard ="";

    //名字
    private String realName ="";

    //会员等级
    private String memberLevel = "";

    //收藏
    private List favorites;

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through here.
     */
    public void setFavorites(List favorites) {
        this.favorites = favorites;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Kept as an unparsed string; no date format is checked.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
