package com.example.wegoal.utils;

/**
 * 手机通讯录里的一个联系人：姓名、电话和姓名的首字母 ("#" 为其他)。
 */
public class ContactInfo {

    private String userName;
    private String mobilePhone;
    private String firstLetterOfName;
    private boolean check;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getFirstLetterOfName() {
        return firstLetterOfName;
    }

    public void setFirstLetterOfName(String firstLetterOfName) {
        this.firstLetterOfName = firstLetterOfName;
    }

    public boolean isCheck() {
        return check;
    }
}
