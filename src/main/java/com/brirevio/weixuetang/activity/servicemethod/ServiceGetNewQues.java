/*
 * Pulls a student's newer questions from the server batch by batch, saving each batch to the local
 * question table and advancing the starting id by each batch's size.
 */
package com.brirevio.weixuetang.activity.servicemethod;

import android.content.Context;
import android.util.Log;

import com.brirevio.weixuetang.db.YbkQuestionDBOperation;
import com.brirevio.weixuetang.http.get.GetMoreQues;
import com.brirevio.weixuetang.pojo.YbkQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:SERVICE获得新的question<p>
 */
 public class ServiceGetNewQues {
   private Context context;

   public ServiceGetNewQues(Context context) {
	   this.context=context;
   }
   
	public void getNewQues(int stuId) {
		List<YbkQuestion> queNewQues = new ArrayList<YbkQuestion>();
		YbkQuestionDBOperation questionDBOperation=new YbkQuestionDBOperation(context);
		//从数据库中读取最大id
		int queMaxId=questionDBOperation.getQueMaxId(stuId);
		//旗标
		boolean bool = false;
		//是否要继续获得最新问题
		while (bool == false || (queNewQues.size() > 0&&queNewQues.size()<=10)) {
			// The flag forces one request; later passes run only while the last batch held 1 to 10
			// questions.
			bool = true;
			// Moves past the rows just saved, e.g. a local max id of 40 plus a batch of 10 gives
			// 50 for the next request.
			queMaxId += queNewQues.size();
			//向后台发送學生id和最大id后返回这个学生现在拥有的问题对象
			GetMoreQues getMoreQues = new GetMoreQues();
			queNewQues = getMoreQues.getMoreQues(stuId, queMaxId);
			//将返回的YbkQuestion对象插入或更新数据库表中
			YbkQuestionDBOperation dbOperation = new YbkQuestionDBOperation(
					context);
			dbOperation.insertYbkQuestions(queNewQues);
			Log.i("service", "queNewQues" + queNewQues.size());
			Log.i("service", "queNewQues");
		}
	}
 }
