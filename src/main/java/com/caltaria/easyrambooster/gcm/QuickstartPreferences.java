/*
 * Key names for registration state flags, held as shared string constants.
 */
package com.caltaria.easyrambooster.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
