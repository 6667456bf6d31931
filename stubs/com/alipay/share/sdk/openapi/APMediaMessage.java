/*
 * Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi): the vendor jar is served by no
 * registry and the Alipay app cannot run here; see APAPIFactory for how a share is answered.
 */
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public String title;
    public String description;
    public String thumbUrl;
    public APWebPageObject mediaObject;
}
