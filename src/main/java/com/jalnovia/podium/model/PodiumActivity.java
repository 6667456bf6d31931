package com.jalnovia.podium.model;

/**
 * 抽奖活动(轮播图数据项)
 */
public class PodiumActivity {
}
