/*
 * The layout ids are mutable static fields, so assigning one changes it for every later reader.
 */
package com.jalnovia.podium.view;

import com.jalnovia.podium.R;

// 全局加载中/重试/空数据布局
public class LoadingAndRetryManager {
    public static int BASE_LOADING_LAYOUT_ID = R.layout.base_loading;
    public static int BASE_RETRY_LAYOUT_ID = R.layout.base_retry;
    public static int BASE_EMPTY_LAYOUT_ID = R.layout.base_empty;
}
