/*
 * Money-style arithmetic on BigDecimal, each result fixed to two decimal places. Doubles become
 * BigDecimal through the double constructor, so their exact binary value enters the sum. Results
 * are first cut to 15 significant digits rounding down, then rounded half-up to two decimals,
 * except divide, which truncates to the given scale.
 */
package com.fendanex.acorn.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class NumberUtils {

    private NumberUtils(){}

    public static BigDecimal divide(long dividend, double divisor, int decimal) {
        BigDecimal dividendBD = new BigDecimal(dividend);
        BigDecimal divisorBD = new BigDecimal(divisor);
        // Truncates at the given scale: divide(2, 3.0, 2) gives 0.66, not 0.67; a zero divisor
        // throws ArithmeticException.
        return dividendBD.divide(divisorBD, decimal, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal divide(long dividend, double divisor) {
        return  divide(dividend,divisor,2);
    }

    public static BigDecimal multiply(double multiplicand,long multiplier){
        BigDecimal multiplicandDecimal = new BigDecimal(multiplicand);
        BigDecimal multiplierDecimal = new BigDecimal(multiplier);
        // multiply(0.1, 3): the exact 0.1000000000000000055… times 3 is cut to 0.300000000000000,
        // then set to 0.30.
        return multiplicandDecimal.multiply(multiplierDecimal,new MathContext(15, RoundingMode.DOWN)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiply(String multiplicand,long multiplier){
        // Parsed from text, so "19.99" is exact and times 3 gives 59.97; a malformed string throws
        // NumberFormatException.
        BigDecimal multiplicandDecimal = new BigDecimal(multiplicand);
        BigDecimal multiplierDecimal = new BigDecimal(multiplier);
        return multiplicandDecimal.multiply(multiplierDecimal,new MathContext(15, RoundingMode.DOWN)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal subtract(double minuend,double subtrahend){
        BigDecimal m = new BigDecimal(minuend);
        BigDecimal s = new BigDecimal(subtrahend);
        return m.subtract(s,new MathContext(15, RoundingMode.DOWN)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal subtractM100(double minuend,double subtrahend){
        BigDecimal m = new BigDecimal(minuend);
        BigDecimal s = new BigDecimal(subtrahend);
        // 0.5 − 0.2 is 0.29999999999999998889…, cut to 0.299999999999999; times 100 that is
        // 29.9999999999999, which rounds half-up to 30.00.
        BigDecimal result = m.subtract(s,new MathContext(15, RoundingMode.DOWN));
        return result.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal add(double augend,double addend){
        BigDecimal a = new BigDecimal(augend);
        BigDecimal b = new BigDecimal(addend);
        return a.add(b,new MathContext(15, RoundingMode.DOWN)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

}
