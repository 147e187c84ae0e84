package com.velvivan.imepaysdk.presentation.abs;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

/**
 * What every SDK fragment asks of its host activity.
 */
public interface BaseFragmentListener {

    IMEPayActivity.ArgsModel getArguments();

    void showExitDialog();
}
