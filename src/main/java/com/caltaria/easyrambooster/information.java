/*
 * Static configuration strings for store pages, social pages, ad unit ids and contact details.
 * They are set once in a static initializer when the class first loads and exposed as mutable
 * public fields.
 */
package com.caltaria.easyrambooster;

public class information {
    public static String XMLUrl,fbUrl,twUrl,PkgUrl,admob_banner_id, admob_full_screen_id,Goplay,Email;
    static{
        XMLUrl = "";
        fbUrl = "";
        twUrl = "";
        PkgUrl = "https://play.google.com/store/apps/details?id=com.caltaria.easyrambooster";
        admob_banner_id = "ca-app-pub-0000000000000000/0000000000";
        admob_full_screen_id = "ca-app-pub-0000000000000000/0000000001";
        Goplay = "market://details?id=com.caltaria.easyrambooster";
        Email = "";
    }
}
