package com.ld.phonestore.network;

/** WeChat's answer to sns/auth: errcode 0 means the access token is still valid. */
public class CheckWxTokenInfo {
    public int errcode;
    public String errmsg;
}
