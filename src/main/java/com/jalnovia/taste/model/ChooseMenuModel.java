/*
 * One row of the chosen-dishes list: isTitle tells a category title row from a dish row. Dish rows
 * use the count text, the DashInfo list and the owner flag. Each field has a getter and a setter.
 */
package com.jalnovia.taste.model;

import java.util.List;

/**
 * 已点菜单列表的一行：分类标题或同一菜品
 */
public class ChooseMenuModel {

    private boolean isTitle;//true是标题，false是菜品
    private String title;
    private String tag;
    private String num;
    private List<StoreAllInfoModel.DashInfo> model;
    private boolean owner;//true是自己点的

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * This overload sets the isTitle flag, while setTitle(String) sets the title text, so callers
     * choose the field by the type of the argument.
     */
    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<StoreAllInfoModel.DashInfo> getModel() {
        return model;
    }

    public void setModel(List<StoreAllInfoModel.DashInfo> model) {
        this.model = model;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }
}
