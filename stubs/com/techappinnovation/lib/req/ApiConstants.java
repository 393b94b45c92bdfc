// Stand-in for the maker's library (com.techappinnovation.lib): the server address it talks to.
package com.techappinnovation.lib.req;

public class ApiConstants {
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /** Base of the in-house ad logos and media. */
    public static String ads_image = BASE_URL + "images/ads/";

    /** The app hands its server address here once, on start; it ends with "/". */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        ads_image = baseUrl + "images/ads/";
    }
}
