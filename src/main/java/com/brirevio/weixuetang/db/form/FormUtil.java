/*
 * Reads and writes a local SQLite database through the connection inherited from BaseDao. The data
 * covers dictionary entries, grade, subject, semester and chapter views, a three-level area tree,
 * a settings table and four small per-question tables keyed by question id. Nearly every method
 * calls initDB(context), runs one query or write on sqliteDB, and copies each cursor row into a
 * pojo or form object by column name. It then closes the cursor and calls closeDB in finally.
 * Caught errors are printed and not rethrown, so callers see an empty list, null or an unfilled
 * object instead of an exception. One instance is shared through getInstance.
 */
package com.brirevio.weixuetang.db.form;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.brirevio.weixuetang.db.BaseDao;
import com.brirevio.weixuetang.form.ChapterView;
import com.brirevio.weixuetang.form.ChaptersCatalogueView;
import com.brirevio.weixuetang.form.DesTypeViewForm;
import com.brirevio.weixuetang.form.GradeDesViewForm;
import com.brirevio.weixuetang.form.GradeSemViewForm;
import com.brirevio.weixuetang.pojo.SysArea;
import com.brirevio.weixuetang.pojo.SysDict;
import com.brirevio.weixuetang.pojo.SysModifyAns;
import com.brirevio.weixuetang.pojo.SysNewAns;
import com.brirevio.weixuetang.pojo.SysQueAnsing;
import com.brirevio.weixuetang.pojo.SysQueBack;
import com.brirevio.weixuetang.pojo.YbkSetting;
import com.brirevio.weixuetang.util.db.CursorUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FormUtil extends BaseDao {

	/**
	 * Context passed to initDB at the start of every call; for the shared instance it is whichever
	 * Context reached the first getInstance call.
	 */
	private Context context;

	/**
	 * Shared instance created lazily by getInstance and then kept for the life of the class.
	 */
	private static FormUtil formUtil;

	/**
	 * The constructor is public, so callers can still build separate instances beside the shared
	 * one; each keeps its own Context.
	 */
	public FormUtil(Context context) {
		this.context = context;
	}

	/**
	 * Creates the shared instance on first use under a class lock. The outer null check skips
	 * locking once it exists, and the inner check stops two threads that both saw null from each
	 * creating one. The context argument of every later call is ignored.
	 */
	public static FormUtil getInstance(Context context) {
		if (formUtil == null) {
			synchronized (FormUtil.class) {
				if (formUtil == null) {
					formUtil = new FormUtil(context);
				}
			}
		}
		return formUtil;
	}

	/**
	 * 获取版本表列表
	 * 
	 * @return 版本列表
	 */
	public List<SysDict> version() {
		// Every dictionary row whose class_id equals the text '10008' becomes one SysDict holding
		// only type id and type name.
		String sql = "select * from sys_dict where class_id='10008'";
		SysDict sysDict;
		// The list exists before the query runs, so this method returns an empty list, never null,
		// when nothing matches or the query fails.
		List<SysDict> sysDicts = new ArrayList<SysDict>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				sysDict = new SysDict();
				sysDict.setType_id(cursor.getString(cursor
						.getColumnIndex("TYPE_ID")));
				sysDict.setType_name(cursor.getString(cursor
						.getColumnIndex("TYPE_NAME")));
				sysDicts.add(sysDict);
			}
		} catch (SQLiteException ex) {
			// Only SQLiteException is handled here; the rows collected before the failure are
			// still returned.
			ex.printStackTrace();
		} finally {
			// The cursor is closed before closeDB, and this also happens when the query failed
			// part way. The isClosed check avoids closing it twice; the same pattern repeats in
			// every reader below.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysDicts;
	}
	
	/**
	 * 根据分类ID和类型ID获取字典项（只取第一条）
	 * 
	 * @return 字典项
	 */
	public SysDict nameByTypeId(int typeId, String classId) {
		// Both values are bound as text parameters. For example, typeId 5 and classId "7" bind as
		// "5" and "7".
		String sql = "select type_id,type_name from sys_dict where class_id=? and type_id =?";
		SysDict sysDict = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[]{classId, String.valueOf(typeId)});
			// if rather than while: only the first matching row is read. With no match sysDict
			// stays null and null is returned.
			if (cursor.moveToNext()) {
				sysDict = new SysDict();
				sysDict.setType_id(cursor.getString(cursor
						.getColumnIndex("TYPE_ID")));
				sysDict.setType_name(cursor.getString(cursor
						.getColumnIndex("TYPE_NAME")));
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysDict;
	}

	/**
	 * 获取年级表列表
	 * 
	 * @return 年级表列表
	 */
	public List<SysDict> grade() {
		// Same mapping as version(), but for class_id '10003', and it selects only the two columns
		// that are actually read.
		String sql = "select type_id,type_name from sys_dict where class_id='10003'";
		SysDict sysDict;
		List<SysDict> sysDicts = new ArrayList<SysDict>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				sysDict = new SysDict();
				sysDict.setType_id(cursor.getString(cursor
						.getColumnIndex("TYPE_ID")));
				sysDict.setType_name(cursor.getString(cursor
						.getColumnIndex("TYPE_NAME")));
				sysDicts.add(sysDict);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysDicts;
	}

	/**
	 * 获取学段与学期关系表
	 * 
	 * @return 学段学期列表
	 */
	public List<GradeSemViewForm> semester() {
		// Reads every row of grade_sem_view with no filter. Each row becomes one GradeSemViewForm:
		// its own ids, creator, time and remark, plus the sd1_ grade columns and sd2_ semester
		// columns of the view.
		String sql = "select * from grade_sem_view";
		GradeSemViewForm gradeSemViewForm;
		List<GradeSemViewForm> gradeSemViewForms = new ArrayList<GradeSemViewForm>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				gradeSemViewForm = new GradeSemViewForm();
				gradeSemViewForm.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				gradeSemViewForm.setGrade_id(cursor.getInt(cursor
						.getColumnIndex("grade_id")));
				gradeSemViewForm.setSem_id(cursor.getInt(cursor
						.getColumnIndex("sem_id")));
				gradeSemViewForm.setCreate_by(cursor.getInt(cursor
						.getColumnIndex("create_by")));
				gradeSemViewForm.setCreate_time(cursor.getString(cursor
						.getColumnIndex("create_time")));
				gradeSemViewForm.setRemark(cursor.getString(cursor
						.getColumnIndex("remark")));
				gradeSemViewForm.setSd1_type_id(cursor.getInt(cursor
						.getColumnIndex("sd1_type_id")));
				gradeSemViewForm.setSd1_grade(cursor.getString(cursor
						.getColumnIndex("sd1_grade")));
				gradeSemViewForm.setSd1_create_by(cursor.getInt(cursor
						.getColumnIndex("sd1_create_by")));
				gradeSemViewForm.setSd1_create_time(cursor.getString(cursor
						.getColumnIndex("sd1_create_time")));
				gradeSemViewForm.setSd1_remark(cursor.getString(cursor
						.getColumnIndex("sd1_remark")));
				gradeSemViewForm.setSd2_type_id(cursor.getInt(cursor
						.getColumnIndex("sd2_type_id")));
				gradeSemViewForm.setSd2_sem_name(cursor.getString(cursor
						.getColumnIndex("sd2_sem_name")));
				gradeSemViewForm.setSd2_create_by(cursor.getInt(cursor
						.getColumnIndex("sd2_create_by")));
				gradeSemViewForm.setSd2_create_time(cursor.getString(cursor
						.getColumnIndex("sd2_create_time")));
				gradeSemViewForm.setSd2_remark(cursor.getString(cursor
						.getColumnIndex("sd2_remark")));
				gradeSemViewForms.add(gradeSemViewForm);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return gradeSemViewForms;
	}

	/**
	 * 获取学科版本年级对应关系表
	 * 
	 * @return 学科年级对应关系列表
	 */
	public List<GradeDesViewForm> des() {
		// GROUP BY ygd_des_id yields one row per distinct ygd_des_id. The other selected columns
		// come from a row of that group chosen by SQLite, and the extra count column is never
		// read. For example, view rows with des ids 2, 2 and 4 give two forms.
		String sql = "select *,count(distinct ygd_des_id) from  grade_des_view gdv group by ygd_des_id";
		GradeDesViewForm gradeDesViewForm;
		List<GradeDesViewForm> gradeDesViewForms = new ArrayList<GradeDesViewForm>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				gradeDesViewForm = new GradeDesViewForm();
				gradeDesViewForm.setYgd_id(cursor.getInt(cursor
						.getColumnIndex("ygd_id")));
				gradeDesViewForm.setYgd_grade_id(cursor.getInt(cursor
						.getColumnIndex("ygd_grade_id")));
				gradeDesViewForm.setYgd_des_id(cursor.getInt(cursor
						.getColumnIndex("ygd_des_id")));
				gradeDesViewForm.setYgd_create_by(cursor.getInt(cursor
						.getColumnIndex("ygd_create_by")));
				gradeDesViewForm.setYgd_create_time(cursor.getString(cursor
						.getColumnIndex("ygd_create_time")));
				gradeDesViewForm.setYgd_remark(cursor.getString(cursor
						.getColumnIndex("ygd_remark")));
				gradeDesViewForm.setSd1_grade(cursor.getString(cursor
						.getColumnIndex("sd1_grade")));
				gradeDesViewForm.setSd1_create_by(cursor.getInt(cursor
						.getColumnIndex("sd1_create_by")));
				gradeDesViewForm.setSd1_create_time(cursor.getString(cursor
						.getColumnIndex("sd1_create_time")));
				gradeDesViewForm.setSd1_remark(cursor.getString(cursor
						.getColumnIndex("sd1_remark")));
				gradeDesViewForm.setSd2_des(cursor.getString(cursor
						.getColumnIndex("sd2_des")));
				gradeDesViewForm.setSd2_create_by(cursor.getInt(cursor
						.getColumnIndex("sd2_create_by")));
				gradeDesViewForm.setSd2_create_time(cursor.getString(cursor
						.getColumnIndex("sd2_create_time")));
				gradeDesViewForm.setSd2_remark(cursor.getString(cursor
						.getColumnIndex("sd2_remark")));
				gradeDesViewForms.add(gradeDesViewForm);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return gradeDesViewForms;
	}

	/**
	 * 获取学科版本年级对应关系表
	 * 
	 * @return 学科版本数据
	 */
	public List<GradeDesViewForm> des(int grade_id) {
		// No grouping here, unlike des(). Every view row whose ygd_grade_id equals grade_id is
		// returned, so one subject can appear once per matching row.
		String sql = "select * from grade_des_view where ygd_grade_id=?";
		GradeDesViewForm gradeDesViewForm;
		List<GradeDesViewForm> gradeDesViewForms = new ArrayList<GradeDesViewForm>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql,
					new String[] { String.valueOf(grade_id) });
			while (cursor.moveToNext()) {
				gradeDesViewForm = new GradeDesViewForm();
				gradeDesViewForm.setYgd_id(cursor.getInt(cursor
						.getColumnIndex("ygd_id")));
				gradeDesViewForm.setYgd_grade_id(cursor.getInt(cursor
						.getColumnIndex("ygd_grade_id")));
				gradeDesViewForm.setYgd_des_id(cursor.getInt(cursor
						.getColumnIndex("ygd_des_id")));
				gradeDesViewForm.setYgd_create_by(cursor.getInt(cursor
						.getColumnIndex("ygd_create_by")));
				gradeDesViewForm.setYgd_create_time(cursor.getString(cursor
						.getColumnIndex("ygd_create_time")));
				gradeDesViewForm.setYgd_remark(cursor.getString(cursor
						.getColumnIndex("ygd_remark")));
				gradeDesViewForm.setSd1_grade(cursor.getString(cursor
						.getColumnIndex("sd1_grade")));
				gradeDesViewForm.setSd1_create_by(cursor.getInt(cursor
						.getColumnIndex("sd1_create_by")));
				gradeDesViewForm.setSd1_create_time(cursor.getString(cursor
						.getColumnIndex("sd1_create_time")));
				gradeDesViewForm.setSd1_remark(cursor.getString(cursor
						.getColumnIndex("sd1_remark")));
				gradeDesViewForm.setSd2_des(cursor.getString(cursor
						.getColumnIndex("sd2_des")));
				gradeDesViewForm.setSd2_create_by(cursor.getInt(cursor
						.getColumnIndex("sd2_create_by")));
				gradeDesViewForm.setSd2_create_time(cursor.getString(cursor
						.getColumnIndex("sd2_create_time")));
				gradeDesViewForm.setSd2_remark(cursor.getString(cursor
						.getColumnIndex("sd2_remark")));
				gradeDesViewForms.add(gradeDesViewForm);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return gradeDesViewForms;
	}

	/**
	 * 根据目录Id获取目录
	 * 
	 * @param catalogueId
	 *            目录Id
	 * @return 目录
	 */
	public ChaptersCatalogueView getChaptersCatalogueViewById(int catalogueId) {
		// Matches on the view's own id column, not on chapters_id.
		String sql = "select * from chapters_catalogue_view where id = ?";
		ChaptersCatalogueView chaptersCatalogueView;
		ChaptersCatalogueView catalogueView = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(catalogueId) });
			// Each row overwrites catalogueView, so if several rows share the id the last one read
			// is returned. With no row the result is null.
			while (cursor.moveToNext()) {
				chaptersCatalogueView = new ChaptersCatalogueView();
				chaptersCatalogueView.setId(cursor.getInt(cursor.getColumnIndex("id")));
				// Here chapters_id is filled from the chapters_id column, and all five type names
				// are set. chapter() fills it from ycs_id and sets only the chapter type name, so
				// objects from the two methods are not filled alike.
				chaptersCatalogueView.setChapters_id(cursor.getInt(cursor.getColumnIndex("chapters_id")));
				chaptersCatalogueView.setTitle(cursor.getString(cursor.getColumnIndex("ycs_title")));
				chaptersCatalogueView.setYcs_grade_id(cursor.getInt(cursor.getColumnIndex("ycs_grade_id")));
				chaptersCatalogueView.setGrade_type_name(cursor.getString(cursor.getColumnIndex("sd1_type_name")));
				chaptersCatalogueView.setYcs_des_id(cursor.getInt(cursor.getColumnIndex("ycs_des_id")));
				chaptersCatalogueView.setDes_type_name(cursor.getString(cursor.getColumnIndex("sd2_type_name")));
				chaptersCatalogueView.setYcs_semester_id(cursor.getInt(cursor.getColumnIndex("ycs_semester_id")));
				chaptersCatalogueView.setSem_type_name(cursor.getString(cursor.getColumnIndex("sd3_type_name")));
				chaptersCatalogueView.setYcs_version_id(cursor.getInt(cursor.getColumnIndex("ycs_version_id")));
				chaptersCatalogueView.setVer_type_name(cursor.getString(cursor.getColumnIndex("sd4_type_name")));
				chaptersCatalogueView.setYcs_chapter_id(cursor.getInt(cursor.getColumnIndex("ycs_chapter_id")));
				chaptersCatalogueView.setChapter_type_name(cursor.getString(cursor.getColumnIndex("sd5_type_name")));
				chaptersCatalogueView.setContent(cursor.getString(cursor.getColumnIndex("content")));
				catalogueView = chaptersCatalogueView;
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return catalogueView;
	}

	/**
	 * 获取学科版本年级学期章节对应关系表
	 * 
	 * @return 学科版本章节对应关系列表
	 */
	public List<ChaptersCatalogueView> chapter(int grade_id, int des_id,
			int semester_id, int version_id, int chapter_id) {
		// All five ids must match. A 0 is bound like any other value and matches only rows that
		// hold 0, unlike chapter2, where 0 drops that condition.
		String sql = "select * from chapters_catalogue_view where ycs_grade_id=? and ycs_des_id=? and ycs_semester_id=? and ycs_version_id=? and ycs_chapter_id=?";
		ChaptersCatalogueView chaptersCatalogueView;
		List<ChaptersCatalogueView> chaptersCatalogueViews = new ArrayList<ChaptersCatalogueView>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql,
					new String[] { String.valueOf(grade_id),
							String.valueOf(des_id),
							String.valueOf(semester_id),
							String.valueOf(version_id),
							String.valueOf(chapter_id) });
			while (cursor.moveToNext()) {
				chaptersCatalogueView = new ChaptersCatalogueView();
				chaptersCatalogueView.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				// chapters_id comes from ycs_id here. Grade, subject, semester and version names
				// stay unset; only the chapter type name, title and content are copied besides the
				// ids.
				chaptersCatalogueView.setChapters_id(cursor.getInt(cursor
						.getColumnIndex("ycs_id")));
				chaptersCatalogueView.setYcs_grade_id(cursor.getInt(cursor
						.getColumnIndex("ycs_grade_id")));
				chaptersCatalogueView.setYcs_des_id(cursor.getInt(cursor
						.getColumnIndex("ycs_des_id")));
				chaptersCatalogueView.setYcs_semester_id(cursor.getInt(cursor
						.getColumnIndex("ycs_semester_id")));
				chaptersCatalogueView.setYcs_version_id(cursor.getInt(cursor
						.getColumnIndex("ycs_version_id")));
				chaptersCatalogueView.setYcs_chapter_id(cursor.getInt(cursor
						.getColumnIndex("ycs_chapter_id")));
				chaptersCatalogueView.setChapter_type_name(cursor
						.getString(cursor.getColumnIndex("sd5_type_name")));
				chaptersCatalogueView.setTitle(cursor.getString(cursor.getColumnIndex("ycs_title")));
				chaptersCatalogueView.setContent(cursor.getString(cursor
						.getColumnIndex("content")));
				chaptersCatalogueViews.add(chaptersCatalogueView);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return chaptersCatalogueViews;
	}

	/**
	 * 获取学科版本年级学期章节对应关系表
	 * 
	 * @param grade_id
	 *            年级ID
	 * @param des_id
	 *            学科ID
	 * @param semester_id
	 *            学期ID
	 * @param version_id
	 *            版本ID
	 * @return 学科版本章节对应关系列表
	 */
	public List<ChapterView> chapter2(int grade_id,
			int des_id, int semester_id, int version_id) {
		Date date = new Date();
		StringBuffer sb = new StringBuffer();
		List<String> str = new ArrayList<String>();
		// "where 1=1" lets each optional condition be appended with a leading " and ", whichever
		// conditions come before it.
		sb.append("select id,grade_id,des_id,semester_id,version_id,chapter_id,content from chapter_view where 1=1");
		// A zero id means no filter on that column. Each placeholder and its value are added
		// together, so bind positions always line up. For example, grade_id 3, des_id 0,
		// semester_id 1 and version_id 0 give " and grade_id=?  and semester_id=? " with values
		// ["3", "1"].
		if (grade_id != 0) {
			sb.append(" and grade_id=? ");
			str.add(String.valueOf(grade_id));
		}
		if (des_id != 0) {
			sb.append(" and des_id=? ");
			str.add(String.valueOf(des_id));
		}
		if (semester_id != 0) {
			sb.append(" and semester_id=? ");
			str.add(String.valueOf(semester_id));
		}
		if (version_id != 0) {
			sb.append(" and version_id=? ");
			str.add(String.valueOf(version_id));
		}
		String[] request = null;
		// When all four ids are 0, request stays null and rawQuery runs the unfiltered query with
		// no bind arguments.
		if (str != null && str.size() > 0) {
			request = new String[str.size()];
			for (int i = 0; i < str.size(); i++) {
				request[i] = str.get(i);
			}
		}
		ChapterView chapterView = null;
		List<ChapterView> chapterViews = new ArrayList<ChapterView>();
		Cursor cursor = null;
		initDB(context);
		try {
			// The query runs inside a transaction that is marked successful right after rawQuery.
			// endTransaction in finally then ends it whether or not reading the rows throws.
			sqliteDB.beginTransaction();
			cursor = sqliteDB.rawQuery(sb.toString(), request);
			sqliteDB.setTransactionSuccessful();
			while (cursor.moveToNext()) {
				// CursorUtil.fromJson builds each ChapterView from the cursor's current row. This
				// row mapping is unlike the column-by-column setters used elsewhere.
				chapterView = CursorUtil.fromJson(cursor, ChapterView.class);
				chapterViews.add(chapterView);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			// The transaction is ended before the cursor is closed. Then sqliteDB is closed
			// directly, guarded by isOpen, instead of through closeDB as in the other methods.
			sqliteDB.endTransaction();
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (sqliteDB.isOpen()) {
				sqliteDB.close();
			}
		}
		return chapterViews;
	}

	/**
	 * 获取试题类型表
	 * 
	 * @return 试题类型表列表
	 */
	public List<DesTypeViewForm> queType() {
		// Grouping by type_id lists each question type once across all subjects. Only id, des_id,
		// type_id, sd1_des and sd2_type are copied from the row SQLite keeps for each group; the
		// count column is ignored.
		String sql = "select *,count(distinct type_id ) from des_type_view group by type_id";
		DesTypeViewForm desTypeViewForm;
		List<DesTypeViewForm> desTypeViewForms = new ArrayList<DesTypeViewForm>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				desTypeViewForm = new DesTypeViewForm();
				desTypeViewForm.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				desTypeViewForm.setDes_id(cursor.getInt(cursor
						.getColumnIndex("des_id")));
				desTypeViewForm.setType_id(cursor.getInt(cursor
						.getColumnIndex("type_id")));
				desTypeViewForm.setSd1_des(cursor.getString(cursor
						.getColumnIndex("sd1_des")));
				desTypeViewForm.setSd2_type(cursor.getString(cursor
						.getColumnIndex("sd2_type")));
				desTypeViewForms.add(desTypeViewForm);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return desTypeViewForms;
	}

	/**
	 * 获取试题类型表
	 * 
	 * @return 试题类型表列表
	 */
	public List<DesTypeViewForm> queType(int desId) {
		// Returns every type row of one subject, with all columns copied, including creator, time
		// and remark of the row and of both joined sd1_ and sd2_ parts.
		String sql = "select * from des_type_view where des_id=?";
		DesTypeViewForm desTypeViewForm;
		List<DesTypeViewForm> desTypeViewForms = new ArrayList<DesTypeViewForm>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(desId) });
			while (cursor.moveToNext()) {
				desTypeViewForm = new DesTypeViewForm();
				desTypeViewForm.setId(cursor.getInt(cursor.getColumnIndex("id")));
				desTypeViewForm.setDes_id(cursor.getInt(cursor.getColumnIndex("des_id")));
				desTypeViewForm.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
				desTypeViewForm.setCreate_by(cursor.getInt(cursor.getColumnIndex("create_by")));
				desTypeViewForm.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				desTypeViewForm.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				desTypeViewForm.setSd1_type_id(cursor.getInt(cursor.getColumnIndex("sd1_type_id")));
				desTypeViewForm.setSd1_des(cursor.getString(cursor.getColumnIndex("sd1_des")));
				desTypeViewForm.setSd1_create_by(cursor.getInt(cursor.getColumnIndex("sd1_create_by")));
				desTypeViewForm.setSd1_create_time(cursor.getString(cursor.getColumnIndex("sd1_create_time")));
				desTypeViewForm.setSd1_remark(cursor.getString(cursor.getColumnIndex("sd1_remark")));
				desTypeViewForm.setSd2_type_id(cursor.getInt(cursor.getColumnIndex("sd2_type_id")));
				desTypeViewForm.setSd2_type(cursor.getString(cursor.getColumnIndex("sd2_type")));
				desTypeViewForm.setSd2_create_by(cursor.getInt(cursor.getColumnIndex("sd2_create_by")));
				desTypeViewForm.setSd2_create_time(cursor.getString(cursor.getColumnIndex("sd2_create_time")));
				desTypeViewForm.setSd2_remark(cursor.getString(cursor.getColumnIndex("sd2_remark")));
				desTypeViewForms.add(desTypeViewForm);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return desTypeViewForms;
	}
	
	/**
	 * 获取省份城市表
	 * 
	 * @return 省份城市库
	 */
	public List<SysArea> sysArea() {
		// Returns all areas at SHOW_LEVEL 1 across every parent. getSysAreaCitys returns the same
		// level limited to one FATHER_ID.
		String sql = "select * from sys_area sa where sa.SHOW_LEVEL=1";
		SysArea sysArea;
		List<SysArea> sysAreas = new ArrayList<SysArea>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				sysArea = new SysArea();
				sysArea.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				sysArea.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
				sysArea.setArea_id(cursor.getString(cursor.getColumnIndex("AREA_ID")));
				sysArea.setFather_id(cursor.getString(cursor.getColumnIndex("FATHER_ID")));
				sysArea.setShow_levet(cursor.getInt(cursor.getColumnIndex("SHOW_LEVEL")));
				sysAreas.add(sysArea);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysAreas;
	}
	
	/**
	 * Returns areas at SHOW_LEVEL 0. Passing one of their AREA_ID values as fatherId to
	 * getSysAreaCitys, and a city's AREA_ID to getSysAreaCountys, walks down the tree.
	 */
	public List<SysArea> getSysAreaProvinces() {
		String sql = "select * from sys_area sa where sa.SHOW_LEVEL=0";
		List<SysArea> sysAreas = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			// The list is created only after rawQuery succeeds. A failing query therefore returns
			// null, while a query with no rows returns an empty list, so callers must handle both.
			sysAreas = new ArrayList<SysArea>();
			while (cursor.moveToNext()) {
				SysArea sysArea = new SysArea();
				sysArea.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				sysArea.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
				sysArea.setArea_id(cursor.getString(cursor.getColumnIndex("AREA_ID")));
				sysArea.setFather_id(cursor.getString(cursor.getColumnIndex("FATHER_ID")));
				sysArea.setShow_levet(cursor.getInt(cursor.getColumnIndex("SHOW_LEVEL")));
				sysAreas.add(sysArea);
			}
		} catch (Exception e) {
			// Any Exception is caught here, not just SQLiteException, so a missing column or a
			// bind error also ends in a printed trace and a null or partial result.
			e.printStackTrace();
		}finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysAreas;
	}
	
	public List<SysArea> getSysAreaCitys(String fatherId) {
		// fatherId is bound as given. A null fatherId makes Android's argument binding throw, and
		// the catch below turns that into a null result.
		String sql = " select * from sys_area sa where sa.SHOW_LEVEL=1 and sa.FATHER_ID = ? ";
		List<SysArea> sysAreas = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[]{fatherId});
			sysAreas = new ArrayList<SysArea>();
			while (cursor.moveToNext()) {
				SysArea sysArea = new SysArea();
				sysArea.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				sysArea.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
				sysArea.setArea_id(cursor.getString(cursor.getColumnIndex("AREA_ID")));
				sysArea.setFather_id(cursor.getString(cursor.getColumnIndex("FATHER_ID")));
				sysArea.setShow_levet(cursor.getInt(cursor.getColumnIndex("SHOW_LEVEL")));
				sysAreas.add(sysArea);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysAreas;
	}
	
	public List<SysArea> getSysAreaCountys(String fatherId) {
		// Same as getSysAreaCitys, one level lower: SHOW_LEVEL 2 rows under the given FATHER_ID.
		String sql = " select * from sys_area sa where sa.SHOW_LEVEL=2 and sa.FATHER_ID = ? ";
		List<SysArea> sysAreas = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[]{fatherId});
			sysAreas = new ArrayList<SysArea>();
			while (cursor.moveToNext()) {
				SysArea sysArea = new SysArea();
				sysArea.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				sysArea.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
				sysArea.setArea_id(cursor.getString(cursor.getColumnIndex("AREA_ID")));
				sysArea.setFather_id(cursor.getString(cursor.getColumnIndex("FATHER_ID")));
				sysArea.setShow_levet(cursor.getInt(cursor.getColumnIndex("SHOW_LEVEL")));
				sysAreas.add(sysArea);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysAreas;
	}

	public SysArea getSysAreasByAreaId(String areaId) {
		String sql = "select * from  sys_area sa where sa.AREA_ID = ?";
		SysArea sysArea = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { areaId });
			// The SysArea is created before the row check, so an unknown areaId yields an empty
			// SysArea rather than null. Null comes back only if the query throws. Only the first
			// matching row is copied.
			sysArea = new SysArea();
			if (cursor.moveToNext()) {
				sysArea.setId(cursor.getInt(cursor.getColumnIndex("ID")));
				sysArea.setArea(cursor.getString(cursor.getColumnIndex("AREA")));
				sysArea.setArea_id(cursor.getString(cursor.getColumnIndex("AREA_ID")));
				sysArea.setFather_id(cursor.getString(cursor.getColumnIndex("FATHER_ID")));
				sysArea.setShow_levet(cursor.getInt(cursor.getColumnIndex("SHOW_LEVEL")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysArea;
	}

	public SysDict getGradeNameByGradeId(int gradeId) {
		// Looks up one entry of the class that grade() lists, here written as an unquoted number.
		// With several matches the last row read wins; with none the result is null.
		String sql = "select * from sys_dict where class_id = 10003 and type_id = ?";
		Cursor cursor = null;
		SysDict sysDict = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(gradeId) });
			while (cursor.moveToNext()) {
				sysDict = new SysDict();
				sysDict.setType_id(cursor.getString(cursor.getColumnIndex("TYPE_ID")));
				sysDict.setType_name(cursor.getString(cursor.getColumnIndex("TYPE_NAME")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysDict;
	}
	
	public YbkSetting getSetting() {
		// Reads the whole ybk_setting table. Each row replaces the previous object, so the last
		// row is returned, and an empty table gives null.
		String sql = "select * from ybk_setting";
		Cursor cursor = null;
		YbkSetting ybkSetting = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				ybkSetting = new YbkSetting();
				ybkSetting.setSetting_answer_push(cursor.getInt(cursor.getColumnIndex("setting_answer_push")));
				ybkSetting.setSetting_news_push(cursor.getInt(cursor.getColumnIndex("setting_news_push")));
				ybkSetting.setSetting_que_by_push(cursor.getInt(cursor.getColumnIndex("setting_que_by_push")));
				ybkSetting.setSetting_now_soft_push(cursor.getInt(cursor.getColumnIndex("setting_now_soft_push")));
				ybkSetting.setSetting_account_remenber(cursor.getInt(cursor.getColumnIndex("setting_account_remenber")));
				// Column setting_info_prompt feeds setSetting_info_pormpt. The column and accessor
				// names are spelled differently, and both must stay as they are to match the table
				// and YbkSetting.
				ybkSetting.setSetting_info_pormpt(cursor.getInt(cursor.getColumnIndex("setting_info_prompt")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return ybkSetting;
	}

	/**
	 * Writes all six flags to every row of ybk_setting, since the where clause and its arguments
	 * are null. Nothing is inserted, so an empty table stays empty.
	 */
	public void updateYbkSetting(YbkSetting ybkSetting) {
		initDB(context);
		try {
			ContentValues values = new ContentValues();
			// A null ybkSetting throws NullPointerException here inside the try; it is printed,
			// and closeDB still runs.
			values.put("setting_answer_push", ybkSetting.getSetting_answer_push());
			values.put("setting_news_push", ybkSetting.getSetting_news_push());
			values.put("setting_que_by_push", ybkSetting.getSetting_que_by_push());
			values.put("setting_now_soft_push", ybkSetting.getSetting_now_soft_push());
			values.put("setting_account_remenber", ybkSetting.getSetting_account_remenber());
			values.put("setting_info_prompt", ybkSetting.getSetting_info_pormpt());
			sqliteDB.update("ybk_setting", values, null, null );
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}
	
	/**
	 * classType is bound to TYPE_ID. The result starts as an empty SysDict, so a missing entry
	 * returns an object with unset fields, not null. Only the first row is read.
	 */
	public SysDict getDictByClassId(int classId, int classType) {
		String sql = "select * from sys_dict where class_id = ? and TYPE_ID = ?";
		SysDict sysDict = new SysDict();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(classId), String.valueOf(classType) });
			if (cursor.moveToNext()) {
				sysDict = new SysDict();
				sysDict.setType_id(cursor.getString(cursor.getColumnIndex("TYPE_ID")));
				sysDict.setType_name(cursor.getString(cursor.getColumnIndex("TYPE_NAME")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysDict;
	}

	/**
	 * Finds the sys_new_ans row for one question by its queId. With several rows the last one read
	 * wins; null means none exists.
	 */
	public SysNewAns newAnsRemindId(int id) {
		String sql = "select * from sys_new_ans where queId = ?";
		SysNewAns sysNewAns = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				sysNewAns = new SysNewAns();
				sysNewAns.setId(cursor.getInt(cursor.getColumnIndex("id")));
				sysNewAns.setQueId(cursor.getInt(cursor.getColumnIndex("queId")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysNewAns;
	}

	public void insertSysNewAns(SysNewAns sysNewAns) {
		initDB(context);
		try {
			ContentValues values = new ContentValues();
			// Both id and queId are written explicitly. SQLiteDatabase.insert returns -1 on a
			// failed insert, such as a constraint clash, instead of throwing, and that value is
			// not kept, so the caller gets no signal.
			values.put("id", sysNewAns.getId());
			values.put("queId", sysNewAns.getQueId());
			sqliteDB.insert("sys_new_ans", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}

	/**
	 * Same lookup as newAnsRemindId on sys_modify_ans, but only SQLiteException is caught. Other
	 * runtime exceptions propagate after finally closes the cursor and database.
	 */
	public SysModifyAns modifyAnsRemindId(int id) {
		String sql = "select * from sys_modify_ans where queId=?";
		SysModifyAns sysModifyAns = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				sysModifyAns = new SysModifyAns();
				sysModifyAns.setId(cursor.getInt(cursor.getColumnIndex("id")));
				sysModifyAns.setQueId(cursor.getInt(cursor.getColumnIndex("queId")));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysModifyAns;
	}

	/**
	 * Inserts one id and queId pair into sys_modify_ans with no prior existence check. Whether a
	 * repeat is rejected depends on the table's constraints.
	 */
	public void insertSysModifyAns(SysModifyAns sysModifyAns) {
		initDB(context);
		try {
			ContentValues values = new ContentValues();
			values.put("id", sysModifyAns.getId());
			values.put("queId", sysModifyAns.getQueId());
			sqliteDB.insert("sys_modify_ans", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}

	public SysQueAnsing ansingRemindId(int id) {
		// This table is keyed on que_id, not on queId as in the two tables above.
		String sql = "select * from sys_que_ansing where que_id=?";
		SysQueAnsing sysQueAnsing = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				sysQueAnsing = new SysQueAnsing();
				sysQueAnsing.setId(cursor.getInt(cursor.getColumnIndex("id")));
				sysQueAnsing.setQue_id(cursor.getInt(cursor.getColumnIndex("que_id")));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysQueAnsing;
	}

	/**
	 * Writes the id and que_id pair. A null argument throws inside the try, which is printed and
	 * swallowed.
	 */
	public void insertSysQueAnsing(SysQueAnsing sysQueAnsing) {
		initDB(context);
		try {
			ContentValues values = new ContentValues();
			values.put("id", sysQueAnsing.getId());
			values.put("que_id", sysQueAnsing.getQue_id());
			sqliteDB.insert("sys_que_ansing", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}

	public SysQueBack queBackRemindId(int id) {
		// Works like ansingRemindId on sys_que_back. The result is null when no row has this
		// que_id, otherwise the last row read.
		String sql = "select * from sys_que_back where que_id=?";
		SysQueBack sysQueBack = null;
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				sysQueBack = new SysQueBack();
				sysQueBack.setId(cursor.getInt(cursor.getColumnIndex("id")));
				sysQueBack.setQue_id(cursor.getInt(cursor.getColumnIndex("que_id")));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysQueBack;
	}

	/**
	 * Inserts one id and que_id pair into sys_que_back without checking for an existing row; a
	 * rejected insert is not reported.
	 */
	public void insertSysQueBack(SysQueBack sysQueBack) {
		initDB(context);
		try {
			ContentValues values = new ContentValues();
			values.put("id", sysQueBack.getId());
			values.put("que_id", sysQueBack.getQue_id());
			sqliteDB.insert("sys_que_back", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDB();
		}
	}

	/**
	 * 获取学科类型表
	 * 
	 * @return 学科类型表列表
	 */
	public List<SysDict> disc() {
		// Unlike the other dictionary readers, copies class id, class name, create time and remark
		// as well as type id and type name, for class_id 10001.
		String sql = "select * from sys_dict where class_id=10001";
		SysDict sysDict;
		List<SysDict> sysDicts = new ArrayList<SysDict>();
		Cursor cursor = null;
		initDB(context);
		try {
			cursor = sqliteDB.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				sysDict = new SysDict();
				sysDict.setClass_id(cursor.getInt(cursor
						.getColumnIndex("CLASS_ID")));
				sysDict.setClass_name(cursor.getString(cursor
						.getColumnIndex("CLASS_NAME")));
				sysDict.setType_name(cursor.getString(cursor
						.getColumnIndex("TYPE_NAME")));
				sysDict.setType_id(cursor.getString(cursor
						.getColumnIndex("TYPE_ID")));
				sysDict.setCreate_time(cursor.getString(cursor
						.getColumnIndex("CREATE_TIME")));
				sysDict.setRemark(cursor.getString(cursor
						.getColumnIndex("REMARK")));
				sysDicts.add(sysDict);
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			closeDB();
		}
		return sysDicts;
	}

}
