package com.quaralia.app.mobileshield.utils;

/**
 * Keys of the settings that the sign-in screens keep.
 */
public class BztConfigKeys {

    /** "1" once the user chose not to set a password now. */
    public static final String IsShowPassword = "IsShowPassword";
    /** The platform's token of the signed-in user. */
    public static final String Token = "access_token";
    /** The id last signed in. */
    public static final String LoginId = "loginid";
    /** "1" when the signed-in user has a password. */
    public static final String HasPassword = "haspassword";
    /** "1" once the main screen's guide was dismissed. */
    public static final String GuideShown = "guideshown";
}
