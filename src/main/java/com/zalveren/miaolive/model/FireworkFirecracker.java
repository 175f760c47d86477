package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 40002: a firework box started its countdown; the firework goes off in countDown
 * seconds (the field follows the Firework fields on the wire).
 */
public class FireworkFirecracker extends Firework {
    @Struct(index = 6)
    private int countDown;

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
