/*
 * Reads the phone-number rows of the device contacts through the ContentResolver and turns them
 * into ContactInfo objects, one per distinct display name. loadContactInfo first picks the column
 * to sort and index by. It then normalizes each number, assigns an A–Z first letter or "#", and
 * finally sorts so that "#" entries come last. COMPARE_LIKE_PHONE_CONTACTS repeats that same
 * ordering as a static comparator.
 */
package com.example.wegoal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactInfoUtils {
    /**
     * Private so the class is used only through its static members.
     */
    private ContactInfoUtils() {
    }

    public static List<ContactInfo> loadContactInfo(Context context) {
        List<ContactInfo> ccs = new ArrayList<ContactInfo>();

        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        ContentResolver contentResolver = context.getContentResolver();
        String conName = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;//联系人的名字
        String conNumber = ContactsContract.CommonDataKinds.Phone.DATA1;//联系人的电话

        // Fallback index column, used when phonebook_label cannot be queried or on API levels
        // below 19.
        String sortKey = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY;



        String[] projection = new String[]{conName, conNumber, sortKey};

        //查询联系人
        Cursor cursor = null;
        // From API 19 a probe query asks for phonebook_label alone. If the provider throws,
        // projection[2] goes back to SORT_KEY_PRIMARY. The probe cursor is closed either way,
        // since only whether the query throws matters.
        if (Build.VERSION.SDK_INT >= 19) {
            projection[2] = "phonebook_label";

            // 检查 phonebook_label 列是否可用，不可用时退回 sort_key
            try {
                cursor = contentResolver.query(uri,new String[]{"phonebook_label"},null,null,null);
            } catch (Exception e) {
                projection[2] = sortKey;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // The third projection column doubles as the ORDER BY, so rows come back ordered by label
        // or sort key. A null cursor yields an immutable empty list, while an empty cursor still
        // yields an empty ArrayList.
        cursor = contentResolver.query(uri, projection, null, null, projection[2]);
        if (cursor == null) {
            return Collections.emptyList();
        }

        //处理查询到的联系数据
        try {
        while (cursor.moveToNext()) {
            String userName = cursor.getString(0);   //获取第一列的联系人姓名
            String mobilePhone = cursor.getString(1);//获取第二列的联系人电话
            if (mobilePhone != null) {
                mobilePhone = mobilePhone.replaceAll(" ","");   //去除联系人中电话中的空格，才能做到准确性
                mobilePhone = mobilePhone.replaceAll("-","");   //去除联系人中电话中的-，才能做到准确性
            }
            if (userName != null) {
                //查找arraylist中是否有相同的联系人的姓名，相同就不添加
                boolean contains = false;
                // Linear scan over the entries kept so far, so the work grows with the square of
                // the contact count. The first row for a name wins; later rows with other numbers
                // for that name are dropped.
                for (int i = 0; i < ccs.size(); i++) {
                    ContactInfo cc = ccs.get(i);
                    if (cc.getUserName().equals(userName)) {
                        contains = true;
                    }
                }

                if (!contains) {

                    String sort_key = cursor.getString(2);
                    ContactInfo cc = new ContactInfo();

                    cc.setUserName(userName);

                    String firstLetter = null;

                    if (userName.length() > 0) {
                        //取得姓名中第一个字符的拼音
                        if (sort_key!=null && sort_key.length()>0) {
                            String sk = sort_key.toUpperCase();
                            if (sk.charAt(0)>='A' && sk.charAt(0)<='Z') {
                                firstLetter = sk.substring(0, 1);
                            }
                        } else {
                            // Only a null or empty sort column falls back to converting the name's
                            // first character with CharacterParser. The first character of that
                            // result, uppercased, must also fall in A–Z.
                            String hanyuPinyinStringArray = CharacterParser.convert(userName.substring(0, 1));//转拼音
                            if (hanyuPinyinStringArray != null && hanyuPinyinStringArray.length() > 0) {
                                firstLetter = hanyuPinyinStringArray.substring(0, 1).toUpperCase();

                                if (firstLetter.charAt(0) < 'A' || firstLetter.charAt(0) > 'Z') {
                                    firstLetter = null;
                                }
                            }
                        }
                    }

                    if (firstLetter == null) {
                        firstLetter = "#";
                    }

                    cc.setFirstLetterOfName(firstLetter);
                    cc.setMobilePhone(mobilePhone);

                    // Rows with a null number are dropped here, after the duplicate check. A name
                    // whose first row lacks a number can therefore still be added from a later
                    // row.
                    if (cc.getUserName() != null && cc.getMobilePhone() != null) {
                        ccs.add(cc);
                    }
                }
            }
        }
        } finally {
            cursor.close();
        }

        // Orders letters A–Z ascending, breaks ties by name with String.compareTo, and puts every
        // "#" entry after all lettered ones. Example: (B, "Bo"), (#, "7x"), (A, "Al") → Al, Bo,
        // 7x.
        Collections.sort(ccs, new Comparator<ContactInfo>() {
            @Override
            public int compare(ContactInfo lhs, ContactInfo rhs) {
                if (lhs.getFirstLetterOfName().equals("#")) {
                    if (!rhs.getFirstLetterOfName().equals("#")) {
                        return 1;
                    } else {
                        return compareUserName(lhs, rhs);
                    }
                } else if (rhs.getFirstLetterOfName().equals("#")) {
                    return -1;
                } else {
                    int comp = lhs.getFirstLetterOfName().compareTo(rhs.getFirstLetterOfName());
                    if (comp == 0) {
                        return compareUserName(lhs, rhs);
                    } else {
                        return comp;
                    }
                }
            }

            // Null names sort before non-null ones, and two nulls compare equal.
            private int compareUserName(ContactInfo lhs, ContactInfo rhs) {
                if (lhs.getUserName()==null && rhs.getUserName()==null) {
                    return 0;
                }
                if (lhs.getUserName() == null) {
                    return -1;
                } else if (rhs.getUserName() == null) {
                    return 1;
                }
                return lhs.getUserName().compareTo(rhs.getUserName());
            }
        });
        return ccs;
    }

    /**
     * Same ordering as the anonymous comparator in loadContactInfo, held as one static instance.
     * It needs getFirstLetterOfName to be non-null, which loadContactInfo ensures by substituting
     * "#".
     */
    private static Comparator<ContactInfo> COMPARE_LIKE_PHONE_CONTACTS = new Comparator<ContactInfo>(){
        @Override
        public int compare(ContactInfo lhs, ContactInfo rhs) {
            if (lhs.getFirstLetterOfName().equals("#")) {
                if (!rhs.getFirstLetterOfName().equals("#")) {
                    return 1;
                } else {
                    return compareUserName(lhs, rhs);
                }
            } else if (rhs.getFirstLetterOfName().equals("#")) {
                return -1;
            } else {
                int comp = lhs.getFirstLetterOfName().compareTo(rhs.getFirstLetterOfName());
                if (comp == 0) {
                    return compareUserName(lhs, rhs);
                } else {
                    return comp;
                }
            }
        }

        private int compareUserName(ContactInfo lhs, ContactInfo rhs) {
            if (lhs.getUserName()==null && rhs.getUserName()==null) {
                return 0;
            }
            if (lhs.getUserName() == null) {
                return -1;
            } else if (rhs.getUserName() == null) {
                return 1;
            }
            return lhs.getUserName().compareTo(rhs.getUserName());
        }
    };
}
