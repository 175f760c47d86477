package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The base of the room family's screens: the title from initTitle with a back arrow, the bound
 * content view, the screen's view models and its EventBus registration.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleConfig title = initTitle();
        if (title != null) {
            setTitle(title.getTitleRes());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The screen's title; null keeps the label of the manifest.
     */
    protected TitleConfig initTitle() {
        return null;
    }

    /**
     * Sets the layout as the content view and hands back its binding.
     */
    public <T extends ViewDataBinding> T bindingInflate(@LayoutRes int layoutId) {
        T binding = DataBindingUtil.setContentView(this, layoutId);
        binding.setLifecycleOwner(this);
        return binding;
    }

    /**
     * The activity's own instance of the model, the one its fragments get by activityViewModels().
     */
    public <T extends ViewModel> T getVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * Shows a plain text as the screen's content (the plainest screens show what they are handed).
     */
    protected void showText(CharSequence text) {
        setContentView(R.layout.activity_plain_text);
        ((TextView) findViewById(R.id.plain_text)).setText(text);
    }

    public void eventBusRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
