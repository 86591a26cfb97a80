package com.nortevio.acontrolforsales.model;

import com.nortevio.acontrolforsales.bean.BaseResponse;

import java.util.List;

/**
 * 跟进记录返回: {code, msg, data: [record]}
 */
public class ClientFollowRecordModel extends BaseResponse<List<ClientVisitRecordModel>> {
}
