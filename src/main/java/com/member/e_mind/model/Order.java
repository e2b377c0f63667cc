/*
 * Carries Strings named one through seven, each with a lower-case get/set pair, plus public fields
 * with no accessors that callers set and read directly.
 */
package com.member.e_mind.model;

public class Order {

    public String bal, ben_id, Stae_ID, ben_nm;

    /**
     * A primitive boolean, so it starts false on a new instance, while every String field here
     * starts null.
     */
    public boolean isclicked;
    public String num;
    public String one,two,six,three,four,five,seven;

    public String getone() {
        return one;
    }

    public void setone(String one) {
        this.one = one;
    }

    public String gettwo() {
        return two;
    }

    public void settwo(String two) {
        this.two = two;
    }

    public String getsix() {
        return six;
    }

    public void setsix(String six) {
        this.six = six;
    }

    public String getthree() {
        return three;
    }

    public void setthree(String three) {
        this.three = three;
    }

    public String getfour() {
        return four;
    }

    public void setfour(String four) {
        this.four = four;
    }

    public String getfive() {
        return five;
    }

    public void setfive(String five) {
        this.five = five;
    }

    public String getseven() {
        return seven;
    }

    public void setseven(String seven) {
        this.seven = seven;
    }

}
