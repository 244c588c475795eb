/*
 * Encodes a string as an Aztec symbol and renders it into a BitMatrix at least as large as
 * requested. Hints may replace the character set, the error-correction percentage and the layer
 * count. The string's bytes in that charset go to the ZXing encoder, and the resulting module grid
 * is scaled by a whole-number factor and centred.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Renders an Aztec code as a {@link BitMatrix}.
 *
 */
public final class AztecWriter implements Writer {

  /**
   * @param contents content to encode
   * @param format must be {@link BarcodeFormat#AZTEC}
   * @param width minimum width of the output
   * @param height minimum height of the output
   * @param hints encoding hints, may be null
   * @return {@link BitMatrix} representing a matrix of cells
   */
  public BitMatrix encode(String contents,
                         BarcodeFormat format,
                         int width,
                         int height,
                         Map<EncodeHintType,?> hints) {
    
    // With no hints the defaults are ISO-8859-1 bytes, 33 percent error correction and a layer
    // value of 0, which is passed to the encoder unchanged.
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      // Hint values are read through toString, so a string or a number both work. A non-numeric
      // value makes parseInt throw NumberFormatException, and an unknown charset name makes
      // Charset.forName throw.
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeToMatrix(contents, format, width, height, charset, eccPercent, layers);
  }

  @Override
  public BitMatrix encode(String contents,
                         BarcodeFormat format,
                         int width,
                         int height) {
    return encode(contents, format, width, height, null);
  }

  private static BitMatrix encodeToMatrix(String contents,
                                               BarcodeFormat format,
                                               int width,
                                               int height,
                                               Charset charset,
                                               int eccPercent, int layers) {
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    // String.getBytes replaces characters the charset cannot map, so the encoded bytes can differ
    // from the input text.
    com.google.zxing.aztec.encoder.AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
    return renderMatrix(aztec, width, height);
  }

  /**
   * Scales the code up to the requested size and centres it.
   */
  private static BitMatrix renderMatrix(com.google.zxing.aztec.encoder.AztecCode matrix, int width, int height) {
    BitMatrix output = matrix.getMatrix();
    if (output == null) {
      throw new IllegalStateException();
    }
    int matrixWidth = output.getWidth();
    int matrixHeight = output.getHeight();
    // A requested size smaller than the symbol is raised to the symbol's own size, so the scale
    // below is at least 1.
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // The scale is the largest whole factor that fits both dimensions, and leftover pixels are
    // split as padding, with an odd pixel going right or bottom. Example: a 15 by 15 symbol into
    // 100 by 80 gives scale min(6, 5) = 5, a 75-pixel square, left padding 12 and top padding 2.
    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    BitMatrix scaledMatrix = new BitMatrix(outputWidth, outputHeight);

    int topRowsOffset = topPadding;
    for (int y = 0; y < matrixHeight; y++) {
      int leftColumnsOffset = leftPadding;
      for (int x = 0; x < matrixWidth; x++) {
        if (output.get(x, y)) {
          // Each dark module becomes a scale by scale block. Light modules need no write because
          // the new matrix starts all clear.
          scaledMatrix.setRegion(leftColumnsOffset, topRowsOffset, scale, scale);
        }
        leftColumnsOffset += scale;
      }
      topRowsOffset += scale;
    }

    return scaledMatrix;
  }

}
