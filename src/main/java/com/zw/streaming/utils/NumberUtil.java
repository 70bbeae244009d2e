/*
 * Checks numeric strings and rounds decimals. Parsing is done only to test validity and the parsed
 * value is discarded; rounding goes through the value's decimal string form so binary float noise
 * is not carried into the result.
 */
package com.zw.streaming.utils;

import com.zw.streaming.entity.PhType;

import java.math.BigDecimal;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.apache.hadoop.hbase.util.Bytes;

/**
 * <p>数值转换工具类</p>
 */
public class NumberUtil {

    /**
     * Blank input and any `PhType` other than the four numeric ones return false; a parse
     * exception also gives false.
     */
    public static boolean isNumber(String str, PhType phType) {
        if(StringUtils.isBlank(str)){
            return false;
        }
        try{
            if(phType == PhType.INTEGER){
                Integer.valueOf(str);
                return true;
            }else if(phType == PhType.BIGINT){
                Long.valueOf(str);
                return true;
            }else if(phType == PhType.FLOAT){
                Float.valueOf(str);
                return true;
            }else if(phType == PhType.DOUBLE){
                Double.valueOf(str);
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isNumber(byte[] strBytes, PhType phType) {
        if(strBytes != null){
            // Bytes are decoded as UTF-8 text by the HBase `Bytes.toString` before the string
            // check.
            return isNumber(Bytes.toString(strBytes), phType);
        }else {
            return false;
        }
    }

    /**
     * 取3位小数 多余位数直接舍去
     * @param value 浮点型数值
     * @return Float
     */
    public static Float getStandardValue(Float value){
        if(value != null){
            // Building from `toString` keeps the printed digits instead of the float's exact
            // binary expansion.
            BigDecimal bigDecimal = new BigDecimal(value.toString());
            // ROUND_DOWN truncates toward zero: 1.23456 becomes 1.234 and -1.23456 becomes -1.234.
            return bigDecimal.setScale(3, BigDecimal.ROUND_DOWN).floatValue();
        }else {
            return null;
        }
    }

    /**
     * 数值精确到decimals小数位
     */
    public static Double keepDecimal(Double number, int decimals){
        if (number == null) {
            return null;
        }
        // Half-up rounding, e.g. 2.345 with 2 decimals becomes 2.35.
        return new BigDecimal(number.toString()).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获得区间值 [min, max] 的随机整数
     */
    public static int getRandomNumber(int min, int max){
        Random random = new Random();
        // The bound max - min + 1 makes max inclusive; when max < min the bound is not positive
        // and `nextInt` throws IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }
}
