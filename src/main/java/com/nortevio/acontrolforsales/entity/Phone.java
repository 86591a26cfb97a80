/*
 * Wraps a phone number string with a validity flag that callers set separately; equality looks
 * only at the number.
 */
package com.nortevio.acontrolforsales.entity;

import android.text.TextUtils;

public class Phone {
    private String phone;
    private boolean isValid;

    public Phone() {
    }

    public Phone(String phone) {
        this.phone = phone;
    }

    public Phone(String phone, boolean isValid) {
        this.phone = phone;
        this.isValid = isValid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(phone);
    }

    @Override
    public boolean equals(Object o) {
        // A Phone whose number is empty never equals anything, not even itself. Otherwise the
        // numbers are compared, so the validity flag is ignored and a null number on this side
        // gives false.
        if (o != null && o instanceof Phone) {
            Phone p = (Phone) o;
            return !TextUtils.isEmpty(p.getPhone()) && (super.equals(o) || p.phone.equals(phone));
        }
        return false;
    }
}
