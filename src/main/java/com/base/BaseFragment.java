package com.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The base of the happy fragments: the host's context, a log and request tag, and the arguments
 * handed to parseArguments when the fragment is created.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Context context;
    protected String tag = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments(getArguments());
    }

    protected void parseArguments(Bundle arguments) {
    }
}
