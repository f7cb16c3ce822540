/*
 * Hands every caller the single AllDataImpl created when the class loads.
 */
package com.draravik.dao;

public class DaoFactory {

    private static AllDataDao allDataDao;

    static {
        allDataDao = new AllDataImpl();
    }

    public static AllDataDao getAllDataDao() {
        return allDataDao;
    }
}
