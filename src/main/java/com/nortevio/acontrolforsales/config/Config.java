/*
 * Holds the server base URL as a public, mutable static string.
 */
package com.nortevio.acontrolforsales.config;

public class Config {
    public static String baseurl = "https://www.sales-portal.example:8092";
}
