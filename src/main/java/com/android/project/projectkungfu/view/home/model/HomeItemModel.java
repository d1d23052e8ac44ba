/*
 * Holds one integer type code for a home list item, set at construction and changeable afterwards.
 */
package com.android.project.projectkungfu.view.home.model;

public class HomeItemModel {

    //模型类型
    private int itemItpe;

    public int getItemItpe() {
        return itemItpe;
    }

    public void setItemItpe(int itemItpe) {
        this.itemItpe = itemItpe;
    }

    public HomeItemModel(int itemItpe) {
        this.itemItpe = itemItpe;
    }

}
