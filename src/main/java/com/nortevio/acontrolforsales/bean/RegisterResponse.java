package com.nortevio.acontrolforsales.bean;

/**
 * 注册返回: {code, msg}
 */
public class RegisterResponse extends BaseSimpleResponse {
}
