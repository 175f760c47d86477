package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

/**
 * Socket record 20047: the user's experience changed; upLevel is set when a grade level was gained.
 */
public class ExperienceInfo {
    @Struct(index = 0)
    private int gradeLevel;
    @Struct(index = 1)
    private boolean upLevel;

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public boolean isUpLevel() {
        return upLevel;
    }

    public void setUpLevel(boolean upLevel) {
        this.upLevel = upLevel;
    }
}
