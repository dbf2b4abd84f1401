/*
 * Draws one rank at random by placing a uniform number from Math.random within the running sums of
 * six per-rank rates.
 */
package com.fendanex.acorn.util;

public class RandomUtils {

    public enum Rank {
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        DEFAULT
    }

    private static final Rank ONE = Rank.ONE;
    /**
     * 各等级的命中概率
     **/
    private static double rate1 = 0.5;
    public static double rate2 = 0.2;
    public static double rate3 = 0.1;
    public static double rate4 = 0.1;
    public static double rate5 = 0.05;
    public static double rate6 = 0.05;

    private RandomUtils() {

    }

    /**
     * 根据随机数所在的概率空间获取本次随机事件的结果
     *
     * @return 返回命中的等级
     */

    public static Rank PercentageRandom() {
        Rank rank = Rank.ONE;
        double randomNumber;
        randomNumber = Math.random();
        // Math.random gives a value in [0, 1) and branches are tried in order, so a boundary value
        // goes to the lower rank: 0.5 gives ONE, while 0.65 lies above 0.5 and within 0.7 and
        // gives TWO.
        if (randomNumber >= 0 && randomNumber <= rate1) {
            rank = Rank.ONE;
        } else if (randomNumber >= rate1 && randomNumber <= rate1 + rate2) {
            rank = Rank.TWO;
        } else if (randomNumber >= rate1 + rate2 && randomNumber <= rate1 + rate2 + rate3) {
            rank = Rank.THREE;

        } else if (randomNumber >= rate1 + rate2 + rate3 && randomNumber <= rate1 + rate2 + rate3 + rate4) {
            rank = Rank.FOUR;

        } else if (randomNumber >= rate1 + rate2 + rate3 + rate4 && randomNumber <= rate1 + rate2 + rate3 + rate4 + rate5) {
            rank = Rank.FIVE;
        } else if (randomNumber >= rate1 + rate2 + rate3 + rate4 + rate5 && randomNumber <= rate1 + rate2 + rate3 + rate4 + rate5 + rate6) {
            rank = Rank.SIX;
        } else {
            // Reached only when the number exceeds the sum of all six rates; rate2 to rate6 are
            // public and mutable, so lowering them opens this branch.
            rank = Rank.DEFAULT;
        }
        return rank;
    }

}
