/*
 * Reads the device's phone contacts through the ContentResolver and returns them as PhoneList
 * items holding a name and a number with spaces removed. Rows with an empty number or the current
 * user's own number are skipped. The result lives in a static list that each call replaces. An
 * exception during the read is printed and ends it, and the method returns whatever was collected
 * up to that point.
 */
package com.android.project.projectkungfu.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.view.profile.model.PhoneList;

import java.util.ArrayList;
import java.util.List;

public class GetContacts {

    private static String phone;

    private static List<PhoneList> mContacts;

    /**
     * The column order of this projection fixes the index constants below, so reordering one means
     * changing the other.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;


    /*******
     * @function获取手机当前的联系人
     * @return
     */
    public static List<PhoneList> getPhoneContacts(Context mContext) {
        // Each call builds a new list, so a list returned by an earlier call is not refilled by a
        // later one.
        mContacts = new ArrayList<PhoneList>();
        mContacts.clear();

        // 获取手机联系人
        ContentResolver resolver = mContext.getContentResolver();

        try {
            // 获取手机联系人
            Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    //得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    //当手机号码为空或者为自己的手机号的时候忽略
                    if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals(UserManager.getInstance().
                            getCurrentUser().getPhone())) {
                        // The own-number check is an exact string match made before spaces are
                        // stripped, so the same number stored with spaces is not skipped.
                        continue;
                    }
                    //得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                    //得到联系人ID
                    Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                    //得到联系人头像ID
                    Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
                    //得到联系人
                    PhoneList phoneList = new PhoneList();
                    phoneList.setName(contactName);
                    // Spaces are removed, so "123 4567 8900" is stored as "12345678900".
                    phoneList.setPhone(phoneNumber.replace(" ", ""));
                    mContacts.add(phoneList);
                }
                phoneCursor.close();
            }} catch (Exception e) {
            e.printStackTrace();
        }
        return mContacts;
    }

}
