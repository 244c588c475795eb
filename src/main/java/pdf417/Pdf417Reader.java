/*
 * Detects PDF417 symbols in a binary image and turns each into a zxing Result. The single and
 * multiple entry points both call decodeRaw. It runs Detector.detect once, then for every detected
 * point set calls PDF417ScanningDecoder with four of the points and a codeword width range derived
 * from all eight. decode keeps only the first result; decodeMultiple returns all of them. The
 * reader holds no state, so reset has nothing to clear.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 *
 *
 */
public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

  /**
   * The multiple flag goes straight to Detector.detect to request every symbol rather than one.
   * Each detected point array has eight entries: indexes 4 to 7 go to the decoder, all eight feed
   * minWidth and maxWidth, and the whole array is stored in the Result.
   */
  private static Result[] decodeRaw(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<Result>();
    final PDF417DetectorResult detectorResult =  Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], minWidth(points),
              maxWidth(points));
      Result result = new Result(
          decoderResult.getText(),
          decoderResult.getRawBytes(),
          points,
          BarcodeFormat.PDF_417);
      // The error-correction level is always stored; the extra metadata is added only when the
      // decoder returned some.
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    return results.toArray(new Result[results.size()]);
  }

  /**
   * Widest estimate: truncated horizontal distances of pairs 0–4 and 1–5, and of pairs 6–2 and 7–3
   * scaled by 17/18 with integer division. For a 0–4 distance of 100 and a 6–2 distance of 90, the
   * first inner max is max(100, 90*17/18 = 85) = 100. A null point gives 0, so that pair never
   * wins a max.
   */
  private static int maxWidth(ResultPoint[] points) {
    return Math.max(
        Math.max(pairDistance(points[0], points[4]), pairDistance(points[6], points[2]) * 17 / 18),
        Math.max(pairDistance(points[1], points[5]), pairDistance(points[7], points[3]) * 17 / 18));
  }
  
  private static int pairDistance(ResultPoint pointA, ResultPoint pointB) {
    if (pointA == null || pointB == null) {
      return 0;
    }
    return (int) Math.abs(pointA.getX() - pointB.getX());
  }

  /**
   * Narrowest estimate over the same four pairs; with the numbers above, the first inner min is
   * 85.
   */
  private static int minWidth(ResultPoint[] points) {
    return Math.min(
        Math.min(pairDistanceOrMax(points[0], points[4]), pairDistanceOrMax(points[6], points[2]) * 17 / 18),
        Math.min(pairDistanceOrMax(points[1], points[5]), pairDistanceOrMax(points[7], points[3]) * 17 / 18));
  }
  
  /**
   * Returns Integer.MAX_VALUE, not 0, when either point is null; otherwise returns the same
   * truncated distance as pairDistance.
   */
  private static int pairDistanceOrMax(ResultPoint pointA, ResultPoint pointB) {
    if (pointA == null || pointB == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(pointA.getX() - pointB.getX());
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    Result[] result = decodeRaw(image, hints, false);
    // If the detector reports no point sets, the empty array becomes NotFoundException instead of
    // an index error.
    if (result == null || result.length == 0 || result[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return result[0];
  }

  @Override
  public void reset() {}

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image,null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
    // Format and checksum failures are rethrown as NotFoundException, the only checked exception
    // decodeMultiple declares.
    try {
      return decodeRaw(image,hints, true);
    } catch (FormatException | ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

}
