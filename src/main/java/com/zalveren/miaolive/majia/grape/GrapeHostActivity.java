/*
 * Switches between three tab fragments in one container, keeping every created tab in the tabs
 * array so its state survives being hidden. onCreate calls the login restore and loads the album
 * switches before building the screen, then shows tab 0. Each tab click maps the view id to its
 * index and calls showTab.
 */
package com.zalveren.miaolive.majia.grape;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.manager.LoginManager;

/**
 * The grape variant's home screen: its three tabs (home, discovery, me) over a bottom bar; a tab
 * is created when first chosen and hidden, not destroyed, when another is chosen.
 */
public class GrapeHostActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_discovery, R.id.tab_me};
    /**
     * Indexed like TAB_IDS; a slot stays null until its tab is first shown, and current is -1
     * while none is.
     */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.restore();
        AlbumManager.getInstance().loadSwitches();
        setContentView(R.layout.activity_grape_host);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // A view whose id is not in TAB_IDS matches no index and changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Choosing the tab already shown builds no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            // Index 0 is home, 1 is discovery, and any other index is the me tab.
            tabs[index] = index == 0 ? new GrapeHomeFragment()
                    : index == 1 ? new GrapeDiscoveryFragment() : new GrapeMeFragment();
            transaction.add(R.id.grape_container, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // commit is queued, not run at once; the bar's selected state is set right after, so only
        // the chosen tab button is marked.
        transaction.commit();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }
}
