/*
 * Declares the storage operations callers rely on: saving a list of MainEntity rows, listing
 * distinct sthana and aadhya values, reading rows by those values or a search term, clearing
 * everything and checking for data.
 */
package com.draravik.dao;

import android.content.Context;

import com.draravik.entity.MainEntity;

import java.util.List;

public interface AllDataDao {
    public boolean insertMainData(Context con, List<MainEntity> arrdata);

    public List<String> readAadhay(Context con, String stanval);

    public List<String> readStan(Context con);

    public List<MainEntity> readShlokaDescription(Context con, String stanval, String aadhyaval);

    public List<MainEntity> readShloka(Context con, String searchValue);

    public void clearData(Context con);

    public int countRecords(Context con);
}
