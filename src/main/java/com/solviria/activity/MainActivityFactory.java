/*
 * Static slot where MainActivity stores itself in onCreate so other code can reach it.
 */
package com.solviria.activity;

/**
 * 持有正在运行的主界面
 */
public class MainActivityFactory {

    public static MainActivity main;
}
