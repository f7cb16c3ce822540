/*
 * Reads and writes MainEntity rows in the SQLite table DbHandler.TABLE_MAIN_DATA. Each method
 * first makes sure the shared DbHandler exists, locking on the given Context while it checks, then
 * takes a database from it; all methods but clearData close that database in a finally block.
 * readStan lists distinct sthana values, readAadhay lists the aadhya values within one sthana, and
 * a sthana and aadhya pair selects full rows in readShlokaDescription. readShloka searches a text
 * column chosen by the shared CommonContexts.SEARCHCHECK setting, and every method except
 * clearData prints and swallows exceptions, returning its default or partial result.
 */
package com.draravik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draravik.application.CommonContexts;
import com.draravik.entity.MainEntity;
import com.draravik.sqlite.DbHandler;

import java.util.ArrayList;
import java.util.List;

public class AllDataImpl implements AllDataDao {

    @Override
    public boolean insertMainData(Context con, List<MainEntity> arrdata) {
        DbHandler dbase = null;
        // The check runs under a lock on the Context, so threads passing the same Context do not
        // both find no DbHandler and create one each; the next line relies on this block, calling
        // getInstance() without a Context.
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        // This handle serves all the inserts below and is closed in the finally block even when an
        // insert throws.
        SQLiteDatabase db = DbHandler.getInstance().getReadableDatabase();
        try {
            // A null or empty list writes nothing and still returns true.
            if (arrdata != null && arrdata.size() > 0) {
                for (MainEntity entity : arrdata) {
                    // A fresh ContentValues per row, one column per MainEntity field, so no value
                    // carries over from the previous row.
                    ContentValues cv = new ContentValues();
                    cv.put(DbHandler.COL_MAIN_ID, entity.getId());
                    cv.put(DbHandler.COL_MAIN_BOOK, entity.getBook());
                    cv.put(DbHandler.COL_MAIN_STHAN, entity.getSthana());
                    cv.put(DbHandler.COL_MAIN_AADHYA, entity.getAadhya());
                    cv.put(DbHandler.COL_MAIN_SHLOKA, entity.getShloka());
                    cv.put(DbHandler.COL_MAIN_DESCRIPTION, entity.getDescription());
                    cv.put(DbHandler.COL_MAIN_DESCRIPTION2, entity.getDescription2());
                    cv.put(DbHandler.COL_MAIN_COMMENTS, entity.getComments());
                    cv.put(DbHandler.COL_MAIN_EVENTDATE, entity.getEvent_date());
                    cv.put(DbHandler.COL_MAIN_SHLOKANUMBER, entity.getShloka_number());
                    cv.put(DbHandler.COL_MAIN_SEQUENCE, entity.getSequence());
                    cv.put(DbHandler.COL_MAIN_PATHBHEDA, entity.getPathbheda());
                    // insertOrThrow throws on failure where insert would return -1, so a failed
                    // row reaches the catch below.
                    long id = db.insertOrThrow(DbHandler.TABLE_MAIN_DATA, null, cv);
                    // Overwritten on every row, so after the loop it holds the row id of the last
                    // insert as text.
                    CommonContexts.COUNT = String.valueOf(id);
                    System.out.println(id);
                }

            }
            return true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        // An insert that fails stops the loop and gives false; the rows stored before it stay.
        return false;
    }
    @Override
    public List<String> readAadhay(Context con, String stanval) {
        DbHandler dbase = null;
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        SQLiteDatabase db = DbHandler.getInstance().getReadableDatabase();
        List<String> listadhay = new ArrayList<>();
        try {
            // The sthana value is bound to the ? placeholder rather than pasted into the SQL, so
            // it is compared as a plain value even when it holds quotes; DISTINCT gives each
            // aadhya once however many rows share it.
            String aadhysql = "select DISTINCT " + DbHandler.COL_MAIN_AADHYA + " from " + DbHandler.TABLE_MAIN_DATA + " where " + DbHandler.COL_MAIN_STHAN + "=?";
            // String.valueOf on a null stanval yields the text "null", so a null argument matches
            // only rows whose sthana is that text.
            Cursor cursor = db.rawQuery(aadhysql, new String[]{String.valueOf(stanval)});
            // moveToFirst is false when nothing matches, leaving the list empty; otherwise the
            // do-while reads the first row before advancing.
            if (cursor.moveToFirst()) {
                do {
                    listadhay.add(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_AADHYA)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // The message is printed and the list, empty or partly filled, is still returned, so a
            // caller cannot tell an error from no matches.
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        return listadhay;
    }
    @Override
    public List<String> readStan(Context con) {
        DbHandler dbase = null;
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        SQLiteDatabase db = DbHandler.getInstance().getReadableDatabase();
        List<String> listStan = new ArrayList<>();
        try {
            // With no ORDER BY, the query does not fix the order of the sthana values.
            String stansql = "select DISTINCT  " + DbHandler.COL_MAIN_STHAN + " from " + DbHandler.TABLE_MAIN_DATA;
            Cursor cursor = db.rawQuery(stansql, null);
            if (cursor.moveToFirst()) {
                do {
                    listStan.add(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_STHAN)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        return listStan;
    }

    @Override
    public List<MainEntity> readShlokaDescription(Context con, String stanval, String aadhyaval) {
        DbHandler dbase = null;
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        SQLiteDatabase db = DbHandler.getInstance().getReadableDatabase();
        List<MainEntity> listMainEntity = new ArrayList<>();
        try {
            // Both values must match exactly; select * returns every column so all twelve fields
            // below can be filled.
            String sql = "select * from " + DbHandler.TABLE_MAIN_DATA + " where " + DbHandler.COL_MAIN_STHAN + "=? AND " + DbHandler.COL_MAIN_AADHYA + "=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(stanval), String.valueOf(aadhyaval)});
            if (cursor.moveToFirst()) {
                do {
                    MainEntity entity = new MainEntity();
                    // Whatever type a column holds, getString reads it as text, so every field is
                    // stored as a String.
                    entity.setId(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_ID)));
                    entity.setBook(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_BOOK)));
                    entity.setSthana(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_STHAN)));
                    entity.setAadhya(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_AADHYA)));
                    entity.setShloka(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_SHLOKA)));
                    entity.setDescription(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_DESCRIPTION)));
                    entity.setShloka_number(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_SHLOKANUMBER)));
                    entity.setEvent_date(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_EVENTDATE)));
                    entity.setSequence(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_SEQUENCE)));
                    entity.setPathbheda(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_PATHBHEDA)));
                    entity.setDescription2(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_DESCRIPTION2)));
                    entity.setComments(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_COMMENTS)));
                    listMainEntity.add(entity);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        return listMainEntity;
    }
    // Returns 1 if the table holds any rows, otherwise 0
    @Override
    public int countRecords(Context con) {
        DbHandler dbase = null;
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        SQLiteDatabase db = DbHandler.getInstance().getReadableDatabase();
        int i = 0;
        try {
            String query = "select count(*) from " + DbHandler.TABLE_MAIN_DATA;
            Cursor cursor = db.rawQuery(query, null);
            // count(*) gives exactly one row; any count above zero, for example 250, collapses to
            // 1.
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0)
                i = 1;
            cursor.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        return i;
    }
    @Override
    public List<MainEntity> readShloka(Context con, String searchValue) {
        DbHandler dbase = null;
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        SQLiteDatabase db = DbHandler.getInstance().getReadableDatabase();
        List<MainEntity> listShloka = new ArrayList<>();
        try {
            String sql = null;
            // SEARCHCHECK picks the searched column: SHLOKA searches the shloka text, TEEKA the
            // description, and both queries return the same seven columns.
            if (CommonContexts.SEARCHCHECK.equals(CommonContexts.SHLOKA)) {
                sql = "select DISTINCT  " + DbHandler.COL_MAIN_SHLOKA + "," + DbHandler.COL_MAIN_SHLOKANUMBER + "," + DbHandler.COL_MAIN_AADHYA + "," + DbHandler.COL_MAIN_DESCRIPTION + "," + DbHandler.COL_MAIN_DESCRIPTION2 + "," + DbHandler.COL_MAIN_PATHBHEDA + "," + DbHandler.COL_MAIN_STHAN + " from " + DbHandler.TABLE_MAIN_DATA + " where " + DbHandler.COL_MAIN_SHLOKA + " LIKE ?";

            } if (CommonContexts.SEARCHCHECK.equals(CommonContexts.TEEKA)) {
                sql = "select DISTINCT  " + DbHandler.COL_MAIN_SHLOKA + "," + DbHandler.COL_MAIN_SHLOKANUMBER + "," + DbHandler.COL_MAIN_AADHYA + "," + DbHandler.COL_MAIN_DESCRIPTION + "," + DbHandler.COL_MAIN_DESCRIPTION2 + "," + DbHandler.COL_MAIN_PATHBHEDA + "," + DbHandler.COL_MAIN_STHAN + " from " + DbHandler.TABLE_MAIN_DATA + " where " + DbHandler.COL_MAIN_DESCRIPTION + " LIKE ?";

            }
            // The term is wrapped in % wildcards for a substring match: "agni" becomes "%agni%"
            // and matches any value containing it, while an empty term becomes "%%" and matches
            // every non-null value.
            Cursor cursor = db.rawQuery(sql, new String[]{"%" + searchValue + "%"});
            if (cursor.moveToFirst()) {
                do {
                    MainEntity mainentity = new MainEntity();
                    // Only the seven selected columns are copied, so id, book, comments, event
                    // date and sequence stay unset here; DISTINCT applies across all seven, so
                    // rows differing only in unselected columns appear once.
                    mainentity.setShloka(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_SHLOKA)));
                    mainentity.setAadhya(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_AADHYA)));
                    mainentity.setSthana(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_STHAN)));
                    mainentity.setShloka_number(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_SHLOKANUMBER)));
                    mainentity.setDescription(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_DESCRIPTION)));
                    mainentity.setDescription2(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_DESCRIPTION2)));
                    mainentity.setPathbheda(cursor.getString(cursor.getColumnIndex(DbHandler.COL_MAIN_PATHBHEDA)));
                    listShloka.add(mainentity);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            db.close();
        }
        return listShloka;
    }

    @Override
    public void clearData(Context con) {
        DbHandler dbase = null;
        synchronized (con) {
            dbase = DbHandler.getInstance();
            if (dbase == null) {
                dbase = DbHandler.getInstance(con);
            }
        }
        // This method takes a writable database and has no catch, so a delete failure reaches the
        // caller instead of being printed.
        SQLiteDatabase db = DbHandler.getInstance().getWritableDatabase();
        // A null where clause deletes every row but keeps the table, so countRecords afterwards
        // returns 0.
        db.delete(DbHandler.TABLE_MAIN_DATA, null, null);
    }
}
