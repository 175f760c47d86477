package com.zalveren.miaolive.ui.vm;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModel;

import com.zalveren.miaolive.databinding.ActivityRoomThemeBinding;
import com.zalveren.hz.paopao8.R;

/**
 * The room themes to pick from (theme id = position + 1): the current one is checked, a tapped
 * one is handed to the listener.
 */
public class RoomThemeVM extends ViewModel {

    public interface ThemeSelectListener {
        void itemClick(int themeId, String name);
    }

    public void bind(ActivityRoomThemeBinding binding, ThemeSelectListener listener, int currentId) {
        ListView list = binding.themeList;
        String[] names = list.getResources().getStringArray(R.array.room_themes);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (currentId >= 1 && currentId <= names.length) {
            list.setItemChecked(currentId - 1, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> listener.itemClick(position + 1, names[position]));
    }
}
