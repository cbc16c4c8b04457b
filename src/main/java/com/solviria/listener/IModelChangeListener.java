/*
 * Callback through which a controller hands a result code and its values to the screen.
 */
package com.solviria.listener;

/**
 * Controller把结果回传给界面的接口
 */
public interface IModelChangeListener {

    void onModelChanged(int action, Object... values);
}
