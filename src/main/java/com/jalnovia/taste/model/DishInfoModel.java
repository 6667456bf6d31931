/*
 * Row model for a two-column dish list: a title row holding a category, a row pairing two dishes,
 * or a bottom filler row, depending on which constructor built it.
 */
package com.jalnovia.taste.model;

/**
 * 每两个菜单放在同一条数据类里面
 */
public class DishInfoModel {

    public boolean isTitle;//true是菜单标题，false是两个菜单
    public boolean isEmptyBottom;//true是需要底部空出可点击控件，false是不需要出控件
    public StoreAllInfoModel.MeunList menuTitle;//菜单标题
    public StoreAllInfoModel.DashInfo dishInfoLeft;//左边菜品
    public StoreAllInfoModel.DashInfo dishInfoRight;//右边菜品

    public DishInfoModel(StoreAllInfoModel.MeunList menuTitle) {
        isTitle = true;
        this.menuTitle = menuTitle;
    }

    /**
     * Leaves isTitle false and all three references null.
     */
    public DishInfoModel(boolean isEmptyBottom) {
        this.isEmptyBottom = isEmptyBottom;
    }

    public DishInfoModel(StoreAllInfoModel.DashInfo dishInfoLeft, StoreAllInfoModel.DashInfo dishInfoRight) {
        isTitle = false;
        this.dishInfoLeft = dishInfoLeft;
        this.dishInfoRight = dishInfoRight;
    }
}
