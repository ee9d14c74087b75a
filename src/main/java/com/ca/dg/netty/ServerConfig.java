/*
 * Mutable static settings shared across the app: the HTTP base and the URLs built from it, the
 * socket host and port used by NetManager, the CDN host and zip path DownloadService downloads
 * from, and the bgmVersion it saves.
 */
package com.ca.dg.netty;

public class ServerConfig {
   public static String baseUrl = "https://www.portal.example/game/";
   public static boolean debugMode = true;
   public static int bgmVersion = 0;
   public static String platformPath = "android/";
   /**
    * Built once when the class loads, so later changes to baseUrl or platformPath do not update
    * this or patchUrl.
    */
   public static String versionUrl = baseUrl + "app/AppVersion/1";
   public static String patchUrl = baseUrl + "game/" + platformPath + "app/AppPatch/1";
   public static String bgmZipPath = "/file/app/bgm/bgm.zip";
   public static String host = "app.server.example";
   public static int port = 8860;

   public static String cdnHost = "http://cdn.server.example";
   // HTTP-DNS server and last-resort login address, tried when the login host fails (System properties override)
   public static String httpDnsHost = System.getProperty("dg.httpDnsHost", "203.107.1.33");
   public static String fallbackIp = System.getProperty("dg.fallbackIp", "203.0.113.10");
}
