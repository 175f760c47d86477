package com.zalveren.miaolive.ui.multiplayervideo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * Edits a chat room's name (type 0, extra "title") or notice (type 1, extra "content"); saving
 * hands the text back as the result, with the same extras.
 */
public class RoomEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_edit);
        final int type = getIntent().getIntExtra("type", 0);
        setTitle(type == 0 ? R.string.room_name : R.string.room_notice);
        final EditText input = findViewById(R.id.et_content);
        input.setText(getIntent().getStringExtra(type == 0 ? "title" : "content"));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            Intent result = new Intent();
            result.putExtra("type", type);
            result.putExtra(type == 0 ? "title" : "content", text);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
