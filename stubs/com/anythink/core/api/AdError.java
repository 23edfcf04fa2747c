package com.anythink.core.api;

/** Stand-in for TopOn's ad error (see ATSDK): a numeric code and its description. */
public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() {
        return mCode;
    }

    public String getFullErrorInfo() {
        return "code[ " + mCode + " ], desc[ " + mDesc + " ]";
    }

    public String printStackTrace() {
        return getFullErrorInfo();
    }
}
