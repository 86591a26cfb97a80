/*
 * Lists customer ratings, each with an integer code and a label fetched through
 * AppHelper.getString when the enum class loads. It looks a rating up by its code through a
 * SparseArray built once in the static block.
 */
package com.nortevio.acontrolforsales.enums;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.annimon.stream.Stream;
import com.nortevio.acontrolforsales.R;
import com.nortevio.acontrolforsales.helper.AppHelper;

/**
 * 客户分类
 */
public enum CustomType {
    /**
     * 未评级
     */
    NOT_RATED(0, AppHelper.getString(R.string.lable_not_rated)),
    /**
     * C类
     */
    C(1, AppHelper.getString(R.string.label_c)),
    /**
     * D类
     */
    D(2, AppHelper.getString(R.string.label_d));

    private static final SparseArray<CustomType> SPARSE_ARRAY;

    static {
        SPARSE_ARRAY = new SparseArray<>();
        Stream.of(CustomType.values())
                .forEach(customType -> SPARSE_ARRAY.put(customType.value, customType));
    }

    public final int value;
    public final String name;

    CustomType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Nullable
    public static CustomType convert(Integer value) {
        // Null gives null. A code with no rating, such as 5, also gives null, because
        // SparseArray.get returns null for a missing key.
        return value == null ? null : SPARSE_ARRAY.get(value);
    }
}
