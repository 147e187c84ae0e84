package com.velvivan.imepaysdk.presentation.abs;

/**
 * What the SDK fragments show through their host activity.
 */
public interface IMEPayActivityContract {

    void showToast(String message);

    void showProgressBar(boolean show, String message);
}
