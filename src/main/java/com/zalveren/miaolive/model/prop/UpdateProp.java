package com.zalveren.miaolive.model.prop;

import com.zalveren.struct.Struct;

/**
 * Socket record 20701: the count of a prop the user holds changed.
 */
public class UpdateProp {
    @Struct(index = 0)
    private int propId;
    @Struct(index = 1)
    private int num;

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
