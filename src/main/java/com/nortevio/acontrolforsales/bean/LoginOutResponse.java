package com.nortevio.acontrolforsales.bean;

/**
 * 退出登录返回: {code, msg}
 */
public class LoginOutResponse extends BaseSimpleResponse {
}
