/*
 * Provides string helpers: a test for placeholder-empty values and a converter to title case.
 */
package com.member.e_mind.support;

public class Empty_Check {

    /**
     * Returns false only for the exact strings "", "null" and "N/A". Matching is case-sensitive,
     * so "NULL" returns true, and a null argument throws NullPointerException.
     */
    public static boolean check(String str) {
        Boolean status=true;
        if (str.equals("")||str.equals("null") || str.equals("N/A")){
            status = false;
        }

        return status;
    }

    /**
     * Splits on runs of spaces, so "jOHN  sMITH" gives "John Smith". A leading space gives an
     * empty result.
     */
    public static String toProperCase(String text) {
        String[] arr = text.split(" +");
        StringBuffer sb = new StringBuffer();
        // Only the first token needs this guard: splitting on " +" never yields empty middle
        // tokens and drops trailing ones, so "ab  " gives "Ab".
        if (arr[0].length() > 0) {
            sb.append(Character.toUpperCase(arr[0].charAt(0)) +
                    arr[0].subSequence(1, arr[0].length()).toString().toLowerCase());
            for (int i = 1; i < arr.length; i++) {
                sb.append(" ");
                sb.append(Character.toUpperCase(arr[i].charAt(0)) +
                        arr[i].subSequence(1, arr[i].length()).toString().toLowerCase());
            }
        }
        return sb.toString();
    }
}
