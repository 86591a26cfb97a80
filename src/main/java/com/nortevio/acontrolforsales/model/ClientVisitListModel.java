package com.nortevio.acontrolforsales.model;

import com.nortevio.acontrolforsales.bean.BaseResponse;

import java.util.List;

/**
 * 参观记录返回: {code, msg, data: [record]}
 */
public class ClientVisitListModel extends BaseResponse<List<ClientVisitRecordModel>> {
}
