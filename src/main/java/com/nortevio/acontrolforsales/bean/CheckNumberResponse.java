package com.nortevio.acontrolforsales.bean;

/**
 * 获取验证码返回: {code, msg}
 */
public class CheckNumberResponse extends BaseSimpleResponse {
}
