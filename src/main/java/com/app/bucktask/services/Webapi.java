package com.app.bucktask.services;

/**
 * The server address: the one setting, handed to the library by App.onCreate. It ends with "/".
 */
public class Webapi {
    /**
     * Read once at class load; -Dbucktask.server overrides the default.
     */
    public static String BASE_URL = System.getProperty("bucktask.server", "http://127.0.0.1:8080/");
    /**
     * Built once at class load; reassigning BASE_URL later leaves this unchanged.
     */
    public static String IMAGES = BASE_URL + "images/";
}
