/*
 * Passes the show and hide signals of HidingScrollListener on to the main activity's floating
 * button.
 */
package bos.consoar.lasttime.ui;

import bos.consoar.lasttime.support.listener.HidingScrollListener;

/**
 * 显示和隐藏加号按钮监听.
 */
class MainScrollListener extends HidingScrollListener {
    final MainActivity activity;

    MainScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        activity.hideFab();
    }

    @Override
    public void onShow() {
        activity.showFab();
    }
}
