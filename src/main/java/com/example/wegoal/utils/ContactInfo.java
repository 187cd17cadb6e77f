/*
 * Plain holder for one contact; setters store values unchecked, and nothing here derives
 * firstLetterOfName from userName, so the two must be set together.
 */
package com.example.wegoal.utils;

/**
 * A contact from the phone's address book: name, phone and the name's initial ("#" for others).
 */
public class ContactInfo {

    private String userName;
    private String mobilePhone;
    /**
     * Holds whatever string is set, with no check that it is one letter.
     */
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
