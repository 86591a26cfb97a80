package com.nortevio.acontrolforsales.compat;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.bean.TakeVisitRecord;
import com.nortevio.acontrolforsales.bean.TakeVisitRecordDetail;
import com.baidaojuhe.library.baidaolibrary.compat.DateFormatCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TakeVisitRecordCompat {

    /**
     * Gives one detail per distinct date, with records and details each put in natural order, and
     * empty input gives an empty list. TakeVisitRecord.getDate() gives the day, so the records of
     * one day form one detail.
     */
    public static List<TakeVisitRecordDetail> convert(List<TakeVisitRecord> originDatas) {
        Map<Date, List<TakeVisitRecord>> listMap = new LinkedHashMap<>();
        // 按日期进行分组
        Stream.of(originDatas).sorted().forEach(val -> {
            Date date = val.getDate();
            List<TakeVisitRecord> visitRecords = listMap.get(date);
            if (visitRecords == null) {
                visitRecords = new ArrayList<>();
            }
            visitRecords.add(val);
            // Putting an existing key again keeps its first position in the LinkedHashMap.
            listMap.put(date, visitRecords);

        });
        List<TakeVisitRecordDetail> list = new ArrayList<>();
        Stream.of(listMap).forEach(val -> {
            Date date = val.getKey();
            List<TakeVisitRecord> visitRecords = val.getValue();

            TakeVisitRecordDetail detail = new TakeVisitRecordDetail();
            detail.setTimeNode(DateFormatCompat.formatYMD(date).toString());
            detail.setVisitRecords(visitRecords);

            Collections.sort(visitRecords);
            list.add(detail);
        });
        Collections.sort(list);
        return list;
    }

}
