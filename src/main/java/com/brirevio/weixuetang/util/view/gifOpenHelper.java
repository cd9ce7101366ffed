/*
 * Decodes a whole GIF into full-canvas ARGB bitmaps plus a list of per-frame delays, then serves
 * them in a loop. read buffers the stream into a byte array, and readHeader parses the signature,
 * screen size and global color table. readContents then walks the blocks: a graphic control
 * extension sets dispose, transparency and delay for the next image. Each image is LZW-decoded
 * into pixels, composited onto the shared canvas by setPixels, and copied out as a Bitmap. A read
 * past the end sets STATUS_FORMAT_ERROR, which stops every loop; if at least one frame was built,
 * the status goes back to OK.
 */
package com.brirevio.weixuetang.util.view;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * GIF图片的解码：read读入整个GIF并解出每一帧，之后用getImage取第一帧，
 * nextBitmap依次取下一帧(到最后一帧后回到第一帧)，nextDelay取当前帧的显示时间。
 * flag为false时TypeGifView不再切换帧。
 */
public class gifOpenHelper {

	public static final int STATUS_OK = 0;// 解码成功
	public static final int STATUS_FORMAT_ERROR = 1;// 不是GIF或数据有误
	public static final int STATUS_OPEN_ERROR = 2;// 读取失败

	/**
	 * 4096 entries cover every code of up to 12 bits.
	 */
	private static final int MAX_STACK_SIZE = 4096;

	/**
	 * 是否继续播放
	 */
	public boolean flag = true;

	private int status;
	private byte[] data;// 整个GIF的数据
	private int pos;// 读取的位置

	private int width;// 画面宽
	private int height;// 画面高
	private boolean gctFlag;// 是否有全局颜色表
	private int gctSize;
	private int[] gct;// 全局颜色表

	// 当前帧
	private int[] lct;// 局部颜色表
	private int ix, iy, iw, ih;// 帧的位置和大小
	private boolean interlace;
	private int dispose = 0;// 当前帧的处理方式
	private int lastDispose = 0;
	private boolean transparency = false;
	private int transIndex;
	private int delay = 0;// 当前帧的显示时间(毫秒)
	private int lrx, lry, lrw, lrh;// 上一帧的位置和大小

	/**
	 * Kept across frames, so each frame is drawn on top of the previous composite.
	 */
	private int[] image;// 当前画面
	private int[] lastImage;// 上一个画面

	// LZW解码用
	private short[] prefix;
	private byte[] suffix;
	private byte[] pixelStack;
	private byte[] pixels;
	/**
	 * A data sub-block holds at most 255 bytes, so 256 is enough.
	 */
	private byte[] block = new byte[256];
	private int blockSize = 0;

	private List<Bitmap> frames = new ArrayList<Bitmap>();
	private List<Integer> delays = new ArrayList<Integer>();
	private int frameIndex = 0;

	/**
	 * 读入并解码GIF
	 * @return STATUS_OK、STATUS_FORMAT_ERROR或STATUS_OPEN_ERROR
	 */
	public int read(InputStream is) {
		init();
		if (is == null) {
			status = STATUS_OPEN_ERROR;
			return status;
		}
		try {
			// The whole stream is buffered so that read() can check bounds against data.length.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = is.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			data = out.toByteArray();
		} catch (IOException e) {
			status = STATUS_OPEN_ERROR;
			return status;
		} finally {
			try {
				// The stream is closed on every path, including after an IOException.
				is.close();
			} catch (IOException e) {
			}
		}
		readHeader();
		if (!err()) {
			readContents();
			// A valid header with no image blocks still counts as a format error.
			if (frames.size() == 0) {
				status = STATUS_FORMAT_ERROR;
			}
		}
		// The raw bytes are released after decoding; only the frames and delays are kept.
		data = null;
		return status;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getFrameCount() {
		return frames.size();
	}

	/**
	 * 第一帧
	 */
	public Bitmap getImage() {
		if (frames.size() == 0) {
			return null;
		}
		// Also rewinds the play position, so the next nextBitmap call returns frame 1.
		frameIndex = 0;
		return frames.get(0);
	}

	/**
	 * 下一帧，最后一帧之后回到第一帧
	 */
	public Bitmap nextBitmap() {
		if (frames.size() == 0) {
			return null;
		}
		// Example: with 3 frames the calls return indexes 1, 2, 0, 1 and so on.
		frameIndex++;
		if (frameIndex >= frames.size()) {
			frameIndex = 0;
		}
		return frames.get(frameIndex);
	}

	/**
	 * 当前帧的显示时间(毫秒)
	 */
	public int nextDelay() {
		if (delays.size() == 0) {
			return 0;
		}
		// The delay of the frame last returned by getImage or nextBitmap.
		return delays.get(frameIndex).intValue();
	}

	private void init() {
		status = STATUS_OK;
		pos = 0;
		frames.clear();
		delays.clear();
		frameIndex = 0;
		gct = null;
		lct = null;
		image = null;
		lastImage = null;
		dispose = 0;
		lastDispose = 0;
		transparency = false;
		delay = 0;
	}

	private boolean err() {
		return status != STATUS_OK;
	}

	private int read() {
		// Reading past the end records the error and returns 0 instead of throwing; callers check
		// err() afterwards.
		if (pos >= data.length) {
			status = STATUS_FORMAT_ERROR;
			return 0;
		}
		return data[pos++] & 0xff;
	}

	private int readShort() {
		// Little-endian: the bytes 0x10 and 0x01 give 0x0110, which is 272.
		return read() | (read() << 8);
	}

	// 读一个数据子块，返回长度
	private int readBlock() {
		blockSize = read();
		int n = 0;
		// Stops early on truncated data and returns the number of bytes actually read.
		while (n < blockSize && !err()) {
			block[n++] = (byte) read();
		}
		return n;
	}

	// 跳过数据子块直到结束符
	private void skip() {
		// A zero-length block is the terminator that ends the loop.
		do {
			readBlock();
		} while (blockSize > 0 && !err());
	}

	private int[] readColorTable(int ncolors) {
		// Always 256 entries, so any 8-bit index stays in range; entries past ncolors stay 0.
		int[] tab = new int[256];
		for (int i = 0; i < ncolors && !err(); i++) {
			int r = read();
			int g = read();
			int b = read();
			// Alpha is forced to 0xff, so no real color ever equals 0.
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return err() ? null : tab;
	}

	private void readHeader() {
		StringBuffer id = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			id.append((char) read());
		}
		// Only the first three characters are checked; the version characters are not.
		if (err() || !id.toString().startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		// 逻辑屏幕描述
		width = readShort();
		height = readShort();
		int packed = read();
		gctFlag = (packed & 0x80) != 0;
		// The table has 2^(n+1) colors, e.g. low bits of 7 give 256 and 0 gives 2.
		gctSize = 2 << (packed & 7);
		read();// 背景颜色序号
		read();// 像素宽高比
		if (gctFlag && !err()) {
			gct = readColorTable(gctSize);
		}
		// A zero width or height is rejected.
		if (width <= 0 || height <= 0) {
			status = STATUS_FORMAT_ERROR;
		}
	}

	private void readContents() {
		boolean done = false;
		while (!(done || err())) {
			int code = read();
			switch (code) {
			case 0x2C:// 图像
				readImage();
				break;
			case 0x21:// 扩展
				code = read();
				if (code == 0xF9) {
					readGraphicControlExt();
				} else {
					skip();
				}
				break;
			case 0x3B:// 结束
				done = true;
				break;
			// Zero bytes between blocks are skipped.
			case 0x00:
				break;
			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
		// 已解出的帧可以使用
		if (frames.size() > 0) {
			// Errors after the first frame are cleared, so a truncated animation plays the frames
			// that were decoded.
			status = STATUS_OK;
		}
	}

	private void readGraphicControlExt() {
		read();// 块大小
		int packed = read();
		// An unspecified disposal of 0 becomes 1, which setPixels leaves in place like any value
		// other than 2 or 3.
		dispose = (packed & 0x1c) >> 2;
		if (dispose == 0) {
			dispose = 1;
		}
		transparency = (packed & 1) != 0;
		// The GIF stores hundredths of a second, e.g. 5 becomes 50 ms.
		delay = readShort() * 10;
		transIndex = read();
		read();// 结束符
	}

	private void readImage() {
		ix = readShort();
		iy = readShort();
		iw = readShort();
		ih = readShort();
		int packed = read();
		boolean lctFlag = (packed & 0x80) != 0;
		interlace = (packed & 0x40) != 0;
		int lctSize = 2 << (packed & 7);
		int[] act;
		if (lctFlag) {
			lct = readColorTable(lctSize);
			act = lct;
		} else {
			act = gct;
		}
		int save = 0;
		// The transparent entry is set to 0 for this frame, which setPixels skips; the saved color
		// is put back once the frame is stored.
		if (transparency && act != null && transIndex < act.length) {
			save = act[transIndex];
			act[transIndex] = 0;
		}
		if (act == null) {
			status = STATUS_FORMAT_ERROR;
		}
		if (err()) {
			return;
		}
		decodeImageData();
		// decodeImageData sets blockSize to 1, and only a zero-length readBlock drops it to 0;
		// leftover sub-blocks are skipped up to the terminator.
		if (blockSize > 0) {
			// 跳过本帧剩余的数据子块(已读到结束符时不再跳)
			skip();
		}
		if (err()) {
			return;
		}
		setPixels(act);
		// Each bitmap copies the whole width*height canvas, so later composites do not change
		// stored frames.
		frames.add(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888));
		delays.add(Integer.valueOf(delay));
		if (transparency) {
			act[transIndex] = save;
		}
		resetFrame();
	}

	// 按上一帧的处理方式准备画面，再画上当前帧
	private void setPixels(int[] act) {
		int npix = width * height;
		if (image == null) {
			image = new int[npix];
		}
		// The previous frame's disposal is applied before drawing: 3 restores the saved canvas, 2
		// clears that frame's rect to 0, and other values keep the canvas.
		if (lastDispose > 0) {
			if (lastDispose == 3) {
				// 恢复到上一个画面
				if (lastImage != null) {
					System.arraycopy(lastImage, 0, image, 0, npix);
				}
			} else if (lastDispose == 2) {
				// 恢复为背景(透明)
				int c = 0;
				for (int y = lry; y < lry + lrh && y < height; y++) {
					for (int x = lrx; x < lrx + lrw && x < width; x++) {
						image[y * width + x] = c;
					}
				}
			}
		}
		// When this frame will need restoring later, the canvas is saved before it is drawn.
		if (dispose == 3) {
			if (lastImage == null) {
				lastImage = new int[npix];
			}
			System.arraycopy(image, 0, lastImage, 0, npix);
		}

		// 隔行扫描的行顺序
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlace) {
				if (iline >= ih) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += iy;
			// Rows below the canvas are dropped, and dlim clips columns at the right edge.
			if (line < height) {
				int k = line * width;
				int dx = k + ix;
				int dlim = dx + iw;
				if ((k + width) < dlim) {
					dlim = k + width;
				}
				// The source row follows decode order i, not the destination line.
				int sx = i * iw;
				while (dx < dlim) {
					int index = pixels[sx++] & 0xff;
					int c = act[index];
					// Color 0, from the transparent entry or an unfilled table slot, keeps the
					// canvas pixel underneath.
					if (c != 0) {
						image[dx] = c;
					}
					dx++;
				}
			}
		}
	}

	private void resetFrame() {
		// Stores this frame's disposal and rect for the next setPixels call.
		lastDispose = dispose;
		lrx = ix;
		lry = iy;
		lrw = iw;
		lrh = ih;
		dispose = 0;
		transparency = false;
		delay = 0;
		lct = null;
	}

	// LZW解码当前帧的像素
	private void decodeImageData() {
		int nullCode = -1;
		int npix = iw * ih;
		int available, clear, codeMask, codeSize, endOfInformation, inCode, oldCode, bits, code, count, i, datum,
				dataSize, first, top, bi, pi;

		// Buffers are reused across frames and only grow when a frame needs more pixels.
		if (pixels == null || pixels.length < npix) {
			pixels = new byte[npix];
		}
		if (prefix == null) {
			prefix = new short[MAX_STACK_SIZE];
		}
		if (suffix == null) {
			suffix = new byte[MAX_STACK_SIZE];
		}
		if (pixelStack == null) {
			pixelStack = new byte[MAX_STACK_SIZE + 1];
		}

		// Example: a minimum code size of 8 gives clear code 256, end code 257, first free code
		// 258 and 9-bit codes.
		dataSize = read();
		blockSize = 1;// 还没有读到结束符
		clear = 1 << dataSize;
		endOfInformation = clear + 1;
		available = clear + 2;
		oldCode = nullCode;
		codeSize = dataSize + 1;
		codeMask = (1 << codeSize) - 1;
		for (code = 0; code < clear && code < MAX_STACK_SIZE; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		datum = bits = count = first = top = pi = bi = 0;
		for (i = 0; i < npix;) {
			// top == 0 means the output stack is empty, so a new code is needed.
			if (top == 0) {
				if (bits < codeSize) {
					// 读入更多数据
					if (count == 0) {
						// Bits are taken from sub-blocks one byte at a time, with the low bits
						// first.
						count = readBlock();
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;

				// A code beyond the next free slot, or the end code, stops decoding; the pixels
				// left over are zeroed below.
				if ((code > available) || (code == endOfInformation)) {
					break;
				}
				if (code == clear) {
					// 重置
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = nullCode;
					continue;
				}
				// The first code after a clear is output directly and becomes the previous code.
				if (oldCode == nullCode) {
					pixelStack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				inCode = code;
				// A code equal to the next free slot is not in the table yet; its string is the
				// previous string plus that string's first pixel.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = oldCode;
				}
				// Walking the prefix chain pushes pixels in reverse, so popping the stack emits
				// them in order.
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				pixelStack[top++] = (byte) first;
				if (available < MAX_STACK_SIZE) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// When available reaches the next power of two, codes grow one bit: e.g. at
					// 512, codeMask 511 becomes 1023 and codes become 10 bits.
					if (((available & codeMask) == 0) && (available < MAX_STACK_SIZE)) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			// 出栈
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}
		// Truncated data leaves the remaining pixels at index 0.
		for (i = pi; i < npix; i++) {
			pixels[i] = 0;
		}
	}
}
