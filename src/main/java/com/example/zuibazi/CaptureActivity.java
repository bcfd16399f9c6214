package com.example.zuibazi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR scanner. Each camera frame goes to decode(Bitmap); the first frame holding a QR code ends the
 * scan with setResult(1, "result" = its text). There is no camera here: the preview shows a plain
 * stand-in frame until a frame is handed in.
 */
public class CaptureActivity extends Activity {
	ImageView iv_preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		iv_preview = (ImageView) findViewById(R.id.capture_preview_view);
	}

	/** Called when a frame arrives. */
	public void decode(Bitmap frame) {
		iv_preview.setImageBitmap(frame);
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
			setResult(1, new Intent().putExtra("result", text));
			finish();
		} catch (ReaderException e) {
			// no code in this frame: keep scanning
		}
	}
}
