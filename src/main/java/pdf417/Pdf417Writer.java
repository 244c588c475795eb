/*
 * Renders a string as a PDF417 symbol in a BitMatrix. encode checks the format, then reads any
 * hints into the zxing PDF417 encoder and into local margin and error-correction values.
 * encodeMatrix generates the symbol, rotates it when its orientation disagrees with the requested
 * box, and picks the largest whole-number scale that fits. toBitMatrix then copies the dark
 * modules into a matrix padded by the margin. The four-argument encode makes the same call with no
 * hints.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

  private static final int DEFAULT_ERROR_CORRECTION = 2;

  /**
   * Blank border, in output cells, that toBitMatrix adds on each side unless a MARGIN hint
   * overrides it.
   */
  private static final int DEFAULT_MARGIN = 30;

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints)
      throws WriterException {

    // Any other format fails with IllegalArgumentException rather than WriterException.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();

    int errorCorrection = DEFAULT_ERROR_CORRECTION;
    int margin = DEFAULT_MARGIN;

    // Each hint value is read through toString, so a boxed value and its string form both work.
    // Boolean.valueOf treats anything but "true" (case-insensitive) as false. Compaction.valueOf,
    // Integer.parseInt and Charset.forName throw on text they cannot parse.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint is cast rather than parsed, so it must be a Dimensions instance.
        Dimensions dims = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dims.getMaxCols(), dims.getMinCols(), dims.getMaxRows(), dims.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeMatrix(encoder, contents, errorCorrection, width, height, margin);
  }

  @Override
  public BitMatrix encode(String contents,
                                     BarcodeFormat format,
                                     int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  private static BitMatrix encodeMatrix(PDF417 encoder, String contents,
                                                       int errorCorrection, int width, int height, int margin)
      throws WriterException {

    encoder.generateBarcodeLogic(contents, errorCorrection);
    // Each module is one cell wide and four tall; this unscaled shape decides orientation and the
    // fitting scale.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

    boolean rotated = false;
    // Rotates when the box and the symbol disagree on which side is longer. For example, width 100
    // and height 300 against a 30-row, 120-column matrix gives true != false, so the matrix
    // becomes 120 rows by 30 columns.
    if ((height > width) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotate(originalScale);
      rotated = true;
    }

    // Integer division gives the largest whole scale that fits each side, and the smaller one
    // wins. After the rotation above, 100/30 = 3 and 300/120 = 2, so scale is 2.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = Math.min(scaleX, scaleY);

    if (scale > 1) {
      // Regenerates at the chosen scale with rows four times taller, keeping the 1:4 shape, then
      // reapplies the same rotation.
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (rotated) {
        scaledMatrix = rotate(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    } else {
      // A scale of 0 or 1 keeps the unscaled matrix.
      return toBitMatrix(originalScale, margin);
    }
  }

  private static byte[][] rotate(byte[][] array) {
    // Turns the matrix 90 degrees clockwise: row ii becomes column length-1-ii, so the top-left
    // cell lands at the top-right.
    byte[][] temp = new byte[array[0].length][array.length];
    for (int ii = 0; ii < array.length; ii++) {
      int inverseii = array.length - ii - 1;
      for (int jj = 0; jj < array[0].length; jj++) {
        temp[jj][inverseii] = array[ii][jj];
      }
    }
    return temp;
  }

  private static BitMatrix toBitMatrix(byte[][] input, int margin) {
    int inputWidth = input[0].length;
    int inputHeight = input.length;
    // The margin is added on both sides, so a 240-wide, 80-tall input with margin 30 yields 300 by
    // 140.
    int outputWidth = inputWidth + (margin << 1);
    int outputHeight = inputHeight + (margin << 1);

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    output.clear();
    // Input row 0 is written to the lowest content row, so the output is flipped vertically
    // relative to the byte array. Only cells equal to 1 are set; all others stay clear.
    for (int inputY = 0, outputY = output.getHeight() - margin - 1; inputY < inputHeight;
         inputY++, outputY--) {
      byte[] inputRow = input[inputY];
      for (int inputX = 0; inputX < inputWidth; inputX++) {
        if (inputRow[inputX] == 1) {
          output.set(inputX + margin, outputY);
        }
      }
    }
    return output;
  }

}
