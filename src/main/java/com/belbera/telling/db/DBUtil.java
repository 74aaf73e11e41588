/*
 * Gives read and write access to birth_table rows (_id, name, birth_day) through one lazily
 * created instance and DatabaseHelper. init must run before any other method, because each one
 * opens the database through mHelper with the context stored there. update, delete and the single
 * query match rows by name, so every row that shares a name is updated or deleted together. The
 * per-call Context is used only by add, for its toast.
 */
package com.belbera.telling.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.belbera.telling.entity.BirthBean;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    private static DBUtil mDBUtil;
    private DatabaseHelper mHelper = null;
    private Context sContext;
    private DBUtil(){

    }

    /**
     * Until this runs, mHelper is null and every database method fails.
     */
    public void init(Context context){
        sContext=context;
        mHelper = DatabaseHelper.get(sContext);
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static DBUtil getInstance() {
        if(mDBUtil==null){
            mDBUtil=new DBUtil();
        }
        return mDBUtil;
    }
    //添加
    public void add(Context context,BirthBean bean){
        SQLiteDatabase db = mHelper.openDatabase(sContext);
        ContentValues cv = new ContentValues();
        cv.put("name",bean.getName());
        cv.put("birth_day",bean.getBirth_day());
        // Only name and birth_day are written; _id is left for the table to assign.
        db.insert("birth_table", null, cv);
        Toast.makeText(context,"添加成功",Toast.LENGTH_SHORT).show();
    }
    //更新
    public void update(Context context,BirthBean bean){
        SQLiteDatabase db = mHelper.openDatabase(sContext);
        ContentValues cv = new ContentValues();
        cv.put("name",bean.getName());
        cv.put("birth_day",bean.getBirth_day());
        // Because the match is on name, this call can change only birth_day, and it changes it on
        // every row with that name.
        db.update("birth_table", cv, "name = ?", new String[]{bean.getName()});
    }
    //删除
    public void delete(Context context,BirthBean bean){
        SQLiteDatabase db = mHelper.openDatabase(sContext);
        db.delete("birth_table", "name = ?", new String[]{bean.getName()});
    }
    //删除所有
    public void deleteAll(Context context){
        SQLiteDatabase db = mHelper.openDatabase(sContext);
        // A null where clause removes every row.
        db.delete("birth_table", null, null);
    }


    public List<BirthBean> query(Context context){
        try{
        SQLiteDatabase db = mHelper.openDatabase(sContext);
        List<BirthBean> users=new ArrayList<BirthBean>();
        //查询获得游标

        Cursor cursor = db.query("birth_table", null, null, null, null, null, null);
        // An empty table returns null, not an empty list.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return null;
        }
        //判断游标是否为空
        if(cursor.moveToFirst()){
            do{
                // getColumnIndexOrThrow throws if a column is missing; the catch below then
                // returns null.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String birth_day = cursor.getString(cursor.getColumnIndexOrThrow("birth_day"));

                BirthBean bean=new BirthBean();
                bean.setName(name);
                bean.setBirth_day(birth_day);
                bean.set_id(id);
                users.add(bean);
            }
            while(cursor.moveToNext());
        }
        cursor.close();
        // Any exception also returns null, the same result as an empty table.
        return users;}catch (Exception e){
            return null;
        }
    }

    public BirthBean query(String name){
        BirthBean bean=new BirthBean();
        SQLiteDatabase db = mHelper.openDatabase(sContext);
        String selection = "name = ?";
        try {
            Cursor cursor = db.query("birth_table", null, selection, new String[]{name}, null, null, null);
            // No match returns null.
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            //判断游标是否为空
            if(cursor.moveToFirst()){

                // The _id is read but not copied; the returned bean keeps its default id, unlike
                // the beans from the list query.
                cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String foundName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                String birth_day = cursor.getString(cursor.getColumnIndexOrThrow("birth_day"));

                bean.setName(foundName);
                bean.setBirth_day(birth_day);

            }
            cursor.close();
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

}
