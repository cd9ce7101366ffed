package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/*
 * Stand-in for the afinal FinalBitmap image loader: display() shows the configured loading image,
 * downloads the image over HTTP on a background thread, decodes it with BitmapFactory and sets it
 * into the ImageView on the main thread; on failure it shows the configured load-failed image.
 * Nothing is kept in memory. Made with a directory (create(Context, String)), it also saves each
 * image it loaded there under the last segment of the URL's path, the file name
 * BaseFinalBitmap.fileIsExit / getFileName look for.
 */
public class FinalBitmap
{
	// the URL each ImageView is to show: a list row reused for another URL ignores the older load
	private static final Map<ImageView, String> showing = new WeakHashMap<ImageView, String>();

	private String cacheDir;
	private Bitmap loadingBitmap;
	private int loadingResId;
	private Bitmap loadfailBitmap;
	private int loadfailResId;
	private Handler handler = new Handler(Looper.getMainLooper());

	private FinalBitmap(String cacheDir)
	{
		this.cacheDir = cacheDir;
	}

	public static FinalBitmap create(Context context)
	{
		return new FinalBitmap(null);
	}

	public static FinalBitmap create(Context context, String diskCachePath)
	{
		return new FinalBitmap(diskCachePath);
	}

	public void configLoadingImage(Bitmap bitmap)
	{
		loadingBitmap = bitmap;
	}

	public void configLoadingImage(int resId)
	{
		loadingResId = resId;
	}

	public void configLoadfailImage(Bitmap bitmap)
	{
		loadfailBitmap = bitmap;
	}

	public void configLoadfailImage(int resId)
	{
		loadfailResId = resId;
	}

	public void display(final ImageView imageView, final String uri)
	{
		showing.put(imageView, uri);
		setImage(imageView, loadingBitmap, loadingResId);
		new Thread()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = load(uri);
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (!uri.equals(showing.get(imageView)))
						{
							return;
						}
						showing.remove(imageView);
						if (bitmap != null)
						{
							imageView.setImageBitmap(bitmap);
						} else
						{
							setImage(imageView, loadfailBitmap, loadfailResId);
						}
					}
				});
			}
		}.start();
	}

	private static void setImage(ImageView imageView, Bitmap bitmap, int resId)
	{
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		} else if (resId != 0)
		{
			imageView.setImageResource(resId);
		}
	}

	/**
	 * Downloads and decodes the image; null if it cannot be had.
	 */
	private Bitmap load(String uri)
	{
		HttpURLConnection conn = null;
		try
		{
			URL url = new URL(uri);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
			{
				data.write(buffer, 0, n);
			}
			in.close();
			byte[] bytes = data.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap != null && cacheDir != null)
			{
				save(url.getPath(), bytes);
			}
			return bitmap;
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		} finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}

	private void save(String path, byte[] bytes)
	{
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.length() == 0)
		{
			return;
		}
		try
		{
			File dir = new File(cacheDir);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			try
			{
				out.write(bytes);
			} finally
			{
				out.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
