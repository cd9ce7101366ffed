/*
 * Builds the local schema through SQLiteOpenHelper. The first open of the named file calls
 * onCreate, which runs one CREATE TABLE for each entity in a fixed sequence: answers, preferences,
 * collections, evaluations, files and their links, orders, questions, students, teachers, trades
 * and accounts. The first two constructors fix the file name and differ only in version, while the
 * third lets the caller choose the name and cursor factory. onUpgrade is empty, so a version bump
 * on an existing file runs no statements.
 */
package com.brirevio.weixuetang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * <p>类名：DBHelper.java<br>
 * <p>目标： 创建数据库帮助类
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Passed to SQLiteOpenHelper by the one-argument constructor; when an existing file records a
	 * lower version, the helper calls onUpgrade.
	 */
	private static final int VERSION = 1;
	private static final String DBNAME = "";
	private static final String TAG = "DBHelper";

	public DBHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	/**
	 * Uses the same fixed name with a caller-chosen version; SQLiteOpenHelper throws
	 * IllegalArgumentException for a version below 1.
	 */
	public DBHelper(Context context, int version) {
		super(context, DBNAME, null, version);
	}

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs only when the file has no schema yet. SQLiteOpenHelper wraps it in a transaction, so if
	 * any execSQL below throws, none of the tables are kept and the next open tries the whole
	 * sequence again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 新建回答信息表
		String sql = "create table ybk_answer ("
				+ "ans_id               varchar(32) primary key ,"
				+ "ans_content          varchar(500) ,"
				+ "ans_issubmit         varchar(32) ," + "ans_que_id           varchar(32) ,"
				+ "ans_tea_id           varchar(32) ," + "ans_submittime       datetime    ,"
				+ "ans_state            varchar(32)  )";
		// SQLite ignores the lengths in varchar(n) and stores longer text unchanged, so these
		// sizes truncate nothing and callers must bound text themselves.
		db.execSQL(sql);

		// 新建偏好设置表
		sql = "create table ybk_attribute ("
				+ "attr_id              varchar(32) primary key   ,"
				+ "attr_name            varchar(50)    ,"
				+ "attr_value           varchar(50)    ,"
				+ "attr_time            date           ," + "attr_user            varchar(32)    ,"
				+ "attr_note            varchar(50)    )";
		db.execSQL(sql);

		// 新建支持表
		sql = "create table ybk_collection (" + "coll_id              varchar(32)  ,"
				+ "acc_id               varchar(32)  ," + "coll_acc_id          varchar(32)  ,"
				+ "coll_count           int         )";
		// ybk_collection declares no primary key, so rows with identical values are all accepted.
		db.execSQL(sql);

		// 新建评价表
		sql = "create table ybk_evaluation (" + "eva_id               varchar(32)   ,"
				+ "eva_timestars        int           ," + "eva_qualitystars     int           ,"
				+ "eva_note             varchar(1000) ," + "eva_time             datetime      ,"
				+ "eva_ans_id           varchar(32)" + ")";
		// ybk_evaluation also has no primary key, so nothing stops the same eva_id from being
		// stored twice.
		db.execSQL(sql);

		// 文件信息表
		sql = "create table ybk_file (" + "\tfile_id              varchar(32) primary key  ,"
				+ "file_name            varchar(50)  ," + "file_type            varchar(32)  ,"
				+ "file_path            varchar(200) ," + "file_uploadtime      datetime     ,"
				+ "file_from            varchar(50)  ," + "file_note            varchar(1000))";
		// The leading \t inside the string is only whitespace to SQLite and does not become part
		// of the column name.
		db.execSQL(sql);

		// 文件与问题或回答的关系表
		sql = "create table ybk_filequeans (" + "id\t\t\tvarchar(32)  primary key ,"
				+ "filequeans_id        varchar(32)  ," + "file_id              varchar(32)   )";
		db.execSQL(sql);

		// 订单表
		sql = "create table ybk_order (" + "order_id             varchar(32) primary key ,"
				+ "order_que_id         varchar(32) ," + "order_price          int         ,"
				+ "order_state          varchar(50) )";
		db.execSQL(sql);

		// 问题信息表
		sql = "create table ybk_question ("
				+ "que_id   varchar(32)   primary key"
				+ "\t\t\t,que_title            varchar(50)             "
				+ ",que_content          varchar(500)            "
				+ ",que_idsubmit         varchar(32)\t\t        "
				+ ",que_klt\t        varchar(32)                 "
				+ ",que_stu_id           varchar(32)             "
				+ ",que_submittime       datetime                "
				+ ",specify_tea_id       varchar(32)             "
				+ ",que_zt_id            varchar(32)             "
				+ ",que_answercount      int                     "
				+ ",que_dic\t        varchar(32)         )";
		// The tabs after que_idsubmit, que_klt and que_dic are plain spacing to SQLite, so each
		// column name ends where its tab begins.
		db.execSQL(sql);

		// 学生基本信息表
		sql = "create table ybk_student "
				+ "(stu_id               varchar(32) primary key"
				+ ",stu_nickname         varchar(50)"
				+ ",stu_name             varchar(50)"
				+ ",stu_sex\t\t\t\tvarchar(32)"
				+ ",stu_head             varchar(32)"
				+ ",stu_age              varchar(32)"
				+ ",stu_grade\t        varchar(50)"
				+ ",stu_phone1           varchar(20)"
				+ ",stu_phone2           varchar(20)"
				+ ",stu_phone3           varchar(20)"
				+ ",stu_qq               varchar(50)"
				+ ",stu_wb               varchar(50)"
				+ ",stu_email            varchar(50)"
				+ ",stu_public           varchar(50))";

		// stu_age is a text column, so ordering on it compares strings: '9' sorts after '10'.
		db.execSQL(sql);

		// 老师基本信息表
		sql = "create table ybk_teacher "
				+ "(tea_id               varchar(32)   primary key"
				+ ",tea_name             varchar(20)   "
				+ ",tea_sex              varchar(32)   "
				+ ",tea_age              int           "
				+ ",tea_workage          int           "
				+ ",tea_cer              varchar(20)   "
				+ ",tea_work             varchar(20)   "
				+ ",tea_phone1           varchar(20)   "
				+ ",tea_phone2           varchar(20)   "
				+ ",tea_nickname         varchar(50)   "
				+ ",tea_qq               varchar(50)   "
				+ ",tea_man_id           varchar(50)   "
				+ ",tea_head             varchar(32)   "
				+ ",tea_banknumber       varchar(20)   "
				+ ")";
		// tea_age and tea_workage are declared int, unlike the student's age, so numeric ordering
		// applies here: 9 comes before 10.
		db.execSQL(sql);

		// 交易流水表
		sql = "create table ybk_trading ("
				+ "trad_id              varchar(32) primary key ,"
				+ "trad_type            varchar(32) ," + "trad_acc_id          varchar(32) ,"
				+ "trad_paytype         varchar(50) ," + "trad_time            datetime    ,"
				+ "trad_amount          int         ," + "trad_remainamount    int         ,"
				+ "trad_order_id        varchar(32) ," + "trad_startmo         int         ,"
				+ "note                 varchar(1000)  )";
		// trad_amount and trad_remainamount are declared int, and each trade is keyed by trad_id
		// alone.
		db.execSQL(sql);

		// 新建账号信息表
		sql = "create table ybk_account (" + "acc_id               varchar(32) primary key,"
				+ "acc_phone            varchar(20)," + "acc_uername          varchar(20),"
				+ "acc_password         varchar(20)," + "acc_APPSession       varchar(50),"
				+ "acc_PCSession        varchar(50)," + "acc_time             datetime ,"
				+ "acc_loginstate       varchar(32))";
		// The column is named acc_uername, and queries must use that exact name.
		db.execSQL(sql);

	}

	/**
	 * Raising the version on an installed database calls this method and changes no tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
