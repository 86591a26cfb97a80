package com.nortevio.acontrolforsales.bean;

/**
 * 图片上传返回: data is the uploaded picture's URL.
 */
public class UpdateImgResponse extends BaseResponse<String> {
}
