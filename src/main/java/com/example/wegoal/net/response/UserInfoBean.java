/*
 * Stores one person's profile as 19 plain String values. The object is built either with the
 * 19-argument constructor or with the empty constructor followed by setters, and its values are
 * read back through the getters. No value is parsed, validated or converted, so dates, flags and
 * counts go in and come out as the same text. toString passes the whole object to fastjson, which
 * builds the JSON text from the getters.
 */
package com.example.wegoal.net.response;

import com.alibaba.fastjson.JSON;

public class UserInfoBean {
    private String Id;				//端ID
    private String UserId;			//用户ID
    private String RealName;		//真实姓名
    private String BirthDay;		//出生日期
    private String Sex;				//性别
    private String Country;			//国家
    private String City;
    private String Address;			//地址
    private String Email;			//邮箱
    private String EmailCheck;		//邮箱验证
    private String Mobile;			//手机
    private String MobileCheck;		//手机验证
    private String Wechat;			//微信
    private String Weibo;			//微博
    private String Evernote;		//Evernote
    private String ifSearch;		//是否允许搜索
    private String ReadedBook;		//已读书目
    private String ReadedBook_thisyear;//今年已读
    private String GetpassTime;		//最近修改密码时间

    /**
     * Lets a JSON library or any other caller create the object first and then fill it through
     * setters; until a setter runs, every field is null.
     */
    public UserInfoBean() {
    }

    /**
     * All arguments are positional Strings in the same order as the field declarations, from Id
     * through GetpassTime. If two arguments are swapped, the code still compiles and the values
     * are stored in the wrong fields without any error, so callers must follow the declared order
     * exactly.
     */
    public UserInfoBean(String Id, String UserId, String RealName, String BirthDay, String Sex, String Country, String City, String Address, String email, String emailCheck, String mobile, String mobileCheck, String Wechat, String Weibo, String Evernote, String ifSearch, String ReadedBook, String ReadedBook_thisyear, String GetpassTime) {
        this.Id = Id;
        this.UserId = UserId;
        this.RealName = RealName;
        this.BirthDay = BirthDay;
        this.Sex = Sex;
        this.Country = Country;
        this.City = City;
        this.Address = Address;
        this.Email = email;
        this.EmailCheck = emailCheck;
        this.Mobile = mobile;
        this.MobileCheck = mobileCheck;
        this.Wechat = Wechat;
        this.Weibo = Weibo;
        this.Evernote = Evernote;
        this.ifSearch = ifSearch;
        this.ReadedBook = ReadedBook;
        this.ReadedBook_thisyear = ReadedBook_thisyear;
        this.GetpassTime = GetpassTime;
    }

    public String getId() {
        return Id;
    }

    /**
     * The parameter is lower-case, so the bare name Id on the left refers to the field. Every
     * setter from here on follows this pattern except setIfSearch.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmailCheck() {
        return EmailCheck;
    }

    public void setEmailCheck(String emailCheck) {
        EmailCheck = emailCheck;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMobileCheck() {
        return MobileCheck;
    }

    public void setMobileCheck(String mobileCheck) {
        MobileCheck = mobileCheck;
    }

    public String getWechat() {
        return Wechat;
    }

    public void setWechat(String wechat) {
        Wechat = wechat;
    }

    public String getWeibo() {
        return Weibo;
    }

    public void setWeibo(String weibo) {
        Weibo = weibo;
    }

    public String getEvernote() {
        return Evernote;
    }

    public void setEvernote(String evernote) {
        Evernote = evernote;
    }

    public String getIfSearch() {
        return ifSearch;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the value
     * reach the field. Without it, the parameter would be assigned to itself and the field would
     * stay null.
     */
    public void setIfSearch(String ifSearch) {
        this.ifSearch = ifSearch;
    }

    public String getReadedBook() {
        return ReadedBook;
    }

    public void setReadedBook(String readedBook) {
        ReadedBook = readedBook;
    }

    public String getReadedBook_thisyear() {
        return ReadedBook_thisyear;
    }

    public void setReadedBook_thisyear(String readedBook_thisyear) {
        ReadedBook_thisyear = readedBook_thisyear;
    }

    public String getGetpassTime() {
        return GetpassTime;
    }

    public void setGetpassTime(String getpassTime) {
        GetpassTime = getpassTime;
    }

    /**
     * Serializes through fastjson instead of joining fields by hand, so a getter added later
     * appears in the output without further changes. Under fastjson's default settings, null
     * fields are left out of the text.
     */
    public String toString() {
        return JSON.toJSONString(this);
    }

}
