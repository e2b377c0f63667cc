/*
 * Mutable holder for a recharge entry's service, circle, id, duration, price and talk time, read
 * and written through plain getters and setters.
 */
package com.member.e_mind.recharge;

public class Rchrge {
    String Service,Circle;
    /**
     * The ints start at 0 and the strings at null until a setter runs, so an unset price reads the
     * same as a zero price.
     */
    int DirectId,Duration,price,talktime;


    public String getCircle() {
        return Circle;
    }

    public void setCircle(String circle) {
        Circle = circle;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTalktime() {
        return talktime;
    }

    public void setTalktime(int talktime) {
        this.talktime = talktime;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getService() {
        return Service;
    }

    public void setService(String service) {
        Service = service;
    }

    public int getDirectId() {
        return DirectId;
    }

    public void setDirectId(int directId) {
        DirectId = directId;
    }
}
