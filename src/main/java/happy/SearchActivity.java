/*
 * Hosts a search box above a SearchResultFragment and forwards each trimmed, non-empty query to
 * that fragment's search().
 */
package happy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

import happy.ui.SearchResultFragment;

/**
 * Searches anchors by name or id; the results show below the search box.
 */
public class SearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        final SearchResultFragment resultFragment = new SearchResultFragment();
        // commitNow attaches the fragment synchronously, so it is in place before any click can
        // call search().
        getSupportFragmentManager().beginTransaction().add(R.id.search_result, resultFragment).commitNow();
        final EditText input = findViewById(R.id.search_input);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Blank input, including spaces only, is ignored, and the previous results stay.
                if (!TextUtils.isEmpty(text)) {
                    resultFragment.search(text);
                }
            }
        });
    }
}
