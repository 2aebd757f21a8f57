/*
 * Record of one call-log entry whose fields are set once by the constructor and only read through
 * getters; isSelect alone is public and writable, so a list can mark an entry selected without
 * rebuilding it.
 */
package com.zy.device.bean;

import android.net.Uri;

public class CallLogBean {
    private String contactName;
    private String phoneNumber;
    private long callDate;
    /**
     * callDate is a long, but callDuration is kept as text and never parsed here.
     */
    private String callDuration;
    private int callType;
    private Uri photoUri;
    public boolean isSelect;
    public CallLogBean(String contactName,String phoneNumber,long callDate,String callDuration, int callType, Uri photoUri) {
        this.contactName=contactName;
        this.phoneNumber = phoneNumber;
        this.callDate = callDate;
        this.callDuration = callDuration;
        this.callType = callType;
        this.photoUri = photoUri;
    }

    public long getCallDate() {
        return callDate;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public int getCallType() {
        return callType;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }
}
