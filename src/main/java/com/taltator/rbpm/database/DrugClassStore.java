/*
 * Reads a two-level drug classification from drug_class_table in DrugInfo.db, where rows with
 * parent_id 0 are top-level classes and every other row names its parent's id. getContentById
 * returns the content column of one row. loadDrugClasses fills a list of parent Counters and a
 * second list that holds each parent's child Counters at the same index. Each method fetches the
 * database from the helper and closes it at the end, so the shared database field holds an open
 * connection only during a call.
 */
package com.taltator.rbpm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltator.rbpm.model.Counter;

import java.util.ArrayList;

/**
 * 记录药物分类清单数据
 */
public final class DrugClassStore {
    private Context context             =    null;
    
    /**
     * Reassigned by every method call and closed again before that call returns.
     */
    private SQLiteDatabase database     =    null;
    
    private DatabaseHelper helper       =    null;
    
    public DrugClassStore(Context context){
        this.context         =   context;
        // The helper is built once per store, and every query goes through its
        // getWritableDatabase.
        helper               =   new DatabaseHelper(this.context, 
                "DrugInfo.db", 1);
    }
    
    /**
     * 根据id获取内容
     */
    public final String getContentById(int id){
        // The empty string is what callers get when no row has the given id.
        String content        =    "";
        database             =    helper.getWritableDatabase();
        // id is an int, so only digits can be joined into the statement.
        String sql           =    "SELECT * FROM drug_class_table where id="+id;
        Cursor cursor        =    database.rawQuery(sql,null);
        // moveToFirst returns false on an empty result, which leaves content as the empty string.
        if(cursor!=null && cursor.moveToFirst()!=false){
            content          =     cursor.getString(cursor.getColumnIndex("content")); 
        }
        if(cursor!=null)cursor.close();
        if(database!=null)database.close();
        return content;
    }
    
    /**
     * 加载药物分类信息
     * @param parentList 一级分类
     * @param childList 每个一级分类下的子分类列表
     */
    @SuppressWarnings("unchecked")
    public final void loadDrugClasses(ArrayList parentList,ArrayList childList){
        database                 =  helper.getWritableDatabase(); 
        String sql               =  "SELECT * FROM drug_class_table where parent_id=0";
        Cursor idCursor          =  database.rawQuery(sql,null);
        if(idCursor!=null){
            // Column indexes are looked up once, before the loop, and reused for every row.
            int idIndex          =  idCursor.getColumnIndex("id");
            int nameIndex        =  idCursor.getColumnIndex("class_name");
            // On an empty result the cursor is already after the last row, so the loop body does
            // not run and both lists stay unchanged.
            idCursor.moveToFirst();
            while(!idCursor.isAfterLast()){
                int id           =  idCursor.getInt(idIndex);
                Counter c        =  new Counter();
                c.setParentId(0);
                // A parent Counter's parentId is always 0.
                c.setId(id);          //主键id  
                c.setLabel(idCursor.getString(nameIndex));
                parentList.add(c);
                //加载子分类
                String secSql    =  "SELECT * FROM drug_class_table where parent_id="+id;
                // One extra query runs per top-level class, so three parents cost four queries in
                // all.
                Cursor cur       =  database.rawQuery(secSql,null);
                ArrayList arr    =  new ArrayList();
                int idIdx        =  cur.getColumnIndex("id");
                int nameIdx      =  cur.getColumnIndex("class_name");
                cur.moveToFirst();
                // Children come back in the order the query returns them. The table is not sorted
                // here.
                while(!cur.isAfterLast()){
                    Counter child=  new Counter();
                    // A child Counter keeps its parent's row id as parentId.
                    child.setParentId(id);
                    child.setId(cur.getInt(idIdx));
                    child.setLabel(cur.getString(nameIdx)); 
                    arr.add(child);
                    cur.moveToNext();
                }
                // A list is added even when a parent has no children, so childList.get(i) always
                // belongs to parentList.get(i).
                childList.add(arr);
                if(cur!=null){
                    cur.close();
                }
                idCursor.moveToNext();
            }
            if(database!=null)database.close();
            idCursor.close();
        }
        if(database!=null)database.close();
    }
}
