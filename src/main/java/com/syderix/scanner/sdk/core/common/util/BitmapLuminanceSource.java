package com.syderix.scanner.sdk.core.common.util;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

  private final byte[] pixels;

  public BitmapLuminanceSource(Bitmap bitmap) {
    super(bitmap.getWidth(), bitmap.getHeight());

    // Create one int per pixel in the bitmap
    int[] pixelsInt = new int[bitmap.getWidth() * bitmap.getHeight()];
    // One byte per pixel
    pixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
    // Get pixel data from the bitmap into the int array
    bitmap.getPixels(pixelsInt, 0, getWidth(), 0, 0, getWidth(), getHeight());
    // Trim it to a byte array
    for (int i = 0; i < pixelsInt.length; i++) {
      pixels[i] = (byte)pixelsInt[i];
    }
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    System.arraycopy(pixels, y * getWidth(), row, 0, getWidth());
    return row;
  }

  @Override
  public byte[] getMatrix() {
    return pixels;
  }

}
