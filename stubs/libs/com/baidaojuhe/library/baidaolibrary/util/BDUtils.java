// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): input filters.
package com.baidaojuhe.library.baidaolibrary.util;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

public class BDUtils {

    /** A mobile number: digits only, at most 11. */
    public static InputFilter[] getPhoneFilters() {
        return new InputFilter[]{DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(11)};
    }
}
