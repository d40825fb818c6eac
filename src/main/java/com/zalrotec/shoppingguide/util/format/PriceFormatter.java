/*
 * Turns prices, numbers and time units into display text.
 */
package com.zalrotec.shoppingguide.util.format;

/**
 * 价格、数字格式化
 */
public class PriceFormatter {

    /**
     * 价格：12.9；整数不带".0"
     */
    public static CharSequence format(double price) {
        // Whole values print without a decimal part, so 13.0 gives "13", while 12.9 keeps Double's
        // own text.
        if (price == Math.rint(price)) {
            return String.valueOf((long) price);
        }
        return String.valueOf(price);
    }

    /**
     * 时间单位补足两位：05
     */
    public static CharSequence formatTimeUnit(int unit) {
        // Negative units are not padded, so -5 stays "-5".
        return unit < 10 && unit >= 0 ? "0" + unit : String.valueOf(unit);
    }

    /**
     * 数字：整数原样，小数同价格
     */
    public static CharSequence formatNumber(Number number) {
        return format(number.doubleValue());
    }
}
