package com.valrorel.arco.notification;

/**
 * Keys shared between services and activities, such as the token and the registration state.
 **/
public class QuickstartPreferences {

    /**
     * The stored key is "TOKENID", not the constant's name, so raw key lookups must use that
     * string.
     */
    public static final String TOKEN = "TOKENID";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
