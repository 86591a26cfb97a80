package com.nortevio.acontrolforsales.bean;

/**
 * 修改密码返回: {code, msg}
 */
public class UpdatePwdResponse extends BaseSimpleResponse {
}
