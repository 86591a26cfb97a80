package com.nortevio.acontrolforsales.bean;

/**
 * 找回密码返回: {code, msg}
 */
public class GetBackPwdResponse extends BaseSimpleResponse {
}
