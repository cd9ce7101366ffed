/*
 * Fetches one page of a student's questions on a worker thread and delivers it to the handler. The
 * state passed in picks first load, load-more or refresh. Each branch makes the same request with
 * stuId and page and differs only in the bundle key and the message's what code, both taken from
 * ThreadAgreement. The fetched list goes into the bundle as the single element of an outer list,
 * so the receiver reads element zero to get it.
 */
package com.brirevio.weixuetang.activity.thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brirevio.weixuetang.form.ViewQueStu;
import com.brirevio.weixuetang.http.get.GetViewQueStuId;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title:我的问题线程<p>
 * 
 */
public class MyQuestionsThread extends Thread {
	private Handler handler;
	private int state;
	private int page;
	private int stuId;

	public MyQuestionsThread(Handler handler, int state, int page, int stuId) {
		this.handler = handler;
		this.state = state;
		this.page = page;
		this.stuId = stuId;
	}

	@Override
	public void run() {
		super.run();
		// A state matching none of the three codes falls through the switch and sends no message.
		switch (state) {
			case ThreadAgreement.MYQUESTIONS_BYSTUID_First_STATE:
				List<ViewQueStu> queStus = new ArrayList<ViewQueStu>();
				GetViewQueStuId getViewQueStuId = new GetViewQueStuId();
				// Replaces the empty list created just above with the page returned for this
				// student.
				queStus = getViewQueStuId.getViewQueStuId(stuId, page);
				Message myquestion_first_Message = new Message();
				Bundle myquestion_first_bundle = new Bundle();
				ArrayList myquestion_first_list = new ArrayList();
				myquestion_first_list.add(queStus);
				myquestion_first_bundle.putParcelableArrayList(
						ThreadAgreement.MYQUESTIONS_BYSTUID_First_DATA,
						myquestion_first_list);
				myquestion_first_Message.setData(myquestion_first_bundle);
				// The what code lets one handler tell first load apart from load-more and refresh,
				// and it must pair with the matching data key when the receiver reads the bundle.
				myquestion_first_Message.what=ThreadAgreement.MYQUESTIONS_BYSTUID_First_STATE;
				// The handler is used without a null check, so it must be set when the thread is
				// built.
				handler.sendMessage(myquestion_first_Message);
				break;
			case ThreadAgreement.MYQUESTIONS_BYSTUID_LOADMORE_STATE:
				List<ViewQueStu> queStusLoadMore = new ArrayList<ViewQueStu>();
				GetViewQueStuId getViewQueStuIdLoadMore = new GetViewQueStuId();
				queStusLoadMore = getViewQueStuIdLoadMore.getViewQueStuId(stuId, page);
				Message myquestions_buStuId_loadMore_message = new Message();
				Bundle myquestion_byStuId_loadMore_bundle = new Bundle();
				ArrayList myquestion_byStuId_loadMore_list = new ArrayList();
				myquestion_byStuId_loadMore_list.add(queStusLoadMore);
				myquestion_byStuId_loadMore_bundle.putParcelableArrayList(
						ThreadAgreement.MYQUESTIONS_BYSTUID_LOADMORE_DATA,
						myquestion_byStuId_loadMore_list);
				myquestions_buStuId_loadMore_message.setData(myquestion_byStuId_loadMore_bundle);
				myquestions_buStuId_loadMore_message.what=ThreadAgreement.MYQUESTIONS_BYSTUID_LOADMORE_STATE;
				handler.sendMessage(myquestions_buStuId_loadMore_message);
				break;
			case ThreadAgreement.MYQUESTIONS_BYSTUID_REFRESH_STATE:
				List<ViewQueStu> queStusRefresh=new ArrayList<ViewQueStu>();
				GetViewQueStuId getViewQueStuIdRefresh = new GetViewQueStuId();
				queStusRefresh = getViewQueStuIdRefresh.getViewQueStuId(stuId, page);
				Message myquestion_byStuId_refresh_message = new Message();
				Bundle myquestion_byStuId_refresh_bundle = new Bundle();
				ArrayList myquestion_byStuId_refresh_list = new ArrayList();
				myquestion_byStuId_refresh_list.add(queStusRefresh);
				myquestion_byStuId_refresh_bundle.putParcelableArrayList(
						ThreadAgreement.MYQUESTIONS_BYSTUID_REFRESH_DATA,
						myquestion_byStuId_refresh_list);
				myquestion_byStuId_refresh_message.setData(myquestion_byStuId_refresh_bundle);
				myquestion_byStuId_refresh_message.what=ThreadAgreement.MYQUESTIONS_BYSTUID_REFRESH_STATE;
				handler.sendMessage(myquestion_byStuId_refresh_message);
				break;
		}

	}

}
