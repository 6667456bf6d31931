/*
 * Plain holder for one filter condition: name, id, type and view type. All four are strings, each
 * with its own getter and setter, and nothing is checked or converted.
 */
package com.jalnovia.taste.model;

/**
 * 筛选条件
 */
public class ScreenModel {

    private String name;
    private String id;
    private String type;
    private String viewType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
