package com.buihha.audiorecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Stand-in for the buihha Mp3Recorder (microphone + MP3 encoder, a device): no sound is captured.
 * startRecording(fileName) opens /sdcard/brirevio/file/<fileName>, the file SubmitQuestionsActivity
 * later plays and uploads; stopRecording() fills it with silent MP3 frames (MPEG-1 layer III,
 * 128 kbit/s, 44.1 kHz, mono) for as long as the "recording" lasted and closes it.
 */
public class Mp3Recorder
{
	private static final String SAVE_DIR = "/sdcard/brirevio/file";
	// one frame is 1152 samples; at 128 kbit/s and 44100 Hz that is 417 bytes (no padding)
	private static final int FRAME_SAMPLES = 1152;
	private static final int FRAME_BYTES = 417;

	private FileOutputStream out;
	private long startTime;

	public void startRecording(String fileName) throws IOException
	{
		File dir = new File(SAVE_DIR);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		out = new FileOutputStream(new File(dir, fileName));
		startTime = System.currentTimeMillis();
	}

	public void stopRecording() throws IOException
	{
		if (out == null)
		{
			return;
		}
		long millis = System.currentTimeMillis() - startTime;
		long frames = Math.max(1, millis * 44100 / FRAME_SAMPLES / 1000);
		// header FF FB 90 C4: MPEG-1 layer III, no CRC, 128 kbit/s, 44100 Hz, mono;
		// side info and main data all zero = silence
		byte[] frame = new byte[FRAME_BYTES];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		frame[3] = (byte) 0xC4;
		try
		{
			for (long i = 0; i < frames; i++)
			{
				out.write(frame);
			}
		} finally
		{
			out.close();
			out = null;
		}
	}
}
