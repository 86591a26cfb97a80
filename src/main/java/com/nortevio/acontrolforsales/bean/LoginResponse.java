package com.nortevio.acontrolforsales.bean;

/**
 * 登录返回: {code, msg, data: LoginResult}
 */
public class LoginResponse extends BaseResponse<LoginResult> {
}
