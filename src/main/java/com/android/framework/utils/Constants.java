package com.android.framework.utils;

/**
 * @Class: Constants.java
 * @Purpose Common constants of the framework
 */
public class Constants {

    public final static String EMPTY = "";
}
