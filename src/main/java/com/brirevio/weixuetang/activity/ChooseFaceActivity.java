/*
 * Shows a grid of built-in face images and returns the position of the tapped one to the caller.
 * On creation it first calls FileUtil to copy the source images, then reads the path list into
 * heads. The inner adapter uses heads both for its item count and to decode each cell's image. A
 * tap sets RESULT_OK with the position as a long extra and finishes.
 */
package com.brirevio.weixuetang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brirevio.weixuetang.util.FileUtil;

import java.util.List;

/**
 * 卡通头像：显示20个内置头像，返回所选头像的序号（long型，CHOOSEFACE_DATA）。
 */
public class ChooseFaceActivity extends Activity {
	private GridView chooseFace_face_girdView;
	// 内置头像在SD卡上的路径
	private List<String> heads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosefacepic);
		// 把raw中的头像拷贝到 /sdcard/brirevio/file，个人信息页从那里读取
		FileUtil.copySourceToSDCard(FileUtil.getSDHeadNameList(), FileUtil.getSDSourceNameList(), this);
		heads = FileUtil.getSDHeadList();
		chooseFace_face_girdView = (GridView) findViewById(R.id.chooseFace_face_girdView);
		chooseFace_face_girdView.setAdapter(new FaceAdapter());
		chooseFace_face_girdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The position is cast to long, so the caller must read CHOOSEFACE_DATA as a long
				// extra; the first face is 0.
				data.putExtra("CHOOSEFACE_DATA", (long) position);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private class FaceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return heads.size();
		}

		@Override
		public Object getItem(int position) {
			return heads.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused when the grid passes one, and a new one is inflated only
			// otherwise. The bitmap is decoded from its file every time a cell is bound.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.chooseface_gridview, parent, false);
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.chooseFace_gridView_img);
			img.setImageBitmap(BitmapFactory.decodeFile(heads.get(position)));
			return convertView;
		}
	}
}
