/*
 * Produces random digits and grid coordinates with Math.random, and checks a typed verification
 * code against generated digits.
 */
package com.jalvanor.qgy.utils;

import com.jalvanor.qgy.config.UiConstants;

public class RandomUtils {

    public static int[] getCheckNum(){
        int[] checkNum = new int[UiConstants.CHECK_CODE_DIGITS];
        for (int i = 0; i < UiConstants.CHECK_CODE_DIGITS; i++) {
            // Math.random() is in [0, 1), so scaling by 10 and truncating gives a digit from 0 to
            // 9.
            checkNum[i] = (int) (Math.random()*10);
        }
        return checkNum;
    }

    public static int[] randomPairs(int nr, int nc){
        int[] sequence = {0,0,0,0};
        // Fills two (column, row) pairs: indices 0 and 2 fall in [0, nc), indices 1 and 3 in [0,
        // nr).
        for(int i = 0;i < 4;i+=2){
            sequence[i] = (int)(Math.random()*nc);
            sequence[i+1] = (int)(Math.random()*nr);
        }
        return sequence;
    }

    public static int[] randomPair(int nr, int nc){
        // Only the first pair is filled; indices 2 and 3 stay 0.
        int[] sequence = {0,0,0,0};
        sequence[0] = (int)(Math.random()*nc);
        sequence[1] = (int)(Math.random()*nr);
        return sequence;
    }

    public static boolean verifyCheckNum(String tryNum,int[] checkNum){
        boolean flag=false;
        // Only the first four digits of checkNum are joined, e.g. {0, 4, 7, 2} becomes "0472". Any
        // other input length gives false.
        if(tryNum.length()==4){
            String temp="";
            for(int i=0;i<4;i++){
                temp+=checkNum[i];
            }
            if(tryNum.equals(temp)){
                flag=true;
            }
        }
        return flag;
    }

    public static int randomAtLeastThirty(int limit){
        // Draws below 30 are shifted up by 30 instead of redrawn. With limit 100, draws 0–29
        // become 30–59, making those values twice as likely; with limit 10 every result falls in
        // 30–39.
        int i = (int)(Math.random()*limit);
        if(i < 30)
            i += 30;
        return i;
    }
}
