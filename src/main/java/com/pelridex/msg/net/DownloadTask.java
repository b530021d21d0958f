package com.pelridex.msg.net;

/**
 * One message batch to download: its version number and the URL it is read from.
 */
public class DownloadTask {
    public int version;
    public String url;
}
