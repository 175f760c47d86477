package com.zalveren.miaolive.ui.fragment.blindbox;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalveren.miaolive.model.BlindBoxDraw;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room's blind boxes opened so far; load starts the room with none.
 */
public class BlindBoxVM extends ViewModel {
    private final MutableLiveData<List<BlindBoxDraw>> draws = new MutableLiveData<>();

    public void load() {
        draws.setValue(new ArrayList<>());
    }

    public MutableLiveData<List<BlindBoxDraw>> getDraws() {
        return draws;
    }
}
