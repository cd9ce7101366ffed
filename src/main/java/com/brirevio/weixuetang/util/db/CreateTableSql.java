package com.brirevio.weixuetang.util.db;

/**
 * 建Sql串
 *
 */
public interface CreateTableSql {
	//用户表
	String YBK_ACCOUNT="create table ybk_account ("
		+"acc_id               varchar(32) primary key,"		//用户ID
		+"acc_phone            varchar(20),"		//用户手机
		+"acc_uername          varchar(20),"		//用户名
		+"acc_password         varchar(20),"		//用户密码
		+"acc_APPSession       varchar(50),"		//App Session
		+"acc_PCSession        varchar(50),"		//PC Session
		+"acc_time             datetime ,"     //用户注册时间
		+"acc_loginstate       varchar(32)"		//是否在线
		+")";
	//答案表
	//新建句尾不要再加;号
	String YBK_ANSWER="create table ybk_answer ("
		+"ans_id               varchar(32) primary key ,"		//答案ID
		+"ans_content          varchar(500) ,"		//答案内容
		+"ans_issubmit         varchar(32) ,"		//是否提交
		+"ans_que_id           varchar(32) ,"		//对应的问题
		+"ans_tea_id           varchar(32) ,"		//对应的老师
		+"ans_submittime       datetime    ,"	//提交时间
		+"ans_state            varchar(32)  " 		//用于标记本条信息是否可删,逻辑删除的标记，但实际依然未删除
		+")";
	//属性表
	String YBK_ATTRIBUTE="create table ybk_attribute ("
		+"attr_id              varchar(32) primary key   ,"		//ID
		+"attr_name            varchar(50)    ,"		//属性名
		+"attr_value           varchar(50)    ,"		//值
		+"attr_time            date           ,"		//设置时间
		+"attr_user            varchar(32)    ," 		//设置人id
		+"attr_note            varchar(50)    " 		//备注
		+")";
	//收藏夹
	String YBK_COLLECTION=
		"create table ybk_collection ("
		+"coll_id              varchar(32)  ," 		//收藏夹ID
		+"acc_id               varchar(32)  ,"		//收藏学生账户
		+"coll_acc_id          varchar(32)  ,"		//收藏的答案ID
		+"coll_count           int         "		//收藏次数
		+")";
	//评价
	String YBK_EVALUATION=
		"create table ybk_evaluation ("
		+"eva_id               varchar(32)   ,"		//评价表ID
		+"eva_timestars        int           ,"		//效率星级
		+"eva_qualitystars     int           ,"		//解答质量星级
		+"eva_note             varchar(1000) ,"		//备注
		+"eva_time             datetime      ,"		//评价时间
		+"eva_ans_id           varchar(32)"		//评论答案ID
		+")";
	//上传文件表
	String YBK_FILE=
		"create table ybk_file ("
		+"\tfile_id              varchar(32) primary key  ,"		//文件ID
		+"file_name            varchar(50)  ,"		//文件名
		+"file_type            varchar(32)  ,"		//文件类型（手机，网盘）
		+"file_path            varchar(200) ,"		//文件位置
		+"file_uploadtime      datetime     ,"		//上传日期
		+"file_from            varchar(50)  ,"		//文件源名字
		+"file_note            varchar(1000)" 	    //备注
		+")";
	//问题答案文件关联表
	String YBK_FILEQUEANS=
		"create table ybk_filequeans ("
		+"id\t\t\tvarchar(32)  primary key ,"		//ID
		+"filequeans_id        varchar(32)  ,"		//问题或者答案ID
		+"file_id              varchar(32)   " 		//文件ID
		+")";
	//订单表
	String YBK_ORDER=
		"create table ybk_order ("
		+"order_id             varchar(32) primary key ,"		//订单ID
		+"order_que_id         varchar(32) ,"		//对应问题ID
		+"order_price          int         ,"		//价格
		+"order_state          varchar(50) "		//订单状态
		+")";
	//问题表
	String YBK_QUESTION=
		"create table ybk_question ("
		+"que_id   varchar(32)   primary key\t\t\t,"		//ID
		+"que_title            varchar(50)             ,"		//问题标题
		+"que_content          varchar(500)            ,"		//问题内容
		+"que_idsubmit         varchar(32)\t\t        ,"		//是否已提交
		+"que_klt\t        varchar(32)                 ,"		//添加进入问题库的标志
		+"que_stu_id           varchar(32)             ,"		//学生ID
		+"que_submittime       datetime                ,"		//提交时间
		+"specify_tea_id       varchar(32)             ,"   //指定老师
		+"que_zt_id            varchar(32)             ,"		//是否为示例题（来自试题ID）
		+"que_answercount      int                     ,"		//答案数目
		+"que_dic\t        varchar(32)         "		//所属目录
		+")";
	//学生表
	String YBK_STUDENT=
		"create table ybk_student ("
		+"stu_id               varchar(32) primary key,"		//表示id
		+"stu_nickname         varchar(50),"		        //昵称
		+"stu_name             varchar(50),"		        //真实姓名
		+"stu_sex\t\t\t\tvarchar(32),"            //性别
		+"stu_head             varchar(32),"		        //头像
		+"stu_age              varchar(32),"		        //年龄
		+"stu_grade\t        varchar(50),"		        //班级编号
		+"stu_phone1           varchar(20),"		        //家长电话
		+"stu_phone2           varchar(20),"		        //学生电话
		+"stu_phone3           varchar(20),"		        //监护人电话
		+"stu_qq               varchar(50),"		        //qq
		+"stu_wb               varchar(50),"		        //微博
		+"stu_email            varchar(50),"		        //邮箱
		+"stu_public           varchar(50)"		        //标记是否为公共账户
		+")";
	//老师表
	String YBK_TEACHER=
		"create table ybk_teacher ("
		+"tea_id               varchar(32)   primary key,"		//老师id
		+"tea_name             varchar(20)   ,"		        //老师用户名
		+"tea_sex              varchar(32)   ,"		        //老师性别
		+"tea_age              int           ,"		        //老师年龄
		+"tea_workage          int           ,"		        //工作年龄
		+"tea_cer              varchar(20)   ,"		        //证书编号
		+"tea_work             varchar(20)   ,"		        //工号
		+"tea_phone1           varchar(20)   ,"		        //电话1
		+"tea_phone2           varchar(20)   ,"		        //电话2
		+"tea_nickname         varchar(50)   ,"		        //昵称
		+"tea_qq               varchar(50)   ,"		        //qq
		+"tea_man_id           varchar(50)   ,"		        //公共帐号ID
		+"tea_head             varchar(32)   ,"		        //头像
		+"tea_banknumber       varchar(20)   "		        //银行卡号
		+")";
	//交易明细表
	String YBK_TRADING=
		"create table ybk_trading ("
		+"trad_id              varchar(32) primary key ,"		//交易明细表ID
		+"trad_type            varchar(32) ,"		    //交易类型（1支出 0收入）
		+"trad_acc_id          varchar(32) ,"		    //账户ID
		+"trad_paytype         varchar(50) ,"		    //支付类型
		+"trad_time            datetime    ,"		    //交易时间
		+"trad_amount          int         ,"		    //交易金额
		+"trad_remainamount    int         ,"  		//余额
		+"trad_order_id        varchar(32) ,"		    //订单ID
		+"trad_startmo         int         ,"		    //标志
		+"note                 varchar(1000)  "	    //备注
		+")";
}
