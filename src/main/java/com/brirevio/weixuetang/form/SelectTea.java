/*
 * Reads teacher records from a local SQLite database and turns each row into a TeaViewForm. The
 * constructor opens the database once and stores it in a field. Each of the four query methods
 * runs one select on tea_view or coll_tea_view and copies the same set of columns into a fresh
 * form per row. findAllTea, findByTeaNameOrSch and findByCollTea return a list, while findById
 * returns a single form. Every query method closes its cursor and then the shared database in its
 * finally block, so one instance serves one query and a further lookup needs a new SelectTea.
 * SQLite errors are printed and swallowed, so callers get an empty list, a partly filled list or
 * null rather than an exception.
 */
package com.brirevio.weixuetang.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.SqliteFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询老师信息表单
 */
public class SelectTea {

    private Context context;                        // 上下文
    /**
     * The single connection that all query methods share. It is opened in the constructor and
     * closed by the first query method that finishes, after which this instance cannot run another
     * query.
     */
    private SQLiteDatabase sqliteDB;                // sqlite数据库
    /**
     * Helper used only in the constructor to obtain the open database.
     */
    private SqliteFile sqliteFile;                  // sqlite文件管理工具类

    /**
     * 构造方法
     * @param context
     */
    public SelectTea(Context context) {

        this.context = context;
        sqliteFile = new SqliteFile();
        // The database is opened here rather than in each query, so it is opened once per instance
        // and matched by the close at the end of the first query.
        sqliteDB = sqliteFile.openDatabase(context);
    }

    /**
     * 查询所有老师信息
     * @return
     */
    public List<TeaViewForm> findAllTea(){
        // Reads every row of tea_view with no filter or ordering, so the list follows whatever
        // order the view yields.
        String sql = "select * from tea_view";
        // Created before the try so the method can still return it after a failure, holding
        // whatever rows were read before the error.
        List<TeaViewForm> listAllTea = new ArrayList<TeaViewForm>();
        // Declared outside the try so the finally block can close it even when rawQuery or a
        // column read fails.
        Cursor cursor = null;
        try {
            cursor = sqliteDB.rawQuery(sql, null);
            // moveToNext starts before the first row and returns false past the last one, so an
            // empty view gives zero iterations and an empty list.
            while (cursor.moveToNext()){
                // A new form is made for every row, so each list entry holds its own row's values.
                TeaViewForm teaForm = new TeaViewForm();
                // Each column is looked up by name, so every name used below must exist in the
                // view. Text columns holding NULL come back from getString as null.
                teaForm.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                teaForm.setAccount_name(cursor.getString(cursor.getColumnIndex("account_name")));
                teaForm.setApp_session(cursor.getString(cursor.getColumnIndex("app_session")));
                teaForm.setBank(cursor.getString(cursor.getColumnIndex("bank")));
                // The view's columns are read as AREA and ID_card with that exact capitalisation,
                // unlike the lower-case names around them.
                teaForm.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
                // click, is_activate, is_onduty, is_examine, order_by, tea_id, tea_sex,
                // pingjiacount, answercount and pingjia are read with getInt. All other columns
                // are read as strings.
                teaForm.setClick(cursor.getInt(cursor.getColumnIndex("click")));
                teaForm.setDiscipline(cursor.getString(cursor.getColumnIndex("discipline")));
                teaForm.setFace_pic(cursor.getString(cursor.getColumnIndex("face_pic")));
                teaForm.setGrade_from(cursor.getString(cursor.getColumnIndex("grade_from")));
                teaForm.setGrade_to(cursor.getString(cursor.getColumnIndex("grade_to")));
                teaForm.setId_card(cursor.getString(cursor.getColumnIndex("ID_card")));
                teaForm.setIs_activate(cursor.getInt(cursor.getColumnIndex("is_activate")));
                teaForm.setIs_onduty(cursor.getInt(cursor.getColumnIndex("is_onduty")));
                // The column is_examine feeds setIsexamine, so the two names differ. Keep them
                // paired when editing.
                teaForm.setIsexamine(cursor.getInt(cursor.getColumnIndex("is_examine")));
                teaForm.setOrder_by(cursor.getInt(cursor.getColumnIndex("order_by")));
                teaForm.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                teaForm.setProfessional(cursor.getString(cursor.getColumnIndex("professional")));
                // The column qualifications is stored through setQualifucations, whose spelling
                // differs from the column name.
                teaForm.setQualifucations(cursor.getString(cursor.getColumnIndex("qualifications")));
                teaForm.setResume(cursor.getString(cursor.getColumnIndex("resume")));
                teaForm.setSch_name(cursor.getString(cursor.getColumnIndex("sch_name")));
                teaForm.setTea_birthday(cursor.getString(cursor.getColumnIndex("tea_birthday")));
                teaForm.setTea_email(cursor.getString(cursor.getColumnIndex("tea_email")));
                teaForm.setTea_id(cursor.getInt(cursor.getColumnIndex("tea_id")));
                teaForm.setTea_mobile(cursor.getString(cursor.getColumnIndex("tea_mobile")));
                teaForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
                teaForm.setTea_nickname(cursor.getString(cursor.getColumnIndex("tea_nickname")));
                teaForm.setTea_pwd(cursor.getString(cursor.getColumnIndex("tea_pwd")));
                teaForm.setTea_qq(cursor.getString(cursor.getColumnIndex("tea_qq")));
                teaForm.setTea_realname(cursor.getString(cursor.getColumnIndex("tea_realname")));
                teaForm.setTea_sex(cursor.getInt(cursor.getColumnIndex("tea_sex")));
                teaForm.setTea_web(cursor.getString(cursor.getColumnIndex("tea_web")));
                teaForm.setPingjiacount(cursor.getInt(cursor.getColumnIndex("pingjiacount")));
                teaForm.setAnswercount(cursor.getInt(cursor.getColumnIndex("answercount")));
                teaForm.setPingjia(cursor.getInt(cursor.getColumnIndex("pingjia")));
                listAllTea.add(teaForm);
            }
        } catch (SQLiteException ex){
            // Only SQLiteException is caught. The trace is printed and the method goes on to
            // return what it has collected so far.
            ex.printStackTrace();
        } finally {
            // The cursor is closed before the database, while its connection is still open.
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            // Closing the shared connection here ends this instance's use. A later query method on
            // the same object would run rawQuery on a closed database.
            if (sqliteDB.isOpen()){
                sqliteDB.close();
            }
        }
        // Never null: the list is simply empty when no row exists or the query failed at once.
        return listAllTea;
    }

    /**
     * 根据名字和学校查询老师
     * @param TeaOrSch
     * @return
     */
    public List<TeaViewForm> findByTeaNameOrSch(String TeaOrSch){
        // The same pattern is compared with both tea_name and sch_name, and a row is kept when
        // either one matches.
        String sql = "select * from tea_view where tea_name like ? or sch_name like ?";
        List<TeaViewForm> listTea = new ArrayList<TeaViewForm>();
        Cursor cursor = null;
        try {
            // TeaOrSch is bound to both placeholders unchanged, with no % added, so a caller
            // wanting a substring match must supply the wildcards. For example, "%Li%" matches a
            // tea_name of "Li Ming", while plain "Li" matches only a value equal to "Li", ignoring
            // ASCII case as SQLite's LIKE does by default. Because the value is bound as an
            // argument, quotes in it are treated as text.
            cursor = sqliteDB.rawQuery(sql, new String[]{TeaOrSch, TeaOrSch});
            while (cursor.moveToNext()){
                // Same column-to-field mapping as in findAllTea. A change to TeaViewForm or to the
                // views must be repeated in all four copies.
                TeaViewForm teaForm = new TeaViewForm();
                teaForm.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                teaForm.setAccount_name(cursor.getString(cursor.getColumnIndex("account_name")));
                teaForm.setApp_session(cursor.getString(cursor.getColumnIndex("app_session")));
                teaForm.setBank(cursor.getString(cursor.getColumnIndex("bank")));
                teaForm.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
                teaForm.setClick(cursor.getInt(cursor.getColumnIndex("click")));
                teaForm.setDiscipline(cursor.getString(cursor.getColumnIndex("discipline")));
                teaForm.setFace_pic(cursor.getString(cursor.getColumnIndex("face_pic")));
                teaForm.setGrade_from(cursor.getString(cursor.getColumnIndex("grade_from")));
                teaForm.setGrade_to(cursor.getString(cursor.getColumnIndex("grade_to")));
                teaForm.setId_card(cursor.getString(cursor.getColumnIndex("ID_card")));
                teaForm.setIs_activate(cursor.getInt(cursor.getColumnIndex("is_activate")));
                teaForm.setIs_onduty(cursor.getInt(cursor.getColumnIndex("is_onduty")));
                teaForm.setIsexamine(cursor.getInt(cursor.getColumnIndex("is_examine")));
                teaForm.setOrder_by(cursor.getInt(cursor.getColumnIndex("order_by")));
                teaForm.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                teaForm.setProfessional(cursor.getString(cursor.getColumnIndex("professional")));
                teaForm.setQualifucations(cursor.getString(cursor.getColumnIndex("qualifications")));
                teaForm.setResume(cursor.getString(cursor.getColumnIndex("resume")));
                teaForm.setSch_name(cursor.getString(cursor.getColumnIndex("sch_name")));
                teaForm.setTea_birthday(cursor.getString(cursor.getColumnIndex("tea_birthday")));
                teaForm.setTea_email(cursor.getString(cursor.getColumnIndex("tea_email")));
                teaForm.setTea_id(cursor.getInt(cursor.getColumnIndex("tea_id")));
                teaForm.setTea_mobile(cursor.getString(cursor.getColumnIndex("tea_mobile")));
                teaForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
                teaForm.setTea_nickname(cursor.getString(cursor.getColumnIndex("tea_nickname")));
                teaForm.setTea_pwd(cursor.getString(cursor.getColumnIndex("tea_pwd")));
                teaForm.setTea_qq(cursor.getString(cursor.getColumnIndex("tea_qq")));
                teaForm.setTea_realname(cursor.getString(cursor.getColumnIndex("tea_realname")));
                teaForm.setTea_sex(cursor.getInt(cursor.getColumnIndex("tea_sex")));
                teaForm.setTea_web(cursor.getString(cursor.getColumnIndex("tea_web")));
                teaForm.setPingjiacount(cursor.getInt(cursor.getColumnIndex("pingjiacount")));
                teaForm.setAnswercount(cursor.getInt(cursor.getColumnIndex("answercount")));
                teaForm.setPingjia(cursor.getInt(cursor.getColumnIndex("pingjia")));
                listTea.add(teaForm);
            }
        } catch (SQLiteException ex){
            // As in findAllTea, the error is printed and any rows already added stay in the
            // returned list.
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            if (sqliteDB.isOpen()){
                // Closes the shared database, so this instance cannot serve another query.
                sqliteDB.close();
            }
        }
        // Empty when neither column matched the pattern.
        return listTea;
    }

    /**
     * 根据学生Account查询收藏老师
     * @param stuId
     * @return
     */
    public List<TeaViewForm> findByCollTea(int stuId){
        // Reads from coll_tea_view instead of tea_view and keeps rows whose acc_id equals the
        // given number. That view must expose every teacher column that the mapping below reads.
        String sql = "select * from coll_tea_view where acc_id=?";
        List<TeaViewForm> listTea = new ArrayList<TeaViewForm>();
        Cursor cursor = null;
        try {
            // The int is bound as its decimal text, so 42 becomes "42" for the acc_id comparison.
            cursor = sqliteDB.rawQuery(sql, new String[]{String.valueOf(stuId)});
            while (cursor.moveToNext()){
                // Identical mapping to the other methods. One form is created per matching row, so
                // a student with three matching rows yields three entries.
                TeaViewForm teaForm = new TeaViewForm();
                teaForm.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                teaForm.setAccount_name(cursor.getString(cursor.getColumnIndex("account_name")));
                teaForm.setApp_session(cursor.getString(cursor.getColumnIndex("app_session")));
                teaForm.setBank(cursor.getString(cursor.getColumnIndex("bank")));
                teaForm.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
                teaForm.setClick(cursor.getInt(cursor.getColumnIndex("click")));
                teaForm.setDiscipline(cursor.getString(cursor.getColumnIndex("discipline")));
                teaForm.setFace_pic(cursor.getString(cursor.getColumnIndex("face_pic")));
                teaForm.setGrade_from(cursor.getString(cursor.getColumnIndex("grade_from")));
                teaForm.setGrade_to(cursor.getString(cursor.getColumnIndex("grade_to")));
                teaForm.setId_card(cursor.getString(cursor.getColumnIndex("ID_card")));
                teaForm.setIs_activate(cursor.getInt(cursor.getColumnIndex("is_activate")));
                teaForm.setIs_onduty(cursor.getInt(cursor.getColumnIndex("is_onduty")));
                teaForm.setIsexamine(cursor.getInt(cursor.getColumnIndex("is_examine")));
                teaForm.setOrder_by(cursor.getInt(cursor.getColumnIndex("order_by")));
                teaForm.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                teaForm.setProfessional(cursor.getString(cursor.getColumnIndex("professional")));
                teaForm.setQualifucations(cursor.getString(cursor.getColumnIndex("qualifications")));
                teaForm.setResume(cursor.getString(cursor.getColumnIndex("resume")));
                teaForm.setSch_name(cursor.getString(cursor.getColumnIndex("sch_name")));
                teaForm.setTea_birthday(cursor.getString(cursor.getColumnIndex("tea_birthday")));
                teaForm.setTea_email(cursor.getString(cursor.getColumnIndex("tea_email")));
                teaForm.setTea_id(cursor.getInt(cursor.getColumnIndex("tea_id")));
                teaForm.setTea_mobile(cursor.getString(cursor.getColumnIndex("tea_mobile")));
                teaForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
                teaForm.setTea_nickname(cursor.getString(cursor.getColumnIndex("tea_nickname")));
                teaForm.setTea_pwd(cursor.getString(cursor.getColumnIndex("tea_pwd")));
                teaForm.setTea_qq(cursor.getString(cursor.getColumnIndex("tea_qq")));
                teaForm.setTea_realname(cursor.getString(cursor.getColumnIndex("tea_realname")));
                teaForm.setTea_sex(cursor.getInt(cursor.getColumnIndex("tea_sex")));
                teaForm.setTea_web(cursor.getString(cursor.getColumnIndex("tea_web")));
                teaForm.setPingjiacount(cursor.getInt(cursor.getColumnIndex("pingjiacount")));
                teaForm.setAnswercount(cursor.getInt(cursor.getColumnIndex("answercount")));
                teaForm.setPingjia(cursor.getInt(cursor.getColumnIndex("pingjia")));
                listTea.add(teaForm);
            }
        } catch (SQLiteException ex){
            // The failure is only printed, so an empty result cannot be told apart from a student
            // with no matching rows.
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            if (sqliteDB.isOpen()){
                // Closes the shared database, so this instance cannot serve another query.
                sqliteDB.close();
            }
        }
        // Never null; empty when no row has that acc_id.
        return listTea;
    }
//根据老师Id获得老师详细资料;
    public TeaViewForm findById(int tea_id){
        // Filters tea_view on tea_id. The result starts as null and stays null when no row
        // matches.
        String sql = "select * from tea_view where tea_id =?";
        TeaViewForm teaForm=null;
        Cursor cursor = null;
        try {
            // The id is bound as decimal text, in the same way findByCollTea binds its number.
            cursor = sqliteDB.rawQuery(sql, new String[] {String.valueOf(tea_id)});
            // A loop is used rather than a single move to the first row. If several rows share the
            // id, each one overwrites teaForm and the last row read is returned.
            while (cursor.moveToNext()){
                // The form is created only once a row exists, which is what lets null signal that
                // nothing was found.
                teaForm = new TeaViewForm();
                teaForm.setAccount(cursor.getString(cursor.getColumnIndex("account")));
                teaForm.setAccount_name(cursor.getString(cursor.getColumnIndex("account_name")));
                teaForm.setApp_session(cursor.getString(cursor.getColumnIndex("app_session")));
                teaForm.setBank(cursor.getString(cursor.getColumnIndex("bank")));
                teaForm.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
                teaForm.setClick(cursor.getInt(cursor.getColumnIndex("click")));
                teaForm.setDiscipline(cursor.getString(cursor.getColumnIndex("discipline")));
                teaForm.setFace_pic(cursor.getString(cursor.getColumnIndex("face_pic")));
                teaForm.setGrade_from(cursor.getString(cursor.getColumnIndex("grade_from")));
                teaForm.setGrade_to(cursor.getString(cursor.getColumnIndex("grade_to")));
                teaForm.setId_card(cursor.getString(cursor.getColumnIndex("ID_card")));
                teaForm.setIs_activate(cursor.getInt(cursor.getColumnIndex("is_activate")));
                teaForm.setIs_onduty(cursor.getInt(cursor.getColumnIndex("is_onduty")));
                teaForm.setIsexamine(cursor.getInt(cursor.getColumnIndex("is_examine")));
                teaForm.setOrder_by(cursor.getInt(cursor.getColumnIndex("order_by")));
                teaForm.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                teaForm.setProfessional(cursor.getString(cursor.getColumnIndex("professional")));
                teaForm.setQualifucations(cursor.getString(cursor.getColumnIndex("qualifications")));
                teaForm.setResume(cursor.getString(cursor.getColumnIndex("resume")));
                teaForm.setSch_name(cursor.getString(cursor.getColumnIndex("sch_name")));
                teaForm.setTea_birthday(cursor.getString(cursor.getColumnIndex("tea_birthday")));
                teaForm.setTea_email(cursor.getString(cursor.getColumnIndex("tea_email")));
                teaForm.setTea_id(cursor.getInt(cursor.getColumnIndex("tea_id")));
                teaForm.setTea_mobile(cursor.getString(cursor.getColumnIndex("tea_mobile")));
                teaForm.setTea_name(cursor.getString(cursor.getColumnIndex("tea_name")));
                teaForm.setTea_nickname(cursor.getString(cursor.getColumnIndex("tea_nickname")));
                teaForm.setTea_pwd(cursor.getString(cursor.getColumnIndex("tea_pwd")));
                teaForm.setTea_qq(cursor.getString(cursor.getColumnIndex("tea_qq")));
                teaForm.setTea_realname(cursor.getString(cursor.getColumnIndex("tea_realname")));
                teaForm.setTea_sex(cursor.getInt(cursor.getColumnIndex("tea_sex")));
                teaForm.setTea_web(cursor.getString(cursor.getColumnIndex("tea_web")));
                teaForm.setPingjiacount(cursor.getInt(cursor.getColumnIndex("pingjiacount")));
                teaForm.setAnswercount(cursor.getInt(cursor.getColumnIndex("answercount")));
                teaForm.setPingjia(cursor.getInt(cursor.getColumnIndex("pingjia")));
            }
        } catch (SQLiteException ex){
            // The trace is printed and the method returns whatever teaForm holds at that point,
            // which is null if the failure came before the first row.
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            if (sqliteDB.isOpen()){
                // Closes the shared database, so this instance cannot serve another query.
                sqliteDB.close();
            }
        }
        // May be null, so callers must check it before reading fields.
        return teaForm;
    }

}
